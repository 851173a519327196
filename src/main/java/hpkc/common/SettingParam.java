package hpkc.common;

import java.io.Serializable;

/**
 * One Csound command-line option: its text (one or more flags) and whether it is used.
 */
public class SettingParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean fEnable;
	private String fCustomValue;

	/**
	 * The text is stored as given; nothing here checks it as a Csound option.
	 */
	public SettingParam(String pCustomValue, boolean pEnable)
	{
		fCustomValue = pCustomValue;
		fEnable = pEnable;
	}

	public String getCustomValue()
	{
		return fCustomValue;
	}

	public boolean getEnable()
	{
		return fEnable;
	}

	public void setCustomValue(String pCustomValue)
	{
		fCustomValue = pCustomValue;
	}

	public void setEnable(boolean pEnable)
	{
		fEnable = pEnable;
	}
}
