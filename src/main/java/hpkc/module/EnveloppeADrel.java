package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Attack / decay enveloppe (linseg) over the whole note, the attack being a part of its duration.
 */
public class EnveloppeADrel extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAttack = "attack (part of the note)";

	public void generate(PrintWriter out) throws IOException {
		SynParam attack = getSynParam(kAttack);
		// The two segments always add up to p3: attack 0.1 on a 2 s note rises for 0.2 s and falls
		// for 1.8 s.
		out.println("kctrl linseg 0, p3 * " + attack + ", 1, p3 * (1 - " + attack + "), 0");
	}

	public String getDescription() {
		return "Attack-decay enveloppe (relative to the note)";
	}

	public String getShortDescription() {
		return "env AD rel";
	}

	public void handleCreateNew() {
		// The 0.01..0.99 range keeps both segments longer than zero.
		addSynParam(new SynSlider(kAttack, 0.1, 0.01, 0.99, 400, 150, SynParam.kLeft));
	}
}
