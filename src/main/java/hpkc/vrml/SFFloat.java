package hpkc.vrml;

/**
 * A plain VRML SFFloat value.
 */
public class SFFloat extends VrmlParam {
	private static final long serialVersionUID = 1L;

	public double val;

	public SFFloat() {
		super();
	}

	public SFFloat(String pName, double pValue) {
		super(pName);
		val = pValue;
	}

	/**
	 * The bare number, as VRML text.
	 */
	public String toString() {
		return String.valueOf(val);
	}
}
