package hpkc.common;

import java.io.Serializable;

/**
 * Output settings of a document: stereo or mono, WAV or AIFF, the four Csound command options
 * (text output "-d", MIDI input "-M0", real-time audio "-odac", other "-s") and the MIDI file
 * settings.
 */
public class Settings implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean fStereo = true;
	private boolean fWaveType = true; // true = WAV, false = AIFF
	/**
	 * By default only the text output option "-d" is used.
	 */
	private SettingParam fCmdOutput = new SettingParam("-d", true);
	private SettingParam fCmdMidi = new SettingParam("-M0", false);
	private SettingParam fCmdAudio = new SettingParam("-odac", false);
	private SettingParam fCmdOther = new SettingParam("-s", false);
	/**
	 * The MIDI file settings are saved with the document together with the other output settings.
	 */
	private SettingsMidiFile fSettingsMidiFile = new SettingsMidiFile();

	/**
	 * Only the flag changes; the option text is kept for when it is turned back on.
	 */
	public void enableAudio(boolean pEnable)
	{
		fCmdAudio.setEnable(pEnable);
	}

	public void enableMidi(boolean pEnable)
	{
		fCmdMidi.setEnable(pEnable);
	}

	public SettingParam getCmdAudio()
	{
		return fCmdAudio;
	}

	public SettingParam getCmdMidi()
	{
		return fCmdMidi;
	}

	public SettingParam getCmdOther()
	{
		return fCmdOther;
	}

	public SettingParam getCmdOutput()
	{
		return fCmdOutput;
	}

	public SettingsMidiFile getSettingsMidiFile()
	{
		return fSettingsMidiFile;
	}

	public boolean getStereo()
	{
		return fStereo;
	}

	/**
	 * true for WAV, false for AIFF.
	 */
	public boolean getWaveType()
	{
		return fWaveType;
	}

	/**
	 * The sound file extension, with its dot.
	 */
	public String getWaveTypeExtension()
	{
		// AIFF files get the three-letter ".aif".
		return fWaveType ? ".wav" : ".aif";
	}

	public void setStereo(boolean pStereo)
	{
		fStereo = pStereo;
	}

	public void setToAiff()
	{
		fWaveType = false;
	}

	public void setToWav()
	{
		fWaveType = true;
	}
}
