/*
 * Interpolated colour parameter that feeds a ColorInterpolator. Each channel owns a lazily created
 * InterpolatorParam, and handleInitForGeneration passes the same structure to all three.
 * handleGenerateKeyValue then writes one "r g b," key, using the structure-driven value for any
 * channel that follows the structure and the fixed red, green or blue field for the rest.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFColorView;
import hpkc.vrml.view.VrmlParamView;

public class ISFColor extends Interpolator
{
	public double red;
	public double green;
	public double blue;
	private boolean state;
	private InterpolatorParam fRed;
	private InterpolatorParam fGreen;
	private InterpolatorParam fBlue;
	
	static final long serialVersionUID = 1699490712809626576L;

	public ISFColor()
	{
	}

	public ISFColor(String aName, String aDEFName, String aOnObject, String aOnWhat, double aRed, double aGreen, double aBlue)
	{
		super(aName, aDEFName, aOnObject, aOnWhat);
		red = aRed;
		green = aGreen;
		blue = aBlue;
	}

	public VrmlParamView createView()
	{
		return new ISFColorView();
	}
	
	public InterpolatorParam getBlue()
	{
		if(fBlue==null) fBlue = new InterpolatorParam();
		return fBlue;
	}
	
	public String getDefaultKeyValue()
	{
		return " " + red + " " + green + " " + blue; 
	}

	public int getFollowStructureTimeNumber()
	{
		// The result ranges from 0 to 3, one for each channel that follows the structure.
		int res = 0;
		if(getRed().getFollowStructure())
			res += 1;
		if(getGreen().getFollowStructure())
			res += 1;
		if(getBlue().getFollowStructure())
			res += 1;
		return res;
	}
	
	public InterpolatorParam getGreen()
	{
		if(fGreen==null) fGreen = new InterpolatorParam();
		return fGreen;
	}
	
	public String getInterpolatorSignature()
	{
		return "ColorInterpolator";
	}
	
	public VrmlMidiCtrl getMidiCtrl()
	{
		// The inherited midiCtrl is created on first request as a colour MIDI controller.
		if(midiCtrl==null) midiCtrl = new VrmlMidiColor();
		return midiCtrl;
	}
	
	public InterpolatorParam getRed()
	{
		if(fRed==null) fRed = new InterpolatorParam();
		return fRed;
	}
	
	public String handleGenerateKeyValue(int aNumberOfKeys)
	{
		String r = String.valueOf(red);
		if(getRed().getFollowStructure())
			r = getRed().generateKeyValue(aNumberOfKeys);
		String g = String.valueOf(green);
		if(getGreen().getFollowStructure())
			g = getGreen().generateKeyValue(aNumberOfKeys);
		String b = String.valueOf(blue);
		if(getBlue().getFollowStructure())
			b = getBlue().generateKeyValue(aNumberOfKeys);
		// With red 1, green 0.5, blue 0 and no channel following the structure, the key is " 1.0
		// 0.5 0.0,".
		return " " + r + " " + g + " " + b + ",";
	}

	public void handleInitForGeneration(Structure aStructure)
	{
		getRed().initForGeneration(aStructure);
		getGreen().initForGeneration(aStructure);
		getBlue().initForGeneration(aStructure);
	}
	
	public boolean isColorState()
	{
		return state;
	}
	
	public boolean isNull()
	{
		// This returns true until getRed has created the red channel.
		if (fRed==null) return true;
		return false;
	}

	public void setColorState(boolean aState)
	{
		state = aState;
	}
	
	public String toString()
	{
		return " " + red + " " + green + " " + blue;
	}
}
