package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynSlider;

/**
 * Small (45 pixels wide) editor of a pan SynSlider (0 = left .. 1 = right): value and controller.
 */
public class PanView extends CompositePanel {
	private SynSlider fPan;

	public PanView() {
		super();
	}

	public void createContent(int pX, int pY) {
		setLocation(pX, pY);
		unLock();
	}

	public void refreshContent(SynSlider pPan) {
		lock();
		fPan = pPan;
		unLock();
	}
}
