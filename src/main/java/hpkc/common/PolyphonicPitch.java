package hpkc.common;

import java.io.Serializable;

/**
 * An extra voice of a structure: when on, each event is doubled by a note whose pitch (Csound pch,
 * like the main pitch) comes from this voice's structure parameter.
 */
public class PolyphonicPitch implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Off voices still get values from Structure.generateValues but are not written to the Csound
	 * or MIDI output.
	 */
	private boolean fOn = false;
	private StructureParameter fParameter = new StructureParameter();

	public StructureParameter getStructureParameter()
	{
		return fParameter;
	}

	public boolean isOn()
	{
		return fOn;
	}

	public void setOn(boolean pOn)
	{
		fOn = pOn;
	}

	public void setStructureParameter(StructureParameter pParameter)
	{
		fParameter = pParameter;
	}
}
