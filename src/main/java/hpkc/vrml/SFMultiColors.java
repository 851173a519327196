/*
 * Holds the colours and angles of a Background as parallel arrays indexed by slot: red, green and
 * blue arrays of four entries and an angle array of two, all starting at 0; getColor joins one
 * slot's channels into the text the template writes.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFMultiColorsView;
import hpkc.vrml.view.VrmlParamView;

/**
 * Four colours and two angles of a VRML Background: sky colours 0-1 with sky angle 0, ground
 * colours 2-3 with ground angle 1 (radians).
 */
public class SFMultiColors extends VrmlParam {
	private static final long serialVersionUID = 1L;

	private double[] fRed = new double[4];
	private double[] fGreen = new double[4];
	private double[] fBlue = new double[4];
	private double[] fAngle = new double[2];

	public SFMultiColors() {
		super();
	}

	public VrmlParamView createView() {
		return new SFMultiColorsView();
	}

	public SFMultiColors(String pName) {
		super(pName);
	}

	public double getAngle(int pIndex) {
		return fAngle[pIndex];
	}

	public double getBlue(int pIndex) {
		return fBlue[pIndex];
	}

	public double getGreen(int pIndex) {
		return fGreen[pIndex];
	}

	public double getRed(int pIndex) {
		return fRed[pIndex];
	}

	public void setAngle(int pIndex, double pValue) {
		fAngle[pIndex] = pValue;
	}

	public void setBlue(int pIndex, double pValue) {
		fBlue[pIndex] = pValue;
	}

	/**
	 * Sets all three channels of one slot; an index outside 0..3 throws
	 * ArrayIndexOutOfBoundsException, as it does in the single-channel setters and getters.
	 */
	public void setColor(int pIndex, double pRed, double pGreen, double pBlue) {
		fRed[pIndex] = pRed;
		fGreen[pIndex] = pGreen;
		fBlue[pIndex] = pBlue;
	}

	public void setGreen(int pIndex, double pValue) {
		fGreen[pIndex] = pValue;
	}

	public void setRed(int pIndex, double pValue) {
		fRed[pIndex] = pValue;
	}

	/**
	 * Colour pIndex as VRML text "r g b".
	 */
	public String getColor(int pIndex) {
		// Doubles concatenate in Java's default form, so a slot set to 0.0, 0.0, 0.2 gives "0.0
		// 0.0 0.2".
		return fRed[pIndex] + " " + fGreen[pIndex] + " " + fBlue[pIndex];
	}
}
