package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.RangeContentView;

/**
 * Gives uniformly random values between a minimum and a maximum (each a Param over time). Values are
 * final (no mask).
 */
public class RangeGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private Param fMin = new Param(0.0);
	private Param fMax = new Param(1.0);

	/**
	 * The values are already in the final range, so no mask applies.
	 */
	public boolean acceptMask()
	{
		return false;
	}

	public GeneratorContentView createContentView()
	{
		return new RangeContentView();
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
		double lMin = fMin.getValueAt(pTime);
		// The max itself is never reached, since nextDouble is below 1; a min above the max gives
		// values between them in reverse.
		return lMin + fRandom.nextDouble() * (fMax.getValueAt(pTime) - lMin);
	}

	public String toString()
	{
		return "range";
	}
}
