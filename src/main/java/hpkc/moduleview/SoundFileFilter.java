package hpkc.moduleview;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the sound files a VRML AudioClip plays: folders, .wav and .mid.
 */
public class SoundFileFilter extends FileFilter {
	public boolean accept(File pFile) {
		String lName = pFile.getName().toLowerCase();
		// Folders are accepted so the chooser can browse into them. The name is lower-cased, so
		// ".WAV" also matches.
		return pFile.isDirectory() || lName.endsWith(".wav") || lName.endsWith(".mid");
	}

	public String getDescription() {
		return "Sound files (*.wav, *.mid)";
	}
}
