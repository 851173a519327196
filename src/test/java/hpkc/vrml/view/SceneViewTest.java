/*
 * Drives the scene editor through its Swing widgets and checks what reaches the Scene model and
 * the generated .wrl and .html files. Before each test, open makes a new document in a temporary
 * folder and builds a CompositionView over it. Each test then switches the view to a page and
 * finds widgets by type and position. It types into fields or clicks buttons, then reads the scene
 * or the files written next to the document's wav name. The lookups see only visible widgets, so a
 * tab must be selected before its contents can be found.
 */
package hpkc.vrml.view;

import static org.junit.Assert.*;

import hpkc.commonview.CompositionView;
import hpkc.moduleview.ModuleClassListItem;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.synthe.HPKSynthe;
import hpkc.vrml.Box;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;
import hpkc.vrml.template.PlasmicCylindres;
import hpkc.vrml.template.VrmlTemplate;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scene editor as the composition view opens it: each page's edits reach the scene and the
 * next world, and refreshes replace nothing.
 */
public class SceneViewTest {

	/**
	 * Each test gets a fresh directory that is deleted afterwards, so the generated files never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	private HPKSynthe fDoc;
	private CompositionView fView;

	@Before
	public void open() {
		fDoc = new HPKSynthe();
		fDoc.createNew(new File(fFolder.getRoot(), "piece").getPath());
		fView = new CompositionView(null);
		fView.createContent(fDoc);
	}

	/** The visible components of class pClass under pRoot, depth first. */
	private static <T> List<T> all(Container pRoot, Class<T> pClass) {
		// Walks the tree depth first, adding a matching container before its children; an
		// invisible component is skipped together with its whole subtree, so hidden tabs
		// contribute nothing.
		List<T> lFound = new ArrayList<T>();
		for (Component c : pRoot.getComponents()) {
			if (!c.isVisible())
				continue;
			if (pClass.isInstance(c))
				lFound.add(pClass.cast(c));
			if (c instanceof Container)
				lFound.addAll(all((Container) c, pClass));
		}
		return lFound;
	}

	private static <T> T first(Container pRoot, Class<T> pClass) {
		// With no match, get(0) throws IndexOutOfBoundsException, which fails the test.
		return all(pRoot, pClass).get(0);
	}

	private static void choose(ModuleClassPanel pPanel, String pClassName) {
		JComboBox lList = first(pPanel, JComboBox.class);
		// The loop does not stop at a match, so the last matching item ends up selected; with no
		// match the selection is left as it was. The cast assumes every item is a
		// ModuleClassListItem.
		for (int i = 0; i < lList.getItemCount(); i++)
			if (((ModuleClassListItem) lList.getItemAt(i)).getClassName().equals(pClassName))
				lList.setSelectedIndex(i);
	}

	private static AbstractButton button(Container pRoot, String pText) {
		for (AbstractButton b : all(pRoot, AbstractButton.class))
			if (pText.equals(b.getText()))
				return b;
		// The message is the button text that was not found.
		throw new AssertionError(pText);
	}

	private String file(String pExtension) throws Exception {
		// Decodes with the platform default charset.
		return new String(Files.readAllBytes(new File(fDoc.getWavFileName() + pExtension).toPath()));
	}

	private Scene scene() {
		return fDoc.getScene();
	}

	@Test
	public void objectSwitchedOnAndRetypedIsInTheNextWorld() throws Exception {
		fView.switchToVrmlObjectView(2);
		SceneView lScene = first(fView, SceneView.class);
		// No object rows are visible until the objects list is opened.
		assertTrue(all(lScene, VrmlObjectInfo.class).isEmpty());
		button(lScene, "Objects list").doClick();
		// Row 2 edits element 2 of the scene's object vector, and the world is expected to name it
		// HpkcObj3.
		VrmlObjectInfo lRow = all(lScene, VrmlObjectInfo.class).get(2);
		first(lRow, AbstractButton.class).doClick();
		choose(first(lRow, ModuleClassPanel.class), Box.class.getName());
		button(lRow, "Edit").doClick();
		// The value typed here is expected to appear as the first number of the box's size.
		first(all(lScene, SFFloatView.class).get(0), JTextField.class).setText("2.5");

		VrmlObject lObject = (VrmlObject) scene().getVrmlObjects().elementAt(2);
		assertTrue(lObject instanceof Box && lObject.getState() && lObject.getIndex() == 2);
		scene().generateWrl(fDoc);
		String lWorld = file(".wrl");
		assertTrue(lWorld.contains("DEF HpkcObj3 Transform"));
		assertTrue(lWorld.contains("size 2.5 1.0 1.0"));
		assertTrue(lWorld.contains("translation -4.0 0.0 0.0"));
		// Object 3 was never switched on, so it must not be written.
		assertFalse(lWorld.contains("DEF HpkcObj4 Transform"));
	}

	@Test
	public void templateChosenIsTheScenes() throws Exception {
		fView.switchToVrmlObjectView(0);
		SceneView lScene = first(fView, SceneView.class);
		// Tab 0 must be showing, so that the first visible class panel is the template chooser.
		first(lScene, JTabbedPane.class).setSelectedIndex(0);
		choose(first(lScene, ModuleClassPanel.class), PlasmicCylindres.class.getName());
		assertTrue(scene().getTemplate() instanceof PlasmicCylindres);
		first(first(lScene, SFMultiColorsView.class), JTextField.class).setText("0.5");
		scene().generateWrl(fDoc);
		assertTrue(file(".wrl").contains("skyAngle [ 0.5 ]"));
	}

	@Test
	public void soundMidiAndSettingsReachTheWorld() throws Exception {
		fView.switchToKeyboardView();
		SceneView lScene = first(fView, SceneView.class);
		MidiLayersPage lMidi = first(lScene, MidiLayersPage.class);
		// The 3 typed here is expected as midiIn 2, both in the scene and in the world.
		first(lMidi, JTextField.class).setText("3");
		// The second performance view writes the layer named HPKVRML_LAYER_2_1. Its first field
		// gives pgm 5 and its sixth field gives channelOut 10.
		MidiPerformanceView lSecond = all(lMidi, MidiPerformanceView.class).get(1);
		button(lSecond, "Layer 1").doClick();
		first(lSecond, JTextField.class).setText("5");
		all(lSecond, JTextField.class).get(5).setText("10");

		JTabbedPane lTabs = first(lScene, JTabbedPane.class);
		// Selecting tab 2 makes the sound page visible to the lookups.
		lTabs.setSelectedIndex(2);
		SoundPage lSound = first(lScene, SoundPage.class);
		all(lSound, JToggleButton.class).get(1).doClick();
		VrmlSoundParamMultiView lFirst = first(lSound, VrmlSoundParamMultiView.class);
		first(lFirst, JTextField.class).setText("4");
		// Only this first sound gets a MIDI volume controller, so no controller for Sound2 is
		// expected.
		button(lFirst, "MIDI control volume").doClick();
		lTabs.setSelectedIndex(4);
		SettingsVrmlView lSettings = first(lScene, SettingsVrmlView.class);
		button(lSettings, "Vrml File generation").doClick();
		// Choice 1 is expected to give WIDTH=750 in the HTML page, and the second field sets its
		// title.
		first(lSettings, JComboBox.class).setSelectedIndex(1);
		all(lSettings, JTextField.class).get(1).setText("My scene");

		assertEquals(2, scene().getMidiIn());
		assertTrue(scene().getGeneration());
		scene().generateHtml(fDoc);
		scene().generateWrl(fDoc);
		assertTrue(file(".html").contains("My scene") && file(".html").contains("WIDTH=750"));
		String lWorld = file(".wrl");
		assertTrue(lWorld.contains("DEF HPKVRML_LAYER_2_1 HpkcMidiVrmlLayer {\n  pgm 5\n  used TRUE\n"));
		assertTrue(lWorld.contains("channelOut 10"));
		assertTrue(lWorld.contains("midiIn 2"));
		assertTrue(lWorld.contains("DEF Sound1 Sound {"));
		assertTrue(lWorld.contains("location 4.0 0.0 0.0"));
		assertTrue(lWorld.contains("DEF MidiControllerOnSound1 MidiControllerOnSound {"));
		assertFalse(lWorld.contains("DEF MidiControllerOnSound2 "));
	}

	@Test
	public void lockedRefreshesReplaceNoTemplateOrObject() {
		fView.switchToVrmlObjectView(5);
		VrmlTemplate lTemplate = scene().getTemplate();
		// Takes a copy of the vector's elements, so that later changes to the vector can be
		// detected.
		Object[] lObjects = scene().getVrmlObjects().toArray();
		fView.switchToKeyboardView();
		fView.switchToVrmlObjectView(9);
		assertSame(lTemplate, scene().getTemplate());
		assertArrayEquals(lObjects, scene().getVrmlObjects().toArray());
		// Object 9 was never switched on, so reopening the view at it leaves its state false.
		assertFalse(((VrmlObject) lObjects[9]).getState());
	}
}
