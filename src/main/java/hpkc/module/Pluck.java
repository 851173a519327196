package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Karplus-Strong plucked string (pluck) tuned on the note, with the six decay methods of the
 * opcode; each method reads only the parameters it needs.
 */
public class Pluck extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kMethod = "decay method";
	public static final transient String kRoughness = "roughness (drum methods)";
	public static final transient String kStretch = "stretch factor (stretched methods)";
	public static final transient String kWeight = "current sample weight (weighted method)";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynChoice method = (SynChoice) getSynParam(kMethod);
		SynParam roughness = getSynParam(kRoughness);
		SynParam stretch = getSynParam(kStretch);
		SynParam weight = getSynParam(kWeight);
		// Method numbers are the choice positions + 1: 2 and 4 stretch, 3 and 4 use a roughness,
		// 5 weights the current and previous samples (the two weights must not exceed 1).
		String args = "";
		// The cases test choice positions counted from 0. Positions 0 and 5 need no extra
		// arguments, so args stays empty for them.
		switch (method.getIndex()) {
			case 1:
				args = ", " + stretch;
				break;
			case 2:
				args = ", " + roughness;
				break;
			case 3:
				args = ", " + roughness + ", " + stretch;
				break;
			case 4:
				// The two weights always sum to 1. A weight of 0.3 is written as "0.3, 1-0.3",
				// which Csound evaluates.
				args = ", " + weight + ", 1-" + weight;
				break;
		}
		// Table 0 fills the one-cycle buffer with random values, sized on the note pitch.
		out.println("aout" + rank + " pluck kamp, kpitch, ipitch" + rank + ", 0, " + method + args);
	}

	public String getDescription() {
		return "Plucked string (pluck)";
	}

	public void handleCreateNew() {
		// The choices follow the opcode's method order; moving one changes which arguments
		// generate writes for it.
		SynChoice choice = new SynChoice(kMethod, 0, 200, 150, SynParam.kLeft);
		choice.addChoice("simple averaging");
		choice.addChoice("stretched averaging");
		choice.addChoice("simple drum");
		choice.addChoice("stretched drum");
		choice.addChoice("weighted averaging");
		choice.addChoice("1st order recursive filter");
		addSynParam(choice);
		// All three sliders always exist whatever the method, so switching method keeps their
		// values; unused ones are just not written.
		addSynParam(new SynSlider(kRoughness, 0.5, 0.0, 1.0, 400, 200, SynParam.kLeft));
		addSynParam(new SynSlider(kStretch, 1.0, 1.0, 10.0, 400, 200, SynParam.kLeft));
		addSynParam(new SynSlider(kWeight, 0.5, 0.0, 1.0, 400, 200, SynParam.kLeft));
		createPitchModulation(200, SynParam.kLeft);
		createAmpModulation(200, SynParam.kLeft);
	}
}
