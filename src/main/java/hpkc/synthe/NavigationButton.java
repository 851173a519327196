package hpkc.synthe;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * Image toggle button of the instrument navigation strip, sized from its base image.
 */
public class NavigationButton extends JToggleButton {
	public NavigationButton(String pIconPath, String pRolloverIconPath) {
		super(new ImageIcon(pIconPath));
		setRolloverIcon(new ImageIcon(pRolloverIconPath));
		setFocusPainted(false);
		// The size comes from the base image alone. The rollover image is not taken into account.
		setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
	}
}
