/*
 * Emits Csound lines that run asig through a string resonator whose frequency can be shifted by
 * any of three modulators. handleCreateNew registers the parameters under the key constants, and
 * generate reads them back by the same keys, casting the three modulation entries to
 * SynBooleanSlider.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterStringResonator extends AFilter {

	transient static final String kFrq = "fundamental frequency";
	transient static final String kFbGain = "feedback gain";

	transient static final String kModulator1Frq = "Modulator1 on fundamental frequency";
	transient static final String kModulator2Frq = "Modulator2 on fundamental frequency";
	transient static final String kModulator3Frq = "Modulator3 on fundamental frequency";

	static final long serialVersionUID = 3664243461396274284L;

	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	public boolean acceptModulator3() {
		return true;
	}

	public void generate(PrintWriter out) throws IOException {
		SynParam frq = getSynParam(kFrq);
		SynParam fbgain = getSynParam(kFbGain);
		SynBooleanSlider frq_Mod1 = (SynBooleanSlider)getSynParam(kModulator1Frq);
		SynBooleanSlider frq_Mod2 = (SynBooleanSlider)getSynParam(kModulator2Frq);
		SynBooleanSlider frq_Mod3 = (SynBooleanSlider)getSynParam(kModulator3Frq);

		out.println("; String resonator ");
		out.println("kfr = " + frq);
		// Enabled modulators each append one additive line to kfr, in modulator order; with none
		// enabled kfr stays the slider value.
		if (frq_Mod1.getState()) {
			out.println("kfr = kfr + (kmodul1*"+frq_Mod1+")");
		}
		if (frq_Mod2.getState()) {
			out.println("kfr = kfr + (kmodul2*"+frq_Mod2+")");
		}
		if (frq_Mod3.getState()) {
			out.println("kfr = kfr + (kmodul3*"+frq_Mod3+")");
		}

		// The feedback gain is written directly as a literal argument rather than through a
		// variable, and the result replaces asig without a balance step.
		out.println("asig streson asig, kfr, "+fbgain);
	}

	public String getDescription() {
		return "String resonator (3.50)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kFrq, 2000, 50, 8000, 400, 200, SynParam.kLeft));
		addSynParam(new SynSlider(kFbGain, 0.9, 0, 1, 200, 200, SynParam.kLeft));

		// This frequency modulation bound applies to all three modulators.
		double range = 8000;
		addSynParam(new SynBooleanSlider(kModulator1Frq, 0, false, 0, range, 400, 200, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator2Frq, 0, false, 0, range, 400, 200, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator3Frq, 0, false, 0, range, 400, 200, SynParam.kLeft));
	}
}
