/*
 * Emits one Csound oscili line for a sound generator, reading amplitude and pitch from kamp and
 * kpitch and its wave from the table selected under kOnde. handleCreateNew sets up that table
 * choice and the pitch and amplitude modulation parameters.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Table oscillator (oscili) playing the note pitch, on a chosen wave form.
 */
public class StandardOscillator extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kOnde = "onde";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		// The table argument is getSynParam(kOnde) turned into text; a SynFunctionChoice's text is
		// the number remembered by its last handleGenerateFunction, so rank 2 with table 5 prints
		// "aout2 oscili kamp, kpitch, 5".
		out.println("aout" + rank + " oscili kamp, kpitch, " + getSynParam(kOnde));
	}

	public String getDescription() {
		return "Oscillator (oscili)";
	}

	public void handleCreateNew() {
		// Index 0 selects the first choice added, "sin", so the order of the addChoice calls fixes
		// which wave each stored index means.
		SynFunctionChoice choice = new SynFunctionChoice(kOnde, 0, 40, 150, SynParam.kLeft);
		choice.addChoice("sin", "0 65536 10 1");
		choice.addChoice("square", "0 65536 7 -1 32768 -1 0 1 32768 1");
		choice.addChoice("pulse 25", "0 65536 7 1 16384 1 0 -1 49152 -1");
		choice.addChoice("pulse 75", "0 65536 7 1 49152 1 0 -1 16384 -1");
		choice.addChoice("triangle", "0 65536 7 0 16384 1 32768 -1 16384 0");
		choice.addChoice("ramp -", "0 65536 7 1 65536 -1");
		choice.addChoice("ramp +", "0 65536 7 -1 65536 1");
		choice.addChoice("complex", "0 65536 10 .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
		choice.addChoice("ten harmonics", "0 65536 10 1 1 1 .3 .3 .3 1 1 1 1");
		choice.addChoice("eleven harmonics", "0 65536 10 1 2 3 4 5 6 5 4 3 2 1");
		addSynParam(choice);
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
