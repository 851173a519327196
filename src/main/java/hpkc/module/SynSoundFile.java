package hpkc.module;

import hpkc.moduleview.SynParamView;
import hpkc.moduleview.SynSoundFileView;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A sound file read into a GEN01 table (first channel, size taken from the file); like a function
 * choice, its Csound text is the table number given while the score is written.
 */
public class SynSoundFile extends SynParam {
	private static final long serialVersionUID = 1L;
	private String fFileName = "";
	private int fTableNumber;

	public SynSoundFile(String pName, int pLabelSize, int pPos) {
		super(pName, pLabelSize, pPos);
	}

	public SynParamView createView() {
		return new SynSoundFileView();
	}

	public String getFileName() {
		return fFileName;
	}

	public void setFileName(String pFileName) {
		fFileName = pFileName;
	}

	public int handleGenerateFunction(PrintWriter pOut, int pTableNumber) throws IOException {
		// The file name is put in quotes, so a name with spaces stays one score field.
		pOut.println("f" + pTableNumber + " 0 0 1 \"" + fFileName + "\" 0 0 1");
		// Remembered so toString gives this number to the orchestra written afterwards. Before
		// that it prints 0.
		fTableNumber = pTableNumber;
		return pTableNumber + 1;
	}

	public String toString() {
		return String.valueOf(fTableNumber);
	}
}
