package hpkc.commonview;

import hpkc.common.CSoundComposer;

import javax.swing.JLabel;

/**
 * Base of the views shown in the main window's content area: it knows the main view and the
 * document, and shows a title in its top 30-pixel band.
 */
public class NavigationView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	protected CompositionView fCompositionView;
	protected CSoundComposer fComposer;
	private JLabel vTitle;

	/**
	 * The composer is taken from the main view here, because some views read it while they are
	 * being built, before any refreshContent.
	 */
	public void createContent(CompositionView pView) {
		fCompositionView = pView;
		fComposer = pView.getComposer();
		vTitle = new JLabel();
		vTitle.setFont(kLargeFont);
		// Width 0 until setTitle sizes the label to its text.
		vTitle.setBounds(10, 0, 0, 30);
		add(vTitle);
	}

	public CSoundComposer getComposer() {
		return fComposer;
	}

	public CompositionView getCompositionView() {
		return fCompositionView;
	}

	public void refreshContent(CSoundComposer pComposer) {
		// Only the composer is swapped; subclasses such as StructureView call this first and
		// refresh the rest.
		fComposer = pComposer;
	}

	/**
	 * The label is as wide as its text, so it does not cover the controls placed right of it.
	 */
	public void setTitle(String pTitle) {
		vTitle.setText(pTitle);
		vTitle.setSize(vTitle.getPreferredSize().width, 30);
	}
}
