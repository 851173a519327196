/*
 * Shows a float VRML parameter in a 60-pixel field after the label column; refreshContent prints
 * the value, and every edit stores the checked number straight into the public val field.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFFloat;
import hpkc.vrml.VrmlParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Row editing a plain SFFloat value.
 */
public class SFFloatView extends VrmlParamView {
	private static final long serialVersionUID = 1L;

	private JTextField vValue;

	public void createContent(VrmlParam pParam) {
		super.createContent(pParam);
		vValue = createTextField(kLabelWidth + 10, 1, 60, 16, null, null);
		vValue.setFont(kSmallFont);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pParent, CSoundComposer pComposer) {
		super.refreshContent(pParam, pParent, pComposer);
		lock();
		// String.valueOf prints doubles with a decimal part, so 2 shows as "2.0".
		vValue.setText(String.valueOf(((SFFloat) pParam).val));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vValue)
			((SFFloat) getVrmlParam()).val = checkDoubleValue(vValue);
	}
}
