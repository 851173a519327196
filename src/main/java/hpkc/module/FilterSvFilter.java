/*
 * Emits Csound lines for a state-variable filter whose low-, high- and band-pass outputs are mixed
 * by three amount sliders. handleCreateNew registers cutoff, resonance, the three mix amounts and
 * six switchable modulation amounts, and generate fetches them by the same keys. The generated
 * code builds kfco and kres from base values plus enabled modulator terms, then clamps kres. It
 * filters asig into three outputs, weights and sums them, balances the sum against the input and
 * assigns it back to asig.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterSvFilter extends AFilter {

	transient static final String kCutoff = "Cutoff";
	transient static final String kResonance = "Resonance";

	transient static final String kLowpassAmount = "Lowpass amount";
	transient static final String kHighpassAmount = "Highpass amount";
	transient static final String kBandpassAmount = "Bandpass amount";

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
		SynParam lowpass = getSynParam(kLowpassAmount);
		SynParam highpass = getSynParam(kHighpassAmount);
		SynParam bandpass = getSynParam(kBandpassAmount);

		SynBooleanSlider cutoff_Mod1 = (SynBooleanSlider)getSynParam(kModulator1Cutoff);
		SynBooleanSlider cutoff_Mod2 = (SynBooleanSlider)getSynParam(kModulator2Cutoff);
		SynBooleanSlider cutoff_Mod3 = (SynBooleanSlider)getSynParam(kModulator3Cutoff);
		SynBooleanSlider reson_Mod1 = (SynBooleanSlider)getSynParam(kModulator1Reson);
		SynBooleanSlider reson_Mod2 = (SynBooleanSlider)getSynParam(kModulator2Reson);
		SynBooleanSlider reson_Mod3 = (SynBooleanSlider)getSynParam(kModulator3Reson);
		
		// The header line comes from getDescription, so changing the description text also changes
		// the emitted comment.
		out.println("; "+getDescription());
		out.println("kfco = " + cutoff);
		if (cutoff_Mod1.getState()) {
			out.println("kfco = kfco + (kmodul1*"+cutoff_Mod1+")");
		}
		if (cutoff_Mod2.getState()) {
			out.println("kfco = kfco + (kmodul2*"+cutoff_Mod2+")");
		}
		if (cutoff_Mod3.getState()) {
			out.println("kfco = kfco + (kmodul3*"+cutoff_Mod3+")");
		}
		
		// kres starts from the slider and gains one line per enabled modulator, just as kfco does
		// above.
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

		// Modulator terms are added on top of the slider value, so kres can pass the limits 1 and
		// 500 emitted here. For example, a kres of 400 plus a term worth 300 gives 700 before this
		// line and 500 after it.
		out.println("kres limit kres, 1, 500");
		out.println("alow, ahigh, aband svfilter asig, kfco, kres");
		
		// The three filter outputs are weighted independently. Amounts of 1, 0, 0 give pure
		// low-pass, and 0.5, 0, 0.5 give an even low and band blend.
		out.println("asum = alow * "+lowpass+" + ahigh * "+ highpass +" + aband * "+bandpass);
		// The weighted sum can be louder or quieter than the input, so balance brings it back to
		// the level of asig before it replaces asig.
		out.println("afout balance asum, asig");
		out.println("asig = afout");
	}

	public String getDescription() {
		return "Multimode Filter (svfilter 3.55)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kCutoff, 2000, 50, 8000, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kResonance, 1, 1, 500, 400, 150, SynParam.kLeft));

		addSynParam(new SynSlider(kLowpassAmount, 1, 0, 1, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kHighpassAmount, 0, 0, 1, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kBandpassAmount, 0, 0, 1, 400, 150, SynParam.kLeft));

		double range = 4000;
		addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0, false, 0, range, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0, false, 0, range, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0, false, 0, range, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator1Reson, 0, false, 0, 500, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator2Reson, 0, false, 0, 500, 400, 150, SynParam.kLeft));
		addSynParam(new SynBooleanSlider(kModulator3Reson, 0, false, 0, 500, 400, 150, SynParam.kLeft));
	}
}
