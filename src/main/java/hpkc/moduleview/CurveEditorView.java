package hpkc.moduleview;

import hpkc.commonview.CompositePanel;

import java.util.Vector;

/**
 * Editor of breakpoint curves (each a Vector of Point2D.Double) within the given ranges: the mouse
 * adds, moves and deletes points.
 */
public class CurveEditorView extends CompositePanel {
	private Vector fCurves;

	public CurveEditorView() {
		super();
	}

	public void createContent() {
		unLock();
	}

	public void refreshContent(Vector pCurves, double pXMin, double pXMax, double pYMin, double pYMax) {
		lock();
		fCurves = pCurves;
		unLock();
	}
}
