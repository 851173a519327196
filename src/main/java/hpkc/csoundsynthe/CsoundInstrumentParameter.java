package hpkc.csoundsynthe;

import java.io.Serializable;

/**
 * One of the 16 parameters (ic1..ic16) of a Csound-text instrument: a fixed default value, or the
 * score's controller 0..127 scaled to minimum..maximum.
 */
public class CsoundInstrumentParameter implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * When true, defaultValue is used and minimum and maximum play no part.
	 */
	public boolean useDefaultValue = true;
	public double defaultValue = 0.0;
	public double minimum = 0.0;
	/**
	 * Controller 0 gives minimum and 127 gives maximum; these defaults leave the value unscaled.
	 */
	public double maximum = 127.0;
	private String fDescription = "";

	public CsoundInstrumentParameter() {
		super();
	}

	public String getDescription() {
		return fDescription;
	}

	public void setDescription(String pDescription) {
		fDescription = pDescription;
	}
}
