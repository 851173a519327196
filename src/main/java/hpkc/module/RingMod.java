package hpkc.module;

import hpkc.synthe.HPKInstrument;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Ring modulation of the HPK instrument: multiplies asig by ainrm2, which is either the mix of the
 * sources in the input2 mask (HPKInstrument.kSource bits) or an oscillator ("onde", "pitch", "amp").
 * Writes nothing while off.
 */
public class RingMod extends Transformer {
	private static final long serialVersionUID = 1L;
	public static final transient String kOnde = "onde";
	public static final transient String kPitch = "pitch";
	public static final transient String kAmp = "amp";
	private int fInput2;
	private boolean fOscillatorAsInput2;

	public RingMod() {
		super();
	}

	public void handleCreateNew() {
		// Each choice carries its own GEN statement of 8192 points; the choice selects which one
		// becomes the oscillator's table.
		SynFunctionChoice lChoice = new SynFunctionChoice(kOnde, 0, 40, 150, SynParam.kLeft);
		lChoice.addChoice("sin", "0 8192 10 1");
		lChoice.addChoice("square", "0 8192 7 1 4096 1 0 -1 4096 -1");
		lChoice.addChoice("triangle", "0 8192 7 0 2048 1 4096 -1 2048 0");
		lChoice.addChoice("saw", "0 8192 7 1 8192 -1");
		addSynParam(lChoice);
		addSynParam(new SynSlider(kPitch, 440.0, 0.1, 2000.0, 400, 40, SynParam.kLeft));
		addSynParam(new SynSlider(kAmp, 1.0, 0.0, 1.0, 100, 40, SynParam.kLeft));
	}

	public String getDescription() {
		return "Ring modulation";
	}

	/**
	 * Mask of HPKInstrument.kSource bits of the sources used as second input.
	 */
	public int getInput2() {
		return fInput2;
	}

	public void setInput2(int pInput2) {
		fInput2 = pInput2;
	}

	public boolean isOscillatorAsInput2() {
		return fOscillatorAsInput2;
	}

	public void setOscillatorAsInput2(boolean pOscillator) {
		fOscillatorAsInput2 = pOscillator;
	}

	/**
	 * Nothing while off; else the oscillator as ainrm2 when chosen, then asig * ainrm2 when ainrm2
	 * exists (oscillator, or input2 sources mixed by HPKInstrument.generateInRM).
	 */
	public void generate(PrintWriter pOut) throws IOException {
		if (!getState()) {
			return;
		}
		if (fOscillatorAsInput2) {
			// Only here is ainrm2 written by this module. Without the oscillator it must come from
			// HPKInstrument.generateInRM.
			pOut.println("ainrm2 oscili " + getSynParam(kAmp) + ", " + getSynParam(kPitch) + ", " + getSynParam(kOnde));
		}
		boolean lSource = false;
		for (int i = 0; i < 4; i++) {
			// A source counts only when all the bits of its kSource entry are in the mask. Any one
			// such source is enough.
			lSource |= (fInput2 & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i];
		}
		if (fOscillatorAsInput2 || lSource) {
			// With no oscillator and no source, asig passes unchanged instead of being multiplied
			// by an ainrm2 nobody wrote.
			pOut.println("asig = asig * ainrm2");
		}
	}

	public String getControllerDescription(int pController) {
		String lDesc = super.getControllerDescription(pController);
		if (lDesc != null) {
			// The prefix tells ring modulation parameters apart from the same names in other
			// modules.
			return getDescription() + " " + lDesc;
		}
		return null;
	}
}
