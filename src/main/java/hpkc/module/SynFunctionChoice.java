package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * A choice among function tables (label + table body after the number, e.g. "0 8192 10 1"). The
 * chosen table is written with the number given while the score is written; that number is
 * remembered and is its Csound text in the orchestra written afterwards.
 */
public class SynFunctionChoice extends SynChoice {
	private static final long serialVersionUID = 1L;
	private Vector fTables = new Vector();
	private int fTableNumber;

	public SynFunctionChoice(String pName, int pSelectedIndex, int pLabelSize, int pWidth, int pPos) {
		super(pName, pSelectedIndex, pLabelSize, pWidth, pPos);
	}

	public void addChoice(String pLabel, String pTable) {
		addChoice(pLabel);
		// The table goes at the same index as its label, so one index picks both.
		fTables.addElement(pTable);
	}

	public String getTable() {
		// The selected index must have a table; with no choice added, this throws.
		return (String) fTables.elementAt(getIndex());
	}

	public int handleGenerateFunction(PrintWriter pOut, int pTableNumber) throws IOException {
		pOut.println("f" + pTableNumber + " " + getTable());
		// Remembered so the orchestra written afterwards names this number. Before that, toString
		// prints 0.
		fTableNumber = pTableNumber;
		return pTableNumber + 1;
	}

	public String toString() {
		return String.valueOf(fTableNumber);
	}
}
