package hpkc.commonview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Routes the action events of a control to performCommand of its panel; events that arrive while
 * the panel is locked (controls set from code) are ignored.
 */
public class Command implements ActionListener {

	private CompositePanel fPanel;
	private JComponent fSource;

	public Command(CompositePanel pPanel, JComponent pSource) {
		fPanel = pPanel;
		fSource = pSource;
	}

	public void actionPerformed(ActionEvent e) {
		// Setting a control from code fires this event too. The lock keeps that from running
		// performCommand as if the user had acted.
		if (!fPanel.isLocked())
			fPanel.performCommand(fSource);
	}
}
