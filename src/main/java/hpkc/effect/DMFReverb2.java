package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * csound code for rev2
 */
public class DMFReverb2 extends Effect{
	
	private static final transient String kFeedback = "feedback";
	private static final transient String kFco1 = "Frequence cutoff";
	private static final transient String kFadj = "Frequence cutoff adj";
	private static final transient String kTime1 = "delay 1";
	private static final transient String kTime2 = "delay 2";
	static final long serialVersionUID = 1243494597744518770L;


/**
 * Writes Csound orchestra lines that read and overwrite asigl and asigr, so those must already
 * hold the stereo input; bus and stereo are not used here.
 */
public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	SynParam feedback = getSynParam(kFeedback);
	SynParam fco1 = getSynParam(kFco1);
	SynParam fadj = getSynParam(kFadj);
	SynParam time1 = getSynParam(kTime1);
	SynParam time2 = getSynParam(kTime2);
	
	// Halving the feedback splits it over the two delay lines so the total loop gain stays near
	// the set value.
	out.println("ifdbk   =        " + feedback + "/2");
	out.println("ifco1   =        " + fco1);
	// Second cutoff scales with delay ratio; defaults give 8070*259/(259+453*0.2) ≈ 5981 Hz.
	out.println("ifco2   =        " + fco1 + "*" + time1 + "/(" + time1 + "+" + time2 + "*(1-" + fadj + ")) ");
	// Delay times are set in milliseconds and converted to seconds, e.g. 259 becomes 0.259.
	out.println("itim1   =        " + time1 + "/1000 ");
	out.println("itim2   =        " + time2 + "/1000 ");
	out.println("aflt1   init     0");
	out.println("aflt2   init     0");
	out.println("adel1   delay    asigl +(aflt1-aflt2)*ifdbk, itim1 ");
	out.println("adel2   delay    asigl +(aflt2-aflt1)*ifdbk, itim2");
	out.println("aflt1   butterlp adel1, ifco1");
	out.println("aflt2   butterlp adel2, ifco2");
	out.println("asigl    =  aflt1+aflt2");
	// The right channel's loop feeds back its own filter outputs (aflr), not the left channel's.
	out.println("aflr1   init     0");
	out.println("aflr2   init     0");
	out.println("adel1   delay    asigr +(aflr1-aflr2)*ifdbk, itim1 ");
	out.println("adel2   delay    asigr +(aflr2-aflr1)*ifdbk, itim2");
	out.println("aflr1   butterlp adel1, ifco1");
	out.println("aflr2   butterlp adel2, ifco2");
	out.println("asigr    =  aflr1+aflr2");

	
	
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "2 Delay Multiple Feedback Reverb ";
}

public void handleCreateNew() {
	
	// Defaults fix the parameter names that generate looks up; a missing one would break the
	// string concatenation above.
	addSynParam(new SynConstant(kFeedback, 0.45, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFco1, 8070.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFadj, 0.80, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime1, 259.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime2, 453.0, 200, SynParam.kLeft));

}

}
