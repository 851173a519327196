/*
 * Lets a file chooser show folders and JPEG, PNG and GIF files, matched by extension whatever its
 * case.
 */
package hpkc.vrml.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for images usable as VRML textures.
 */
public class ImageFileFilter extends FileFilter {
	public boolean accept(File pFile) {
		String lName = pFile.getName().toLowerCase();
		return pFile.isDirectory() || lName.endsWith(".jpg") || lName.endsWith(".jpeg")
			|| lName.endsWith(".png") || lName.endsWith(".gif");
	}

	public String getDescription() {
		return "Images (*.jpg, *.jpeg, *.png, *.gif)";
	}
}
