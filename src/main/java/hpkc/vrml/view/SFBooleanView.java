/*
 * Shows a boolean VRML parameter as an on/off toggle 10 pixels right of the label column; toggling
 * writes the state, and refreshContent reads it back.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFBoolean;
import hpkc.vrml.VrmlParam;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Row editing an SFBoolean with an on/off toggle.
 */
public class SFBooleanView extends VrmlParamView {
	private static final long serialVersionUID = 1L;

	private JCheckBox vState;

	public void createContent(VrmlParam pParam) {
		super.createContent(pParam);
		vState = createOnOff(kLabelWidth + 10, 1);
	}

	public void performCommand(JComponent pComponent) {
		// Other components are ignored; nothing is passed on to the base view.
		if (pComponent == vState)
			((SFBoolean) getVrmlParam()).setState(vState.isSelected());
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pParent, CSoundComposer pComposer) {
		super.refreshContent(pParam, pParent, pComposer);
		lock();
		vState.setSelected(((SFBoolean) pParam).getState());
		unLock();
	}
}
