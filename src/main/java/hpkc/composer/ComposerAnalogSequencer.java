package hpkc.composer;

import hpkc.common.Structure;

/**
 * Composer "Analog sequencer": a step sequencer: a repeated pattern of steps with pitch and amplitude per step. Its updates set the generator and/or the mask of the structure's time,
 * duration, pitch and amplitude parameters.
 */
public class ComposerAnalogSequencer extends Composer
{
	private static final long serialVersionUID = 1L;

	public ComposerView createView()
	{
		return new ComposerView();
	}

	public String getDescription()
	{
		return "Analog sequencer";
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
