package hpkc.common;

/**
 * Random values in 0..1 in patterns: a pattern of fPatternLength random values is played
 * fRepetitions times, then a new pattern is drawn.
 */
public class RandomPatternGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private int fPatternLength = 4;
	private int fRepetitions = 2;

	public int getPatternLength()
	{
		return fPatternLength;
	}

	public int getRepetitions()
	{
		return fRepetitions;
	}

	public double nextValue(double pTime)
	{
		return 0.0;
	}

	public void setPatternLength(int pPatternLength)
	{
		fPatternLength = pPatternLength;
	}

	public void setRepetitions(int pRepetitions)
	{
		fRepetitions = pRepetitions;
	}

	public String toString()
	{
		return "random patterns";
	}
}
