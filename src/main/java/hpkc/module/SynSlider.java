package hpkc.module;

import hpkc.moduleview.SynParamView;
import hpkc.moduleview.SynSliderView;

import java.math.BigDecimal;

/**
 * A numeric parameter between min and max, edited on maxPixel pixels; either a constant or driven by
 * controller 0..15 (-1 = constant). Its Csound text is the value, or ic<controller>.
 */
public class SynSlider extends SynParam {
	private static final long serialVersionUID = 1L;
	private double fValue;
	private double fMin;
	private double fMax;
	private int fMaxPixel;
	/**
	 * -1 means a constant; 0..15 is a controller.
	 */
	private int fController = -1;
	private int fControllerOffset;

	public SynSlider(String pName, double pValue, double pMin, double pMax, int pMaxPixel, int pLabelSize, int pPos) {
		super(pName, pLabelSize, pPos);
		fValue = pValue;
		fMin = pMin;
		fMax = pMax;
		fMaxPixel = pMaxPixel;
	}

	public SynParamView createView() {
		return new SynSliderView();
	}

	public int getMaxPixel() {
		return fMaxPixel;
	}

	public double getMaxValue() {
		return fMax;
	}

	public double getConstantValue() {
		return fValue;
	}

	/**
	 * The value as written in the orchestra.
	 */
	public double getValueAsParameter() {
		return fValue;
	}

	public int getController() {
		return fController;
	}

	public void setController(int pController) {
		fController = pController;
	}

	/**
	 * Added to the controller in the Csound variable name: 0 for ic0..ic15 (HPK), 1 for a Csound-text
	 * instrument's ic1..ic16.
	 */
	public void setControllerOffset(int pOffset) {
		fControllerOffset = pOffset;
	}

	public int getPixelFromValue() {
		// Linear map from value to pixel. Example: min 0, max 1, 100 pixels, value 0.25 gives
		// pixel 25.
		return (int) Math.round((fValue - fMin) / (fMax - fMin) * fMaxPixel);
	}

	public void setValueFromPixel(int pPixel) {
		// Inverse of getPixelFromValue: pixel 0 gives min and pixel maxPixel gives max. A value
		// set this way moves in steps of (max - min) / maxPixel.
		fValue = fMin + (fMax - fMin) * pPixel / fMaxPixel;
	}

	public String hasController(int pController) {
		// A constant (-1) never matches, even when -1 is passed.
		if (fController != -1 && fController == pController) {
			return getName();
		}
		return null;
	}

	/**
	 * Plain decimal text (no exponent), which Csound reads.
	 */
	public String toString() {
		if (fController != -1) {
			// Example: controller 2 with offset 1 prints ic3.
			return "ic" + (fController + fControllerOffset);
		}
		return BigDecimal.valueOf(getValueAsParameter()).toPlainString();
	}
}
