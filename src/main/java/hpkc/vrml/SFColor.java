package hpkc.vrml;

/**
 * A plain VRML colour, each channel in 0..1.
 */
public class SFColor extends VrmlParam {
	private static final long serialVersionUID = 1L;

	public double red;
	public double green;
	/**
	 * Blue by default, as the MIDI colour PROTO's maxColor.
	 */
	public double blue = 1;

	public SFColor() {
		super();
	}

	/**
	 * "r g b", as VRML text.
	 */
	public String toString() {
		// With the defaults this is "0.0 0.0 1.0".
		return red + " " + green + " " + blue;
	}
}
