package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;

import java.awt.Rectangle;

import javax.swing.JScrollPane;

/**
 * View of the parameters of one module class: a ModuleViewPane in a scroll pane filling the view,
 * built on the first refresh; callers cache one per class.
 */
public class ModuleView extends CompositePanel {
	private static final long serialVersionUID = 1L;
	private ModuleViewPane vPane;

	public ModuleView() {
		super();
	}

	public void createSynParamsUI() {
		setBackground(CompositePanel.kBkgColor);
		Rectangle r = getBounds();
		// Built once from the bounds this view has now; later bounds changes don't resize the pane
		// or the scroll pane.
		vPane = new ModuleViewPane();
		// The pane lays its right column out at half its own width, so it gets its width now.
		vPane.setBounds(0, 0, r.width - 20, r.height);
		JScrollPane lScroll = new JScrollPane(vPane);
		lScroll.setBounds(0, 0, r.width, r.height);
		lScroll.setBorder(null);
		lScroll.getViewport().setBackground(CompositePanel.kBkgColor);
		add(lScroll);
	}

	public void refreshContent(Module pModule) {
		lock();
		// Built lazily, so this view's bounds must be set before its first refresh.
		if (vPane == null) {
			createSynParamsUI();
		}
		vPane.refreshContent(pModule);
		revalidate();
		repaint();
		unLock();
	}
}
