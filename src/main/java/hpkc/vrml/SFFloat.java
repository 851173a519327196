package hpkc.vrml;

import hpkc.vrml.view.SFFloatView;
import hpkc.vrml.view.VrmlParamView;

/**
 * A plain VRML SFFloat value.
 */
public class SFFloat extends VrmlParam {
	private static final long serialVersionUID = 1L;

	public double val;

	public SFFloat() {
		super();
	}

	/**
	 * Overrides the name-only row, so this parameter is edited as a number.
	 */
	public VrmlParamView createView() {
		return new SFFloatView();
	}

	public SFFloat(String pName, double pValue) {
		super(pName);
		val = pValue;
	}

	/**
	 * The bare number, as VRML text.
	 */
	public String toString() {
		// A value of 2 is written as "2.0".
		return String.valueOf(val);
	}
}
