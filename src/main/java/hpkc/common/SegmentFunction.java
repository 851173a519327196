package hpkc.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * A breakpoint function: points (time, value) sorted by time, time in seconds from the start of the
 * structure; the value between points is linear, and constant before the first and after the last.
 * Each point is a double[2] {time, value}.
 */
public class SegmentFunction implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Vector fPoints = new Vector();

	public SegmentFunction()
	{
	}

	/**
	 * A flat function: one point at time 0.
	 */
	public SegmentFunction(double pValue)
	{
		// A single point makes the function flat at pValue for every time.
		addPoint(0.0, pValue);
	}

	/**
	 * Inserts the point at its place in time order.
	 */
	public void addPoint(double pTime, double pValue)
	{
		int i = 0;
		// "<=" puts a new point after those with the same time: adding (1, 5) to (0, 0), (1, 2)
		// gives (0, 0), (1, 2), (1, 5).
		while (i < fPoints.size() && getPointTime(i) <= pTime)
			i++;
		fPoints.insertElementAt(new double[] { pTime, pValue }, i);
	}

	public int getNumberOfPoints()
	{
		return fPoints.size();
	}

	public double getPointTime(int pIndex)
	{
		return ((double[]) fPoints.elementAt(pIndex))[0];
	}

	public double getPointValue(int pIndex)
	{
		return ((double[]) fPoints.elementAt(pIndex))[1];
	}

	public void removePointAt(int pIndex)
	{
		fPoints.removeElementAt(pIndex);
	}

	/**
	 * The value at pTime; 0 when there is no point.
	 */
	public double getValueAt(double pTime)
	{
		int n = fPoints.size();
		if (n == 0)
			return 0.0;
		// Before the first point the value stays at the first point's value.
		if (pTime <= getPointTime(0))
			return getPointValue(0);
		for (int i = 1; i < n; i++) {
			double t1 = getPointTime(i);
			if (pTime <= t1) {
				double t0 = getPointTime(i - 1);
				double v0 = getPointValue(i - 1);
				// Guards the division below for two points at the same time. At such a shared time
				// the earlier point's value holds; just after it, the later one's.
				if (t1 == t0)
					return getPointValue(i);
				// E.g. between (0, 0) and (2, 10), time 0.5 gives 2.5.
				return v0 + (getPointValue(i) - v0) * (pTime - t0) / (t1 - t0);
			}
		}
		// After the last point the value stays at the last point's value.
		return getPointValue(n - 1);
	}
}
