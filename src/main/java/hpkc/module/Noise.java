/*
 * Writes aout<rank> as white noise from rand, scaled by kamp. It refuses pitch tuning and pitch
 * modulation, so SoundSource writes ipitch without transposing and sets kmod and kfco to 0.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * White noise (rand); it has no pitch.
 */
public class Noise extends SoundGenerator {
	private static final long serialVersionUID = 1L;

	public boolean acceptPitchTuning() {
		return false;
	}

	public boolean acceptPitchModulation() {
		return false;
	}

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		out.println("aout" + rank + " rand kamp");
	}

	public String getDescription() {
		return "White noise (rand)";
	}

	public void handleCreateNew() {
		// Only amplitude sliders are added, since no pitch value is ever read.
		createAmpModulation(150, SynParam.kLeft);
	}
}
