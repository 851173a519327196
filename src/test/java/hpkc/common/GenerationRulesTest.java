/*
 * Checks how StructureParameter turns a generator into event values and how Score lays out times
 * and writes its scores. The values helper runs a generator at the times 0 to 6 through a mask
 * spanning 0 to 10, so the results can be compared with hand-worked numbers. Later tests set the
 * quantizer, the mask exponent and invalid settings directly. The last test generates a whole
 * score with one score file per structure.
 */
package hpkc.common;

import static org.junit.Assert.*;

import hpkc.synthe.HPKSynthe;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules under score generation: generator values, mask, quantizer, errors, forced length,
 * separate score files.
 */
public class GenerationRulesTest {

	@Rule
	public TemporaryFolder fTmp = new TemporaryFolder();

	private static final double[] kTimes = { 0, 1, 2, 3, 4, 5, 6 };

	/** Values of pGenerator at kTimes through a parameter whose mask maps 0..1 onto 0..10. */
	private static double[] values(Generator pGenerator, int pLength) throws Exception {
		StructureParameter p = new StructureParameter();
		p.setGenerator(pGenerator);
		p.setMask(new Mask(0.0, 10.0));
		p.generateValues(kTimes, pLength);
		return p.gValues;
	}

	private static ListGenerator list(int pMode) {
		ListGenerator g = new ListGenerator();
		g.setList(new double[] { 1, 2, 3 });
		g.setMode(pMode);
		return g;
	}

	@Test
	public void finalValueGenerators() throws Exception {
		// Constant and list generators are not scaled by the 0..10 mask. A cycling list repeats 1
		// 2 3, while a swinging list turns back at its ends without repeating them.
		assertArrayEquals(new double[] { 4, 4 }, values(new ConstGenerator(4.0), 2), 0);
		assertArrayEquals(new double[] { 1, 2, 3, 1, 2, 3, 1 }, values(list(ListGenerator.kCycle), 7), 0);
		assertArrayEquals(new double[] { 1, 2, 3, 2, 1, 2, 3 }, values(list(ListGenerator.kSwing), 7), 0);
		for (double v : values(list(ListGenerator.kRandom), 7))
			assertTrue(v == 1 || v == 2 || v == 3);
		// A heap gives each value once per round in some order, so each sorted half of the six
		// values is 1 2 3.
		double[] lHeap = values(list(ListGenerator.kHeap), 6);
		double[] lFirst = Arrays.copyOfRange(lHeap, 0, 3), lNext = Arrays.copyOfRange(lHeap, 3, 6);
		Arrays.sort(lFirst);
		Arrays.sort(lNext);
		assertArrayEquals(new double[] { 1, 2, 3 }, lFirst, 0);
		assertArrayEquals(new double[] { 1, 2, 3 }, lNext, 0);

		SegmentGenerator lSegment = new SegmentGenerator();
		lSegment.getFunction().addPoint(4.0, 8.0);
		// With a point at (4, 8), the values rise by 2 per unit to 8 at time 4 and stay at 8.
		assertArrayEquals(new double[] { 0, 2, 4, 6, 8, 8 }, values(lSegment, 6), 1e-9);

		RangeGenerator lRange = new RangeGenerator();
		lRange.getMin().setValue(100.0);
		lRange.getMax().setValue(100.0);
		lRange.getMax().setConstant(false);
		lRange.getMax().getBpf().addPoint(6.0, 106.0);
		double[] lValues = values(lRange, 7);
		// The max bound climbs from 100 to 106 over six units, so at time i the value lies between
		// 100 and 100 + i.
		for (int i = 0; i < 7; i++)
			assertTrue(lValues[i] >= 100.0 && lValues[i] <= 100.0 + i);
	}

	@Test
	public void oscillatorTypesThroughMask() throws Exception {
		// Frequency 0.25 gives one cycle over four units, so the samples are quarter cycles mapped
		// onto 0..10. Types 6 and 7 bend the ramp with exponent 2, for example 10 × (1/4)² =
		// 0.625.
		double[][] lExpected = { { 5, 10, 5, 0 }, { 10, 5, 0, 5 }, { 10, 10, 0, 0 }, { 0, 5, 10, 5 }, { 0, 2.5, 5, 7.5 },
				{ 10, 7.5, 5, 2.5 }, { 0, 0.625, 2.5, 5.625 }, { 10, 5.625, 2.5, 0.625 } };
		for (int lType = 0; lType < 8; lType++) {
			OscillatorGenerator g = new OscillatorGenerator();
			g.setType(lType);
			g.getFrequence().setValue(0.25);
			g.setExponent(2.0);
			assertArrayEquals("type " + lType, lExpected[lType], values(g, 4), 1e-9);
		}
		OscillatorGenerator g = new OscillatorGenerator();
		g.setType(4);
		g.setPhase(0.5);
		// Phase 0.5 starts the rising ramp half way: 5 at time 0, 7.5 at time 1, and 0 again at
		// time 2.
		g.getFrequence().setValue(0.25);
		assertArrayEquals(new double[] { 5, 7.5, 0 }, values(g, 3), 1e-9);
	}

	@Test
	public void randomGeneratorsMaskAndQuantizer() throws Exception {
		RandomPatternGenerator lPattern = new RandomPatternGenerator();
		lPattern.setPatternLength(2);
		lPattern.setRepetitions(3);
		double[] v = values(lPattern, 7);
		// A two-value pattern played three times repeats across indices 0 to 5, and the seventh
		// value differs from the first.
		assertTrue(v[0] == v[2] && v[0] == v[4] && v[1] == v[3] && v[1] == v[5] && v[6] != v[0]);
		FractalGenerator lFractal = new FractalGenerator();
		lFractal.setLevels(3);
		lFractal.setRoughness(0.0);
		v = values(lFractal, 6);
		assertTrue(v[0] == v[3] && v[4] == v[5] && v[0] != v[4]);

		StructureParameter p = new StructureParameter();
		p.setGenerator(new UniProbabilityGenerator());
		p.getMask().getLow().setValue(20.0);
		p.getMask().getHigh().setConstant(false);
		p.getMask().getHigh().getBpf().addPoint(6.0, 80.0);
		p.getMask().getHigh().getBpf().removePointAt(0);
		p.getMask().setExponent(3.0);
		// Step 5 with offset 1 puts every value on 1 modulo 5 (21, 26, ...), and rounding may
		// reach up to 5 above the top bound of 80.
		p.setQuantizerOn(true);
		p.getQuantStep().setValue(5.0);
		p.getQuantOffset().setValue(1.0);
		double[] lTimes = new double[500];
		for (int i = 0; i < 500; i++)
			lTimes[i] = 6.0 * i / 500;
		p.generateValues(lTimes, 500);
		int lLow = 0;
		for (int i = 0; i < 500; i++) {
			assertTrue(p.gValues[i] >= 20.0 && p.gValues[i] <= 80.0 + 5.0);
			assertEquals(1.0, p.gValues[i] % 5.0, 1e-9);
			lLow += p.gValues[i] < 51.0 ? 1 : 0;
		}
		assertTrue(lLow > 340); // the exponent bends values towards the low bound (linear: about 260)

		OscillatorGenerator lSaw = new OscillatorGenerator();
		lSaw.setType(4);
		lSaw.getFrequence().setValue(0.25);
		p.setGenerator(lSaw);
		p.setMask(new Mask(0.0, 10.0));
		p.getQuantStep().setValue(4.0);
		p.getQuantOffset().setValue(0.0);
		p.getQuantStrength().setValue(0.5);
		p.generateValues(kTimes, 4);
		// The saw's 0, 2.5, 5 and 7.5 have their nearest multiples of 4 at 0, 4, 4 and 8. Strength
		// 0.5 moves each value half way, for example 2.5 + (4 − 2.5) / 2 = 3.25.
		assertArrayEquals(new double[] { 0, 3.25, 4.5, 7.75 }, p.gValues, 1e-9);
		p.setGenerator(new ConstGenerator(2.5));
		p.generateValues(kTimes, 2);
		// A constant generator's value passes the quantizer untouched, though 2.5 is off the grid
		// of 4.
		assertArrayEquals(new double[] { 2.5, 2.5 }, p.gValues, 0);
		p.setGenerator(lSaw);
		p.getQuantStep().setValue(0.0);
		// A quantizer step of 0 and an empty list are both refused with InitErrorException.
		try {
			p.generateValues(kTimes, 2);
			fail();
		} catch (InitErrorException e) {
		}
		try {
			values(new ListGenerator() {{ setList(new double[0]); }}, 2);
			fail();
		} catch (InitErrorException e) {
		}
	}

	private HPKSynthe newComposition() {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(fTmp.getRoot() + File.separator + "song");
		return lComposer;
	}

	@Test
	public void lengthTimeStepsAndSeparateScoreFiles() throws Exception {
		HPKSynthe lComposer = newComposition();
		Score lScore = lComposer.getScore();
		Structure s = lScore.getStructure(2);
		s.setEndTime(31.5);
		s.getTimeParameter().setGenerator(new ConstGenerator(2.0));
		lScore.getStructure(0).setActive(false);
		lScore.generateValues();
		// Starts every 2 units below the end 31.5 give 0, 2, ..., 30, which is sixteen events. The
		// max end time is 31, not 31.5.
		assertEquals(16, s.gLength);
		assertEquals(30.0, s.gTimes[15], 0);
		assertEquals(31.0, lScore.getMaxEndTime(), 0);
		assertFalse(lScore.okToGenerate(0));
		assertTrue(lScore.okToGenerate(2));
		lScore.setUseLength(true);
		// With useLength on, the score length 7.5 replaces the end taken from the structures.
		lScore.setLength(7.5);
		assertEquals(7.5, lScore.getMaxEndTime(), 0);

		lComposer.getScene().setGeneration(true);
		lComposer.getScene().setUniqueSound(false);
		// Separate sounds give one score file per structure position instead of song.sco.
		// song1.sco is absent because structure 0 is inactive, and song3.sco holds structure 2's
		// sixteen events, closed at 7.5.
		lComposer.generateScoreFile();
		assertFalse(new File(fTmp.getRoot(), "song1.sco").exists());
		assertFalse(new File(fTmp.getRoot(), "song.sco").exists());
		File lThird = new File(fTmp.getRoot(), "song3.sco");
		assertEquals(16, CompositionFilesTest.lines(lThird, "i").size());
		assertEquals(16, CompositionFilesTest.lines(lThird, "i3 ").size());
		assertEquals(Arrays.asList("f 0 7.5"), CompositionFilesTest.lines(lThird, "f 0"));
		for (int i = 2; i <= 8; i++)
			assertTrue(new File(fTmp.getRoot(), "song" + i + ".sco").exists());

		s.getTimeParameter().setGenerator(new ConstGenerator(0.0));
		// A time step of 0 makes generateValues throw TimeNullException.
		try {
			lScore.generateValues();
			fail();
		} catch (TimeNullException e) {
		}
	}
}
