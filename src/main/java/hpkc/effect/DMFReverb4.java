/*
 * Generates a stereo four-line feedback reverb in Csound. Each channel's input enters four delay
 * lines whose inputs mix back the previous filtered outputs with a fixed sign pattern. Each
 * delayed signal passes through its own lowpass and then a shared highpass cutoff, and the four
 * results are summed into the channel. handleCreateNew registers the eight constants under the
 * keys generate looks up. Left and right share the i-rate values and the intermediate
 * aflt11-aflt41 and adel names, but keep separate feedback states in aflt and aflr.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * cs code for rev4
 */
public class DMFReverb4 extends Effect{
	
	private static final transient String kFeedback = "feedback";
	private static final transient String kFco1 = "Frequence cutoff";
	private static final transient String kFadj = "Frequence cutoff adj";
	private static final transient String kTime1 = "delay 1";
	private static final transient String kTime2 = "delay 2";
	private static final transient String kTime3 = "delay 3";
	private static final transient String kTime4 = "delay 4";
	private static final transient String kHPFco = "High Frequency cutoff";
	static final long serialVersionUID = -2556251132709810654L;


public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	SynParam feedback = getSynParam(kFeedback);
	SynParam fco1 = getSynParam(kFco1);
	SynParam fadj = getSynParam(kFadj);
	SynParam time1 = getSynParam(kTime1);
	SynParam time2 = getSynParam(kTime2);
	SynParam time3 = getSynParam(kTime3);
	SynParam time4 = getSynParam(kTime4);
	SynParam hpfco = getSynParam(kHPFco);
	
	
	// Dividing by four keeps each line's share small: the default 0.70 becomes 0.175.
	out.println("ifdbk   =        " + feedback + "/4");
	out.println("ifco1   =        " + fco1);
	out.println("ifco2   =        " + fco1 + "*" + time1 + "/(" + time1 + "+" + time2 + "*(1-" + fadj + ")) ");
	out.println("ifco3   =        " + fco1 + "*" + time1 + "/(" + time1 + "+" + time3 + "*(1-" + fadj + ")) ");
	// With the defaults, the fourth line's cutoff is 8000*19/(19+190*0.4) = 152000/95 = 1600 Hz,
	// the lowest of the four, against 8000 Hz for the first line.
	out.println("ifco4   =        " + fco1 + "*" + time1 + "/(" + time1 + "+" + time4 + "*(1-" + fadj + ")) ");
	out.println("itim1   =        " + time1 + "/1000 ");
	out.println("itim2   =        " + time2 + "/1000 ");
	out.println("itim3   =        " + time3 + "/1000 ");
	out.println("itim4   =        " + time4 + "/1000 ");
	out.println("aflt1   init     0");
	out.println("aflt2   init     0");
	out.println("aflt3   init     0");
	out.println("aflt4   init     0");
    // The one highpass cutoff (default 100) is applied to every line after its lowpass, taking low
    // content out of what recirculates.
    out.println("ifchp   =        " + hpfco );
	out.println("adel1   delay    asigl +(aflt1+aflt2-aflt3-aflt4)*ifdbk, itim1 ");
	out.println("adel2   delay    asigl +(-aflt1+aflt2-aflt3+aflt4)*ifdbk, itim2");
	out.println("adel3   delay    asigl +(aflt1-aflt2+aflt3-aflt4)*ifdbk, itim3");
	out.println("adel4   delay    asigl +(-aflt1-aflt2+aflt3+aflt4)*ifdbk, itim4");
	out.println("aflt11  butterlp adel1,  ifco1");
	out.println("aflt21  butterlp adel2,  ifco2");
	out.println("aflt31  butterlp adel3,  ifco3");	
	out.println("aflt41  butterlp adel4,  ifco4");
    // Writing the highpassed results back into aflt1-aflt4 closes the loop, because the delay
    // inputs above read these values on the next pass.
    out.println("aflt1   butterhp aflt11, ifchp");
	out.println("aflt2   butterhp aflt21, ifchp");
    out.println("aflt3   butterhp aflt31, ifchp");
    out.println("aflt4   butterhp aflt41, ifchp");
	out.println("asigl    =  aflt1+aflt2+aflt3+aflt4");
    // The right channel feeds back its own filter outputs (aflr), not the left channel's.
    out.println("aflr1   init     0");
	out.println("aflr2   init     0");
	out.println("aflr3   init     0");
	out.println("aflr4   init     0");
	out.println("adel1   delay    asigr +(aflr1+aflr2-aflr3-aflr4)*ifdbk, itim1 ");
	out.println("adel2   delay    asigr +(-aflr1+aflr2-aflr3+aflr4)*ifdbk, itim2");
	out.println("adel3   delay    asigr +(aflr1-aflr2+aflr3-aflr4)*ifdbk, itim3");	
	out.println("adel4   delay    asigr +(-aflr1-aflr2+aflr3+aflr4)*ifdbk, itim4");
	// The left channel's intermediates are overwritten here, which is correct only because asigl
	// was summed before this point.
	out.println("aflt11  butterlp adel1,  ifco1");
	out.println("aflt21  butterlp adel2,  ifco2");
	out.println("aflt31  butterlp adel3,  ifco3");
	out.println("aflt41  butterlp adel4,  ifco4");
    out.println("aflr1   butterhp aflt11, ifchp");
	out.println("aflr2   butterhp aflt21, ifchp");
    out.println("aflr3   butterhp aflt31, ifchp");
    out.println("aflr4   butterhp aflt41, ifchp");
	out.println("asigr    =  aflr1+aflr2+aflr3+aflr4");
	


	
	
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "4 Delay Multiple Feedback Reverb ";
}

public void handleCreateNew() {
	
	addSynParam(new SynConstant(kFeedback, 0.70, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFco1, 8000.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFadj, 0.60, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime1, 19.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime2, 68.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime3, 134.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kTime4, 190.0, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kHPFco, 100.0, 200, SynParam.kLeft));
}

}
