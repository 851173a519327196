package hpkc.vrml;

import java.io.Serializable;

/**
 * Location and ranges of a VRML Sound node; the defaults are those VrmlSound writes.
 */
public class VrmlSoundParam implements Serializable {
	private static final long serialVersionUID = 1L;

	public double x = 0.0;
	public double y = 0.0;
	public double z = 0.0;
	/**
	 * These defaults apply to any instance built without changes.
	 */
	public double minFront = 1.0;
	public double maxFront = 100.0;
	public double minBack = 1.0;
	public double maxBack = 100.0;
}
