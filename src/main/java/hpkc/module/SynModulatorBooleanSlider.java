package hpkc.module;

/**
 * A boolean slider giving the amount of modulator N (kmodulN) on some value.
 */
public class SynModulatorBooleanSlider extends SynBooleanSlider {
	private static final long serialVersionUID = 1L;
	private int fModulatorIndex;

	public SynModulatorBooleanSlider(int pModulator, String pName, double pValue, boolean pState, double pMin, double pMax, int pMaxPixel, int pLabelSize, int pPos) {
		super(pName, pValue, pState, pMin, pMax, pMaxPixel, pLabelSize, pPos);
		// This is the N in kmodulN. It is stored apart from the slider's value and on/off state.
		fModulatorIndex = pModulator;
	}

	public int getModulatorIndex() {
		return fModulatorIndex;
	}
}
