/*
 * Emits Csound for a stereo reverb built from a mono sum. A multitap line adds ten early
 * reflections, and four cross-coupled delay lines with randomly wandering tap times, each
 * lowpassed by tone, supply the tail. Left takes lines one and four and right takes lines two and
 * three, and both also get the early taps. handleCreateNew registers the five constants that
 * generate fetches.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * csound code for a feedback delay network reverb
 */
public class FeedbackDelay extends Effect{
	
	private static final transient String kGain = "gain (0-1)";
	private static final transient String kPitchMod = "random pitch mod (0-1)";
	private static final transient String kDelayTime = "delay time";
	private static final transient String kCutoff = "filters cutoff (Frequency)";
	private static final transient String kNoise = "random noise frequency (0-1)";
	static final long serialVersionUID = -2558016884844446694L;


public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	SynParam gain = getSynParam(kGain);
	SynParam pitchmod = getSynParam(kPitchMod);
	SynParam delaytime = getSynParam(kDelayTime);
	SynParam cutoff = getSynParam(kCutoff);
	SynParam noise = getSynParam(kNoise);
	
	
	out.println("af1 init 0");
	out.println("af2 init 0");
	out.println("af3 init 0");
	out.println("af4 init 0");
	// 0.70710678117 is about 1/sqrt(2), so a gain of 1 passes 0.7071 of each delayed signal.
	out.println("igain = " + gain + " * 0.70710678117      ; gain of reverb");
	out.println("ipitchmod = " + pitchmod + " ; amount of random pitch mod, between 0 and 1");
	out.println("idelaytime = " + delaytime + " ; controls overall length of delay lines");
	out.println("ifilt = " + cutoff + " ; controls cutoff of lowpass filters at outputs of delay lines");
	out.println("ifreq = " + noise + " ; controls frequency of random noise");
	out.println("kgain   linseg  .94, 66, .94, 2, 1, p3 - 68, 1");
	// Each randi gives a slowly varying offset of at most its amplitude in seconds, at a rate
	// scaled by ifreq; ipitchmod then scales it before it is added to a tap time.
	out.println("k1 randi .001, 3.1 * ifreq, .06");
	out.println("k2 randi .0011, 3.5 * ifreq, .9");
	out.println("k3 randi .0017, 1.11 * ifreq, .7");
	out.println("k4 randi .0006, 3.973 * ifreq, .3");
	out.println("asum = (asigl+asigr)/2");
	// The arguments after asum are time and gain pairs: ten taps from 0.00043 s up to 0.0841 s,
	// the last at gain 0.504.
	out.println("atap    multitap asum, 0.00043, 0.0215, 0.00268, 0.0298, 0.00485, 0.0572, 0.00595, 0.0708, 0.00741, 0.0797, 0.0142, 0.134, 0.0217, 0.181, 0.0272, 0.192, 0.0379, 0.346, 0.0841, 0.504");
	out.println("adum1 delayr 0.072");
	// The tap must fall inside the 0.072 s buffer, so an idelaytime above about 1.08
	// (0.072/0.0663), plus modulation, pushes it past the end. Lines two and three have similar
	// limits, and line four's limit is about 1.13.
	out.println("adel1 deltapi 0.0663 * idelaytime + k1 * ipitchmod");
	// Each line's input is asum plus the filtered outputs of two other lines, with signs that
	// differ per line, so energy spreads across the network.
	out.println(" delayw asum + af2 + af3");
	out.println("adum2 delayr 0.082 ");
	out.println("adel2 deltapi 0.0753 * idelaytime + k2 * ipitchmod");
	out.println(" delayw asum - af1 - af4");
	out.println("adum3 delayr 0.095");
	out.println("adel3 deltapi 0.0882 * idelaytime + k3 * ipitchmod");
	out.println(" delayw asum + af1 - af4");
	out.println("adum4 delayr 0.11");
	out.println("adel4 deltapi 0.0971 * idelaytime + k4 * ipitchmod");
	out.println(" delayw asum + af2 - af3");
	// Filtering after the igain scaling darkens each recirculation at the ifilt cutoff, which
	// defaults to 9000.
	out.println("af1 tone adel1 * igain, ifilt");
	out.println("af2 tone adel2 * igain, ifilt");
	out.println("af3 tone adel3 * igain, ifilt");
	out.println("af4 tone adel4 * igain, ifilt");
	out.println("asigl = af1 + af4 + atap");
	out.println("asigr = af2 + af3 + atap");
	
	
	

	
	
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "feedback delay Network reverb (Costello)";
}

public void handleCreateNew() {
	
	addSynParam(new SynSliderConstant(kGain, 1.0, 0.0, 1.0, 400, 200, SynParam.kLeft));
	addSynParam(new SynSliderConstant(kPitchMod, 1.0, 0.0, 1.0, 400, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kDelayTime, 1.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kCutoff, 9000.0, 200, SynParam.kLeft));
	addSynParam(new SynSliderConstant(kNoise, 1.0, 0.0, 1.0, 400, 200, SynParam.kLeft));
	


}

}
