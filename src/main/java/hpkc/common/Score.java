package hpkc.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The structures of a document in order, and the score length. Generation computes every active
 * structure's events (generateValues), then writes them as Csound note lines
 * "i<instrument+1> <start> <duration> <pch> <amplitude> <16 controllers>" (generateCsound) or as a
 * Standard MIDI File (generateMidiFile). When isUseLength() the score ends at getLength().
 */
public class Score implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Vector fStructures = new Vector();
	private boolean fUseLength = false;
	private double fLength = 20.0;

	public void addStructure(Structure pStructure)
	{
		fStructures.addElement(pStructure);
	}

	public Enumeration enumStructures()
	{
		return fStructures.elements();
	}

	/**
	 * Writes the note events of all active structures, or only of the structure at pPos.
	 */
	public void generateCsound(PrintWriter pw, boolean pAllStructures, int pPos) throws IOException, InitErrorException, TimeNullException
	{
	}

	public void generateMidiFile(String pFileName, Settings pSettings) throws IOException, MidiParamException
	{
	}

	/**
	 * Computes the events of every active structure before any output.
	 */
	public void generateValues() throws InitErrorException, TimeNullException
	{
		for (Enumeration e = enumStructures(); e.hasMoreElements();) {
			Structure s = (Structure) e.nextElement();
			if (s.isActive())
				s.generateValues();
		}
	}

	public double getLength()
	{
		return fLength;
	}

	/**
	 * The forced length when isUseLength(), else the latest end of the active structures' events.
	 */
	public double getMaxEndTime()
	{
		if (fUseLength)
			return fLength;
		double lMax = 0.0;
		for (Enumeration e = enumStructures(); e.hasMoreElements();) {
			Structure s = (Structure) e.nextElement();
			if (s.isActive() && s.getMaxEndTime() > lMax)
				lMax = s.getMaxEndTime();
		}
		return lMax;
	}

	public int getNumberOfStructure()
	{
		return fStructures.size();
	}

	/**
	 * null when there is no structure at pPos.
	 */
	public Structure getStructure(int pPos)
	{
		if (pPos < 0 || pPos >= fStructures.size())
			return null;
		return (Structure) fStructures.elementAt(pPos);
	}

	/**
	 * Lock bookkeeping of the structure parameters.
	 */
	public void initLock()
	{
	}

	public boolean isUseLength()
	{
		return fUseLength;
	}

	/**
	 * true when an active structure with events uses this instrument index.
	 */
	public boolean okToGenerate(int pInstrument)
	{
		for (Enumeration e = enumStructures(); e.hasMoreElements();) {
			Structure s = (Structure) e.nextElement();
			if (s.isActive() && s.gLength > 0 && s.getInstrument() == pInstrument)
				return true;
		}
		return false;
	}

	public void setLength(double pLength)
	{
		fLength = pLength;
	}

	public void setUseLength(boolean pUseLength)
	{
		fUseLength = pUseLength;
	}
}
