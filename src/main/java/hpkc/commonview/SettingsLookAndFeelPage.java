/*
 * Lists every installed look and feel as a radio button and applies the one chosen. createContent
 * fills two parallel vectors, the buttons and the class names. performCommand finds the pressed
 * button's index in the first and sets the matching class name. refreshContent selects the button
 * of the look and feel currently in use.
 */
package hpkc.commonview;

import hpkc.common.Settings;

import java.awt.Window;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Settings page listing the installed looks and feels; choosing one applies it to the frame,
 * which takes the size its new controls ask for.
 */
public class SettingsLookAndFeelPage extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private JFrame fFrame;
	/**
	 * vButtons and fClassNames are parallel: index i of both refers to the same look and feel.
	 */
	private Vector vButtons = new Vector();
	private Vector fClassNames = new Vector();

	/**
	 * pFrame may be null; the window holding this page is then updated.
	 */
	public SettingsLookAndFeelPage(JFrame pFrame) {
		super();
		fFrame = pFrame;
	}

	public void createContent() {
		UIManager.LookAndFeelInfo[] lInfos = UIManager.getInstalledLookAndFeels();
		// The border grows by 25 pixels for each look and feel, matching the spacing of the
		// buttons.
		createLabelBorder(5, 10, 615, 40 + 25 * lInfos.length, "Look and feel");
		ButtonGroup lGroup = new ButtonGroup();
		for (int i = 0; i < lInfos.length; i++) {
			vButtons.addElement(createRadioButton(20, 30 + 25 * i, 300, 20, lInfos[i].getName(), lGroup));
			fClassNames.addElement(lInfos[i].getClassName());
		}
	}

	public void performCommand(JComponent pComponent) {
		// Components that are not among the buttons are ignored.
		int i = vButtons.indexOf(pComponent);
		if (i < 0)
			return;
		try {
			UIManager.setLookAndFeel((String) fClassNames.elementAt(i));
			// With no frame given, the window that contains the page is updated; when the page is
			// not in a window yet, only the look and feel is set.
			Window lWindow = fFrame != null ? fFrame : SwingUtilities.getWindowAncestor(this);
			if (lWindow != null) {
				SwingUtilities.updateComponentTreeUI(lWindow);
				// pack resizes the window to the preferred size of the restyled controls.
				lWindow.pack();
			}
		} catch (Exception e) {
			// Any failure, such as a class that cannot be loaded, is shown in an error dialog, and
			// the page stays as it was.
			JOptionPane.showMessageDialog(this, e.toString(), "Look and feel", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void refreshContent(Settings pSettings) {
		lock();
		String lCurrent = UIManager.getLookAndFeel().getClass().getName();
		int i = fClassNames.indexOf(lCurrent);
		// When the current look and feel is not among the installed ones, no button is selected.
		if (i >= 0)
			((JRadioButton) vButtons.elementAt(i)).setSelected(true);
		unLock();
	}
}
