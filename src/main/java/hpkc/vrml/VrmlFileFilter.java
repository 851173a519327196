/*
 * Accepts folders, so the chooser can still navigate, and files ending in .wrl or .wrz.
 */
package hpkc.vrml;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for VRML worlds (.wrl, .wrz).
 */
public class VrmlFileFilter extends FileFilter {
	public boolean accept(File pFile) {
		// Lower-casing first lets WORLD.WRL match too.
		String lName = pFile.getName().toLowerCase();
		return pFile.isDirectory() || lName.endsWith(".wrl") || lName.endsWith(".wrz");
	}

	public String getDescription() {
		return "VRML worlds (*.wrl, *.wrz)";
	}
}
