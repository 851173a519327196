package hpkc.commonview;

import hpkc.common.StructureParameter;

/**
 * Editor of a structure parameter's quantizer: on/off, step, strength and offset.
 */
public class QuantizerView extends GenModBaseView {

	private static final long serialVersionUID = 1L;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		unLock();
	}

	public void refreshContent(StructureParameter pStructureParameter) {
		lock();
		super.refreshContent(pStructureParameter);
		unLock();
	}
}
