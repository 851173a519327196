/*
 * Shows one instrument parameter as a row, labelled from the index given to createContent, with a
 * default value, a use-default switch, minimum, maximum and a description. refreshContent binds a
 * CsoundInstrumentParameter and fills the fields. Later checkbox commands and text edits write
 * straight back into that object, so refreshContent must run before any edit.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class CsoundInstrumentParameterView extends CompositePanel {

	private JTextField vMinimum;

	private JTextField vMaximum;

	private JTextField vDescription;

	private JTextField vDefaultValue;

	private JCheckBox vUseDefaultValue;

	private CsoundInstrumentParameter fParameter;

	public	void createContent(int pIndex) {
		setOpaque(false);
		createLabel(5, 2, 30, 20, "ic" + pIndex, null);
		vDefaultValue = createTextField2(45, 2, 50, 20, "Default value", 50, "default");
		vUseDefaultValue = createOnOff(150, 2);
		vMinimum = createTextField2(180, 2, 50, 20, "Minimum value", 40, "min");
		vMaximum = createTextField2(280, 2, 50, 20, "Maximum value", 40, "max");
		vDescription = createTextField2(370, 2, 320, 20, "Parameter description", 100, "description");
	}

	public void performCommand (JComponent pCommand) {
		// The use-default switch is handled here alone; every other command goes to the
		// superclass.
		if (pCommand == vUseDefaultValue) {
			fParameter.useDefaultValue = vUseDefaultValue.isSelected();
			return;
		}
		super.performCommand (pCommand);
	}

	public void refreshContent (CsoundInstrumentParameter pParameter) {
		lock();

		fParameter = pParameter;

		vUseDefaultValue.setSelected (fParameter.useDefaultValue);
		// Numbers are shown through string concatenation, so they appear in Java's default number
		// text.
		vDefaultValue.setText ("" + fParameter.defaultValue);
		vMinimum.setText ("" + fParameter.minimum);
		vMaximum.setText ("" + fParameter.maximum);
		vDescription.setText(fParameter.getDescription());

		unLock();
	}

	public void textChanged (JTextField pTextField, DocumentEvent pEvent)
	{
		if (pTextField == vDescription) {
			fParameter.setDescription (vDescription.getText());
			return;
		}
		// Each numeric field updates its model value only when checkDoubleValue returns. On
		// NumberFormatException the last stored value is kept and the typed text is left as it is.
		if (pTextField == vDefaultValue) {
			try {
				fParameter.defaultValue = checkDoubleValue (vDefaultValue);
			} catch (NumberFormatException e) {
			}
			return;
		}
		if (pTextField == vMinimum) {
			try {
				fParameter.minimum = checkDoubleValue (vMinimum);
			} catch (NumberFormatException e) {
			}
			return;
		}
		if (pTextField == vMaximum) {
			try {
				fParameter.maximum = checkDoubleValue (vMaximum);
			} catch (NumberFormatException e) {
			}
			return;
		}
	}
}
