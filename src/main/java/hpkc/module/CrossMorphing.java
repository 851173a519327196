package hpkc.module;

import hpkc.synthe.HPKInstrument;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * FFT cross-morphing of the HPK instrument: crosses the mix of sources A with the mix of sources B
 * (masks of HPKInstrument.kSource bits) into aoutcm.
 */
public class CrossMorphing extends Module {
	private static final long serialVersionUID = 1L;
	private int fSourceA;
	private int fSourceB;

	public CrossMorphing() {
		super();
	}

	public String getDescription() {
		return "FFT Cross-Morphing";
	}

	public int getSourceA() {
		return fSourceA;
	}

	public void setSourceA(int pSourceA) {
		fSourceA = pSourceA;
	}

	public int getSourceB() {
		return fSourceB;
	}

	public void setSourceB(int pSourceB) {
		fSourceB = pSourceB;
	}

	/**
	 * Is source pIndex (0..3) in the A mix.
	 */
	public boolean sourceAuse(int pIndex) {
		return (fSourceA & HPKInstrument.kSource[pIndex]) == HPKInstrument.kSource[pIndex];
	}

	public boolean sourceBuse(int pIndex) {
		return (fSourceB & HPKInstrument.kSource[pIndex]) == HPKInstrument.kSource[pIndex];
	}

	public void generate(PrintWriter pOut) throws IOException {
	}
}
