/*
 * Writes three oscili lines, klfo1 to klfo3, that share one wave shape but each have their own
 * rate and amplitude, then sums them into kctrl.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Sum of three low frequency oscillators (oscili) of one shape, each with its rate and amplitude.
 */
public class LFOMulti extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kRate = "LFO rate ";
	public static final transient String kAmplitude = "LFO amplitude ";
	public static final transient String kOnde = "LFO onde";
	private static final transient double[] kRates = {1, 2.3, 5.7};
	private static final transient double[] kAmplitudes = {0.5, 0.3, 0.2};

	public void generate(PrintWriter out) throws IOException {
		SynParam onde = getSynParam(kOnde);
		for (int i = 1; i <= 3; i++) {
			// kRate + i and kAmplitude + i build "LFO rate 1" to "LFO amplitude 3". These must
			// match the names handleCreateNew gives the sliders.
			out.println("klfo" + i + " oscili " + getSynParam(kAmplitude + i) + ", " + getSynParam(kRate + i) + ", " + onde);
		}
		// With the default amplitudes, 0.5 + 0.3 + 0.2 = 1, so the sum stays within -1..1 even if
		// all three peaks line up.
		out.println("kctrl = klfo1 + klfo2 + klfo3");
	}

	public String getDescription() {
		return "Three summed LFOs";
	}

	public String getShortDescription() {
		return "LFO multi";
	}

	public void handleCreateNew() {
		// The default rates 1, 2.3 and 5.7 cycles per second and the amplitudes are taken pairwise
		// by index, so LFO 1 runs at 1 Hz with amplitude 0.5.
		for (int i = 1; i <= 3; i++) {
			addSynParam(new SynSlider(kRate + i, kRates[i - 1], 0.01, 50, 400, 150, SynParam.kLeft));
			addSynParam(new SynSlider(kAmplitude + i, kAmplitudes[i - 1], 0, 10, 400, 150, SynParam.kLeft));
		}
		SynFunctionChoice choice = new SynFunctionChoice(kOnde, 0, 150, 150, SynParam.kLeft);
		choice.addChoice("sin", "0 512 10 1");
		choice.addChoice("square", "0 512 7 1 256 1 0 -1 256 -1");
		choice.addChoice("triangle", "0 512 7 0 128 1 256 -1 128 0");
		choice.addChoice("ramp -", "0 512 7 1 512 -1");
		choice.addChoice("ramp +", "0 512 7 -1 512 1");
		addSynParam(choice);
	}
}
