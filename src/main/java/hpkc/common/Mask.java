package hpkc.common;

import java.io.Serializable;

/**
 * Tendency mask of a structure parameter: maps a generator value in 0..1 onto the range between the
 * low and high boundaries (each a Param over time); the exponent bends the mapping (1 = linear).
 */
public class Mask implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Param fLow = new Param(0.0);
	private Param fHigh = new Param(1.0);
	private double fExponent = 1.0;

	public Mask()
	{
	}

	public Mask(double pLow, double pHigh)
	{
		fLow.setValue(pLow);
		fHigh.setValue(pHigh);
	}

	public double getExponent()
	{
		return fExponent;
	}

	public Param getHigh()
	{
		return fHigh;
	}

	public Param getLow()
	{
		return fLow;
	}

	/**
	 * low + (high - low) * value^exponent, with the value kept in 0..1 and the boundaries read at pTime.
	 */
	public double map(double pValue, double pTime)
	{
		// Clamped, since a negative value with a fractional exponent gives NaN and a value above 1
		// would pass the high boundary.
		double lValue = Math.max(0.0, Math.min(1.0, pValue));
		double lLow = fLow.getValueAt(pTime);
		// E.g. low 0, high 10, value 0.5, exponent 2 gives 2.5. A low above the high maps in
		// reverse.
		return lLow + (fHigh.getValueAt(pTime) - lLow) * Math.pow(lValue, fExponent);
	}

	public void setExponent(double pExponent)
	{
		fExponent = pExponent;
	}
}
