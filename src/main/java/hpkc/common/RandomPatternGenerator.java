/*
 * Plays random patterns. init checks that both settings are at least 1, resets fCount and
 * allocates fPattern; it must run before nextValue, which reads fRandom and fPattern.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.RandomPatternContentView;

/**
 * Random values in 0..1 in patterns: a pattern of fPatternLength random values is played
 * fRepetitions times, then a new pattern is drawn.
 */
public class RandomPatternGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private int fPatternLength = 4;
	private int fRepetitions = 2;
	private transient int fCount;
	private transient double[] fPattern;

	public GeneratorContentView createContentView()
	{
		return new RandomPatternContentView();
	}

	public int getPatternLength()
	{
		return fPatternLength;
	}

	public int getRepetitions()
	{
		return fRepetitions;
	}

	public void init() throws InitErrorException
	{
		super.init();
		if (fPatternLength < 1 || fRepetitions < 1)
			throw new InitErrorException("The random patterns generator needs a length and repetitions of at least 1");
		fCount = 0;
		fPattern = new double[fPatternLength];
	}

	public double nextValue(double pTime)
	{
		int k = fCount % fPatternLength;
		// Every value is redrawn when a block of fPatternLength * fRepetitions events begins,
		// before the read. E.g. length 4 and repetitions 2 give new values at counts 0, 8 and 16,
		// with k running 0..3 twice per block.
		if (fCount % (fPatternLength * fRepetitions) == 0) {
			for (int i = 0; i < fPatternLength; i++)
				fPattern[i] = fRandom.nextDouble();
		}
		fCount++;
		return fPattern[k];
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
