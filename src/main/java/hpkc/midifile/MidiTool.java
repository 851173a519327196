package hpkc.midifile;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * MIDI helpers. kCtrls/kCtrlNames: controller numbers and their names for the choosers; entry 0 is
 * unused, entry 1 ("user defined") means the controller number is typed in, the others are standard
 * MIDI controllers. The other members write a Standard MIDI File (type 1, 480 ticks a quarter note
 * at 120 bpm, so kTicksPerSecond ticks a second).
 */
public class MidiTool
{
	/**
	 * Parallel to kCtrlNames index by index; -1 marks the two entries with no fixed controller
	 * number.
	 */
	public static final int[] kCtrls = {
		-1, -1, 1, 2, 4, 7, 8, 10, 11, 64, 71, 74, 91, 93
	};

	public static final String[] kCtrlNames = {
		"none", "user defined", "modulation wheel", "breath", "foot", "volume", "balance", "pan",
		"expression", "sustain pedal", "resonance", "brightness", "reverb depth", "chorus depth"
	};

	public static final int kResolution = 480;
	/**
	 * At 120 bpm a quarter note lasts 0.5 s, so 480 ticks a quarter give 960 ticks a second.
	 */
	public static final int kTicksPerSecond = 2 * kResolution;

	/**
	 * A sequence whose first track holds the tempo (120 bpm).
	 */
	public static Sequence createSequence() throws InvalidMidiDataException
	{
		Sequence lSequence = new Sequence(Sequence.PPQ, kResolution);
		int lTempo = 500000; // microseconds a quarter note
		// 500000 microseconds a quarter is 120 bpm; the tempo meta event stores it as three
		// big-endian bytes.
		byte[] lData = { (byte) (lTempo >> 16), (byte) (lTempo >> 8), (byte) lTempo };
		// The tempo goes in the first track at tick 0, as type 1 files expect.
		lSequence.createTrack().add(new MidiEvent(new MetaMessage(0x51, lData, 3), 0));
		return lSequence;
	}

	/**
	 * A new track named pName that sets pProgram on pChannel at its start.
	 */
	public static Track createTrack(Sequence pSequence, String pName, int pChannel, int pProgram) throws InvalidMidiDataException
	{
		Track lTrack = pSequence.createTrack();
		// getBytes uses the platform default charset, so a non-ASCII name depends on it.
		byte[] lName = pName.getBytes();
		lTrack.add(new MidiEvent(new MetaMessage(0x03, lName, lName.length), 0));
		lTrack.add(new MidiEvent(new ShortMessage(ShortMessage.PROGRAM_CHANGE, pChannel, pProgram, 0), 0));
		return lTrack;
	}

	public static void addNote(Track pTrack, int pChannel, double pStart, double pDuration, int pKey, int pVelocity) throws InvalidMidiDataException
	{
		long lOn = toTicks(pStart);
		// Note off stays at least one tick after note on, so a zero or negative duration still
		// gives a note that ends.
		long lOff = Math.max(lOn + 1, toTicks(pStart + pDuration));
		pTrack.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, pChannel, pKey, pVelocity), lOn));
		pTrack.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, pChannel, pKey, 0), lOff));
	}

	/**
	 * Csound pch (octave.semitones, 8.00 = middle C) to a MIDI key (middle C = 60), kept in 0..127.
	 */
	public static int pchToKey(double pPch)
	{
		double lOctave = Math.floor(pPch);
		// Example: 8.07 gives octave 8, 12 * 5 + 7 = 67. The fraction times 100 is the semitone,
		// so .12 or more runs into the next octave; rounding absorbs float error in the fraction.
		int lKey = (int) Math.round(12.0 * (lOctave - 3.0) + (pPch - lOctave) * 100.0);
		return Math.max(0, Math.min(127, lKey));
	}

	public static long toTicks(double pSeconds)
	{
		// Negative times clamp to tick 0; 1.5 s gives 1440 ticks.
		return Math.round(Math.max(0.0, pSeconds) * kTicksPerSecond);
	}

	/**
	 * Amplitude 0..1 to a velocity 1..127.
	 */
	public static int velocity(double pAmplitude)
	{
		// A velocity of 0 would act as a note off, hence the floor of 1; 0.5 gives 64.
		return Math.max(1, Math.min(127, (int) Math.round(pAmplitude * 127.0)));
	}

	public static void write(Sequence pSequence, String pFileName) throws IOException
	{
		// File type 1: the tempo track plus one track per part.
		MidiSystem.write(pSequence, 1, new File(pFileName));
	}
}
