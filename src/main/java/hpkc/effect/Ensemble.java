/*
 * Produces Csound code that mixes the stereo input to mono and runs it through a three-voice
 * chorus whose tap times wobble under slow and fast oscillators. A six-stage allpass phaser with
 * feedback follows, and the same result is written to both channels. handleCreateNew sets the
 * depth and gain constants that generate reads.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * csound code for a chorus ensemble followed by a phaser
 */
public class Ensemble extends Effect{
	
	private static final transient String kVib = "chorus depth";
	private static final transient String kGain = "gain";
	static final long serialVersionUID = -2558016884844446694L;


public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	SynParam vib = getSynParam(kVib);
	SynParam gain = getSynParam(kGain);
	
	
	out.println("asum = (asigl+asigr)/2");
	out.println("; Initialization of feedback variables for allpass filters.");
	// These allpass states appear on the right of their own assignments below, so they need a
	// value before the first pass.
	out.println("ay1 init 0");
	out.println("ay2 init 0 ");
	out.println("ay3 init 0");
	out.println("ay4 init 0");
	out.println("ay5 init 0");
	out.println("ay6 init 0");
	out.println("; Initialization of variable for phaser feedback.");
	out.println("afeed init 0");
	out.println("idur = p3");
	// With the default depth of 1, ivib is 0.00025, the factor that scales the summed oscillator
	// outputs into seconds of tap movement.
	out.println("ivib = " + vib + " * .00025	; Determines amount of pitch change,vibrato");
	out.println("ktimea	oscili	4, 0.33, 3");
	// The phase offsets .333 and .667 stagger the three voices by a third of a cycle each, for
	// both the slow and the fast oscillators.
	out.println("ktimeb	oscili	4, 0.33, 3, .333");
	out.println("ktimec	oscili	4, 0.33, 3, .667");
	out.println("ktimed	oscili	1, 5.5, 3");
	out.println("ktimee	oscili	1, 5.5, 3, .333");
	out.println("ktimef	oscili	1, 5.5, 3, .667");
	out.println("ktime1 = (ktimea + ktimed) * ivib");
	out.println("ktime2 = (ktimeb + ktimee) * ivib");
	out.println("ktime3 = (ktimec + ktimef) * ivib");
	out.println("adummy	delayr	.030");
	// Each tap sits 12 ms behind the write point plus its modulation, inside the 30 ms buffer
	// opened by delayr.
	out.println("asig1	deltapi	ktime1 + .012");
	out.println("asig2	deltapi	ktime2 + .012");
	out.println("asig3 	deltapi	ktime3 + .012");
	out.println("	delayw	asum");
	out.println("aout = (asig1 + asig2 + asig3) * .33");
	out.println("kphs	oscili	.69, .1, 4, .25");
	out.println("kcoeff = kphs - .3");
	out.println("ain = aout + afeed");
	out.println("ax1	delay1	ain");
	// Each stage is a first-order allpass sharing kcoeff, and sweeping that coefficient moves the
	// phase response.
	out.println("ay1 = kcoeff * ain + ax1 - kcoeff * ay1");
	out.println("ax2	delay1	ay1");
	out.println("ay2 = kcoeff * ay1 + ax2 - kcoeff * ay2");
	out.println("ax3	delay1 ay2");
	out.println("ay3 = kcoeff * ay2 + ax3 - kcoeff * ay3");
	out.println("ax4	delay1 ay3");
	out.println("ay4 = kcoeff * ay3 + ax4 - kcoeff * ay4");
	out.println("ax5	delay1 ay4");
	out.println("ay5 = kcoeff * ay4 + ax5 - kcoeff * ay5");
	out.println("ax6	delay1 ay5");
	out.println("ay6 = kcoeff * ay5 + ax6 - kcoeff * ay6");
	out.println("afeed = .5 * ay6");
	// Averaging the chorus signal with the allpass output lets the phase-shifted copy cancel parts
	// of it, and gain scales the sum.
	out.println("aout2 = (aout + ay6) * .5 * " + gain);
	out.println("asigl = aout2");
	out.println("asigr = aout2");
	
	
	

	
	
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "ensemble kr=sr (Costello)";
}

public void handleCreateNew() {
	
	addSynParam(new SynConstant(kVib, 1.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kGain, 1.0, 200, SynParam.kLeft));


}

}
