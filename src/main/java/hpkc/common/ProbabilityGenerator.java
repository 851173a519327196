package hpkc.common;

/**
 * Base of the generators drawing random values in 0..1 from a probability distribution.
 */
public abstract class ProbabilityGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared label for every distribution subclass that does not override it.
	 */
	public String toString()
	{
		return "probability";
	}
}
