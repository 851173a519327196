package hpkc.composer;

import hpkc.common.ConstGenerator;
import hpkc.common.Mask;
import hpkc.common.PolyphonicPitch;
import hpkc.common.SegmentFunction;
import hpkc.common.SegmentGenerator;
import hpkc.common.Structure;

/**
 * Composer "Chord morphing": chords played every chord duration whose notes glide from those of
 * the first chord at the structure's start to those of the second at its end. The pitch parameter
 * plays the first note, the polyphonic pitches the others (up to 4 notes). The masks span the
 * chord duration, the amplitude and, for the pitches, the notes of both chords.
 */
public class ComposerChordMorphing extends Composer
{
	private static final long serialVersionUID = 1L;

	private double[] fChordA = { 8.00, 8.04, 8.07 };
	private double[] fChordB = { 8.02, 8.05, 8.09 };
	private double fChordDuration = 2.0;
	private double fAmplitude = 0.3;

	public ComposerView createView()
	{
		return new ComposerChordMorphingView();
	}

	public double getAmplitude()
	{
		return fAmplitude;
	}

	public double[] getChordA()
	{
		return fChordA;
	}

	public double[] getChordB()
	{
		return fChordB;
	}

	public double getChordDuration()
	{
		return fChordDuration;
	}

	public String getDescription()
	{
		return "Chord morphing";
	}

	public void setAmplitude(double pValue)
	{
		fAmplitude = pValue;
	}

	public void setChordA(double[] pChord)
	{
		fChordA = pChord;
	}

	public void setChordB(double[] pChord)
	{
		fChordB = pChord;
	}

	public void setChordDuration(double pValue)
	{
		fChordDuration = pValue;
	}

	/**
	 * A segment generator from note pIndex of chord A at 0 to that of chord B at the structure's
	 * length (a shorter chord repeats its last note).
	 */
	private SegmentGenerator glide(Structure pStructure, int pIndex)
	{
		SegmentGenerator lGenerator = new SegmentGenerator();
		SegmentFunction lFunction = new SegmentFunction();
		// A shorter chord repeats its last note: with 3 notes in A and 4 in B, index 3 glides from
		// fChordA[2] to fChordB[3].
		lFunction.addPoint(0.0, fChordA[Math.min(pIndex, fChordA.length - 1)]);
		// The end point lies at the structure's length, so the glide spans it from start to end:
		// start 2 and end 10 give a point at 8.
		lFunction.addPoint(pStructure.getEndTime() - pStructure.getStartTime(), fChordB[Math.min(pIndex, fChordB.length - 1)]);
		lGenerator.setFunction(lFunction);
		return lGenerator;
	}

	public void updateEventAmplitude(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		update(pStructure.getAmplitudeParameter(), pGenerator, pMask, new ConstGenerator(fAmplitude), new Mask(fAmplitude, fAmplitude));
	}

	public void updateEventDuration(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// Duration equals the time step, so each chord lasts until the next one starts.
		update(pStructure.getDurationParameter(), pGenerator, pMask, new ConstGenerator(fChordDuration), new Mask(fChordDuration, fChordDuration));
	}

	public void updateEventPitch(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// With neither box set nothing is done, so the voices' on flags stay as they are.
		if (!pGenerator && !pMask)
			return;
		update(pStructure.getPitchParameter(), pGenerator, pMask, glide(pStructure, 0), range(fChordA, fChordB));
		// Note 0 goes to the pitch parameter, so voice i plays note i + 1. With 3 notes, voices 0
		// and 1 are on and the others off.
		int lNotes = Math.max(fChordA.length, fChordB.length);
		for (int i = 0; i < Structure.kPolyphony; i++) {
			PolyphonicPitch lVoice = pStructure.getPolyphonicPitchAt(i);
			lVoice.setOn(i + 1 < lNotes);
			if (i + 1 < lNotes)
				update(lVoice.getStructureParameter(), pGenerator, pMask, glide(pStructure, i + 1), range(fChordA, fChordB));
		}
	}

	public void updateEventTime(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		update(pStructure.getTimeParameter(), pGenerator, pMask, new ConstGenerator(fChordDuration), new Mask(fChordDuration, fChordDuration));
	}
}
