package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Plays a sound file (loscil on its GEN01 table), transposed by the ratio of the note pitch to the
 * recorded pitch, once or looped.
 */
public class Sampler extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kSoundFile = "sound file";
	public static final transient String kBasePitch = "recorded pitch (Hz)";
	public static final transient String kLoop = "loop";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam sound = getSynParam(kSoundFile);
		SynParam base = getSynParam(kBasePitch);
		SynChoice loop = (SynChoice) getSynParam(kLoop);
		// Only position 1 loops; any other position plays the file once.
		if (loop.getIndex() == 1) {
			// Loop mode 1 (forward) from the first to the last sample of the table.
			out.println("aout" + rank + " loscil kamp, kpitch, " + sound + ", " + base + ", 1, 0, ftlen(" + sound + ")");
		} else {
			out.println("aout" + rank + " loscil kamp, kpitch, " + sound + ", " + base + ", 0");
		}
	}

	public String getDescription() {
		return "Sampler (loscil)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSoundFile(kSoundFile, 150, SynParam.kLeft));
		// 261.626 Hz is pch 8.00: a note of 8.00 plays the file at its own speed.
		addSynParam(new SynSlider(kBasePitch, 261.626, 20.0, 4000.0, 400, 150, SynParam.kLeft));
		SynChoice choice = new SynChoice(kLoop, 0, 150, 150, SynParam.kLeft);
		choice.addChoice("play once");
		choice.addChoice("loop the whole sound");
		addSynParam(choice);
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
