package hpkc.composer;

import hpkc.common.Structure;

/**
 * Composer "Cloud": a cloud of events: time, duration, pitch and amplitude drawn at random within masks. Its updates set the generator and/or the mask of the structure's time,
 * duration, pitch and amplitude parameters.
 */
public class ComposerCloud extends Composer
{
	private static final long serialVersionUID = 1L;

	public ComposerView createView()
	{
		return new ComposerView();
	}

	public String getDescription()
	{
		return "Cloud";
	}

	public void updateEventAmplitude(Structure pStructure, boolean pGenerator, boolean pMask)
	{
	}

	public void updateEventDuration(Structure pStructure, boolean pGenerator, boolean pMask)
	{
	}

	public void updateEventPitch(Structure pStructure, boolean pGenerator, boolean pMask)
	{
	}

	public void updateEventTime(Structure pStructure, boolean pGenerator, boolean pMask)
	{
	}
}
