/*
 * Shows a choice parameter as a combo box of its labels after the name label, sized by the
 * parameter's own width; a selection stores the combo index, and refreshContent selects the stored
 * index.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynChoice;
import hpkc.module.SynParam;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * View of a SynChoice / SynFunctionChoice: a choice box of its labels; a choice sets the index.
 */
public class SynFunctionChoiceView extends SynParamView {
	private static final long serialVersionUID = 1L;
	private JComboBox vChoice;

	public void createContent(int pX, int pY, SynParam pSynParam) {
		super.createContent(pX, pY, pSynParam);
		SynChoice lChoice = (SynChoice) pSynParam;
		int lX = pSynParam.getLabelSize() > 0 ? pSynParam.getLabelSize() + 5 : 0;
		vChoice = createComboBox(lX, 1, lChoice.getWidth(), 18);
		vChoice.setFont(CompositePanel.kSmallFont);
		// Items are added in index order, so the combo's index equals the choice index that
		// performCommand stores and refreshContent selects.
		for (int i = 0; i < lChoice.getChoiceCount(); i++) {
			vChoice.addItem(lChoice.getChoiceAt(i));
		}
		// A 50-pixel label and a width of 100 give a combo at x 55 and a panel 155 wide.
		setBounds(pX, pY, lX + lChoice.getWidth(), 20);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vChoice) {
			((SynChoice) getSynParam()).setIndex(vChoice.getSelectedIndex());
		} else {
			super.performCommand(pComponent);
		}
	}

	public void refreshContent(int pX, int pY, SynParam pSynParam) {
		super.refreshContent(pX, pY, pSynParam);
		lock();
		vChoice.setSelectedIndex(((SynChoice) pSynParam).getIndex());
		unLock();
	}
}
