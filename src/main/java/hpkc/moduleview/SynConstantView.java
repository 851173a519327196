/*
 * Shows a constant parameter as an 80-pixel number field after its label; refreshContent fills the
 * field from the parameter's text, and each edit writes the checked number back.
 */
package hpkc.moduleview;

import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of a SynConstant: a number field; a valid number typed there becomes the value.
 */
public class SynConstantView extends SynParamView {
	private static final long serialVersionUID = 1L;
	private JTextField vValue;

	public void createContent(int pX, int pY, SynParam pSynParam) {
		super.createContent(pX, pY, pSynParam);
		// The field starts 5 pixels after the label, or at 0 with no label; a 60-pixel label gives
		// x 65 and a panel 145 wide.
		int lX = pSynParam.getLabelSize() > 0 ? pSynParam.getLabelSize() + 5 : 0;
		vValue = createTextField(lX, 1, 80, 18, null, null);
		setBounds(pX, pY, lX + 80, 20);
	}

	public void refreshContent(int pX, int pY, SynParam pSynParam) {
		// On first use the base refresh calls createContent, so vValue exists before its text is
		// set.
		super.refreshContent(pX, pY, pSynParam);
		lock();
		vValue.setText(pSynParam.toString());
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vValue) {
			((SynConstant) getSynParam()).setValue(checkDoubleValue(vValue));
		}
	}
}
