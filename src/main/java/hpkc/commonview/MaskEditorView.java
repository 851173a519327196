package hpkc.commonview;

import hpkc.common.Structure;

import java.util.Vector;

/**
 * Segments editor of a structure parameter, shown instead of the generator, mask and quantizer
 * views.
 */
public class MaskEditorView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private CompositionView fCompositionView;
	private StructureParameterView fParent;
	private Structure fStructure;
	private int fType;

	public void createContent(CompositionView pCompositionView) {
		fCompositionView = pCompositionView;
		setOpaque(false);
		unLock();
	}

	public void refreshContent(StructureParameterView pParent, Vector pValuesList, Vector pSegments,
			Structure pStructure, int pType) {
		lock();
		fParent = pParent;
		fStructure = pStructure;
		fType = pType;
		unLock();
	}
}
