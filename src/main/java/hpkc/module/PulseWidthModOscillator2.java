package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Pulse made of two sawtooths read from one phase, the second shifted by the pulse width; the width
 * is swept by its own sine LFO and, when on, by modulator 1.
 */
public class PulseWidthModOscillator2 extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kPw = "pulse width";
	public static final transient String kPwmRate = "PWM rate (Hz)";
	public static final transient String kPwmDepth = "PWM depth";
	public static final transient String kSaw = "sawtooth table";
	public static final transient String kPwMod = "Modulator1 on pulse width";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam saw = getSynParam(kSaw);
		SynBooleanSlider pwModulator = (SynBooleanSlider) getSynParam(kPwMod);
		out.println("kpwm oscili " + getSynParam(kPwmDepth) + ", " + getSynParam(kPwmRate) + ", 3");
		// Width at the defaults: 0.5 plus or minus 0.2. The slider limits allow 0.95 plus 0.45 or
		// more, so the limit below is needed.
		out.println("kpw = " + getSynParam(kPw) + " + kpwm");
		if (pwModulator.getState()) {
			// The amount is that of the boolean slider (default 0.2). kmodul1 exists only while
			// the generator accepts modulator 1.
			out.println("kpw = kpw + kmodul1 * " + pwModulator);
		}
		// A width of 0 or 1 would silence the pulse.
		out.println("kpw limit kpw, .01, .99");
		out.println("aph phasor kpitch");
		// Normalised index with wrap on: aph + kpw past 1 reads from the start of the ramp again,
		// so the second sawtooth stays a shifted copy.
		out.println("asaw1 tablei aph, " + saw + ", 1, 0, 1");
		out.println("asaw2 tablei aph + kpw, " + saw + ", 1, 0, 1");
		// The difference of the two ramps is a pulse of width kpw, 2 from peak to peak, centred on 0.
		out.println("aout" + rank + " = kamp * .5 * (asaw1 - asaw2)");
	}

	public String getDescription() {
		return "Pulse width modulation (two sawtooths)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kPw, 0.5, 0.05, 0.95, 400, 200, SynParam.kLeft));
		addSynParam(new SynSlider(kPwmRate, 2.0, 0.0, 20.0, 400, 200, SynParam.kLeft));
		addSynParam(new SynSlider(kPwmDepth, 0.2, 0.0, 0.45, 400, 200, SynParam.kLeft));
		// A linear ramp from -1 to 1 over 65536 points, plus one guard point.
		addSynParam(new SynFixedFunction(kSaw, "0 65537 7 -1 65536 1", SynParam.kLeft));
		createPitchModulation(200, SynParam.kLeft);
		createAmpModulation(200, SynParam.kLeft);
		addSynParam(new SynModulatorBooleanSlider(1, kPwMod, 0.2, false, 0.0, 0.45, 400, 200, SynParam.kLeft));
	}
}
