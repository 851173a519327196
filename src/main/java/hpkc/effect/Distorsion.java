package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * csound code for distort1
 */
public class Distorsion extends Effect{
	
	private static final transient String kPregain = "pre gain";
	private static final transient String kPostGain = "post gain";
	private static final transient String kShape1 = "curve positive part";
	private static final transient String kShape2 = "curve negative part";
	static final long serialVersionUID = -2558016884844446694L;


/**
 * Both channels go through the same distortion settings; results land in temporaries, then replace
 * asigl and asigr.
 */
public void generate(PrintWriter out, int bus, boolean stereo)
	throws IOException {
	
	SynParam pgain = getSynParam(kPregain);
	SynParam postgain = getSynParam(kPostGain);
	SynParam shape1 = getSynParam(kShape1);
	SynParam shape2 = getSynParam(kShape2);
	
	// Argument order is input, pre gain, post gain, then positive and negative curve shapes,
	// matching the parameter names; mode 1 takes the levels relative to 0dbfs.
	out.println("asiglre distort1  asigl, " + pgain + ", " + postgain + ", " + shape1 + ", " + shape2 + ", 1");
	out.println("asigrre distort1  asigr, " + pgain + ", " + postgain + ", " + shape1 + ", " + shape2 + ", 1");
	
	out.println("asigl = asiglre");
	out.println("asigr = asigrre");
}

/**
 * Returns this object's description.
 */
public String getDescription()
{
	return "distorsion (3.50)";
}

public void handleCreateNew() {
	
	// Sliders bound pre and post gain to 0.1..5.0 and the shapes to 0..10; a zero gain cannot be
	// set from the slider.
	addSynParam(new SynSliderConstant(kPregain, 3.0, 0.1, 5.0, 400, 200, SynParam.kLeft));
	addSynParam(new SynSliderConstant(kPostGain, 1.0, 0.1, 5.0, 400, 200, SynParam.kLeft));
	addSynParam(new SynSliderConstant(kShape1, 0.0, 0.0, 10.0, 400, 200, SynParam.kLeft));
	addSynParam(new SynSliderConstant(kShape2, 0.0, 0.0, 10.0, 400, 200, SynParam.kLeft));

}

}
