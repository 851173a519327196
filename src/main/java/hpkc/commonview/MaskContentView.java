package hpkc.commonview;

import hpkc.common.Mask;

/**
 * Editor of a structure parameter's mask: low and high boundaries and the mapping exponent.
 */
public class MaskContentView extends GenModBaseContentView {

	private static final long serialVersionUID = 1L;

	protected Mask fMask;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		unLock();
	}

	public void refreshContent(Mask pMask) {
		lock();
		fMask = pMask;
		unLock();
	}
}
