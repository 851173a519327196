/*
 * Writes the gbuzz lines of one sound generator into aout followed by its rank. A multiplier
 * slider, optionally shifted by modulator 1, shapes the spectrum.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Sum of cosine harmonics (gbuzz): a number of harmonics from the lowest one, each the previous
 * times a multiplier that shapes the spectrum.
 */
public class Gbuzz extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kHarmonics = "number of harmonics";
	public static final transient String kLowest = "lowest harmonic";
	public static final transient String kMultiplier = "multiplier";
	public static final transient String kCosine = "cosine table";
	public static final transient String kModulator1Multiplier = "Modulator1 on multiplier";

	/**
	 * Only rank is used, so rank 2 writes aout2. kamp, kpitch and kmodul1 are read but never
	 * written here, so the instrument code that calls this must define them first.
	 */
	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynBooleanSlider mulModulator = (SynBooleanSlider) getSynParam(kModulator1Multiplier);
		// kmul starts at the slider value and gets a second assignment only when the modulator's
		// boolean slider is on.
		out.println("kmul = " + getSynParam(kMultiplier));
		if (mulModulator.getState()) {
			out.println("kmul = kmul + kmodul1 * " + mulModulator);
		}
		out.println("aout" + rank + " gbuzz kamp, kpitch, " + getSynParam(kHarmonics) + ", "
				+ getSynParam(kLowest) + ", kmul, " + getSynParam(kCosine));
	}

	public String getDescription() {
		return "Harmonics (gbuzz)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kHarmonics, 10, 1, 50, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kLowest, 1, 1, 20, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kMultiplier, 0.7, 0.0, 1.5, 400, 150, SynParam.kLeft));
		// gbuzz needs a cosine table. GEN11 with one harmonic gives one cosine cycle over 65536
		// points.
		addSynParam(new SynFixedFunction(kCosine, "0 65536 11 1", SynParam.kLeft));
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1Multiplier, 0.2, false, 0.0, 1.0, 400, 150, SynParam.kLeft));
	}
}
