/*
 * Shows an index choice as a combo box of the numbers 1 to the choice count; the selection's
 * zero-based position is stored as the index, and refreshContent selects it again.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFIntChoice;
import hpkc.vrml.VrmlParam;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Row choosing the index of an SFIntChoice; the entries are numbered from 1.
 */
public class SFIntChoiceView extends VrmlParamView {
	private static final long serialVersionUID = 1L;

	private JComboBox vChoice;

	public void createContent(VrmlParam pParam) {
		super.createContent(pParam);
		vChoice = createComboBox(kLabelWidth + 10, 1, 60, 18);
		vChoice.setFont(kSmallFont);
		// With three choices the items are "1", "2" and "3", and picking "2" stores index 1; the
		// stored index must stay below the count, since setSelectedIndex rejects larger ones.
		for (int i = 1; i <= ((SFIntChoice) pParam).getNumberOfChoices(); i++)
			vChoice.addItem(String.valueOf(i));
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vChoice)
			((SFIntChoice) getVrmlParam()).index = vChoice.getSelectedIndex();
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pParent, CSoundComposer pComposer) {
		super.refreshContent(pParam, pParent, pComposer);
		lock();
		vChoice.setSelectedIndex(((SFIntChoice) pParam).index);
		unLock();
	}
}
