/*
 * Writes the lines of a grain generator into aout followed by its rank. Modulator 1 can shift the
 * density and modulator 2 the frequency range. A pitch ratio makes the sound file play at the
 * note's pitch, and the result is divided by an estimate of the overlap. kamp, kpitch, kmodul1 and
 * kmodul2 are read here, so the surrounding instrument must define them beforehand.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Granular synthesis (grain) whose grains are taken at random places in a sound file, transposed
 * by the ratio of the note pitch to the recorded pitch.
 */
public class GranularSampler extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kSoundFile = "sound file";
	public static final transient String kBasePitch = "recorded pitch (Hz)";
	public static final transient String kDensity = "density (grains/s)";
	public static final transient String kDuration = "grain duration (s)";
	public static final transient String kAmpRange = "amplitude range";
	public static final transient String kFreqRange = "frequency range";
	public static final transient String kWinTable = "win table";
	public static final transient String kModulator1Density = "Modulator1 on density";
	public static final transient String kModulator2FreqRange = "Modulator2 on frequency range";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam sound = getSynParam(kSoundFile);
		SynParam base = getSynParam(kBasePitch);
		SynParam dur = getSynParam(kDuration);
		SynParam amprange = getSynParam(kAmpRange);
		SynParam win = getSynParam(kWinTable);
		SynBooleanSlider density_Mod1 = (SynBooleanSlider) getSynParam(kModulator1Density);
		SynBooleanSlider freqrange_Mod2 = (SynBooleanSlider) getSynParam(kModulator2FreqRange);
		// Density and frequency range each start at their slider value. Each gets a second
		// assignment only when its modulator's boolean slider is on.
		out.println("kgdens = " + getSynParam(kDensity));
		if (density_Mod1.getState()) {
			out.println("kgdens = kgdens + kmodul1 * " + density_Mod1);
		}
		out.println("kgrange = " + getSynParam(kFreqRange));
		if (freqrange_Mod2.getState()) {
			out.println("kgrange = kgrange + kmodul2 * " + freqrange_Mod2);
		}
		// grain plays its table at xpitch cycles per second: sr/ftlen is the file at its own speed.
		out.println("kgpitch = kpitch * ftsr(" + sound + ") / (ftlen(" + sound + ") * " + base + ")");
		// The arguments are amplitude 1, pitch, density, amplitude offset range, and a pitch
		// offset scaled to kgpitch. Then come grain duration, sound table, window table and a
		// maximum grain duration of 1 s, which is above the duration slider's 0.5 s ceiling.
		out.println("aout grain 1, kgpitch, kgdens, " + amprange + ", kgpitch * kgrange, " + dur + ", " + sound + ", " + win + ", 1");
		// About density * duration grains overlap; dividing by it keeps the level near kamp.
		out.println("aout" + rank + " = kamp * aout / (1 + " + amprange + " + kgdens * " + dur + ")");
	}

	public String getDescription() {
		return "Granular sampler (grain)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSoundFile(kSoundFile, 150, SynParam.kLeft));
		// The default recorded pitch, 261.626 Hz, is middle C.
		addSynParam(new SynSlider(kBasePitch, 261.626, 20.0, 4000.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kDensity, 100, 1, 500, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kDuration, 0.05, 0.005, 0.5, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kAmpRange, 0, 0, 1, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kFreqRange, 0, 0, 1, 400, 150, SynParam.kLeft));
		// GEN09 with partial .5, amplitude 1 and phase 0 draws half a sine, a window that starts
		// and ends each grain at 0.
		addSynParam(new SynFixedFunction(kWinTable, "0 1024 9 .5 1 0", SynParam.kLeft));
		createPitchModulation(200, SynParam.kLeft);
		createAmpModulation(200, SynParam.kLeft);
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1Density, 0, false, 0, 500, 400, 200, SynParam.kLeft));
		addSynParam(new SynModulatorBooleanSlider(2, kModulator2FreqRange, 0, false, 0, 1, 400, 200, SynParam.kLeft));
	}
}
