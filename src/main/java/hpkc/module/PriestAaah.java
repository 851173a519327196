/*
 * Writes a sung vowel. A sine vibrato kvib (table 3) scales kpitch into kfund. Five fof generators
 * then use fixed formant frequencies, levels in dB and bandwidths. Their sum is halved into
 * aout<rank>.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A bass voice singing "a": five formants (fof) on the note pitch, with a vibrato.
 */
public class PriestAaah extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kVibRate = "vibrato rate (Hz)";
	public static final transient String kVibDepth = "vibrato depth";
	public static final transient String kRiseTable = "rise table";
	/**
	 * The three arrays are parallel, so index i describes formant i. The loop reads indices 0 to
	 * 4, so each array needs five entries.
	 */
	private static final transient int[] kFrequency = {600, 1040, 2250, 2450, 2750};
	/**
	 * Levels are dB relative to kamp: formant 1 at -7 passes ampdb(-7), about 0.447 times kamp.
	 */
	private static final transient int[] kLevel = {0, -7, -9, -9, -20};
	private static final transient int[] kBandwidth = {60, 70, 110, 120, 130};

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam rise = getSynParam(kRiseTable);
		out.println("kvib oscili " + getSynParam(kVibDepth) + ", " + getSynParam(kVibRate) + ", 3");
		// With the default depth of 0.01 and a 220 Hz kpitch, kfund swings between 217.8 and 222.2
		// Hz.
		out.println("kfund = kpitch * (1 + kvib)");
		for (int i = 0; i < 5; i++) {
			// Grains of 20 ms with a 3 ms rise and 7 ms decay, on the sine table 3.
			out.println("af" + i + " fof kamp * ampdb(" + kLevel[i] + "), kfund, " + kFrequency[i] + ", 0, "
					+ kBandwidth[i] + ", .003, .02, .007, 100, 3, " + rise + ", p3");
		}
		out.println("aout" + rank + " = (af0 + af1 + af2 + af3 + af4) * .5");
	}

	public String getDescription() {
		return "Priest singing aaah (fof)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kVibRate, 5.0, 0.0, 10.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kVibDepth, 0.01, 0.0, 0.05, 400, 150, SynParam.kLeft));
		// The rise table is passed to fof as the grain envelope shape.
		addSynParam(new SynFixedFunction(kRiseTable, "0 1024 19 .5 .5 270 .5", SynParam.kLeft));
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
