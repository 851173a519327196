package hpkc.common;

/**
 * Gives uniformly random values between a minimum and a maximum (each a Param over time). Values are
 * final (no mask).
 */
public class RangeGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private Param fMin = new Param(0.0);
	private Param fMax = new Param(1.0);

	public boolean acceptMask()
	{
		return false;
	}

	public Param getMax()
	{
		return fMax;
	}

	public Param getMin()
	{
		return fMin;
	}

	public double nextValue(double pTime)
	{
		return fMin.getValueAt(pTime);
	}

	public String toString()
	{
		return "range";
	}
}
