/*
 * Interpolated rotation parameter that feeds an OrientationInterpolator. The axis x, y, z and the
 * angle each have a lazily created InterpolatorParam, and handleInitForGeneration passes the same
 * structure to all four. Each key is "x y z angle,", where every component takes its
 * structure-driven value if it follows the structure and its fixed field otherwise.
 */
package hpkc.vrml;

import hpkc.common.Structure;
import hpkc.vrml.view.ISFRotationView;
import hpkc.vrml.view.VrmlParamView;

public class ISFRotation extends Interpolator
{
	public double x;
	public double y;
	public double z;
	public double angle;
	private InterpolatorParam fRx;
	private InterpolatorParam fRy;
	private InterpolatorParam fRz;
	private InterpolatorParam fAngle;
	
	static final long serialVersionUID = -5843822417521052298L;

	public ISFRotation()
	{
	}

	public ISFRotation(String aName, String aDEFName, String aOnObject, String aOnWhat, double aX, double aY, double aZ, double aAngle)
	{
		super(aName, aDEFName, aOnObject, aOnWhat);
		x = aX;
		y = aY;
		z = aZ;
		angle = aAngle;
	}

	public VrmlParamView createView()
	{
		return new ISFRotationView();
	}
	
	public InterpolatorParam getAngle()
	{
		if(fAngle==null) fAngle = new InterpolatorParam();
		return fAngle;
	}
	
	public String getDefaultKeyValue()
	{
		return " " + x + " " + y + " " + z + " " + angle; 
	}
	
	public String getDefaultUserKeyValue()
	{
		// These are two default keys of four zeros each, separated by a comma.
		return "0 0 0 0, 0 0 0 0"; 
	}
	
	public int getFollowStructureTimeNumber()
	{
		// The result ranges from 0 to 4, one for each component that follows the structure.
		int res = 0;
		if(getRx().getFollowStructure())
			res += 1;
		if(getRy().getFollowStructure())
			res += 1;
		if(getRz().getFollowStructure())
			res += 1;
		if(getAngle().getFollowStructure())
			res += 1;
		return res;
	}
	
	public String getInterpolatorSignature()
	{
		return "OrientationInterpolator";
	}
	
	public InterpolatorParam getRx()
	{
		if(fRx==null) fRx = new InterpolatorParam();
		return fRx;
	}
	
	public InterpolatorParam getRy()
	{
		if(fRy==null) fRy = new InterpolatorParam();
		return fRy;
	}
	
	public InterpolatorParam getRz()
	{
		if(fRz==null) fRz = new InterpolatorParam();
		return fRz;
	}
	
	public String handleGenerateKeyValue(int aNumberOfKeys)
	{
		// The locals shadow the fields, hence this.x and so on. With axis 0 1 0, angle 1.57 and
		// nothing following the structure, the key is " 0.0 1.0 0.0 1.57,".
		String x = String.valueOf(this.x);
		if(getRx().getFollowStructure())
			x = getRx().generateKeyValue(aNumberOfKeys);
		String y = String.valueOf(this.y);
		if(getRy().getFollowStructure())
			y = getRy().generateKeyValue(aNumberOfKeys);
		String z = String.valueOf(this.z);
		if(getRz().getFollowStructure())
			z = getRz().generateKeyValue(aNumberOfKeys);
		String angle = String.valueOf(this.angle);
		if(getAngle().getFollowStructure())
			angle = getAngle().generateKeyValue(aNumberOfKeys);
		return " " + x + " " + y + " " + z + " " + angle + ",";
	}

	public void handleInitForGeneration(Structure aStructure)
	{
		getAngle().initForGeneration(aStructure);
		getRx().initForGeneration(aStructure);
		getRy().initForGeneration(aStructure);
		getRz().initForGeneration(aStructure);
	}
	
	public String toString()
	{
		return " " + x + " " + y + " " + z;
	}

}
