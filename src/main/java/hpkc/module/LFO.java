/*
 * Writes a single oscili line that sends one chosen wave shape into kctrl at a set rate and
 * amplitude.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Low frequency oscillator (oscili) of a chosen shape, rate and amplitude.
 */
public class LFO extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kRate = "LFO rate";
	public static final transient String kAmplitude = "LFO amplitude";
	public static final transient String kOnde = "LFO onde";

	public void generate(PrintWriter out) throws IOException {
		// The rate is in cycles per second and the amplitude scales the table's -1..1 values. The
		// wave shape argument is the table chosen by kOnde.
		out.println("kctrl oscili " + getSynParam(kAmplitude) + ", " + getSynParam(kRate) + ", " + getSynParam(kOnde));
	}

	public String getDescription() {
		return "LFO";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kRate, 5, 0.01, 50, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kAmplitude, 1, 0, 10, 400, 150, SynParam.kLeft));
		SynFunctionChoice choice = new SynFunctionChoice(kOnde, 0, 150, 150, SynParam.kLeft);
		choice.addChoice("sin", "0 512 10 1");
		// In GEN07 a zero-length segment makes a jump. Here the value drops from 1 to -1 at point
		// 256, half of 512. The pulse shapes move that jump to point 128 (25%) or point 384 (75%).
		choice.addChoice("square", "0 512 7 1 256 1 0 -1 256 -1");
		choice.addChoice("pulse 25", "0 512 7 1 128 1 0 -1 384 -1");
		choice.addChoice("pulse 75", "0 512 7 1 384 1 0 -1 128 -1");
		choice.addChoice("triangle", "0 512 7 0 128 1 256 -1 128 0");
		choice.addChoice("ramp -", "0 512 7 1 512 -1");
		choice.addChoice("ramp +", "0 512 7 -1 512 1");
		addSynParam(choice);
	}
}
