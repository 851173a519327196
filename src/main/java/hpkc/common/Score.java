package hpkc.common;

import hpkc.midifile.MidiTool;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

/**
 * The structures of a document in order, and the score length. Generation computes every active
 * structure's events (generateValues), then writes them as Csound note lines
 * "i<instrument+1> <start> <duration> <pch> <amplitude> <16 controllers>" (generateCsound) or as a
 * Standard MIDI File (generateMidiFile). When isUseLength() the score ends at getLength().
 */
public class Score implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds Structure objects; their order gives the structure numbers in the output and the pPos
	 * of generateCsound.
	 */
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
	 * Writes the note events of all active structures, or only of the structure at pPos: per event
	 * "i<instrument+1> <start> <duration> <pch> <amplitude> <16 controllers>", then one such line per
	 * polyphonic pitch that is on, with that voice's pitch. Controllers are kept in 0..127.
	 * InitErrorException when a structure's values were not generated for its events.
	 */
	public void generateCsound(PrintWriter pw, boolean pAllStructures, int pPos) throws IOException, InitErrorException, TimeNullException
	{
		int lPos = 0;
		// lPos counts inactive structures too, so pPos and the "; Structure n" number follow the
		// list position.
		for (Enumeration e = enumStructures(); e.hasMoreElements(); lPos++) {
			Structure s = (Structure) e.nextElement();
			if (!s.isActive() || !(pAllStructures || lPos == pPos))
				continue;
			pw.println();
			pw.println("; Structure " + (lPos + 1));
			int n = s.getNumberOfParameters();
			// Entries stay null for voices that are off; only non-null voices are checked and
			// written.
			StructureParameter[] lVoices = new StructureParameter[Structure.kPolyphony];
			for (int v = 0; v < Structure.kPolyphony; v++)
				if (s.getPolyphonicPitchAt(v).isOn())
					lVoices[v] = s.getPolyphonicPitchAt(v).getStructureParameter();
			// All checks run before this structure's first line, so a structure whose values were
			// not generated throws instead of being cut off partway. Lines of earlier structures
			// are already written.
			checkValues(s, s.getDurationParameter());
			checkValues(s, s.getPitchParameter());
			checkValues(s, s.getAmplitudeParameter());
			for (int c = 0; c < n; c++)
				checkValues(s, s.getParameterAt(c));
			for (int v = 0; v < Structure.kPolyphony; v++)
				if (lVoices[v] != null)
					checkValues(s, lVoices[v]);
			// gLength and gTimes come from the structure's last generateValues.
			for (int k = 0; k < s.gLength; k++) {
				StringBuilder lRest = new StringBuilder();
				// The amplitude is written as it is; only the controllers are clamped.
				lRest.append(' ').append(CSoundMath.roundAsString(s.getAmplitudeParameter().gValues[k]));
				for (int c = 0; c < n; c++)
					lRest.append(' ').append(CSoundMath.roundAsString(Math.max(0.0, Math.min(127.0, s.getParameterAt(c).gValues[k]))));
				// Instrument index 0 gives "i1". The main note and every voice share the start,
				// duration, amplitude and controllers.
				String lStart = "i" + (s.getInstrument() + 1) + " " + CSoundMath.roundAsString(s.gTimes[k]) + " "
						+ CSoundMath.roundAsString(s.getDurationParameter().gValues[k]) + " ";
				pw.println(lStart + CSoundMath.roundAsString(s.getPitchParameter().gValues[k]) + lRest);
				for (int v = 0; v < Structure.kPolyphony; v++)
					if (lVoices[v] != null)
						pw.println(lStart + CSoundMath.roundAsString(lVoices[v].gValues[k]) + lRest);
			}
		}
	}

	private static void checkValues(Structure pStructure, StructureParameter pParam) throws InitErrorException
	{
		// Only the count is checked; values longer than gLength are accepted.
		if (pParam.gValues.length < pStructure.gLength)
			throw new InitErrorException("The values of the structure are not generated");
	}

	/**
	 * Writes the generated events as a Standard MIDI File: one track per InstrumentMidi of the
	 * settings, on its channel (0..15) with its program (0..127), holding the notes of the active
	 * structures playing that instrument (and of their polyphonic pitches that are on); the key comes
	 * from the pch pitch, the velocity from the amplitude (0..1). MidiParamException when a channel or
	 * program is out of range.
	 */
	public void generateMidiFile(String pFileName, Settings pSettings) throws IOException, MidiParamException
	{
		try {
			Sequence lSequence = MidiTool.createSequence();
			for (Enumeration e = pSettings.getSettingsMidiFile().enumInstrumentMidi(); e.hasMoreElements();) {
				InstrumentMidi im = (InstrumentMidi) e.nextElement();
				int lChannel = im.getChannel();
				// Checked before the track is made, so a bad setting throws before anything is
				// written to the file.
				if (lChannel < 0 || lChannel > 15 || im.getNumber() < 0 || im.getNumber() > 127)
					throw new MidiParamException("Instrument " + (im.getInstrumentIndex() + 1) + ": channel " + lChannel
							+ " must be 0..15 and program " + im.getNumber() + " 0..127");
				// One track per InstrumentMidi, even when no active structure uses that
				// instrument.
				Track lTrack = MidiTool.createTrack(lSequence, "Instrument " + (im.getInstrumentIndex() + 1), lChannel, im.getNumber());
				for (Enumeration f = enumStructures(); f.hasMoreElements();) {
					Structure s = (Structure) f.nextElement();
					// Structures are matched by instrument index, as InstrumentMidi keeps it.
					if (!s.isActive() || s.getInstrument() != im.getInstrumentIndex())
						continue;
					for (int k = 0; k < s.gLength; k++) {
						// Voices share the main note's duration and velocity.
						double lDuration = s.getDurationParameter().gValues[k];
						int lVelocity = MidiTool.velocity(s.getAmplitudeParameter().gValues[k]);
						MidiTool.addNote(lTrack, lChannel, s.gTimes[k], lDuration, MidiTool.pchToKey(s.getPitchParameter().gValues[k]), lVelocity);
						for (int v = 0; v < Structure.kPolyphony; v++) {
							PolyphonicPitch lVoice = s.getPolyphonicPitchAt(v);
							if (lVoice.isOn())
								MidiTool.addNote(lTrack, lChannel, s.gTimes[k], lDuration, MidiTool.pchToKey(lVoice.getStructureParameter().gValues[k]), lVelocity);
						}
					}
				}
			}
			// The file is written only after every track is complete.
			MidiTool.write(lSequence, pFileName);
		} catch (InvalidMidiDataException e) {
			throw new MidiParamException(e.getMessage());
		}
	}

	/**
	 * Computes the events of every active structure before any output.
	 */
	public void generateValues() throws InitErrorException, TimeNullException
	{
		// Inactive structures keep the events of their last generation.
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
			// Inactive structures are ignored; the result is 0 when none is active.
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
	 * Lock bookkeeping of the structure parameters, for a document just created or opened: a locked
	 * parameter without frozen values freezes its current ones, an unlocked one forgets them.
	 */
	public void initLock()
	{
		for (Enumeration e = enumStructures(); e.hasMoreElements();)
			((Structure) e.nextElement()).initLock();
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
			// gLength is 0 before generation and when a structure produced no event.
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
