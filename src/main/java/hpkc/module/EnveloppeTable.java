/*
 * Writes a single oscili line that reads a chosen envelope table once across the note, scaled by
 * an amplitude slider.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Enveloppe read once over the note from a chosen table, times an amplitude.
 */
public class EnveloppeTable extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAmplitude = "amplitude";
	public static final transient String kEnvTable = "enveloppe table";

	public void generate(PrintWriter out) throws IOException {
		// A frequency of 1/p3 completes one table cycle per note. For example, a 2 s note reads at
		// 0.5 cycles per second.
		out.println("kctrl oscili " + getSynParam(kAmplitude) + ", 1/p3, " + getSynParam(kEnvTable));
	}

	public String getDescription() {
		return "Enveloppe from a table";
	}

	public String getShortDescription() {
		return "env table";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kAmplitude, 1, 0, 10, 400, 150, SynParam.kLeft));
		// Each addChoice pairs a label with the table's arguments. The exponential (GEN05) shapes
		// use 1 and 1024 rather than 0, since GEN05 cannot pass through zero, and 513 points, a
		// power of two plus the guard point.
		SynFunctionChoice choice = new SynFunctionChoice(kEnvTable, 0, 150, 120, SynParam.kLeft);
		choice.addChoice("lin - 1", "0 512 7 0 12 .99 500 0");
		choice.addChoice("lin - 2", "0 512 7 0 1 0 49 .2 90 .6 40 .99 25 .9 45 .5 50 .25 50 .12 50 .06 50 .02 62 0");
		choice.addChoice("lin - 3", "0 512 7 0 1 0 49 .2 100 .6 50 .99 150 .2 162 0");
		choice.addChoice("exp - plucked", "0 513 5 1024 512 1");
		choice.addChoice("exp - percussive", "0 513 5 1 12 1024 500 1");
		choice.addChoice("exp - 50/50", "0 513 5 1 256 1024 256 1");
		choice.addChoice("exp - reverse", "0 513 5 1 500 1024 12 1");
		choice.addChoice("sin", "0 8192 19 1 1 270 1");
		addSynParam(choice);
	}
}
