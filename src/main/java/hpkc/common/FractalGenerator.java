package hpkc.common;

import hpkc.commonview.FractalContentView;
import hpkc.commonview.GeneratorContentView;

/**
 * Random values in 0..1 following a fractal (1/f-like) curve: fLevels octaves of random steps, each
 * octave weighted by fRoughness relative to the one above.
 */
public class FractalGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private int fLevels = 4;
	private double fRoughness = 0.5;
	/**
	 * Not saved with the document; init() rebuilds the state before each series.
	 */
	private transient int fCount;
	private transient double[] fOctaves;

	public GeneratorContentView createContentView()
	{
		return new FractalContentView();
	}

	public int getLevels()
	{
		return fLevels;
	}

	public double getRoughness()
	{
		return fRoughness;
	}

	public void init() throws InitErrorException
	{
		super.init();
		// At least one octave keeps fOctaves[fLevels - 1] a valid index in nextValue.
		if (fLevels < 1)
			throw new InitErrorException("The fractal generator needs at least one level");
		fCount = 0;
		fOctaves = new double[fLevels];
	}

	/**
	 * Octave j draws a new value every 2^j events; the slowest octave weighs 1 and each faster one
	 * fRoughness times the one above; the result is their weighted mean.
	 */
	public double nextValue(double pTime)
	{
		double lSum = 0.0;
		double lWeights = 0.0;
		double lWeight = 1.0;
		for (int j = fLevels - 1; j >= 0; j--) {
			// The shift is capped at 30 because 1 << 31 is negative and 1 << 32 is 1. At fCount 0
			// every octave draws, so none is read unset.
			if (fCount % (1 << Math.min(j, 30)) == 0)
				fOctaves[j] = fRandom.nextDouble();
			lSum += lWeight * fOctaves[j];
			lWeights += lWeight;
			lWeight *= fRoughness;
		}
		fCount++;
		// E.g. 2 levels, roughness 0.5: (v1 + 0.5 * v0) / 1.5. The fallback is for weights that
		// cancel out, e.g. roughness -1 with 2 levels.
		return lWeights > 0.0 ? lSum / lWeights : fOctaves[fLevels - 1];
	}

	public void setLevels(int pLevels)
	{
		fLevels = pLevels;
	}

	public void setRoughness(double pRoughness)
	{
		fRoughness = pRoughness;
	}

	public String toString()
	{
		return "fractal";
	}
}
