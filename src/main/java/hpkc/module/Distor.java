/*
 * Writes the Csound lines that run asig through distort1 in place, inside a filter slot. The pre
 * gain starts at its slider value. Each modulator whose boolean slider is on then adds kmodulN
 * times that slider's printed value. generate looks up the seven parameters by the same name
 * constants that handleCreateNew uses to create them, so a renamed constant changes both.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Waveshaping distortion (distort1) of asig; the modulators add to its pre gain.
 */
public class Distor extends AFilter {
	private static final long serialVersionUID = 1L;
	transient static final String kPregain = "pre gain";
	transient static final String kPostGain = "post gain";
	transient static final String kShape1 = "curve positive part";
	transient static final String kShape2 = "curve negative part";
	transient static final String kModulator1Pregain = "Modulator1 on pre gain";
	transient static final String kModulator2Pregain = "Modulator2 on pre gain";
	transient static final String kModulator3Pregain = "Modulator3 on pre gain";

	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	public boolean acceptModulator3() {
		return true;
	}

	/**
	 * The casts need these three names to hold SynBooleanSlider parameters, as handleCreateNew
	 * adds them. Filter writes kmodul1..3 before calling here because all three accept methods
	 * return true.
	 */
	public void generate(PrintWriter out) throws IOException {
		SynBooleanSlider pregain_Mod1 = (SynBooleanSlider) getSynParam(kModulator1Pregain);
		SynBooleanSlider pregain_Mod2 = (SynBooleanSlider) getSynParam(kModulator2Pregain);
		SynBooleanSlider pregain_Mod3 = (SynBooleanSlider) getSynParam(kModulator3Pregain);

		out.println("; Distor ");
		// kpregain is reassigned once per enabled modulator, so the sum builds up line by line.
		// With modulators 1 and 3 on, two add lines follow this one before distort1 and modulator
		// 2 writes nothing.
		out.println("kpregain = " + getSynParam(kPregain));
		if (pregain_Mod1.getState()) {
			out.println("kpregain = kpregain + (kmodul1*" + pregain_Mod1 + ")");
		}
		if (pregain_Mod2.getState()) {
			out.println("kpregain = kpregain + (kmodul2*" + pregain_Mod2 + ")");
		}
		if (pregain_Mod3.getState()) {
			out.println("kpregain = kpregain + (kmodul3*" + pregain_Mod3 + ")");
		}
		// Mode 1 scales the curve to 0dbfs (the orchestra is in 0..1 full scale).
		out.println("asig distort1 asig, kpregain, " + getSynParam(kPostGain) + ", " + getSynParam(kShape1) + ", "
				+ getSynParam(kShape2) + ", 1");
	}

	public String getDescription() {
		return "Distorsion (distort1)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kPregain, 3.0, 0.1, 5.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kPostGain, 1.0, 0.1, 5.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kShape1, 0.0, 0.0, 10.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kShape2, 0.0, 0.0, 10.0, 400, 150, SynParam.kLeft));
		// The three modulator sliders are created with state false, so by default kpregain is just
		// the pre gain slider's value.
		addSynParam(new SynBooleanSlider(kModulator1Pregain, 0, false, 0, 5, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator2Pregain, 0, false, 0, 5, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator3Pregain, 0, false, 0, 5, 400, 150, SynParam.kLeft));
	}
}
