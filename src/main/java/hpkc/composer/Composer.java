package hpkc.composer;

import hpkc.common.Generator;
import hpkc.common.Mask;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.common.UniProbabilityGenerator;
import hpkc.db.ItemDescription;

import java.io.Serializable;

public class Composer implements Serializable, ItemDescription
{
	static final long serialVersionUID = 759598695742967990L;
	
	/**
	 * The base class creates nothing; callers get null.
	 */
	public static Composer create(int pIndex)
	{
		return null;
	}
	
	public String getDescription()
	{
		return " ";		
	}
	
	/**
	 * Only the class named ComposerCloud has a list position; any other class, including this
	 * base, throws UnknownComposer.
	 */
	public int getListIndex() throws UnknownComposer
	{
		if (getClass().getName().equals("hpkc.composer.ComposerCloud"))
			return 0;
		throw new UnknownComposer();
	}

	public ComposerView createView()
	{
		return null;
	}
	
	/**
	 * Applies all four updates with both the generator and mask flags set, in time, duration, pitch,
	 * amplitude order. In this class each update does nothing.
	 */
	public void updateAll(Structure pStructure)
	{
		updateEventTime(pStructure,true,true);
		updateEventDuration(pStructure,true,true);
		updateEventPitch(pStructure,true,true);
		updateEventAmplitude(pStructure,true,true);
	}

	public void updateEventTime(Structure pStructure,boolean pGenerator,boolean pMask)
	{
	}

	/**
	 * Gives pParam the generator pNew when pGenerator, the mask pRange when pMask; a mask set alone
	 * on a parameter whose generator takes none comes with a uniform random generator, so it applies.
	 */
	protected static void update(StructureParameter pParam, boolean pGenerator, boolean pMask, Generator pNew, Mask pRange)
	{
		if (pGenerator)
			pParam.setGenerator(pNew);
		else if (pMask && !pParam.getGenerator().acceptMask())
			pParam.setGenerator(new UniProbabilityGenerator());
		if (pMask)
			pParam.setMask(pRange);
	}

	/**
	 * A mask from the lowest to the highest of the values of pLists.
	 */
	protected static Mask range(double[]... pLists)
	{
		double lLow = Double.MAX_VALUE, lHigh = -Double.MAX_VALUE;
		for (double[] lList : pLists)
			for (double lValue : lList) {
				lLow = Math.min(lLow, lValue);
				lHigh = Math.max(lHigh, lValue);
			}
		return new Mask(lLow, lHigh);
	}

	public void updateEventDuration(Structure pStructure,boolean pGenerator,boolean pMask)
	{
	}

	public void updateEventPitch(Structure pStructure,boolean pGenerator,boolean pMask)
	{
	}

	public void updateEventAmplitude(Structure pStructure,boolean pGenerator,boolean pMask)
	{
	}

}
