/*
 * Edits the mask of a structure parameter. The low and high boundaries are ParamViews, each able
 * to hold a value or a function of time, and the exponent is a text field. refreshContent binds
 * the Mask and hands its boundaries to the two ParamViews. textChanged writes only the exponent
 * back, because the boundaries are edited inside their own ParamViews.
 */
package hpkc.commonview;

import hpkc.common.Mask;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

/**
 * Editor of a structure parameter's mask: low and high boundaries (each a value or a function of
 * time) and the mapping exponent.
 */
public class MaskContentView extends GenModBaseContentView {

	private static final long serialVersionUID = 1L;

	/**
	 * Protected rather than private, so subclasses can reach the mask that the last refreshContent
	 * bound.
	 */
	protected Mask fMask;
	private ParamView vLow;
	private ParamView vHigh;
	private JTextField vExponent;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		createLabel(0, 0, 150, 20, "mask", null).setHorizontalAlignment(SwingConstants.LEFT);
		// Both boundary views get pParent, the structure parameter view that owns this editor.
		vLow = createParamView(pParent, 10, 22, 400, 20, "L", "Low boundary");
		vHigh = createParamView(pParent, 10, 44, 400, 20, "H", "High boundary");
		vExponent = createTextField2(10, 66, 60, 20, "Exponent of the mapping (1 = linear)", 70, "exponent");
		unLock();
	}

	public void refreshContent(Mask pMask) {
		lock();
		fMask = pMask;
		vLow.refreshContent(fMask.getLow());
		vHigh.refreshContent(fMask.getHigh());
		vExponent.setText(String.valueOf(fMask.getExponent()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// Only the exponent field is handled here; events from the boundary ParamViews do not
		// arrive in this method.
		if (pField == vExponent)
			fMask.setExponent(checkDoubleValue(vExponent));
	}
}
