/*
 * Edits one Csound option of the settings: a labelled check box enables it, and a text field holds
 * its custom value. refreshContent binds the SettingParam and shows both. Each control writes
 * straight back to that bound parameter.
 */
package hpkc.commonview;

import hpkc.common.SettingParam;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * One Csound command option of the settings: a check box that enables it and the option text.
 */
public class SettingParamPanel extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private SettingParam fParam;
	private JCheckBox vEnable;
	private JTextField vValue;

	public void createContent(String pLabel) {
		vEnable = createTextCheckBox(0, 5, 140, 20, pLabel);
		// No tooltip is given; the check box carries the label.
		vValue = createTextField(145, 5, 240, 20, null, null);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vEnable)
			fParam.setEnable(vEnable.isSelected());
	}

	public void refreshContent(SettingParam pParam) {
		lock();
		fParam = pParam;
		vEnable.setSelected(fParam.getEnable());
		vValue.setText(fParam.getCustomValue());
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// The text is stored as typed, with no parsing or check.
		if (pField == vValue)
			fParam.setCustomValue(vValue.getText());
	}
}
