package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.SegmentContentView;

/**
 * Gives the value of a breakpoint function at each event's time (seconds from the structure's
 * start). Values are final (no mask).
 */
public class SegmentGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	/**
	 * Flat at 0 until points are set.
	 */
	private SegmentFunction fFunction = new SegmentFunction(0.0);

	public boolean acceptMask()
	{
		return false;
	}

	public GeneratorContentView createContentView()
	{
		return new SegmentContentView();
	}

	public SegmentFunction getFunction()
	{
		return fFunction;
	}

	public double nextValue(double pTime)
	{
		// Point times and pTime are both seconds from the structure's start.
		return fFunction.getValueAt(pTime);
	}

	public void setFunction(SegmentFunction pFunction)
	{
		fFunction = pFunction;
	}

	public String toString()
	{
		return "segment";
	}
}
