/*
 * Gives a constant: nextValue ignores the event time and returns fValue, which stays 0.0 after the
 * no-argument constructor until setValue. acceptMask and acceptQuantification return false, so the
 * value is final.
 */
package hpkc.common;

import hpkc.commonview.ConstContentView;
import hpkc.commonview.GeneratorContentView;

/**
 * Gives the same value for every event; takes no mask and no quantizer.
 */
public class ConstGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private double fValue;

	public ConstGenerator()
	{
	}

	public ConstGenerator(double pValue)
	{
		fValue = pValue;
	}

	public boolean acceptMask()
	{
		return false;
	}

	public boolean acceptQuantification()
	{
		return false;
	}

	public GeneratorContentView createContentView()
	{
		return new ConstContentView();
	}

	public double getValue()
	{
		return fValue;
	}

	public double nextValue(double pTime)
	{
		return fValue;
	}

	public void setValue(double pValue)
	{
		fValue = pValue;
	}

	/**
	 * E.g. 20.0 shows as "constant 20".
	 */
	public String toString()
	{
		return "constant " + CSoundMath.roundAsString(fValue);
	}
}
