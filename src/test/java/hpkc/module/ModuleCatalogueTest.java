/*
 * Walks every group and item of the module database, checks that each item has a description, and
 * builds each item's class through its no-argument constructor. Each object that is a Module is
 * installed in instrument 0 of a fresh HPKSynthe document, in the slot its group selects: sound
 * source, pan modulator, filter, or an effect holder on the first global effect. The document is
 * then generated, and csound runs a syntax check only on the written orchestra and score. One
 * short sine wav, written once, serves every module that takes a sound file.
 */
package hpkc.module;

import static org.junit.Assert.*;

import hpkc.common.Effect;
import hpkc.common.EffectHolder;
import hpkc.common.GlobalEffect;
import hpkc.db.Db;
import hpkc.db.DbGroup;
import hpkc.db.DbItem;
import hpkc.synthe.HPKInstrument;
import hpkc.synthe.HPKSynthe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Enumeration;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Every entry of the module catalogue instantiates and describes itself; installed where its group
 * is used in a new HPK document (with its modulation switches on), the orchestra the program writes
 * passes Csound's syntax check.
 */
public class ModuleCatalogueTest {

	@Rule
	public TemporaryFolder fTmp = new TemporaryFolder();

	@Test
	public void everyCatalogueEntryGivesAnOrchestraCsoundAccepts() throws Exception {
		// Written once into the temporary folder and shared by every module installed below.
		File lWav = writeWav();
		int lChecked = 0;
		for (Enumeration g = Db.getDb().enumGroups(); g.hasMoreElements();) {
			DbGroup lGroup = (DbGroup) g.nextElement();
			for (Enumeration i = lGroup.enumItems(); i.hasMoreElements();) {
				DbItem lItem = (DbItem) i.nextElement();
				String lClass = lItem.getClassName();
				String lDescription = lItem.getDescription();
				// The class name is the assertion message, so a failing entry names itself; a null
				// or empty description fails.
				assertTrue(lClass, lDescription != null && lDescription.length() > 0);
				Object lObject = Class.forName(lClass).getDeclaredConstructor().newInstance();
				// Items whose class is not a Module only get the description check; they are
				// neither installed nor counted.
				if (!(lObject instanceof Module))
					continue;
				// Each module gets a new document, so no earlier installation carries over, but
				// every document uses the same "song" path, so each generate overwrites the
				// previous files.
				HPKSynthe lComposer = new HPKSynthe();
				lComposer.createNew(fTmp.getRoot() + File.separator + "song");
				install(lComposer, lGroup.getName(), (Module) lObject, lWav);
				lComposer.generate();
				checkSyntax(lClass, lComposer);
				lChecked++;
			}
		}
		// Keeps the loops from passing with nothing checked, such as on an empty database: more
		// than 50 modules must have gone through Csound.
		assertTrue(lChecked > 50);
	}

	private void install(HPKSynthe pComposer, String pGroup, Module pModule, File pWav) {
		pModule.handleCreateNew();
		for (Enumeration e = pModule.enumSynParams(); e.hasMoreElements();) {
			Object lParam = e.nextElement();
			// Turning every boolean switch on puts the code those switches add into the orchestra,
			// so that code is syntax-checked too.
			if (lParam instanceof SynBooleanSlider)
				((SynBooleanSlider) lParam).setState(true);
			if (lParam instanceof SynSoundFile)
				((SynSoundFile) lParam).setFileName(pWav.getPath());
		}
		HPKInstrument lInstrument = (HPKInstrument) pComposer.getOrchestra().getInstrumentAt(0);
		// Sends source 1 to the output, so the instrument writes code for the module placed below.
		lInstrument.setOutput(HPKInstrument.kSource[0]);
		// Any group other than these three is treated as an effect group.
		if (pGroup.equals(Db.kSoundGenerators)) {
			lInstrument.getSoundSource1().setGenerator((SoundGenerator) pModule);
		} else if (pGroup.equals(Db.kModulators)) {
			lInstrument.setPanMod1State(true);
			lInstrument.getPanModulator1().setModule(pModule);
		} else if (pGroup.equals(Db.kFilters)) {
			// A filter only gets a signal when the transformer reads source 1 and the filter
			// itself is switched on.
			lInstrument.setTransformerIn(HPKInstrument.kSource[0]);
			lInstrument.getFilter1().setFilter((AFilter) pModule);
			lInstrument.getFilter1().setState(true);
		} else {
			// The effect goes into the first GlobalEffect found, and the instrument's send to that
			// effect's bus is switched on; the method returns there and fails only if no global
			// effect exists.
			for (Enumeration e = pComposer.getOrchestra().enumInstruments(); e.hasMoreElements();) {
				Object lInstr = e.nextElement();
				if (lInstr instanceof GlobalEffect) {
					EffectHolder lHolder = new EffectHolder();
					lHolder.setEffect((Effect) pModule);
					lHolder.setOn(true);
					((GlobalEffect) lInstr).addEffectHolder(lHolder);
					lInstrument.setEffectBus(((GlobalEffect) lInstr).getBus(), true);
					return;
				}
			}
			fail("no global effect");
		}
	}

	private void checkSyntax(String pClass, HPKSynthe pComposer) throws Exception {
		// Relies on csound being on the PATH; error output is merged into standard output so the
		// message below holds everything.
		Process lProcess = new ProcessBuilder("csound", "--syntax-check-only", pComposer.getOrchestraFileName(),
				pComposer.getScoreFileName()).redirectErrorStream(true).start();
		String lOutput = new String(lProcess.getInputStream().readAllBytes());
		// Exit code 0 is the pass; the message gives the class followed by Csound's full output.
		assertEquals(pClass + "\n" + lOutput, 0, lProcess.waitFor());
	}

	/**
	 * Half a second of a 440 Hz sine, 16 bits mono, for the samplers' sound file.
	 */
	private File writeWav() throws Exception {
		// 44100 bytes hold 22050 samples of 2 bytes each, which is half a second at 44100 Hz.
		File lFile = fTmp.newFile("sound.wav");
		byte[] lBytes = new byte[44100];
		for (int i = 0; i < lBytes.length / 2; i++) {
			// A peak of 10000 leaves room below the 16-bit limit of 32767.
			short lValue = (short) (10000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
			// Low byte first, matching the little-endian format declared below.
			lBytes[2 * i] = (byte) lValue;
			lBytes[2 * i + 1] = (byte) (lValue >> 8);
		}
		AudioFormat lFormat = new AudioFormat(44100, 16, 1, true, false);
		// The length is counted in frames: one mono 16-bit frame is 2 bytes, so 44100 / 2 = 22050
		// frames.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(lBytes), lFormat, lBytes.length / 2),
				AudioFileFormat.Type.WAVE, lFile);
		return lFile;
	}
}
