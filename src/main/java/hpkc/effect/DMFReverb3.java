/*
 * Builds a stereo reverb by emitting Csound lines in which each channel feeds three delay lines.
 * Each delay output is lowpass-filtered and fed back into all three lines with the sign pattern of
 * the delay expressions, and the three filtered signals are summed into that channel.
 * handleCreateNew registers the six named constants that generate later fetches by the same keys,
 * so it must run before generate. Both channels share the i-rate settings but keep separate filter
 * states.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * cs code for rev3
 */
public class DMFReverb3 extends Effect{
	
	private static final transient String kFeedback = "feedback";
	private static final transient String kFco1 = "Frequence cutoff";
	private static final transient String kFadj = "Frequence cutoff adj";
	private static final transient String kTime1 = "delay 1";
	private static final transient String kTime2 = "delay 2";
	private static final transient String kTime3 = "delay 3";
	static final long serialVersionUID = 5187423600741804994L;


public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	SynParam feedback = getSynParam(kFeedback);
	SynParam fco1 = getSynParam(kFco1);
	SynParam fadj = getSynParam(kFadj);
	SynParam time1 = getSynParam(kTime1);
	SynParam time2 = getSynParam(kTime2);
	SynParam time3 = getSynParam(kTime3);
	
	
	// Feedback is split across the three lines: with the default 1.2, each line takes 0.4 of each
	// filtered signal.
	out.println("ifdbk   =        " + feedback + "/3");
	out.println("ifco1   =        " + fco1);
	// Longer lines get lower cutoffs. With the defaults this is 8070*68/(68+154*(1-0.8)) =
	// 548760/98.8, about 5554 Hz, and an fadj of 1 makes it equal to fco1.
	out.println("ifco2   =        " + fco1 + "*" + time1 + "/(" + time1 + "+" + time2 + "*(1-" + fadj + ")) ");
	out.println("ifco3   =        " + fco1 + "*" + time1 + "/(" + time1 + "+" + time3 + "*(1-" + fadj + ")) ");
	out.println("itim1   =        " + time1 + "/1000 ");
	out.println("itim2   =        " + time2 + "/1000 ");
	// Delay times are given in milliseconds and converted to seconds, so the default 273 becomes
	// 0.273.
	out.println("itim3   =        " + time3 + "/1000 ");
	out.println("aflt1   init     0");
	out.println("aflt2   init     0");
	out.println("aflt3   init     0");
	out.println("adel1   delay    asigl +(aflt1-aflt2-aflt3)*ifdbk, itim1 ");
	out.println("adel2   delay    asigl +(aflt2-aflt1-aflt3)*ifdbk, itim2");
	out.println("adel3   delay    asigl +(-aflt2-aflt1+aflt3)*ifdbk, itim3");
	out.println("aflt1   butterlp adel1, ifco1");
	out.println("aflt2   butterlp adel2, ifco2");
    out.println("aflt3   butterlp adel3, ifco3");
	out.println("asigl    =  aflt1+aflt2+aflt3");
    // The right channel runs its own network on its own filter outputs (aflr), not the left's.
    out.println("aflr1   init     0");
	out.println("aflr2   init     0");
	out.println("aflr3   init     0");
	// The adel names are reused from the left channel, which works only because asigl has already
	// been summed above.
	out.println("adel1   delay    asigr +(aflr1-aflr2-aflr3)*ifdbk, itim1 ");
	out.println("adel2   delay    asigr +(aflr2-aflr1-aflr3)*ifdbk, itim2");
	out.println("adel3   delay    asigr +(-aflr2-aflr1+aflr3)*ifdbk, itim3");
	out.println("aflr1   butterlp adel1, ifco1");
	out.println("aflr2   butterlp adel2, ifco2");
    out.println("aflr3   butterlp adel3, ifco3");
	out.println("asigr    =  aflr1+aflr2+aflr3");
	

	
	
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "3 Delay Multiple Feedback Reverb ";
}

public void handleCreateNew() {
	
	addSynParam(new SynConstant(kFeedback, 1.2, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFco1, 8070.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFadj, 0.80, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime1, 68.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime2, 154.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime3, 273.0, 200, SynParam.kLeft));

}

}
