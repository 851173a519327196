package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Pink noise (pinkish), by Gardner's method or by Kellet's filters on white noise; it has no pitch.
 */
public class NoisePink extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kMethod = "method";

	public boolean acceptPitchTuning() {
		return false;
	}

	public boolean acceptPitchModulation() {
		return false;
	}

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynChoice method = (SynChoice) getSynParam(kMethod);
		// Gardner's method makes its own noise, so kamp goes in directly and the method number is
		// 0.
		if (method.getIndex() == 0) {
			out.println("aout" + rank + " pinkish kamp, 0");
		} else {
			// Kellet's methods (1, 2) filter a white noise given as input.
			out.println("awhite rand kamp");
			// The choice index becomes pinkish's method number. The choice order in
			// handleCreateNew must stay Gardner, Kellet, cheaper Kellet.
			out.println("aout" + rank + " pinkish awhite, " + method.getIndex());
		}
	}

	public String getDescription() {
		return "Pink noise (pinkish)";
	}

	public void handleCreateNew() {
		// The order of these choices gives the method numbers used in generate.
		SynChoice choice = new SynChoice(kMethod, 0, 150, 150, SynParam.kLeft);
		choice.addChoice("Gardner");
		choice.addChoice("Kellet");
		choice.addChoice("Kellet, cheaper");
		addSynParam(choice);
		createAmpModulation(150, SynParam.kLeft);
	}
}
