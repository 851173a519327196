package hpkc.module;

import hpkc.synthe.HPKInstrument;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * FFT cross-morphing of the HPK instrument: crosses the mix of sources A with the mix of sources B
 * (masks of HPKInstrument.kSource bits) into aoutcm.
 */
public class CrossMorphing extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kSize = "FFT size";
	public static final transient String kBias = "bias";
	public static final transient String kWindow = "window";
	private int fSourceA;
	private int fSourceB;

	public CrossMorphing() {
		super();
	}

	public void handleCreateNew() {
		// The chosen text itself goes into cross2 as the FFT size, so each entry must be a plain
		// number.
		SynChoice lSize = new SynChoice(kSize, 3, 100, 100, SynParam.kLeft);
		lSize.addChoice("256");
		lSize.addChoice("512");
		lSize.addChoice("1024");
		lSize.addChoice("2048");
		lSize.addChoice("4096");
		addSynParam(lSize);
		addSynParam(new SynSlider(kBias, 1.0, 0.0, 1.0, 400, 100, SynParam.kLeft));
		// GEN09 half sine over 4096 points, used as the analysis window.
		addSynParam(new SynFixedFunction(kWindow, "0 4096 9 .5 1 0", SynParam.kLeft));
	}

	public String getDescription() {
		return "FFT Cross-Morphing";
	}

	public int getSourceA() {
		return fSourceA;
	}

	public void setSourceA(int pSourceA) {
		fSourceA = pSourceA;
	}

	public int getSourceB() {
		return fSourceB;
	}

	public void setSourceB(int pSourceB) {
		fSourceB = pSourceB;
	}

	/**
	 * Is source pIndex (0..3) in the A mix.
	 */
	public boolean sourceAuse(int pIndex) {
		return (fSourceA & HPKInstrument.kSource[pIndex]) == HPKInstrument.kSource[pIndex];
	}

	public boolean sourceBuse(int pIndex) {
		return (fSourceB & HPKInstrument.kSource[pIndex]) == HPKInstrument.kSource[pIndex];
	}

	/**
	 * aoutcm = cross2 of the A mix (stimulus) with the B mix (modulating sound), each averaged.
	 */
	public void generate(PrintWriter pOut) throws IOException {
		pOut.println();
		pOut.println("; " + getDescription());
		pOut.println("acma = " + mix(fSourceA));
		pOut.println("acmb = " + mix(fSourceB));
		SynChoice lSize = (SynChoice) getSynParam(kSize);
		// cross2 arguments: the two signals, FFT size, overlap fixed at 4, window table, bias.
		pOut.println("aoutcm cross2 acma, acmb, " + lSize.getChoiceAt(lSize.getIndex()) + ", 4, " + getSynParam(kWindow) + ", "
				+ getSynParam(kBias));
	}

	/**
	 * The average of the aoutN of the mask's sources, or 0.
	 */
	private String mix(int pMask) {
		String lSig = null;
		int lCount = 0;
		// Sources are checked in order, so the sum always lists aout1 before aout2 and so on.
		for (int i = 0; i < 4; i++) {
			if ((pMask & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i]) {
				lSig = (lSig == null ? "" : lSig + "+") + "aout" + (i + 1);
				lCount++;
			}
		}
		if (lCount == 0) {
			return "0";
		}
		// Example: sources 1 and 3 give (aout1+aout3)/2; a single source is used as is; an empty
		// mask gives 0.
		return lCount == 1 ? lSig : "(" + lSig + ")/" + lCount;
	}

	/**
	 * Prefixes the module name so the controller list tells which module it drives; null means
	 * pController is not used here.
	 */
	public String getControllerDescription(int pController) {
		String lDesc = super.getControllerDescription(pController);
		if (lDesc != null) {
			return getDescription() + " " + lDesc;
		}
		return null;
	}
}
