package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.CompositionView;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;

import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The scene editor: tabs for the template, the objects, the sound, the MIDI layers and the scene
 * settings. Bounds must be set before createContent. The objects tab has a button that returns
 * from an object's view to the list of objects.
 */
public class SceneView extends CompositePanel {
	private static final long serialVersionUID = 1L;

	private Scene fScene;
	private CSoundComposer fComposer;

	private JTabbedPane vTabbedPane;
	private TemplatePage vTemplatePage;
	private ObjectsPage vObjectsPage;
	private SoundPage vSoundPage;
	private MidiLayersPage vMidiLayersPage;
	private SettingsVrmlView vSettingsVrmlView;
	private JButton vObjectsList;

	public void createContent(CompositionView pParent) {
		// The panel's own bounds size the tab pane, so they must be set before this call.
		Rectangle r = getBounds();
		vTabbedPane = new JTabbedPane();
		vTabbedPane.setBounds(0, 0, r.width, r.height);
		add(vTabbedPane);
		// Each page is 10 narrower and 35 lower than the tab pane.
		int w = r.width - 10, h = r.height - 35;

		vTemplatePage = new TemplatePage();
		vTemplatePage.setBounds(0, 0, w, h);
		vTemplatePage.createContent(this);
		vTabbedPane.addTab("Template", vTemplatePage);

		vObjectsPage = new ObjectsPage();
		vObjectsPage.setBounds(0, 0, w, h);
		vObjectsPage.createContent();
		vTabbedPane.addTab("Objects", vObjectsPage);
		// The button sits at the top right of the objects page: 120 wide with 10 pixels to spare.
		vObjectsList = createTextButton(w - 130, 0, 120, 18, "Objects list");
		vObjectsList.setFont(kSmallFont);
		// Swing allows one parent, so adding the button to the page takes it from any earlier
		// parent.
		vObjectsPage.add(vObjectsList);

		vSoundPage = new SoundPage();
		vSoundPage.setBounds(0, 0, w, h);
		vSoundPage.createContent();
		vTabbedPane.addTab("Sound", vSoundPage);

		vMidiLayersPage = new MidiLayersPage();
		vMidiLayersPage.setBounds(0, 0, w, h);
		vMidiLayersPage.createContent();
		vTabbedPane.addTab("MIDI layers", vMidiLayersPage);

		vSettingsVrmlView = new SettingsVrmlView();
		vSettingsVrmlView.setBounds(0, 0, w, h);
		vSettingsVrmlView.createContent();
		vTabbedPane.addTab("Settings", vSettingsVrmlView);
	}

	/**
	 * Back from an object's view to the list of objects.
	 */
	public void performCommand(JComponent pComponent) {
		if (pComponent == vObjectsList) {
			vObjectsPage.showVrmlObjectView(false);
			// Uses the scene and composer stored by the last refreshContent.
			vObjectsPage.refreshContent(fScene, fComposer);
		}
	}

	public void refreshContent(Scene pScene, CSoundComposer pComposer) {
		lock();
		fScene = pScene;
		fComposer = pComposer;
		vTemplatePage.refreshContent(pScene, pComposer);
		// Every full refresh returns the objects tab to its list.
		vObjectsPage.showVrmlObjectView(false);
		vObjectsPage.refreshContent(pScene, pComposer);
		vSoundPage.refreshContent(pScene, pComposer);
		vMidiLayersPage.refreshContent(pScene);
		vSettingsVrmlView.refreshContent(pScene);
		unLock();
	}

	/**
	 * Shows the objects tab with the view of object pIndex (zero-based).
	 */
	public void showVrmlObject(int pIndex) {
		// fScene must already be set. An index outside the object list makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		vTabbedPane.setSelectedComponent(vObjectsPage);
		vObjectsPage.showVrmlObjectView((VrmlObject) fScene.getVrmlObjects().elementAt(pIndex));
	}

	public void showMidiLayers() {
		vTabbedPane.setSelectedComponent(vMidiLayersPage);
	}
}
