/*
 * Drives the main CompositionView, built as the start-up builds it, on a new document in a
 * temporary folder, and checks what its commands write and run. Buttons are found by their text
 * and text fields by their tooltip, then clicked or edited so that the real listeners run. The
 * tests cover file generation, Csound command lines built from the settings, saving and opening,
 * failed writes, and the settings pages together with the stored Db.
 */
package hpkc.commonview;

import static org.junit.Assert.*;

import hpkc.common.CSoundComposer;
import hpkc.common.InstrumentMidi;
import hpkc.common.Settings;
import hpkc.db.Db;
import hpkc.synthe.HPKSynthe;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The commands of the main window, run on the view as the start builds it, without the dialogs
 * that some of them show.
 */
public class CompositionViewTest {

	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	/**
	 * Creates a document named piece in the temporary folder, so every generated file name starts
	 * from that path.
	 */
	private CompositionView start() {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(new File(fFolder.getRoot(), "piece").getPath());
		CompositionView lView = new CompositionView(null);
		lView.createContent(lComposer);
		return lView;
	}

	/**
	 * The first component below pParent of class pClass whose text (button) or tooltip
	 * (field) is pText.
	 */
	private static Component find(Container pParent, Class pClass, String pText) {
		// The search is depth first, so a match inside an earlier component's subtree wins over a
		// later sibling. Any match that is not a button is cast to JTextField, so pClass must be
		// one of these two kinds.
		for (Component c : pParent.getComponents()) {
			if (pClass.isInstance(c)) {
				String lText = c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JTextField) c).getToolTipText();
				if (pText.equals(lText))
					return c;
			}
			if (c instanceof Container) {
				Component lFound = find((Container) c, pClass, pText);
				if (lFound != null)
					return lFound;
			}
		}
		return null;
	}

	/**
	 * When no button has the text, find returns null and doClick throws NullPointerException;
	 * doClick(0) presses with no hold time.
	 */
	private static void click(Container pParent, String pText) {
		((AbstractButton) find(pParent, AbstractButton.class, pText)).doClick(0);
	}

	@Test
	public void generateWritesTheFiles() throws Exception {
		CompositionView lView = start();
		CSoundComposer lComposer = lView.getComposer();
		lComposer.getSettings().getSettingsMidiFile().setGeneration(true);
		lComposer.getScene().setGeneration(true);
		Vector lFiles = lView.generateFiles();
		String lBase = new File(fFolder.getRoot(), "piece").getPath();
		// With MIDI and scene generation on, generateFiles returns the written paths in this
		// order: orchestra, score, MIDI, HTML, VRML.
		assertEquals(Arrays.asList(lBase + ".orc", lBase + ".sco", lBase + ".mid", lBase + ".html", lBase + ".wrl"), lFiles);
		for (Object lName : lFiles)
			assertTrue(lName + " written", new File((String) lName).length() > 0);
	}

	@Test
	public void runCsoundRendersTheSoundFile() throws Exception {
		// Runs only where a Csound binary exists at /usr/bin/csound; otherwise the test is
		// skipped.
		Assume.assumeTrue(new File("/usr/bin/csound").canExecute());
		CompositionView lView = start();
		lView.generateFiles();
		JTextArea lOutput = new JTextArea();
		assertTrue(lView.runCommands(lView.buildCsoundCommands("/usr/bin/csound"), lOutput));
		assertTrue(new File(fFolder.getRoot(), "piece.wav").exists());
	}

	@Test
	public void csoundCommandLineFollowsTheOptions() {
		CompositionView lView = start();
		Settings lSettings = lView.getComposer().getSettings();
		String lBase = new File(fFolder.getRoot(), "piece").getPath();
		assertArrayEquals(new String[] { "csound", "-d", "-W", "-o", lBase + ".wav", lBase + ".orc", lBase + ".sco" },
				(String[]) lView.buildCsoundCommands("csound").firstElement());

		lSettings.setToAiff();
		lSettings.getCmdOutput().setEnable(false);
		lSettings.getCmdOther().setEnable(true);
		lSettings.getCmdOther().setCustomValue(" -s  -m0 ");
		// Turning the output option off drops -d. The custom text is split on blanks, so the extra
		// spaces give no empty arguments. AIFF swaps -W for -A and uses the .aif name.
		assertArrayEquals(new String[] { "csound", "-s", "-m0", "-A", "-o", lBase + ".aif", lBase + ".orc", lBase + ".sco" },
				(String[]) lView.buildCsoundCommands("csound").firstElement());

		// Real-time audio plays instead of writing a file.
		lSettings.getCmdAudio().setEnable(true);
		// -odac takes the place of -o and the output file name.
		assertArrayEquals(new String[] { "csound", "-odac", "-s", "-m0", "-A", lBase + ".orc", lBase + ".sco" },
				(String[]) lView.buildCsoundCommands("csound").firstElement());

		// Separate sounds: one run per active structure, numbered by position.
		lSettings.getCmdAudio().setEnable(false);
		lView.getComposer().getScene().setGeneration(true);
		lView.getComposer().getScene().setUniqueSound(false);
		lView.getComposer().getScore().getStructure(1).setActive(false);
		Vector lCommands = lView.buildCsoundCommands("csound");
		// Eight structures less the inactive structure 1 give seven runs. The second run belongs
		// to structure 2 and uses the files numbered 3.
		assertEquals(7, lCommands.size());
		assertArrayEquals(new String[] { "csound", "-s", "-m0", "-A", "-o", lBase + "3.aif", lBase + ".orc", lBase + "3.sco" },
				(String[]) lCommands.elementAt(1));
	}

	@Test
	public void saveAsNewAndOpen() throws Exception {
		CompositionView lView = start();
		lView.getComposer().getScore().setLength(33.0);
		File lFile = new File(fFolder.getRoot(), "other.hpk");
		// Saving under a new file renames the document after the file's base name.
		lView.saveCompositionAs(lFile);
		assertTrue(lFile.exists());
		assertEquals("other", lView.getComposer().getName());

		click(lView, "New");
		assertEquals("untitled", lView.getComposer().getName());

		assertTrue(lView.openComposition(lFile));
		assertEquals("other", lView.getComposer().getName());
		assertEquals(33.0, lView.getComposer().getScore().getLength(), 0);

		CSoundComposer lShown = lView.getComposer();
		File lBad = fFolder.newFile("bad.hpk");
		// An empty file does not open, and the view keeps the same document.
		assertFalse(lView.openComposition(lBad));
		assertSame(lShown, lView.getComposer());
	}

	@Test
	public void savesThatCannotWriteSaySo() throws Exception {
		CompositionView lView = start();
		File lMissing = new File(fFolder.getRoot(), "missing");
		// A folder that does not exist makes saveCompositionAs return false and makes
		// saveInstrument throw an IOException.
		assertFalse(lView.saveCompositionAs(new File(lMissing, "other.hpk")));

		lView.switchToInstrumentView(0);
		InstrumentView lInstrument = null;
		for (Component c : lView.getComponents())
			if (c instanceof InstrumentView && c.isVisible())
				lInstrument = (InstrumentView) c;
		try {
			lInstrument.saveInstrument(new File(lMissing, "bells.hpki").getPath());
			fail("no error for an instrument that was not written");
		} catch (Exception e) {
			assertTrue(e.toString(), e instanceof IOException);
		}
	}

	@Test
	public void settingsPagesWriteBackAndDbIsSavedOnLeaving() throws Exception {
		CompositionView lView = start();
		Settings lSettings = lView.getComposer().getSettings();
		click(lView, "Settings");

		click(lView, "Midi");
		assertTrue(lSettings.getCmdMidi().getEnable());
		Container lMidiPanel = find(lView, AbstractButton.class, "Midi").getParent();
		((JTextField) lMidiPanel.getComponent(1)).setText("-M1");
		assertEquals("-M1", lSettings.getCmdMidi().getCustomValue());
		click(lView, "Aiff");
		assertFalse(lSettings.getWaveType());

		click(lView, "Generate a MIDI file");
		assertTrue(lSettings.getSettingsMidiFile().getGeneration());
		((JTextField) find(lView, JTextField.class, "MIDI channel")).setText("x");
		((JTextField) find(lView, JTextField.class, "MIDI channel")).setText("9");
		assertEquals(9, ((InstrumentMidi) lSettings.getSettingsMidiFile().enumInstrumentMidi().nextElement()).getChannel());

		click(lView, "DirectCsound - Maldonado");
		assertEquals(Db.kMaldonado, Db.getDb().getCsoundType());
		click(lView, "Composition structure");

		Field lField = Db.class.getDeclaredField("gDb");
		lField.setAccessible(true);
		// Clearing the static gDb makes getDb load again, which shows that the Maldonado choice
		// was stored when the settings page was left. The Csound type is then stored back.
		lField.set(null, null);
		assertEquals(Db.kMaldonado, Db.getDb().getCsoundType());
		Db.getDb().setCsoundType(Db.kCsound);
		Db.getDb().save();
	}
}
