/*
 * Supplies a uniform random generator together with the editor view that shows its settings.
 */
package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.UniProbabilityContentView;

/**
 * Random values in 0..1 with a uniform distribution.
 */
public class UniProbabilityGenerator extends ProbabilityGenerator
{
	private static final long serialVersionUID = 1L;

	public GeneratorContentView createContentView()
	{
		return new UniProbabilityContentView();
	}

	public double nextValue(double pTime)
	{
		// pTime is ignored, so each value depends only on how many draws came before it, not on
		// the event time.
		return fRandom.nextDouble();
	}
}
