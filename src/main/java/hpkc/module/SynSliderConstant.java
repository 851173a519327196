/*
 * A SynSlider that differs only in its view: createView returns a SynSliderConstantView, while
 * value, range and Csound text come from SynSlider unchanged.
 */
package hpkc.module;

import hpkc.moduleview.SynParamView;
import hpkc.moduleview.SynSliderConstantView;

/**
 * A slider that is always a constant (no controller).
 */
public class SynSliderConstant extends SynSlider {
	private static final long serialVersionUID = 1L;

	public SynSliderConstant(String pName, double pValue, double pMin, double pMax, int pMaxPixel, int pLabelSize, int pPos) {
		super(pName, pValue, pMin, pMax, pMaxPixel, pLabelSize, pPos);
	}

	public SynParamView createView() {
		return new SynSliderConstantView();
	}
}
