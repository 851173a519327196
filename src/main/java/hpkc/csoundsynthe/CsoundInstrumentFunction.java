package hpkc.csoundsynthe;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * A function table of a Csound-text instrument: the number the user refers to as <fN> in the
 * orchestra, its body after the number, and the number it was given when the score was written.
 */
public class CsoundInstrumentFunction implements Serializable {
	private static final long serialVersionUID = 1L;
	private int fNumber;
	private String fValue;
	private int fConvertedNumber;

	public CsoundInstrumentFunction(int pNumber, String pValue) {
		fNumber = pNumber;
		fValue = pValue;
	}

	public int getNumber() {
		return fNumber;
	}

	public void setNumber(int pNumber) {
		fNumber = pNumber;
	}

	public String getValue() {
		return fValue;
	}

	public void setValue(String pValue) {
		fValue = pValue;
	}

	public int getConvertedNumber() {
		return fConvertedNumber;
	}

	public void setConvertedNumber(int pConvertedNumber) {
		fConvertedNumber = pConvertedNumber;
	}

	public void generate(PrintWriter pOut) throws IOException {
		// The score line uses fConvertedNumber, not fNumber; unless setConvertedNumber has run
		// first, it writes f0.
		pOut.println("f" + fConvertedNumber + " " + fValue);
	}

	public String toString() {
		// The list shows the user's number, then two spaces, then the body.
		return "f" + fNumber + "  " + fValue;
	}
}
