package hpkc.common;

import java.io.Serializable;

/**
 * MIDI channel and program number of one instrument of the orchestra. The instrument is kept by
 * its index (Instrument.getIndex()), since the orchestra may replace the instrument object.
 */
public class InstrumentMidi implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int fInstrumentIndex;
	private int fChannel;
	private int fNumber;

	public InstrumentMidi(Instrument pInstrument, int pChannel, int pNumber)
	{
		// Only the index is kept, so pInstrument must not be null here but is not referenced
		// afterwards.
		fInstrumentIndex = pInstrument.getIndex();
		// Not range-checked here; Score.generateMidiFile rejects channels outside 0..15 and
		// programs outside 0..127.
		fChannel = pChannel;
		fNumber = pNumber;
	}

	public int getChannel()
	{
		return fChannel;
	}

	public int getInstrumentIndex()
	{
		return fInstrumentIndex;
	}

	/**
	 * The MIDI program number.
	 */
	public int getNumber()
	{
		return fNumber;
	}

	public void setChannel(int pChannel)
	{
		fChannel = pChannel;
	}

	public void setNumber(int pNumber)
	{
		fNumber = pNumber;
	}
}
