/*
 * Writes aout<rank> with vco2, taking its mode from the waveform choice. Pitch tuning and pitch
 * modulation keep their accepting defaults, so SoundSource feeds it a transposed, modulated
 * kpitch.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Band-limited sawtooth (vco2), plain or integrated.
 */
public class SawtoothOscillator extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kOnde = "onde";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		// Index 1 times 8 gives mode 8. Any choice added in handleCreateNew must keep index * 8 a
		// valid vco2 mode.
		SynChoice onde = (SynChoice) getSynParam(kOnde);
		// vco2 modes: 0 sawtooth, 8 integrated sawtooth.
		out.println("aout" + rank + " vco2 kamp, kpitch, " + (onde.getIndex() * 8));
	}

	public String getDescription() {
		return "Sawtooth oscillator (vco2)";
	}

	public void handleCreateNew() {
		SynChoice choice = new SynChoice(kOnde, 0, 150, 150, SynParam.kLeft);
		choice.addChoice("sawtooth");
		choice.addChoice("integrated sawtooth");
		addSynParam(choice);
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
