package hpkc.composer;

import hpkc.common.Structure;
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
	 * Applies all four updates with both the min and max bounds set, in time, duration, pitch,
	 * amplitude order. In this class each update does nothing.
	 */
	public void updateAll(Structure pStructure)
	{
		updateEventTime(pStructure,true,true);
		updateEventDuration(pStructure,true,true);
		updateEventPitch(pStructure,true,true);
		updateEventAmplitude(pStructure,true,true);
	}

	public void updateEventTime(Structure pStructure,boolean pMin,boolean pMax)
	{
	}

	public void updateEventDuration(Structure pStructure,boolean pMin,boolean pMax)
	{
	}

	public void updateEventPitch(Structure pStructure,boolean pMin,boolean pMax)
	{
	}

	public void updateEventAmplitude(Structure pStructure,boolean pMin,boolean pMax)
	{
	}

}
