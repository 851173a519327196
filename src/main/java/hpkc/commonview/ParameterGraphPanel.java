package hpkc.commonview;

import hpkc.common.Structure;
import hpkc.common.StructureParameter;

/**
 * Plots a structure parameter's generated values (gValues) over the events' times, as points
 * (mode 0) or lines (mode 1).
 */
public class ParameterGraphPanel extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private int fMode = 0;
	private Structure fStructure;
	private StructureParameter fParam;

	public void changeMode(int pMode) {
		fMode = pMode;
		repaint();
	}

	/**
	 * Marks the plot to be redrawn on the next paint.
	 */
	public void invalidateDisplay() {
	}

	public void refreshContent(Structure pStructure, StructureParameter pParam) {
		lock();
		fStructure = pStructure;
		fParam = pParam;
		unLock();
	}
}
