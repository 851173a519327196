/*
 * Interpolated single-float parameter that feeds a ScalarInterpolator. One lazily created
 * InterpolatorParam decides each key: its generated value when it follows the structure, otherwise
 * the fixed val field. The default user key value is two zeros.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFFloatView;
import hpkc.vrml.view.VrmlParamView;

public class ISFFloat extends Interpolator
{
	public double val;
	private InterpolatorParam fVal;
	
	static final long serialVersionUID = 1699490712809626576L;

	public ISFFloat()
	{
	}

	public ISFFloat(String aName, String aDEFName, String aOnObject, String aOnWhat, double aVal)
	{
		super(aName, aDEFName, aOnObject, aOnWhat);
		val = aVal;
	}

	public VrmlParamView createView()
	{
		return new ISFFloatView();
	}
	
	public String getDefaultKeyValue()
	{
		return " " + val; 
	}
	
	public String getDefaultUserKeyValue()
	{
		return "0, 0"; 
	}
	
	public int getFollowStructureTimeNumber()
	{
		// The result is 0 or 1.
		int res = 0;
		if(getValue().getFollowStructure())
			res += 1;
		return res;
	}
	
	public String getInterpolatorSignature()
	{
		return "ScalarInterpolator";
	}
	
	public VrmlMidiCtrl getMidiCtrl()
	{
		// The inherited midiCtrl is created on first request as a float MIDI controller.
		if(midiCtrl==null) midiCtrl = new VrmlMidiFloat();
		return midiCtrl;
	}
	
	public InterpolatorParam getValue()
	{
		if(fVal==null) fVal = new InterpolatorParam();
		return fVal;
	}
	
	public String handleGenerateKeyValue(int aNumberOfKeys)
	{
		// The local variable shadows the field, hence this.val; with val 2.5 and no structure
		// following, the key is " 2.5,".
		String val = String.valueOf(this.val);
		if(getValue().getFollowStructure())
			val = getValue().generateKeyValue(aNumberOfKeys);
		return " " + val + ",";
	}

	public void handleInitForGeneration(Structure aStructure)
	{
		getValue().initForGeneration(aStructure);
	}
	
	public String toString()
	{
		return " " + val;
	}

}
