package hpkc.vrml;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the VRML browser program: folders and executable files.
 */
public class VrmlBrowser extends FileFilter {
	public boolean accept(File pFile) {
		// Any executable file is accepted, whatever its extension.
		return pFile.isDirectory() || pFile.canExecute();
	}

	public String getDescription() {
		return "VRML browser";
	}
}
