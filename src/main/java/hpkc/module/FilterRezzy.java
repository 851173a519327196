/*
 * Emits Csound lines for a resonant filter stage acting on asig. handleCreateNew registers the
 * cutoff and resonance sliders plus six switchable modulation amounts, and generate looks each one
 * up by the same key constants. The keys and the SynBooleanSlider types must therefore stay in
 * step between the two methods. generate first builds kfco and kres from a base value plus every
 * enabled modulator term, then filters asig and rebalances the result against the unfiltered
 * signal.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterRezzy extends AFilter {

	/**
	 * Keys are shared by handleCreateNew and generate; renaming one without the other makes
	 * getSynParam miss the parameter.
	 */
	transient static final String kCutoff = "cutoff";
	transient static final String kResonance = "resonance";
	transient static final String kModulator1Cutoff = "Modulator1 on cutoff";
	transient static final String kModulator2Cutoff = "Modulator2 on cutoff";
	transient static final String kModulator3Cutoff = "Modulator3 on cutoff";
	transient static final String kModulator1Reson = "Modulator1 on reson";
	transient static final String kModulator2Reson = "Modulator2 on reson";
	transient static final String kModulator3Reson = "Modulator3 on reson";
	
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
		SynParam cutoff = getSynParam(kCutoff);
		SynParam reson = getSynParam(kResonance);
		SynBooleanSlider cutoff_Mod1 = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
		SynBooleanSlider cutoff_Mod2 = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
		SynBooleanSlider cutoff_Mod3 = (SynBooleanSlider)getSynParam(kModulator3Cutoff);
		SynBooleanSlider reson_Mod1 = (SynBooleanSlider)getSynParam(kModulator1Reson);
		SynBooleanSlider reson_Mod2 = (SynBooleanSlider)getSynParam(kModulator2Reson);
		SynBooleanSlider reson_Mod3 = (SynBooleanSlider)getSynParam(kModulator3Reson);

		out.println("; Rezzy ");
		out.println("kfco = " + cutoff);
		// Each enabled modulator appends its own line, so kfco accumulates; with a cutoff printing
		// as 2000 and only modulator 2 on printing as 500, the output is "kfco = 2000" then "kfco
		// = kfco + (kmodul2*500)". Params enter the text through their toString.
		if (cutoff_Mod1.getState()) {
			out.println("kfco = kfco + (kmodul1*"+cutoff_Mod1+")");
		}
		if (cutoff_Mod2.getState()) {
			out.println("kfco = kfco + (kmodul2*"+cutoff_Mod2+")");
		}
		if (cutoff_Mod3.getState()) {
			out.println("kfco = kfco + (kmodul3*"+cutoff_Mod3+")");
		}
		
		out.println("kres = " + reson);
		if (reson_Mod1.getState()) {
			out.println("kres = kres + (kmodul1*"+reson_Mod1+")");
		}
		if (reson_Mod2.getState()) {
			out.println("kres = kres + (kmodul2*"+reson_Mod2+")");
		}
		if (reson_Mod3.getState()) {
			out.println("kres = kres + (kmodul3*"+reson_Mod3+")");
		}

		// Both kfco and kres are fully built before this line; balance then matches the filtered
		// af to the level of the input asig and writes it back to asig.
		out.println("af rezzy asig, kfco, kres");
		out.println("asig balance af, asig");
	}

	public String getDescription() {
		return "Rezzy opcode (3.49)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kCutoff, 2000, 100, 8000, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kResonance, 1, 1, 100, 200, 150, SynParam.kLeft));

		// This bound is used for the three cutoff modulators, while the resonance modulators use
		// 100.
		double range = 4000;
		addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0, false, 0, range, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0, false, 0, range, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0, false, 0, range, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator1Reson, 0, false, 0, 100, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator2Reson, 0, false, 0, 100, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator3Reson, 0, false, 0, 100, 400, 150, SynParam.kLeft));
	}
}
