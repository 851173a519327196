package hpkc.commonview;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for instrument files: folders and names ending in "." + extension.
 */
public class InstrumentFileFilter extends FileFilter {
	private String fExtension;

	public InstrumentFileFilter(String pExtension) {
		fExtension = pExtension;
	}

	public boolean accept(File pFile) {
		// Folders pass so the chooser can open them; the extension match is case-sensitive.
		return pFile.isDirectory() || pFile.getName().endsWith("." + fExtension);
	}

	public String getDescription() {
		return "Instrument files (*." + fExtension + ")";
	}
}
