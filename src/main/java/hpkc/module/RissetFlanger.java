package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Risset's harmonic arpeggio: nine oscillators on a rich wave, detuned from the note by -4..4
 * times a small offset, whose beating sweeps through the harmonics like a flanger.
 */
public class RissetFlanger extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kOnde = "onde";
	public static final transient String kDetune = "detuning between oscillators (Hz)";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam onde = getSynParam(kOnde);
		SynParam detune = getSynParam(kDetune);
		String sum = "";
		for (int i = 0; i < 9; i++) {
			// i - 4 runs from -4 to 4. With detune 0.03 the oscillators lie between kpitch - 0.12
			// and kpitch + 0.12 Hz, and the sweep repeats every 1/0.03, about 33 s.
			out.println("arf" + i + " oscili kamp, kpitch + (" + (i - 4) + " * " + detune + "), " + onde);
			// Builds "arf0 + arf1 + ... + arf8" with no leading plus sign.
			sum += (i == 0 ? "" : " + ") + "arf" + i;
		}
		// The oscillators start in phase, so their sum peaks at nine times kamp.
		out.println("aout" + rank + " = (" + sum + ") / 9");
	}

	public String getDescription() {
		return "Risset flanger (harmonic arpeggio)";
	}

	public void handleCreateNew() {
		SynFunctionChoice choice = new SynFunctionChoice(kOnde, 0, 200, 150, SynParam.kLeft);
		choice.addChoice("Risset's arpeggio", "0 65536 10 1 0 0 0 .7 .7 .7 .7 .7 .7");
		choice.addChoice("ten harmonics", "0 65536 10 1 1 1 .3 .3 .3 1 1 1 1");
		choice.addChoice("odd harmonics", "0 65536 10 1 0 .5 0 .5 0 .5 0 .5 0 .5");
		addSynParam(choice);
		// A detuning of 0 makes the nine oscillators identical, and the sweep stops.
		addSynParam(new SynSlider(kDetune, 0.03, 0.0, 1.0, 400, 200, SynParam.kLeft));
		createPitchModulation(200, SynParam.kLeft);
		createAmpModulation(200, SynParam.kLeft);
	}
}
