package hpkc.common;

import hpkc.commonview.GeneratorContentView;

import java.io.Serializable;
import java.util.Random;

/**
 * Produces the values of a structure parameter, one per event. Score generation calls init() once
 * per structure, then nextValue(time) for each event in time order (time in seconds from the
 * structure's start). Generators accepting a mask give values in 0..1 that the Mask maps onto its
 * boundaries; the others give final values.
 */
public abstract class Generator implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Not saved with the document and only made by init(); subclasses must call super.init()
	 * before drawing from it.
	 */
	protected transient Random fRandom;

	public boolean acceptMask()
	{
		return true;
	}

	public boolean acceptQuantification()
	{
		return true;
	}

	/**
	 * A new editor for this generator type, or null for none.
	 */
	public GeneratorContentView createContentView()
	{
		return null;
	}

	/**
	 * Resets the generator's state before a new series of values; InitErrorException when its
	 * settings cannot give values.
	 */
	public void init() throws InitErrorException
	{
		// A new Random without a fixed seed, so each generation gives different values.
		fRandom = new Random();
	}

	public abstract double nextValue(double pTime);
}
