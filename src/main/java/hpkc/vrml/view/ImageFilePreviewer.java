/*
 * Listens to a file chooser's selected-file changes, loads the chosen file as an image, scales it
 * to 110 pixels on its longer side and paints it centred in a 120-pixel square.
 */
package hpkc.vrml.view;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Thumbnail of the file selected in a file chooser.
 */
public class ImageFilePreviewer extends JComponent implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	private ImageIcon fThumbnail;

	public ImageFilePreviewer(JFileChooser pChooser) {
		setPreferredSize(new Dimension(120, 120));
		pChooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	public void propertyChange(PropertyChangeEvent pEvent) {
		File lFile = (File) pEvent.getNewValue();
		// Cleared first, so a folder, an empty selection or a file that is not an image leaves the
		// preview blank.
		fThumbnail = null;
		if (lFile != null && lFile.isFile()) {
			ImageIcon lIcon = new ImageIcon(lFile.getPath());
			// A size of -1 keeps the aspect ratio: 400 by 200 becomes 110 by 55, and 200 by 400
			// becomes 55 by 110.
			if (lIcon.getIconWidth() > 0)
				fThumbnail = new ImageIcon(lIcon.getImage().getScaledInstance(
					lIcon.getIconWidth() >= lIcon.getIconHeight() ? 110 : -1,
					lIcon.getIconWidth() >= lIcon.getIconHeight() ? -1 : 110, Image.SCALE_DEFAULT));
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		if (fThumbnail != null)
			fThumbnail.paintIcon(this, g, (getWidth() - fThumbnail.getIconWidth()) / 2,
				(getHeight() - fThumbnail.getIconHeight()) / 2);
	}
}
