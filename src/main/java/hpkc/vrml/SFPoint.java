package hpkc.vrml;

import hpkc.vrml.view.SFPointView;
import hpkc.vrml.view.VrmlParamView;

/**
 * A plain VRML point (SFVec3f value).
 */
public class SFPoint extends VrmlParam {
	private static final long serialVersionUID = 1L;

	public double x;
	public double y;
	public double z;

	public SFPoint() {
		super();
	}

	public VrmlParamView createView() {
		return new SFPointView();
	}

	public SFPoint(String pName, double pX, double pY, double pZ) {
		super(pName);
		x = pX;
		y = pY;
		z = pZ;
	}

	/**
	 * "x y z", as VRML text.
	 */
	public String toString() {
		// A point at 0, 1.5, -2 is written as "0.0 1.5 -2.0".
		return x + " " + y + " " + z;
	}
}
