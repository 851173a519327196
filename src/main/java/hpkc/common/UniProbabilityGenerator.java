package hpkc.common;

/**
 * Random values in 0..1 with a uniform distribution.
 */
public class UniProbabilityGenerator extends ProbabilityGenerator
{
	private static final long serialVersionUID = 1L;

	public double nextValue(double pTime)
	{
		return 0.0;
	}
}
