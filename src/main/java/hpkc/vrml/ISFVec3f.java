/*
 * Interpolated 3-vector parameter that feeds a PositionInterpolator. Each coordinate has a lazily
 * created InterpolatorParam, and handleInitForGeneration passes the same structure to all three.
 * Each key is "x y z,", taking a coordinate's structure-driven value when it follows the structure
 * and its fixed field otherwise.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFVec3fView;
import hpkc.vrml.view.VrmlParamView;

public class ISFVec3f extends Interpolator
{
	public double x;
	public double y;
	public double z;
	private InterpolatorParam fTx;
	private InterpolatorParam fTy;
	private InterpolatorParam fTz;

	
	static final long serialVersionUID = -8084102906605716757L;

	public ISFVec3f()
	{
	}

	public ISFVec3f(String aName, String aDEFName, String aOnObject, String aOnWhat, double aX, double aY, double aZ)
	{
		super(aName, aDEFName, aOnObject, aOnWhat);
		x = aX;
		y = aY;
		z = aZ;
	}

	public VrmlParamView createView()
	{
		return new ISFVec3fView();
	}
	
	public String getDefaultKeyValue()
	{
		return " " + x + " " + y + " " + z; 
	}
	
	public int getFollowStructureTimeNumber()
	{
		// The result ranges from 0 to 3, one for each coordinate that follows the structure.
		int res = 0;
		if(getTx().getFollowStructure())
			res += 1;
		if(getTy().getFollowStructure())
			res += 1;
		if(getTz().getFollowStructure())
			res += 1;
		return res;
	}
	
	public String getInterpolatorSignature()
	{
		return "PositionInterpolator";
	}
	
	public VrmlMidiCtrl getMidiCtrl()
	{
		// The inherited midiCtrl is created on first request as a vector MIDI controller.
		if(midiCtrl==null) midiCtrl = new VrmlMidiSFVect3f();
		return midiCtrl;
	}
	
	public InterpolatorParam getTx()
	{
		if(fTx==null) fTx = new InterpolatorParam();
		return fTx;
	}
	
	public InterpolatorParam getTy()
	{
		if(fTy==null) fTy = new InterpolatorParam();
		return fTy;
	}
	
	public InterpolatorParam getTz()
	{
		if(fTz==null) fTz = new InterpolatorParam();
		return fTz;
	}
	
	public String handleGenerateKeyValue(int aNumberOfKeys)
	{
		// The locals shadow the fields, hence this.x. With position 1 2 3 and only z following the
		// structure, the key is " 1.0 2.0 " followed by z's generated value and a comma.
		String x = String.valueOf(this.x);
		if(getTx().getFollowStructure())
			x = getTx().generateKeyValue(aNumberOfKeys);
		String y = String.valueOf(this.y);
		if(getTy().getFollowStructure())
			y = getTy().generateKeyValue(aNumberOfKeys);
		String z = String.valueOf(this.z);
		if(getTz().getFollowStructure())
			z = getTz().generateKeyValue(aNumberOfKeys);
		return " " + x + " " + y + " " + z + ",";
	}

	public void handleInitForGeneration(Structure aStructure)
	{
		getTx().initForGeneration(aStructure);
		getTy().initForGeneration(aStructure);
		getTz().initForGeneration(aStructure);
	}
	
	public String toString()
	{
		return " " + x + " " + y + " " + z;
	}

}
