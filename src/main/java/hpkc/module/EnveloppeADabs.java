/*
 * Writes a single linseg line that rises into kctrl over the attack time and falls back over the
 * decay time, both in seconds.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Attack / decay enveloppe (linseg) with times in seconds, then 0 until the note ends.
 */
public class EnveloppeADabs extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAttack = "attack (s)";
	public static final transient String kDecay = "decay (s)";

	public void generate(PrintWriter out) throws IOException {
		// linseg keeps its last value after the final segment, so past attack plus decay kctrl
		// stays at 0. With the defaults that happens after 0.1 + 1 = 1.1 s.
		out.println("kctrl linseg 0, " + getSynParam(kAttack) + ", 1, " + getSynParam(kDecay) + ", 0");
	}

	public String getDescription() {
		return "Attack-decay enveloppe (absolute times)";
	}

	public String getShortDescription() {
		return "env AD abs";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kAttack, 0.1, 0.001, 10, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kDecay, 1, 0.001, 10, 400, 150, SynParam.kLeft));
	}
}
