package hpkc.vrml;

import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered list of named parameters, the base of objects and templates.
 */
public class VrmlParams implements Serializable {
	private static final long serialVersionUID = 1L;

	private Vector fVrmlParams = new Vector();

	/**
	 * Absolute path of the images folder of the working directory, ending with the separator.
	 */
	public static String getImagesDirectory() {
		// The path is resolved against the current working directory, not this class's location.
		return new File("images").getAbsolutePath() + File.separator;
	}

	public void addVrmlParam(VrmlParam pParam) {
		// Duplicate names are kept. Lookups by name return only the first.
		fVrmlParams.addElement(pParam);
	}

	public Enumeration enumVrmlParams() {
		return fVrmlParams.elements();
	}

	/**
	 * The first parameter with this name, or null.
	 */
	public VrmlParam getVrmlParam(String pName) {
		for (Enumeration e = fVrmlParams.elements(); e.hasMoreElements();) {
			VrmlParam lParam = (VrmlParam) e.nextElement();
			// A null pName throws NullPointerException. Parameters with a null name never match.
			if (pName.equals(lParam.getName()))
				return lParam;
		}
		return null;
	}

	/**
	 * 20 pixels per visible parameter.
	 */
	public int getViewHeight() {
		int lHeight = 0;
		for (Enumeration e = fVrmlParams.elements(); e.hasMoreElements();)
			if (!((VrmlParam) e.nextElement()).isHiddenField())
				lHeight += 20;
		return lHeight;
	}
}
