/*
 * Writes one linseg line that moves kctrl through eight slider levels, named "level 1" to "level
 * 8", over the note.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe through eight levels equally spaced over the note (linseg).
 */
public class Enveloppe8 extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kLevel = "level ";
	private static final transient double[] kDefaults = {0, 0.5, 1, 0.8, 0.6, 0.4, 0.2, 0};

	public void generate(PrintWriter out) throws IOException {
		String line = "kctrl linseg " + getSynParam(kLevel + 1);
		// Seven segments of p3/7 each join the eight levels, so the last level falls exactly at
		// the note's end. For example, a 7 s note gets one second per segment.
		for (int i = 2; i <= 8; i++) {
			line += ", p3/7, " + getSynParam(kLevel + i);
		}
		out.println(line);
	}

	public String getDescription() {
		return "Enveloppe with 8 levels";
	}

	public String getShortDescription() {
		return "env 8";
	}

	public void handleCreateNew() {
		for (int i = 1; i <= 8; i++) {
			addSynParam(new SynSlider(kLevel + i, kDefaults[i - 1], 0, 1, 400, 150, SynParam.kLeft));
		}
	}
}
