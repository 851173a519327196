/*
 * Emits Csound lines for a control LFO whose output depth follows an envelope across the note.
 * generate writes klfoenv first by reading the chosen envelope table once over the note, then uses
 * it as the amplitude of the kctrl oscillator, so the two lines must stay in this order.
 * handleCreateNew registers the rate slider, a waveform choice and an envelope choice, which
 * generate reads back by the same keys. isNeg returns true.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Generic global module to control the lfo1 parameters.
 * Theses parameters take the form of a function table.
 */
public class LFOEnv extends Module {

	public static final transient String kLFO1rate = "LFO rate";
	public static final transient String kLFO1onde = "LFO onde";
	public static final transient String kEnvTable = "Envelopple table (output width control)";
	static final long serialVersionUID = -1275950479365798602L;

	public boolean isNeg() {
		return true;
	}
	public void generate(PrintWriter out) throws IOException {
		out.println("; output width variable Lfo");
		SynParam envTable = getSynParam(kEnvTable);
		// An oscili frequency of 1/p3 makes one pass over the table per note, since p3 is the note
		// duration in Csound.
		out.println("klfoenv\toscili\t1,1/p3,"+envTable);
		// kctrl takes klfoenv as its amplitude, so wherever the envelope is zero the LFO output is
		// zero too.
		out.println("kctrl oscili klfoenv, "+getSynParam(kLFO1rate)+", "+getSynParam(kLFO1onde));
	}

	public String getDescription() {
		return "Enveloppe controlled LFO";
	}

	public String getShortDescription() {
		return "ctrl LFO";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kLFO1rate, 10, 0.01, 50, 400, 200, SynParam.kLeft));

		SynFunctionChoice choice = new SynFunctionChoice(kLFO1onde, 0, 150, 200, SynParam.kLeft);
		choice.addChoice("sin", "0 512 10 1");
		choice.addChoice("square", "0 512 7 10 256 10 0 -10 256 -10");
		choice.addChoice("pulse 25", "0 512 7 10 128 10 0 -10 384 -10");
		choice.addChoice("pulse 75", "0 512 7 10 384 10 0 -10 128 -10"); 
		choice.addChoice("triangle",  
			"0 512 7 0 128 10 256 -10 128 0");
		choice.addChoice("ramp -",  
			"0 512 7 10 512 -10");
		choice.addChoice("ramp +",  
			"0 512 7 -10 512 10");
		choice.addChoice("ramp - const half", "0 512 7 10 256 -10 256 -10");
		choice.addChoice("ramp + const half", "0 512 7 -10 256 10 256 10");
		addSynParam(choice);

		choice = new SynFunctionChoice(kEnvTable, 0, 200, 120, SynParam.kLeft);
		choice.addChoice("lin - 1", 
			" 0 512  7 0 12 .99 500 0");
		choice.addChoice("lin - 2", 
			"0 512  7 0 1 0 49 .2 90  .6 40 .99 25  .9 45 .5  50 .25 50 .12 50 .06 50 .02 62 0");
		choice.addChoice("lin - 3", 
			"0 512  7 0 1 0 49 .2 100 .6 50 .99 150 .2 162 0");
		choice.addChoice("lin - 4", 
			"0 512 -7 0 1 0 49 .2 200 .5 100 .2 162 0");
		choice.addChoice("lin - 5", 
			"0 512  7 0 1 0 79 .5 60  .5 20 .99 120 .4 140 .6 92 0");
		choice.addChoice("lin - 6", 
			"0 512  7 0 1 0 149 .4 200 .99 50 .5 50 .24 62 0");
		// (512+1) is evaluated into the string, so these specifications read "0  513   5 ..." with
		// a size of 513 rather than 512.
		choice.addChoice("exp - plucked", 
			"0  "+(512+1)+"   5  1024  512 1");
		choice.addChoice("exp - percussive", 
			"0  "+(512+1)+"   5  1 12 1024 500 1");
		choice.addChoice("exp - 50/50",   
			"0  "+(512+1)+"   5  1 256 1024 256 1");
		choice.addChoice("exp - five steps", 
			"0  "+(512+1)+"   5  1 100 250 100 500 100 750 100 1024 112 1");
		choice.addChoice("exp - twin peaks", 
			"0  "+(512+1)+"   5  1 100 1024 100 1 112 1 100 1024 100 1");
		choice.addChoice("exp - 1/5th delay", 
			"0  "+(512+1)+"   5  1 1 100 20 12 1024 400 1");
		choice.addChoice("exp - 1/4th delay", 
			"0  "+(512+1)+"   5  1 1 125 20 12 1024 375 1");
		choice.addChoice("exp - reverse", 
			"0  "+(512+1)+"   5  1 500 1024 12 1");
		choice.addChoice("exp - moderate", 
			"0  "+(512+1)+"   5  1 48 1024 300 900 164 1");
		choice.addChoice("sin", 
			"0 8192 19 1 1 270 1");
		addSynParam(choice);
	}
}
