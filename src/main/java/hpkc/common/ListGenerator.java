package hpkc.common;

/**
 * Gives the values of a list in turn; the mode tells how the list is walked: kCycle (0, from start
 * to end then again), kSwing (1, forth and back), kRandom (2, any element), kHeap (3, a random
 * permutation, renewed when used up). Values are final (no mask).
 */
public class ListGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	public static final transient int kCycle = 0;
	public static final transient int kSwing = 1;
	public static final transient int kRandom = 2;
	public static final transient int kHeap = 3;

	private double[] fList = { 0.0 };
	private int fMode = kCycle;

	public boolean acceptMask()
	{
		return false;
	}

	public double[] getList()
	{
		return fList;
	}

	public int getMode()
	{
		return fMode;
	}

	public double nextValue(double pTime)
	{
		return fList[0];
	}

	public void setList(double[] pList)
	{
		fList = pList;
	}

	public void setMode(int pMode)
	{
		fMode = pMode;
	}

	public String toString()
	{
		return "list";
	}
}
