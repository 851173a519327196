package hpkc.commonview;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Routes the change events of a slider or tab pane to stateChanged of its panel, locked or not.
 */
public class Change implements ChangeListener {

	private CompositePanel fPanel;
	private JComponent fSource;

	public Change(CompositePanel pPanel, JComponent pSource) {
		fPanel = pPanel;
		fSource = pSource;
	}

	/**
	 * Unlike Command, nothing is dropped here: the panel gets the event even while locked and
	 * decides itself.
	 */
	public void stateChanged(ChangeEvent e) {
		fPanel.stateChanged(fSource, e);
	}
}
