package hpkc.commonview;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Routes the edits of a text field to textChanged of its panel; edits made while the panel is
 * locked (setText from code) are ignored.
 */
public class TextListener implements DocumentListener {

	private CompositePanel fPanel;
	private JTextField fField;

	public TextListener(CompositePanel pPanel, JTextField pField) {
		fPanel = pPanel;
		fField = pField;
	}

	/**
	 * A value that does not parse is already shown in red by the check methods, so its exception
	 * stops here instead of leaving the document listener.
	 */
	private void changed(DocumentEvent e) {
		if (!fPanel.isLocked()) {
			try {
				// Only NumberFormatException is caught here; any other exception thrown by
				// textChanged still leaves the listener.
				fPanel.textChanged(fField, e);
			} catch (NumberFormatException ex) {
			}
		}
	}

	public void changedUpdate(DocumentEvent e) {
		// Attribute changes take the same path as inserts and removals.
		changed(e);
	}

	public void insertUpdate(DocumentEvent e) {
		changed(e);
	}

	public void removeUpdate(DocumentEvent e) {
		changed(e);
	}
}
