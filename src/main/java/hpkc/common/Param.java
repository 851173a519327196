package hpkc.common;

import java.io.Serializable;

/**
 * A generator or mask setting: either a constant number or a breakpoint function (SegmentFunction)
 * over the structure's time (seconds from the structure's start).
 */
public class Param implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * A new Param is constant until setConstant(false).
	 */
	private boolean fConstant = true;
	private double fValue;
	private SegmentFunction fBpf;

	public Param()
	{
	}

	public Param(double pValue)
	{
		fValue = pValue;
	}

	/**
	 * Never null: a function holding the constant value is made on first use.
	 */
	public SegmentFunction getBpf()
	{
		// Made once from the constant at that moment; a later setValue does not change an existing
		// function.
		if (fBpf == null)
			fBpf = new SegmentFunction(fValue);
		return fBpf;
	}

	public double getValue()
	{
		return fValue;
	}

	/**
	 * The constant, or the function's value at pTime (seconds from the structure's start).
	 */
	public double getValueAt(double pTime)
	{
		// When constant, the function is ignored even if it holds points.
		if (fConstant)
			return fValue;
		return getBpf().getValueAt(pTime);
	}

	public boolean isConstant()
	{
		return fConstant;
	}

	public void setConstant(boolean pConstant)
	{
		fConstant = pConstant;
	}

	public void setValue(double pValue)
	{
		fValue = pValue;
	}
}
