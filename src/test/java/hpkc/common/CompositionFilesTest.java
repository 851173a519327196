/*
 * Runs whole composition jobs on a new HPKSynthe document in a temporary folder and checks the
 * files they leave: the Csound score and orchestra, the saved document and the MIDI file. Each
 * test builds its document with newComposition, changes a few structures, calls generate and then
 * reads the files back by name. The lines helper is also used by GenerationRulesTest to pick score
 * lines by their prefix.
 */
package hpkc.common;

import static org.junit.Assert.*;

import hpkc.synthe.HPKSynthe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The composition jobs as the program runs them: a new HPKSynthe document generates its score,
 * saves and opens again, and writes its MIDI file.
 */
public class CompositionFilesTest {

	@Rule
	public TemporaryFolder fTmp = new TemporaryFolder();

	private HPKSynthe newComposition() {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(fTmp.getRoot() + File.separator + "song");
		// Structures 2 to 7 are switched off, so only structures 0 and 1 can produce events (the
		// i1 and i2 lines).
		for (int i = 2; i < 8; i++)
			lComposer.getScore().getStructure(i).setActive(false);
		return lComposer;
	}

	static List<String> lines(File pFile, String pPrefix) throws Exception {
		return Files.readAllLines(pFile.toPath()).stream().filter(l -> l.startsWith(pPrefix)).collect(Collectors.toList());
	}

	@Test
	public void newCompositionGeneratesScoreOfItsStructures() throws Exception {
		HPKSynthe lComposer = newComposition();
		Structure s = lComposer.getScore().getStructure(0);
		s.setStartTime(2.0);
		s.setEndTime(4.0);
		s.getTimeParameter().setGenerator(new ConstGenerator(0.5));
		s.getDurationParameter().setGenerator(new ConstGenerator(0.25));
		s.getPitchParameter().setGenerator(new ConstGenerator(7.07));
		s.getAmplitudeParameter().setGenerator(new ConstGenerator(0.8));
		s.getParameterAt(15).setGenerator(new ConstGenerator(300.0));
		s.getPolyphonicPitchAt(1).setOn(true);
		lComposer.generate();

		File lSco = new File(fTmp.getRoot(), "song.sco");
		List<String> lEvents = lines(lSco, "i1 ");
		// A start at 2, an end at 4 and a step of 0.5 give starts at 2, 2.5, 3 and 3.5. The extra
		// polyphonic pitch doubles each of these four into two lines, hence eight.
		assertEquals(8, lEvents.size());
		assertEquals("i1 2 0.25 7.07 0.8 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 127", lEvents.get(0));
		assertEquals("i1 2 0.25 8 0.8 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 127", lEvents.get(1));
		assertTrue(lEvents.get(6).startsWith("i1 3.5 0.25 7.07 "));
		List<String> lSecond = lines(lSco, "i2 ");
		// Structure 1 keeps its defaults, which give twenty events starting at 0 to 19, each line
		// holding 21 fields.
		assertEquals(20, lSecond.size());
		assertEquals(21, lSecond.get(19).split(" ").length);
		assertTrue(lSecond.get(19).startsWith("i2 19 1 8 0.5 "));
		assertTrue(lines(lSco, "i3 ").isEmpty());
		// The f 0 line carries the score's end, 20.0. No MIDI file is written while its generation
		// stays off.
		assertEquals(List.of("f 0 20.0"), lines(lSco, "f 0"));
		assertTrue(new File(fTmp.getRoot(), "song.orc").exists());
		assertFalse(new File(fTmp.getRoot(), "song.mid").exists());
	}

	/**
	 * Serializes pObject with Java serialization, so that two objects can be compared by their
	 * bytes.
	 */
	private static byte[] bytes(Object pObject) throws Exception {
		ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
		new ObjectOutputStream(lBytes).writeObject(pObject);
		return lBytes.toByteArray();
	}

	@Test
	public void savedDocumentRestoresEqual() throws Exception {
		HPKSynthe lComposer = newComposition();
		lComposer.getScore().getStructure(1).getPitchParameter().setGenerator(new UniProbabilityGenerator());
		lComposer.getScore().setUseLength(true);
		lComposer.getSettings().setToAiff();
		lComposer.generate();
		lComposer.save();
		String lName = fTmp.getRoot() + File.separator + "song";
		assertTrue(new File(lName + ".hpk").exists());

		HPKSynthe lRestored = new HPKSynthe();
		assertTrue(lRestored.restore(lName));
		assertArrayEquals(bytes(lComposer.getScore()), bytes(lRestored.getScore()));
		assertArrayEquals(bytes(lComposer.getSettings()), bytes(lRestored.getSettings()));
		assertEquals(lComposer.getOrchestra().getNumberOfInstruments(), lRestored.getOrchestra().getNumberOfInstruments());

		// Overwriting the .hpk file with an object of another class makes restore return false
		// instead of throwing.
		try (ObjectOutputStream lOut = new ObjectOutputStream(new FileOutputStream(lName + ".hpk"))) {
			lOut.writeObject(new javax.swing.ImageIcon());
		}
		assertFalse(new HPKSynthe().restore(lName));
	}

	@Test
	public void midiFileIsWrittenWithTheNotes() throws Exception {
		HPKSynthe lComposer = newComposition();
		lComposer.getSettings().getSettingsMidiFile().setGeneration(true);
		Structure s = lComposer.getScore().getStructure(1);
		s.setEndTime(4.0);
		s.getPitchParameter().setGenerator(new ConstGenerator(8.07));
		s.getPolyphonicPitchAt(0).setOn(true);
		lComposer.generate();

		Sequence lSequence = MidiSystem.getSequence(new File(fTmp.getRoot(), "song.mid"));
		// The file holds one track more than the eight structures, and structure 1's notes are
		// found in track 2.
		assertEquals(1 + 8, lSequence.getTracks().length);
		Track lTrack = lSequence.getTracks()[2];
		StringBuilder lNotes = new StringBuilder();
		// The tick divided by the resolution and then by 2 gives the whole time unit each note-on
		// starts in, 0 to 3 for this structure.
		for (int i = 0; i < lTrack.size(); i++) {
			if (lTrack.get(i).getMessage() instanceof ShortMessage) {
				ShortMessage m = (ShortMessage) lTrack.get(i).getMessage();
				if (m.getCommand() == ShortMessage.PROGRAM_CHANGE)
					lNotes.append("p" + m.getData1() + "c" + m.getChannel() + " ");
				if (m.getCommand() == ShortMessage.NOTE_ON)
					lNotes.append(lTrack.get(i).getTick() / lSequence.getResolution() / 2 + ":" + m.getData1() + "/" + m.getData2() + " ");
			}
		}
		// A program change to 1 on channel 1, then pitch 8.07 as note 67 plus note 60 from
		// polyphonic pitch 0 at each start, all at velocity 64.
		assertEquals("p1c1 0:67/64 0:60/64 1:67/64 1:60/64 2:67/64 2:60/64 3:67/64 3:60/64 ", lNotes.toString());

		((InstrumentMidi) lComposer.getSettings().getSettingsMidiFile().enumInstrumentMidi().nextElement()).setChannel(16);
		// With the first MIDI instrument set to channel 16, generate must throw
		// MidiParamException.
		try {
			lComposer.generate();
			fail();
		} catch (MidiParamException e) {
		}
	}
}
