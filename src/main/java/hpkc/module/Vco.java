/*
 * Builds a sound generator that writes one vco statement into the generated instrument code.
 * handleCreateNew registers the waveform choice, the pulse-width slider, pitch and amplitude
 * modulation and the pulse-width modulator switch. generate later looks those parameters up by the
 * same name constants and casts them to their concrete types, so handleCreateNew must run first
 * and the constants must keep matching.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Vco extends SoundGenerator {
	public static final transient String kOnde = "onde";
	public static final transient String kPw = "pulse width or - Saw/Ramp character";
	public static final transient String kPwMod = "Modulator 1 on pulse width or - Saw/Ramp character";
	static final long serialVersionUID = -3033441350208989991L;

	public void generate(PrintWriter destination, int rank,
			int unused) throws IOException {
		// The waveform argument written below is the choice index plus one, so Saw gives 1,
		// Square/PWM 2 and Tri/Saw-Ramp-Mod 3.
		SynChoice waveType = (SynChoice) getSynParam(kOnde);
		SynParam pw = getSynParam(kPw);
		SynBooleanSlider pwModulator = (SynBooleanSlider) getSynParam(kPwMod);
		// When enabled, the pulse width becomes an expression adding kmodul1 scaled by the
		// slider, e.g. "0.5 + kmodul1 * 0.3".
		if (pwModulator.getState()) {
			// The rank is appended to the output and pitch names, e.g. rank 2 writes aout2 and
			// 1/ipitch2.
			destination.println("aout" + rank + " vco kamp, kpitch, "
					+ (waveType.getIndex() + 1) + ", " + pw + " + kmodul1 * "
					+ pwModulator + ", 3, 1/ipitch" + rank);
		} else {
			destination.println("aout" + rank + " vco kamp, kpitch, "
					+ (waveType.getIndex() + 1) + ", " + pw
					+ ", 3, 1/ipitch" + rank);
		}
	}

	public String getDescription() {
		return "Analog VCO (3.50)";
	}

	public void handleCreateNew() {
		SynChoice choice = new SynChoice(kOnde, 0, 270, 100, SynParam.kLeft);
		choice.addChoice("Saw");
		choice.addChoice("Square/PWM");
		choice.addChoice("Tri/Saw-Ramp-Mod");
		addSynParam(choice);
		addSynParam(new SynSlider(kPw, 0.5, 0.0, 1.0, 400, 270, SynParam.kLeft)); // 0 silences Tri/Saw-Ramp
		createPitchModulation(250, SynParam.kLeft);
		createAmpModulation(250, SynParam.kLeft);
		addSynParam(new SynBooleanSlider(kPwMod, 0.0, false, 0.0, 1.0, 400, 250,
				SynParam.kLeft));
	}
}
