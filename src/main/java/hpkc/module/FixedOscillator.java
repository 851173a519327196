/*
 * Emits Csound lines for an interpolating oscillator whose frequency comes from its own pitch
 * slider, scaled by the kmod and kfco signals. Its waveform is chosen from a list of function
 * tables, and acceptPitchTuning returns false.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FixedOscillator extends SoundGenerator {

	public static final transient String kMasterPitch = "pitch";
	public static final transient String kOnde = "onde";

	public boolean acceptPitchTuning() {
		return false;
	}
	
	/**
	 * rank names the output signal, so rank 1 writes aout1; the third argument is not read. kamp,
	 * kmod and kfco are read here but not defined by this method.
	 */
	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam onde = getSynParam(kOnde);
		SynParam pitch = getSynParam(kMasterPitch);
		
		// With pitch printing as 440 and kmod plus kfco equal to 0.5, the emitted frequency is 440
		// * 1.5 = 660.
		out.println("kpitch = " + pitch + " * (1 + kmod + kfco )");
		out.println("aout"+rank+" oscili kamp, kpitch, " + onde);
	}

	public String getDescription() {
		return "Oscillator (oscili) - independant master pitch";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kMasterPitch, 440, 50, 8000, 500, 150, SynParam.kLeft));
		
		// Each addChoice pairs a menu label with the table specification string emitted for it.
		SynFunctionChoice choice = new SynFunctionChoice(kOnde, 0, 40, 150, SynParam.kLeft);
		choice.addChoice("sin", "0 65536 10 1");
		choice.addChoice("square", "0 65536 7 -1 32768 -1 0  1 32768  1");
		choice.addChoice("pulse 25", "0 65536 7 1 16384 1 0 -1 49152 -1");
		choice.addChoice("pulse 75", "0 65536 7 1 49152 1 0 -1 16384 -1");
		choice.addChoice("triangle",  "0 65536 7 0 16384 1 32768 -1 16384 0");
		choice.addChoice("ramp -",  "0 65536 7 1 65536 -1");
		choice.addChoice("ramp +",  "0 65536 7 -1 65536 1");
		
		choice.addChoice("complex",    "0 65536 10  .4 .3 .35 .5 .1 .2 .15 0 .02 .05 .03");
		choice.addChoice("ten harmonics", "0 65536 10   1 1 1 .3 .3 .3 1 1 1 1");
		choice.addChoice("eleven harmonics", "0 65536 10   1 2 3 4 5 6 5 4 3 2 1");
		choice.addChoice("fibonacci twice", "0 65536 10   1 2 3 5 8 13 1 2 3 5 8 13");
		choice.addChoice("alternating",  "0 65536 10  .8 1.2 1.2 .8 .8 1.2 1.3 .8 .1 .3 0");
		addSynParam(choice);
		
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
