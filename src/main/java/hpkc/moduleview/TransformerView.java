package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Transformer;

import javax.swing.JComponent;

/**
 * Holds the Transformer passed to refreshContent, under lock, for getTransformer to return;
 * createContent only makes the panel transparent.
 */
public class TransformerView extends CompositePanel {
	private Transformer fTransformer;

	public void createContent() {
		this.setOpaque(false);
	}

	public Transformer getTransformer() {
		return fTransformer;
	}

	public void performCommand(JComponent action) {
		super.performCommand(action);
	}

	public void refreshContent(Transformer transformer) {
		lock();
		fTransformer = transformer;
		unLock();
	}
}
