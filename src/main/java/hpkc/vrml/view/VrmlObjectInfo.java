/*
 * Builds and refreshes one row of the objects list for the scene object at a given index: a
 * numbered label, an on/off check box, a type chooser and an Edit button. refreshContent must run
 * before any command, because it sets the index and composer that every lookup of the object goes
 * through. Toggling the box writes the state to the object, and Edit asks the page to show it. The
 * type chooser gets this row as its listener, and newModuleInstance swaps a new object into the
 * scene's list at the same index.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.vrml.ISFVec3f;
import hpkc.vrml.VrmlObject;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * One row of the objects page: the object's number, its on/off state, its type and an edit button.
 */
public class VrmlObjectInfo extends CompositePanel implements ModuleClassListener {
	private static final long serialVersionUID = 1L;

	private ObjectsPage vPage;
	private CSoundComposer fComposer;
	private int fIndex;

	private JLabel vName;
	private JCheckBox vState;
	private ModuleClassPanel vType;
	private JButton vEdit;

	public void createContent(ObjectsPage pPage) {
		vPage = pPage;
		setOpaque(false);
		vName = createLabel(0, 1, 70, 18, null, null);
		vName.setForeground(Color.black);
		vState = createOnOff(80, 1);
		vType = new ModuleClassPanel(Db.kVrmlObjects, this, false);
		vType.setBounds(110, 1, 200, 18);
		add(vType);
		vType.createContent();
		vEdit = createTextButton(320, 1, 60, 18, "Edit");
		vEdit.setFont(kSmallFont);
	}

	/**
	 * Each call reads the object fresh from the scene's list through fComposer and fIndex, so it
	 * sees any replacement made by newModuleInstance; refreshContent must have set both fields
	 * first.
	 */
	private VrmlObject getVrmlObject() {
		return (VrmlObject) fComposer.getScene().getVrmlObjects().elementAt(fIndex);
	}

	/**
	 * Replaces this row's object by a new one of the chosen type, at the same index and place.
	 */
	public void newModuleInstance(Object pObject) {
		VrmlObject lObject = (VrmlObject) pObject;
		lObject.setIndex(fIndex);
		// State and translation are read from the object still in the list, so they must be copied
		// before setElementAt replaces it. Translation is copied only when both objects have one.
		lObject.setState(getVrmlObject().getState());
		lObject.handleCreateNew();
		ISFVec3f lOld = getVrmlObject().getTranslation(), lNew = lObject.getTranslation();
		if (lOld != null && lNew != null) {
			lNew.x = lOld.x; lNew.y = lOld.y; lNew.z = lOld.z;
		}
		fComposer.getScene().getVrmlObjects().setElementAt(lObject, fIndex);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vState)
			getVrmlObject().setState(vState.isSelected());
		else if (pComponent == vEdit)
			vPage.showVrmlObjectView(getVrmlObject());
	}

	public void refreshContent(int pIndex, CSoundComposer pComposer) {
		lock();
		fIndex = pIndex;
		fComposer = pComposer;
		vName.setText("Object " + (pIndex + 1));
		vState.setSelected(getVrmlObject().getState());
		vType.refreshContent(getVrmlObject());
		unLock();
	}
}
