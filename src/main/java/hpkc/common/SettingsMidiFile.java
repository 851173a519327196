package hpkc.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * MIDI file settings: whether <name>.mid is generated, and the channel and program of each
 * instrument (one InstrumentMidi per non-effect instrument).
 */
public class SettingsMidiFile implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The MIDI file is off by default.
	 */
	private boolean fGeneration = false;
	/**
	 * The order gives the track order of the MIDI file; two entries for one instrument give two
	 * tracks with the same notes.
	 */
	private Vector fInstrumentMidis = new Vector();

	public void addInstrumentMidi(InstrumentMidi pInstrumentMidi)
	{
		fInstrumentMidis.addElement(pInstrumentMidi);
	}

	public Enumeration enumInstrumentMidi()
	{
		return fInstrumentMidis.elements();
	}

	public boolean getGeneration()
	{
		return fGeneration;
	}

	public void setGeneration(boolean pGeneration)
	{
		fGeneration = pGeneration;
	}
}
