package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Random values (randh) drawn at a rate and held until the next, between -amplitude and amplitude.
 */
public class RandomH extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAmplitude = "amplitude";
	public static final transient String kRate = "rate (Hz)";

	public void generate(PrintWriter out) throws IOException {
		// Each value is held for 1/rate seconds: at 5 Hz a new one comes every 0.2 s. The 0.1 Hz
		// minimum keeps the rate above zero.
		out.println("kctrl randh " + getSynParam(kAmplitude) + ", " + getSynParam(kRate));
	}

	public String getDescription() {
		return "Held random (randh)";
	}

	public String getShortDescription() {
		return "random held";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kAmplitude, 1, 0, 10, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kRate, 5, 0.1, 100, 400, 150, SynParam.kLeft));
	}
}
