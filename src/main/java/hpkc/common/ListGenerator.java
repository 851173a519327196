package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.ListContentView;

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
	private transient int fCount;
	private transient int[] fHeap;

	public boolean acceptMask()
	{
		return false;
	}

	public GeneratorContentView createContentView()
	{
		return new ListContentView();
	}

	public double[] getList()
	{
		return fList;
	}

	public int getMode()
	{
		return fMode;
	}

	public void init() throws InitErrorException
	{
		super.init();
		// Ensures n >= 1 in nextValue, so no modulo or nextInt gets 0.
		if (fList == null || fList.length == 0)
			throw new InitErrorException("The list generator has no value");
		fCount = 0;
		fHeap = new int[fList.length];
	}

	public double nextValue(double pTime)
	{
		int n = fList.length;
		int k = fCount++;
		switch (fMode) {
		case kSwing:
			// A single value would make the swing period 2n - 2 zero.
			if (n == 1)
				return fList[0];
			// Period 2n - 2 so the end values are not repeated: n = 3 gives 0 1 2 1 0 1 2 ...
			k = k % (2 * n - 2);
			return fList[k < n ? k : 2 * n - 2 - k];
		case kRandom:
			return fList[fRandom.nextInt(n)];
		case kHeap:
			k = k % n;
			// At the start of each pass, an inside-out shuffle fills fHeap with a new random
			// permutation of 0..n-1.
			if (k == 0) {
				for (int i = 0; i < n; i++) {
					int j = fRandom.nextInt(i + 1);
					fHeap[i] = fHeap[j];
					fHeap[j] = i;
				}
			}
			return fList[fHeap[k]];
		default:
			return fList[k % n];
		}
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
