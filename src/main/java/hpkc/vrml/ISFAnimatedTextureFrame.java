/*
 * Scalar interpolator parameter that yields whole-number key values, for picking an
 * animated-texture frame. A single lazily created InterpolatorParam decides each key: its integer
 * value when it follows the structure, otherwise 0. handleInitForGeneration passes the structure
 * to that component.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFAnimatedTextureFrameView;
import hpkc.vrml.view.VrmlParamView;

public class ISFAnimatedTextureFrame extends Interpolator
{
	private InterpolatorParam fVal;
	
	static final long serialVersionUID = 1699490712809626576L;

	public ISFAnimatedTextureFrame()
	{
	}

	public ISFAnimatedTextureFrame(String aName, String aDEFName, String aOnObject, String aOnWhat)
	{
		super(aName, aDEFName, aOnObject, aOnWhat);
	}

	public VrmlParamView createView()
	{
		return new ISFAnimatedTextureFrameView();
	}
	
	public String getDefaultKeyValue()
	{
		return " 0"; 
	}
	
	public String getDefaultUserKeyValue()
	{
		return "0, 0"; 
	}
	
	public int getFollowStructureTimeNumber()
	{
		// The result is 0 or 1, since there is only one component.
		int res = 0;
		if(getValue().getFollowStructure())
			res += 1;
		return res;
	}
	
	public String getInterpolatorSignature()
	{
		return "ScalarInterpolator";
	}
	
	public InterpolatorParam getValue()
	{
		if(fVal==null) fVal = new InterpolatorParam();
		return fVal;
	}
	
	public String handleGenerateKeyValue(int aNumberOfKeys)
	{
		String val = String.valueOf(0);
		// The integer form keeps keys whole, e.g. " 2," rather than " 2.0,".
		if(getValue().getFollowStructure())
			val = String.valueOf(getValue().generateKeyValueAsInt(aNumberOfKeys));
		return " " + val + ",";
	}
	
	public String handleGenerateKeyValue(int aNumberOfKeys, String aRepeat)
	{
		String val = String.valueOf(0);
		if(getValue().getFollowStructure())
			val = String.valueOf(getValue().generateKeyValueAsInt(aNumberOfKeys));
		// This is the same entry as the one-argument form, appended to aRepeat; aRepeat " 1," with
		// value 2 gives " 1, 2,".
		return aRepeat.concat(" " + val + ",");
	}

	public void handleInitForGeneration(Structure aStructure)
	{
		getValue().initForGeneration(aStructure);
	}
	
	public String toString()
	{
		return " 0";
	}

}
