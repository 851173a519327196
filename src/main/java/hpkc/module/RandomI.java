/*
 * Writes one randi line into kctrl, which Modulator copies to kmodul<N>. The output moves in
 * straight lines between random targets.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Random values (randi) drawn at a rate and joined by straight lines, between -amplitude and amplitude.
 */
public class RandomI extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAmplitude = "amplitude";
	public static final transient String kRate = "rate (Hz)";

	public void generate(PrintWriter out) throws IOException {
		out.println("kctrl randi " + getSynParam(kAmplitude) + ", " + getSynParam(kRate));
	}

	public String getDescription() {
		return "Interpolated random (randi)";
	}

	public String getShortDescription() {
		return "random interp";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kAmplitude, 1, 0, 10, 400, 150, SynParam.kLeft));
		// At the default 5 Hz a new target is drawn every 0.2 s, and kctrl ramps to it over that
		// time.
		addSynParam(new SynSlider(kRate, 5, 0.1, 100, 400, 150, SynParam.kLeft));
	}
}
