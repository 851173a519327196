package hpkc.common;

/**
 * Random values in 0..1 following a fractal (1/f-like) curve: fLevels octaves of random steps, each
 * octave weighted by fRoughness relative to the one above.
 */
public class FractalGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	private int fLevels = 4;
	private double fRoughness = 0.5;

	public int getLevels()
	{
		return fLevels;
	}

	public double getRoughness()
	{
		return fRoughness;
	}

	public double nextValue(double pTime)
	{
		return 0.0;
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
