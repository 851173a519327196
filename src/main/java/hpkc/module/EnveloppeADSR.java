/*
 * Writes a single adsr line into kctrl from four sliders: attack, decay, sustain level and
 * release.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Attack, decay, sustain, release enveloppe (adsr); the release ends with the note.
 */
public class EnveloppeADSR extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAttack = "attack (s)";
	public static final transient String kDecay = "decay (s)";
	public static final transient String kSustain = "sustain level";
	public static final transient String kRelease = "release (s)";

	public void generate(PrintWriter out) throws IOException {
		// The arguments go in the order adsr expects: attack, decay, sustain level, release. With
		// the defaults, attack plus decay plus release is 0.1 + 0.2 + 0.5 = 0.8 s, and any sustain
		// falls between the decay and the release.
		out.println("kctrl adsr " + getSynParam(kAttack) + ", " + getSynParam(kDecay) + ", "
				+ getSynParam(kSustain) + ", " + getSynParam(kRelease));
	}

	public String getDescription() {
		return "ADSR enveloppe";
	}

	public String getShortDescription() {
		return "env ADSR";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kAttack, 0.1, 0.001, 5, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kDecay, 0.2, 0.001, 5, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kSustain, 0.7, 0, 1, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kRelease, 0.5, 0.001, 5, 400, 150, SynParam.kLeft));
	}
}
