package hpkc.composer;

import hpkc.common.Structure;

/**
 * Composer "Chord morphing": events whose pitches morph from one chord to another over the structure. Its updates set the generator and/or the mask of the structure's time,
 * duration, pitch and amplitude parameters.
 */
public class ComposerChordMorphing extends Composer
{
	private static final long serialVersionUID = 1L;

	public ComposerView createView()
	{
		return new ComposerView();
	}

	public String getDescription()
	{
		return "Chord morphing";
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
