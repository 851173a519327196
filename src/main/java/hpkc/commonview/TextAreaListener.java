package hpkc.commonview;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Routes the edits of a text area to textAreaChanged of its panel; edits made while the panel is
 * locked are ignored.
 */
public class TextAreaListener implements DocumentListener {

	private CompositePanel fPanel;
	private JTextArea fArea;

	public TextAreaListener(CompositePanel pPanel, JTextArea pArea) {
		fPanel = pPanel;
		fArea = pArea;
	}

	public void changedUpdate(DocumentEvent e) {
		// The lock keeps setText run from a panel's refreshContent from coming back as a user
		// edit; all three document events are handled alike.
		if (!fPanel.isLocked())
			fPanel.textAreaChanged(fArea, e);
	}

	public void insertUpdate(DocumentEvent e) {
		if (!fPanel.isLocked())
			fPanel.textAreaChanged(fArea, e);
	}

	public void removeUpdate(DocumentEvent e) {
		if (!fPanel.isLocked())
			fPanel.textAreaChanged(fArea, e);
	}
}
