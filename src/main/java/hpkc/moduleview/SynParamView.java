package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;

/**
 * Base view of one SynParam: the name label on the left, 20 pixels high. Views only get
 * refreshContent; the first one builds the view with createContent.
 */
public class SynParamView extends CompositePanel {
	private SynParam fSynParam;

	public SynParamView() {
		super();
	}

	public void createContent(int pX, int pY, SynParam pSynParam) {
		// The parameter is kept first, so getSynParam already answers while subclasses build.
		fSynParam = pSynParam;
		setOpaque(false);
		if (pSynParam.getLabelSize() > 0) {
			createLabel(0, 1, pSynParam.getLabelSize(), 18, pSynParam.getName(), null).setFont(CompositePanel.kSmallFont);
		}
		// Only the label is covered, 20 high. Each subclass widens this after adding its fields.
		setBounds(pX, pY, pSynParam.getLabelSize(), 20);
	}

	public void refreshContent(int pX, int pY, SynParam pSynParam) {
		lock();
		// Content is built once, on the first refresh. Later refreshes only rebind the parameter
		// and move the view.
		if (fSynParam == null) {
			createContent(pX, pY, pSynParam);
		}
		fSynParam = pSynParam;
		setLocation(pX, pY);
		unLock();
	}

	public SynParam getSynParam() {
		return fSynParam;
	}

	/**
	 * This is the height from the bounds set in createContent, 20 for every view shown here.
	 */
	public int getViewHeight() {
		return getBounds().height;
	}
}
