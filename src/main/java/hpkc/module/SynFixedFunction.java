package hpkc.module;

import hpkc.moduleview.SynParamView;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A fixed, hidden function table (body after the number); written like SynFunctionChoice, and its
 * Csound text is the table number it was given.
 */
public class SynFixedFunction extends SynParam {
	private static final long serialVersionUID = 1L;
	private String fTable;
	private int fTableNumber;

	public SynFixedFunction(String pName, String pTable, int pPos) {
		super(pName, 0, pPos);
		fTable = pTable;
	}

	public SynParamView createView() {
		return new SynParamView();
	}

	public boolean isHiddenField() {
		return true;
	}

	public int handleGenerateFunction(PrintWriter pOut, int pTableNumber) throws IOException {
		pOut.println("f" + pTableNumber + " " + fTable);
		// Remembered for toString, so the orchestra written after the score names this table.
		// Before any score is written it prints 0.
		fTableNumber = pTableNumber;
		// Each table takes one number; the caller hands the result to the next parameter.
		return pTableNumber + 1;
	}

	public String toString() {
		return String.valueOf(fTableNumber);
	}
}
