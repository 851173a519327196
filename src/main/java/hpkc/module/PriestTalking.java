package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A bass voice talking: five formants (fof) whose frequencies, levels and bandwidths glide at random
 * among the vowels a, e, i, o, u, read from three tables (5 vowels per formant).
 */
public class PriestTalking extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kTalkRate = "talking speed (vowels/s)";
	public static final transient String kVibRate = "vibrato rate (Hz)";
	public static final transient String kVibDepth = "vibrato depth";
	public static final transient String kFrequencies = "formant frequencies";
	public static final transient String kLevels = "formant levels";
	public static final transient String kBandwidths = "formant bandwidths";
	public static final transient String kRiseTable = "rise table";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam freq = getSynParam(kFrequencies);
		SynParam level = getSynParam(kLevels);
		SynParam band = getSynParam(kBandwidths);
		// kvow wanders between 0 (a) and 4 (u); seed 2 takes the clock, so each note talks its own way.
		out.println("kvow randi 2, " + getSynParam(kTalkRate) + ", 2");
		// randi's output lies in -2..2, and this shift maps it onto the five vowel positions: -2
		// becomes 0 (a) and 2 becomes 4 (u).
		out.println("kvow = kvow + 2");
		out.println("kvib oscili " + getSynParam(kVibDepth) + ", " + getSynParam(kVibRate) + ", 3");
		out.println("kfund = kpitch * (1 + kvib)");
		for (int i = 0; i < 5; i++) {
			// Formant i's five vowels start at position 5*i, so formant 2 reads positions 10 to
			// 14. tablei interpolates, which makes the formants glide between vowels instead of
			// jumping.
			out.println("kff" + i + " tablei kvow + " + (5 * i) + ", " + freq);
			// Levels are in dB and pass through ampdb below, so a 0 dB value keeps kamp.
			out.println("kfa" + i + " tablei kvow + " + (5 * i) + ", " + level);
			out.println("kfb" + i + " tablei kvow + " + (5 * i) + ", " + band);
			out.println("af" + i + " fof kamp * ampdb(kfa" + i + "), kfund, kff" + i + ", 0, kfb" + i
					+ ", .003, .02, .007, 100, 3, " + getSynParam(kRiseTable) + ", p3");
		}
		out.println("aout" + rank + " = (af0 + af1 + af2 + af3 + af4) * .5");
	}

	public String getDescription() {
		return "Priest talking (fof)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kTalkRate, 2.0, 0.1, 10.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kVibRate, 5.0, 0.0, 10.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kVibDepth, 0.01, 0.0, 0.05, 400, 150, SynParam.kLeft));
		// Raw values (GEN -2): formant 1 for a e i o u, then formant 2, and so on.
		addSynParam(new SynFixedFunction(kFrequencies, "0 32 -2 600 400 250 400 350 1040 1620 1750 750 600"
				+ " 2250 2400 2600 2400 2400 2450 2800 3050 2600 2675 2750 3100 3340 2900 2950", SynParam.kLeft));
		// The first five levels are 0 dB: the first formant of every vowel is the loudest.
		addSynParam(new SynFixedFunction(kLevels, "0 32 -2 0 0 0 0 0 -7 -12 -30 -11 -20"
				+ " -9 -9 -16 -21 -32 -9 -12 -22 -20 -28 -20 -18 -28 -40 -36", SynParam.kLeft));
		addSynParam(new SynFixedFunction(kBandwidths, "0 32 -2 60 40 60 40 40 70 80 90 80 80"
				+ " 110 100 100 100 100 120 120 120 120 120 130 120 120 120 120", SynParam.kLeft));
		addSynParam(new SynFixedFunction(kRiseTable, "0 1024 19 .5 .5 270 .5", SynParam.kLeft));
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
