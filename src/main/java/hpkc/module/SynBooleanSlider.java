package hpkc.module;

import hpkc.moduleview.SynBooleanSliderView;
import hpkc.moduleview.SynParamView;

/**
 * A slider with an on/off state; modules use its value (e.g. a modulation amount) only when on.
 */
public class SynBooleanSlider extends SynSlider {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the value, so switching off keeps the amount for when the slider is switched
	 * back on.
	 */
	private boolean fState;

	public SynBooleanSlider(String pName, double pValue, boolean pState, double pMin, double pMax, int pMaxPixel, int pLabelSize, int pPos) {
		super(pName, pValue, pMin, pMax, pMaxPixel, pLabelSize, pPos);
		fState = pState;
	}

	public SynParamView createView() {
		return new SynBooleanSliderView();
	}

	public boolean getState() {
		return fState;
	}

	public void setState(boolean pState) {
		fState = pState;
	}
}
