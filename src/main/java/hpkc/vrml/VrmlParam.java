package hpkc.vrml;

import hpkc.vrml.view.VrmlParamView;

import java.io.Serializable;

/**
 * Base of every named parameter of a VRML object or template; by default it is shown as a
 * name-only row.
 */
public class VrmlParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fName;

	/**
	 * This leaves the name null, so getVrmlParam never finds this parameter.
	 */
	public VrmlParam() {
	}

	public VrmlParam(String pName) {
		fName = pName;
	}

	/**
	 * Never null: VrmlParamsView adds the result to its rows.
	 */
	public VrmlParamView createView() {
		return new VrmlParamView();
	}

	public String getName() {
		return fName;
	}

	/**
	 * A hidden field adds no row height in VrmlParams.getViewHeight.
	 */
	public boolean isHiddenField() {
		return false;
	}
}
