package hpkc.csoundsynthe;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for Csound orchestra files: folders and *.orc.
 */
public class OrcFileFilter extends FileFilter {
	public boolean accept(File pFile) {
		// Directories pass so the chooser can browse into them; the extension test ignores case.
		return pFile.isDirectory() || pFile.getName().toLowerCase().endsWith(".orc");
	}

	public String getDescription() {
		return "Csound orchestra (*.orc)";
	}
}
