package hpkc.common;

import hpkc.db.ItemDescription;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/////////////////////////////////////////////////////////////////
//
// Class to hold an effect. It keeps out volume for audio effect
// and builds Csound statements to invoke effect.
//
public class EffectHolder implements Serializable, ItemDescription
{
	
	private boolean fOn= false;
	private int fOutLevel= 100;
	
	private Effect fEffect;
	
/**
 * Output scaling is written as a percentage, so 50 gives "asigl = asigl * (50/100)".
 */
public void generate(PrintWriter pw, int bus, boolean stereo) throws IOException
{
	// write the effect statements and scale its output
	if (fOn)
	{
		fEffect.generate(pw, bus, stereo);
		pw.println("asigl = asigl * ("+fOutLevel+"/100)");
		pw.println("asigr = asigr * ("+fOutLevel+"/100)");
	}
}
public void generateFunctions(PrintWriter pw, boolean stereo) throws IOException
{
}
public String getDescription()
{
	return "no description";
}
public Effect getEffect()
{
	return fEffect;
}
public boolean getOn()
{
	return fOn;
}
public int getOutLevel()
{
	return fOutLevel;
}
public void setEffect(Effect effect)
{
	fEffect= effect;
}
public void setOn(boolean e)
{
	fOn= e;
}
public void setOutLevel(int x)
{
	fOutLevel= x;
}
}
