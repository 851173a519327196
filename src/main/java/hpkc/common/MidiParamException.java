package hpkc.common;

/**
 * Thrown when the MIDI settings do not allow the MIDI file to be written (e.g. channel or program out of range).
 */
public class MidiParamException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MidiParamException()
	{
		super();
	}

	/**
	 * Also carries the message of an InvalidMidiDataException met while building the MIDI file.
	 */
	public MidiParamException(String pMessage)
	{
		super(pMessage);
	}
}
