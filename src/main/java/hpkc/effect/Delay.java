/*
 * Emits a Csound stereo feedback echo. Each channel writes its input plus a scaled copy of its own
 * delayed output into a delay line, and the delayed signal alone replaces the channel, so no dry
 * signal remains. The defaults are a delay of 2.0 and a feedback of 1.0.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * csound code for a feedback delay
 */
public class Delay extends Effect{
	
	private static final transient String kTime = "delay";
	private static final transient String kFeedback = "feedback";
	static final long serialVersionUID = -1649216235377965684L;

public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	
	SynParam delay = getSynParam(kTime);
	SynParam feedback = getSynParam(kFeedback);
	
	//generate G/L
	out.println("aoutl init 0");
	out.println("aoutl delayr " + delay);
	// Each delayw writes to the most recent delayr, so the left pair must be complete before the
	// right delayr opens.
	out.println("delayw asigl + aoutl * " + feedback);
	
	//generate G/R
	out.println("aoutr init 0");
	out.println("aoutr delayr " + delay);
	out.println("delayw asigr + aoutr * " + feedback);
	
	//add outputs
	out.println("asigl = aoutl");
	out.println("asigr = aoutr");
	
	
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "delay";
}

public void handleCreateNew() {
	
	addSynParam(new SynConstant(kTime, 2.0, 200, SynParam.kLeft));
	addSynParam(new SynConstant(kFeedback, 1.0, 200, SynParam.kLeft));

}

}
