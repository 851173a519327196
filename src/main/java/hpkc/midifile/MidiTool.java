package hpkc.midifile;

/**
 * MIDI helpers. kCtrls/kCtrlNames: controller numbers and their names for the choosers; entry 0 is
 * unused, entry 1 ("user defined") means the controller number is typed in, the others are standard
 * MIDI controllers.
 */
public class MidiTool
{
	public static final int[] kCtrls = {
		-1, -1, 1, 2, 4, 7, 8, 10, 11, 64, 71, 74, 91, 93
	};

	public static final String[] kCtrlNames = {
		"none", "user defined", "modulation wheel", "breath", "foot", "volume", "balance", "pan",
		"expression", "sustain pedal", "resonance", "brightness", "reverb depth", "chorus depth"
	};
}
