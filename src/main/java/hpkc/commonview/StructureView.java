package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Structure;

/**
 * The structure screen: a structure's settings, its parameters (through a StructureParameterView),
 * its composer and the structure parameter pool.
 */
public class StructureView extends NavigationView {

	private static final long serialVersionUID = 1L;

	private Structure fStructure;
	private int fStructureIndex;

	public void createContent(CompositionView pView) {
		super.createContent(pView);
		unLock();
	}

	/**
	 * Called by the parameter view when the shown parameter's generator has changed.
	 */
	public void pChange() {
	}

	public void refreshContent(CSoundComposer pComposer, int pStructureIndex) {
		lock();
		super.refreshContent(pComposer);
		fStructureIndex = pStructureIndex;
		fStructure = pComposer.getScore().getStructure(pStructureIndex);
		setTitle("Structure " + (pStructureIndex + 1));
		unLock();
	}

	/**
	 * Shows the structure parameter pool to pick a parameter for the one named pParamName.
	 */
	public void switchToPoolView(String pParamName) {
	}
}
