/*
 * Builds HPK compositions in a temporary folder, changes instruments, modules and global effects
 * through the model, then generates the orchestra and score. The results are checked in three
 * ways: by matching the generated text with regular expressions, by a csound syntax check, or by
 * rendering to a stereo wav that is read back as 16-bit samples and measured by peak. The helpers
 * are meant to run in order: newComposition, then changes, then generate or render; block, count
 * and peak only inspect results. Csound is run from a fixed path, and a non-zero exit fails the
 * test.
 */
package hpkc.synthe;

import static org.junit.Assert.*;

import hpkc.common.Effect;
import hpkc.common.GlobalEffect;
import hpkc.csoundsynthe.CsoundInstrument;
import hpkc.effect.DMFReverb2;
import hpkc.effect.DMFReverb3;
import hpkc.effect.DMFReverb4;
import hpkc.effect.Flanger;
import hpkc.effect.SopranoFormantAnimator;
import hpkc.effect.TenorFormantAnimator;
import hpkc.module.AFilter;
import hpkc.module.Filter;
import hpkc.module.Filter12db;
import hpkc.module.Filter24Moog;
import hpkc.module.FilterE;
import hpkc.module.FilterFormant;
import hpkc.module.FixedOscillator;
import hpkc.module.Module;
import hpkc.module.SynBooleanSlider;
import hpkc.module.SynChoice;
import hpkc.module.SynSlider;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The orchestra and tables of an HPK composition, checked with Csound: a new composition plays, the
 * Csound-text instrument's tables and parameters, every routing with effects, table numbering
 * across instruments, modules skipped when off, "All parallel" on one input, stereo reverbs, effect
 * times, filters and oscillator tables as heard.
 */
public class HPKOrchestraTest {

	@Rule
	public TemporaryFolder fTmp = new TemporaryFolder();

	/**
	 * Every structure ends at 2 s, so each render lasts about two seconds; the tests below rely on
	 * this, for example the flanger's delay.
	 */
	private HPKSynthe newComposition(String pName) {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(fTmp.getRoot() + File.separator + pName);
		for (int i = 0; i < lComposer.getStructuresNumber(); i++) {
			lComposer.getScore().getStructure(i).setEndTime(2.0);
		}
		return lComposer;
	}

	private HPKInstrument instrument(HPKSynthe pComposer, int pIndex) {
		return (HPKInstrument) pComposer.getOrchestra().getInstrument(pIndex);
	}

	/** Generates the files; returns the orchestra and score texts. */
	private String[] generate(HPKSynthe pComposer) throws Exception {
		// Both files are rewritten on every call, so a test can change the composition and
		// generate again.
		pComposer.generate();
		return new String[] { Files.readString(new File(pComposer.getOrchestraFileName()).toPath()),
				Files.readString(new File(pComposer.getScoreFileName()).toPath()) };
	}

	/**
	 * Options go before the orchestra and score files; output and errors are merged and become the
	 * failure message when the exit code isn't 0.
	 */
	private String csound(HPKSynthe pComposer, String... pOptions) throws Exception {
		Vector<String> lCommand = new Vector<String>();
		lCommand.add("/usr/bin/csound");
		for (String o : pOptions)
			lCommand.add(o);
		lCommand.add(pComposer.getOrchestraFileName());
		lCommand.add(pComposer.getScoreFileName());
		Process lProcess = new ProcessBuilder(lCommand).redirectErrorStream(true).start();
		String lOutput = new String(lProcess.getInputStream().readAllBytes());
		assertEquals(lOutput, 0, lProcess.waitFor());
		return lOutput;
	}

	/** Renders the composition (stereo, 16 bits, 44100 Hz unless changed): the samples of each channel. */
	private short[][] render(HPKSynthe pComposer) throws Exception {
		generate(pComposer);
		// The wav name comes from the orchestra name by replacing ".orc", so it sits next to the
		// generated files.
		File lWav = new File(pComposer.getOrchestraFileName().replace(".orc", ".wav"));
		csound(pComposer, "-d", "-W", "-o", lWav.getPath());
		byte[] lBytes = AudioSystem.getAudioInputStream(lWav).readAllBytes();
		// Each frame is 4 bytes, left then right, each 16-bit little-endian: for frame i, left is
		// bytes 4i and 4i+1, right is 4i+2 and 4i+3. Masking the low byte with 0xff stops sign
		// extension, and the shifted high byte carries the sign.
		short[][] lSamples = new short[2][lBytes.length / 4];
		for (int i = 0; i < lBytes.length / 4; i++)
			for (int c = 0; c < 2; c++)
				lSamples[c][i] = (short) ((lBytes[4 * i + 2 * c] & 0xff) | (lBytes[4 * i + 2 * c + 1] << 8));
		return lSamples;
	}

	/** The peak of pSamples from sample pFrom to sample pTo. */
	private int peak(short[] pSamples, int pFrom, int pTo) {
		int lPeak = 0;
		// pTo is clamped to the array length; an empty range gives 0.
		for (int i = pFrom; i < Math.min(pTo, pSamples.length); i++)
			lPeak = Math.max(lPeak, Math.abs(pSamples[i]));
		return lPeak;
	}

	/** The text of "instr pNumber" up to its endin. */
	private String block(String pOrc, int pNumber) {
		// The trailing newline keeps "instr 1" from matching "instr 10"; the text ends just before
		// the next endin. If the instrument is missing, substring throws and the test fails.
		int lStart = pOrc.indexOf("instr " + pNumber + "\n");
		return pOrc.substring(lStart, pOrc.indexOf("endin", lStart));
	}

	private int count(String pText, String pRegex) {
		// MULTILINE lets ^ match at every line start; matches are counted without overlap.
		Matcher m = Pattern.compile(pRegex, Pattern.MULTILINE).matcher(pText);
		int n = 0;
		while (m.find())
			n++;
		return n;
	}

	@Test
	public void newCompositionRendersSound() throws Exception {
		HPKSynthe lComposer = newComposition("first");
		instrument(lComposer, 0).setOutput(HPKInstrument.kSource[0]);
		generate(lComposer);
		File lWav = new File(fTmp.getRoot(), "first.wav");
		csound(lComposer, "-d", "-W", "-o", lWav.getPath());
		AudioInputStream lStream = AudioSystem.getAudioInputStream(lWav);
		assertEquals(16, lStream.getFormat().getSampleSizeInBits());
		byte[] lBytes = lStream.readAllBytes();
		int lPeak = 0;
		// Reads every 2-byte pair, both channels alike; the peak must show sound (above 3000)
		// without reaching full scale.
		for (int i = 0; i + 1 < lBytes.length; i += 2)
			lPeak = Math.max(lPeak, Math.abs((short) ((lBytes[i] & 0xff) | (lBytes[i + 1] << 8))));
		assertTrue("peak " + lPeak, lPeak > 3000 && lPeak < 32767);
	}

	@Test
	public void csoundTextInstrumentTablesAndParametersLandInItsOutput() throws Exception {
		HPKSynthe lComposer = newComposition("text");
		// This instrument replaces the one at its place and is written as "instr 2", the block
		// read below.
		CsoundInstrument lInstr = new CsoundInstrument(1);
		lInstr.handleCreateNew();
		lComposer.getOrchestra().changeInstrument(lInstr);
		// The instrument's own table numbers 7 and 1 are renumbered in the score, in the order
		// added, as f10 and f11.
		lInstr.addFunction(7, "0 1024 7 0 512 1 512 0");
		lInstr.addFunction(1, "0 8192 10 1 0.5");
		// A parameter that isn't using its default is scaled from p6 over 0 to 127 into the
		// minimum..maximum range: ic1 = p6*((0.8-0.2)/127)+0.2, so p6 = 0 gives 0.2 and p6 = 127
		// gives 0.8. Parameter 2 keeps its default and becomes the constant ic3 = 0.5.
		lInstr.getParameterAt(0).useDefaultValue = false;
		lInstr.getParameterAt(0).minimum = 0.2;
		lInstr.getParameterAt(0).maximum = 0.8;
		lInstr.getParameterAt(2).defaultValue = 0.5;
		// <f7> and <f1> in the text are replaced by the converted table numbers.
		lInstr.setOrc("kenv oscili 1, 1/p3, <f7>\naout oscili kenv*ic1, cpspch(p4), <f1>");
		lInstr.getOutput().setDirect(false);
		lInstr.getOutput().getPan().setController(2);
		String[] lFiles = generate(lComposer);
		assertTrue(lFiles[1].contains("f10 0 1024 7 0 512 1 512 0\nf11 0 8192 10 1 0.5\n"));
		String lBlock = block(lFiles[0], 2);
		assertTrue(lBlock.contains("ic1 = p6 * ((0.8-0.2)/127)+0.2"));
		assertTrue(lBlock.contains("ic3 = 0.5"));
		assertTrue(lBlock.contains("ic16 = 0.0"));
		// controller 2 of the output's pan is the instrument's third parameter
		assertTrue(lBlock.contains("kpanl tablei ic3,2,1"));
		csound(lComposer, "--syntax-check-only");
	}

	/**
	 * One composition with every routing of the default modules: all five transformer orders, ring
	 * modulation by oscillator or source, cross-morphing, pan modulation, effect sends and every
	 * effect holder on.
	 */
	@Test
	public void everyRoutingGivesAnOrchestraCsoundAccepts() throws Exception {
		HPKSynthe lComposer = newComposition("all");
		// lAll sets the bits of the four sources; adding kSource[4] feeds the output and the
		// transformer from all five inputs at once.
		int lAll = 0;
		for (int s = 0; s < 4; s++)
			lAll |= HPKInstrument.kSource[s];
		for (int i = 0; i < 8; i++) {
			HPKInstrument lInstr = instrument(lComposer, i);
			lInstr.setOutput(lAll | HPKInstrument.kSource[4]);
			lInstr.setTransformerIn(lAll | HPKInstrument.kSource[4]);
			// Instrument i cross-morphs sources i%4 and (i+1)%4; instrument 5, for example, uses
			// kSource[1] and kSource[2].
			lInstr.getCrossMorphing().setSourceA(HPKInstrument.kSource[i % 4]);
			lInstr.getCrossMorphing().setSourceB(HPKInstrument.kSource[(i + 1) % 4]);
			lInstr.getFilter1().setState(true);
			lInstr.getFilter2().setState(true);
			lInstr.getRingMod().setState(true);
			// Even instruments ring-modulate with the oscillator and odd ones with source (i+2)%4,
			// hence four "ainrm2 oscili" lines below.
			lInstr.getRingMod().setOscillatorAsInput2(i % 2 == 0);
			lInstr.getRingMod().setInput2(HPKInstrument.kSource[(i + 2) % 4]);
			// i%5 covers all five transformer orders across the eight instruments.
			lInstr.setOrder(i % 5);
			lInstr.setPanMod1State(true);
			lInstr.setPanMod2State(true);
			// Bus i%4 gives each of the four buses two senders.
			lInstr.setEffectBus(i % 4, true);
		}
		for (int g = 0; g < 4; g++) {
			// The global effects are fetched as instruments 99 to 102, and every holder in each is
			// switched on.
			GlobalEffect lGlobal = (GlobalEffect) lComposer.getOrchestra().getInstrument(99 + g);
			for (int h = 0; h < lGlobal.getEffectHoldersNumber(); h++)
				lGlobal.getEffectHolderAt(h).setOn(true);
		}
		String lOrc = generate(lComposer)[0];
		// One cross2 line per instrument, one oscillator ring input per even instrument, two
		// filter headers per instrument and one header per global effect.
		assertEquals(8, count(lOrc, "^aoutcm cross2 "));
		assertEquals(4, count(lOrc, "^ainrm2 oscili "));
		assertEquals(16, count(lOrc, "^; filter: "));
		assertEquals(4, count(lOrc, "^; Global Effect "));
		csound(lComposer, "--syntax-check-only");
	}

	/** Class pClasses[i % length], created with its modulation switches on. */
	private Module module(Class[] pClasses, int i) throws Exception {
		// The class is picked cyclically by i % length; handleCreateNew runs before the switches
		// are read.
		Module lModule = (Module) pClasses[i % pClasses.length].getDeclaredConstructor().newInstance();
		lModule.handleCreateNew();
		for (Enumeration e = lModule.enumSynParams(); e.hasMoreElements();) {
			Object lParam = e.nextElement();
			if (lParam instanceof SynBooleanSlider)
				((SynBooleanSlider) lParam).setState(true);
		}
		return lModule;
	}

	@Test
	public void tableNumbersRunOnAcrossInstrumentsAndTheOrchestraReadsThem() throws Exception {
		HPKSynthe lComposer = newComposition("tables");
		// Instruments 0 and 2 output sources 1 and 2 respectively, the only sources that get
		// tables here.
		instrument(lComposer, 0).setOutput(HPKInstrument.kSource[0]);
		instrument(lComposer, 2).setOutput(HPKInstrument.kSource[1]);
		String[] lFiles = generate(lComposer);
		// each source: its two default modulators, each with a wave and an enveloppe table
		assertEquals(8, count(lFiles[1], "^f1[0-7] "));
		// The numbers start at 10 and run on without gaps, so exactly f10 to f17 are written.
		assertEquals(0, count(lFiles[1], "^f1[89] "));
		assertTrue(block(lFiles[0], 1).contains("klfoenv\toscili\t1,1/p3,11\nkctrl oscili klfoenv, 10.0, 10\nkmodul1 = kctrl"));
		assertTrue(block(lFiles[0], 1).contains("kctrl oscili klfoenv, 10.0, 12\nkmodul2 = kctrl"));
		// The second instrument's tables go on where the first's stop: it reads 15 and 14 after
		// the first used 10 to 13.
		assertTrue(block(lFiles[0], 3).contains("klfoenv\toscili\t1,1/p3,15\nkctrl oscili klfoenv, 10.0, 14\nkmodul1 = kctrl"));
		assertTrue(block(lFiles[0], 3).contains("aout2 vco "));
	}

	/** i-variables are read during the performance too, so a second copy must not reassign the first's. */
	@Test
	public void aModuleUsedTwiceKeepsItsOwnVariables() throws Exception {
		HPKSynthe lComposer = newComposition("twice");
		HPKInstrument lInstr = instrument(lComposer, 0);
		lInstr.setTransformerIn(HPKInstrument.kSource[0]);
		GlobalEffect lGlobal = (GlobalEffect) lComposer.getOrchestra().getInstrument(99);
		// Both filters get a FilterFormant and the first two effect holders a DMFReverb2, so each
		// module's code appears twice in one orchestra.
		for (int i = 0; i < 2; i++) {
			Filter lFilter = i == 0 ? lInstr.getFilter1() : lInstr.getFilter2();
			lFilter.setFilter((AFilter) module(new Class[] { FilterFormant.class }, 0));
			lFilter.setState(true);
			lGlobal.getEffectHolderAt(i).setEffect((Effect) module(new Class[] { DMFReverb2.class }, 0));
			lGlobal.getEffectHolderAt(i).setOn(true);
		}
		lInstr.setEffectBus(0, true);
		String lOrc = generate(lComposer)[0];
		// Only one copy declares the plain names (iformant1, ifdbk); the other copy's names carry
		// a suffix (_2 for the filter, _1 for the reverb), both for its left and right delay
		// lines.
		assertEquals(1, count(lOrc, "^iformant1 table 0, "));
		assertEquals(1, count(lOrc, "^a2_2 reson iamp1_2\\*asig, iformant1_2, .*kbw_2"));
		assertEquals(1, count(lOrc, "^ifdbk "));
		assertEquals(1, count(lOrc, "^adel1_1 +delay +asigl \\+\\(aflt1_1-aflt2_1\\)\\*ifdbk_1"));
		assertEquals(1, count(lOrc, "^adel1_1 +delay +asigr \\+\\(aflr1_1-aflr2_1\\)\\*ifdbk_1"));
		csound(lComposer, "--syntax-check-only");
	}

	@Test
	public void modulesAreSkippedWhenOff() throws Exception {
		HPKSynthe lComposer = newComposition("off");
		HPKInstrument lInstr = instrument(lComposer, 0);
		lInstr.setTransformerIn(HPKInstrument.kSource[0]);
		// The filter is installed but not switched on, so it must produce no code.
		lInstr.getFilter2().setFilter(new FilterE());
		lInstr.getFilter2().getFilter().handleCreateNew();
		String[] lFiles = generate(lComposer);
		String lBlock = block(lFiles[0], 1);
		// Only the source is written: no filter, ring modulation, pan modulation or cross-morph
		// code, and four tables in f10 to f19.
		assertEquals(1, count(lBlock, "^; sound source"));
		assertEquals(0, count(lBlock, "^; filter|ainrm2|kpanmod|acma"));
		assertEquals(4, count(lFiles[1], "^f1\\d "));

		lInstr.getFilter2().setState(true);
		lInstr.getRingMod().setState(true);
		lInstr.getRingMod().setOscillatorAsInput2(true);
		lInstr.setPanMod1State(true);
		// The pattern is widened to f2x because the added tables pass f19; with kRF the ring
		// modulator's output leads straight into the filter header, and its oscillator reads table
		// 14, the first after the earlier four.
		lInstr.setOrder(HPKInstrument.kRF);
		lFiles = generate(lComposer);
		lBlock = block(lFiles[0], 1);
		// ring modulation one table, FilterE two (it takes no modulator), pan modulator 1 two
		assertEquals(4 + 1 + 2 + 2, count(lFiles[1], "^f[12]\\d "));
		assertTrue(lBlock.contains("ainrm2 oscili 1.0, 440.0, 14\nasig = asig * ainrm2\n\n; filter: "));
		assertEquals(1, count(lBlock, "^; filter: "));
		assertEquals(1, count(lBlock, "^kpanmod = "));
		csound(lComposer, "--syntax-check-only");
	}

	/** "All parallel": the ring modulator and both filters each read the transformer input, not the module before. */
	@Test
	public void allParallelGivesEachModuleTheTransformerInput() throws Exception {
		HPKSynthe lComposer = newComposition("parallel");
		HPKInstrument lInstr = instrument(lComposer, 0);
		lInstr.setTransformerIn(HPKInstrument.kSource[0]);
		lInstr.getRingMod().setState(true);
		lInstr.getRingMod().setOscillatorAsInput2(true);
		lInstr.getFilter1().setState(true);
		lInstr.getFilter2().setState(true);
		// With kP every module reads the transformer input.
		lInstr.setOrder(HPKInstrument.kP);
		String lBlock = block(generate(lComposer)[0], 1);
		// the input is kept before the ring modulator writes asig, and given back before each filter
		int lKept = lBlock.indexOf("asigo = asig\n");
		// asigo must exist and be saved before the ring modulator's result overwrites asig.
		assertTrue(lBlock, lKept >= 0 && lKept < lBlock.indexOf("asig = asig * ainrm2\nasig1 = asig\n"));
		// Before each filter, the result so far is kept in asig1 or asig2 and asig is restored
		// from asigo.
		assertEquals(lBlock, 2, count(lBlock, "^asig[12] = asig\nasig = asigo\n\n; filter: "));
	}

	/** A sound panned hard right through a stereo reverb leaves the left output silent. */
	@Test
	public void stereoReverbsKeepTheirChannelsApart() throws Exception {
		// Each reverb class gets its own new composition.
		for (Class lClass : new Class[] { DMFReverb3.class, DMFReverb4.class }) {
			HPKSynthe lComposer = newComposition("reverb");
			HPKInstrument lInstr = instrument(lComposer, 0);
			lInstr.setOutput(HPKInstrument.kSource[0]);
			// Pixel 0 is hard right: the left channel must be exactly 0 over the whole render,
			// while the right carries the sound.
			lInstr.getPan().setValueFromPixel(0);
			lInstr.setEffectBus(0, true);
			GlobalEffect lGlobal = (GlobalEffect) lComposer.getOrchestra().getInstrument(99);
			lGlobal.getEffectHolderAt(0).setEffect((Effect) module(new Class[] { lClass }, 0));
			lGlobal.getEffectHolderAt(0).setOn(true);
			short[][] lOut = render(lComposer);
			assertEquals(lClass.getName(), 0, peak(lOut[0], 0, lOut[0].length));
			assertTrue(lClass.getName(), peak(lOut[1], 0, lOut[1].length) > 3000);
		}
	}

	/**
	 * The flanger delays by its set 3 seconds (notes from 0 to 2 s come back from 3 s on); the formant
	 * animators' vibrato reaches its end value when the note ends.
	 */
	@Test
	public void effectsReachTheirSetDelayAndVibrato() throws Exception {
		HPKSynthe lComposer = newComposition("flanger");
		// A fixed length of 4.5 s lets the render run past the 3 s delay.
		lComposer.getScore().setUseLength(true);
		lComposer.getScore().setLength(4.5);
		instrument(lComposer, 0).setOutput(HPKInstrument.kSource[0]);
		instrument(lComposer, 0).setEffectBus(0, true);
		GlobalEffect lGlobal = (GlobalEffect) lComposer.getOrchestra().getInstrument(99);
		lGlobal.getEffectHolderAt(0).setEffect((Effect) module(new Class[] { Flanger.class }, 0));
		lGlobal.getEffectHolderAt(0).setOn(true);
		short[][] lOut = render(lComposer);
		// Left channel from 3.1 s (3*44100+4410) to 4 s: the delayed notes must be heard there.
		assertTrue(peak(lOut[0], 3 * 44100 + 4410, 4 * 44100) > 3000);

		for (Class lClass : new Class[] { SopranoFormantAnimator.class, TenorFormantAnimator.class }) {
			// The animators are only generated: the vibrato holds ivib1 for ivibtime, then moves
			// to ivib2 over the rest of the note, idur-ivibtime.
			lGlobal.getEffectHolderAt(0).setEffect((Effect) module(new Class[] { lClass }, 0));
			String lOrc = generate(lComposer)[0];
			assertTrue(lClass.getName(), lOrc.contains("linseg  ivib1, ivibtime, ivib1, idur-ivibtime, ivib2\n"));
		}
	}

	/**
	 * The 12 dB filter passes the sound at resonance 0, the 24 dB one at a cutoff of a quarter of the
	 * sample rate; the oscillator's square wave fills its table (nearly all samples at full level).
	 */
	@Test
	public void filtersPassTheSoundAndOscillatorShapesFillTheirTables() throws Exception {
		HPKSynthe lComposer = newComposition("filter");
		HPKInstrument lInstr = instrument(lComposer, 0);
		lInstr.setTransformerIn(HPKInstrument.kSource[0]);
		lInstr.getFilter1().setFilter(new Filter12db());
		lInstr.getFilter1().getFilter().handleCreateNew();
		((SynSlider) lInstr.getFilter1().getFilter().getSynParam("resonance")).setValueFromPixel(0);
		lInstr.getFilter1().setState(true);
		// Left channel over the first second must be clearly audible.
		assertTrue(peak(render(lComposer)[0], 0, 44100) > 3000);

		lInstr.getFilter1().setFilter(new Filter24Moog());
		lInstr.getFilter1().getFilter().handleCreateNew();
		// 100 + 7900 * 200/400 = 4050 Hz
		((SynSlider) lInstr.getFilter1().getFilter().getSynParam("cutoff")).setValueFromPixel(200);
		// At 16200 Hz a quarter of the rate is 4050 Hz, equal to the cutoff set above; a control
		// rate of 1620 gives 10 samples per control period. Only non-silence over one second is
		// required.
		lComposer.getOrchestra().setSamplingRate(16200);
		lComposer.getOrchestra().setControlRate(1620);
		assertTrue(peak(render(lComposer)[0], 0, 16200) > 0);

		lComposer = newComposition("square");
		instrument(lComposer, 0).setOutput(HPKInstrument.kSource[0]);
		FixedOscillator lOscillator = new FixedOscillator();
		lOscillator.handleCreateNew();
		((SynChoice) lOscillator.getSynParam(FixedOscillator.kOnde)).setIndex(1);
		instrument(lComposer, 0).getSoundSource1().setGenerator(lOscillator);
		short[] lLeft = render(lComposer)[0];
		// 4410 to 39690 covers 0.1 s to 0.9 s, 35280 samples. A square wave stays near its peak
		// almost all the time, so more than 90% must exceed half the peak; a sine would exceed it
		// only about two thirds of the time.
		int lPeak = peak(lLeft, 4410, 39690), lFull = 0;
		for (int i = 4410; i < 39690; i++)
			if (Math.abs(lLeft[i]) > lPeak / 2)
				lFull++;
		assertTrue(lFull + " of 35280", lFull > 0.9 * 35280);
	}
}
