package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Sound source N (1..4) of the HPK instrument: a SoundGenerator with its pitch control, amplitude
 * enveloppe and modulators 1-2. generate defines ipitchN, iampN, kmodul1/2, kpitch, kamp, then aoutN.
 */
public class SoundSource implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final transient String kTranspose = "transpose (semitones)";
	public static final transient String kFineTune = "fine tune (semitones)";
	public static final transient String kAttack = "attack (s)";
	public static final transient String kRelease = "release (s)";
	private int fIndex;
	private SoundGenerator fGenerator;
	private Module fPitchControl;
	private Module fEnveloppe;
	private Modulator fModulator1;
	private Modulator fModulator2;

	public SoundSource(int pIndex) {
		super();
		fIndex = pIndex;
	}

	public void handleCreateNew() {
		fGenerator = new Vco();
		fGenerator.handleCreateNew();
		fPitchControl = new Module();
		fPitchControl.addSynParam(new SynSlider(kTranspose, 0.0, -24.0, 24.0, 400, 150, SynParam.kLeft));
		fPitchControl.addSynParam(new SynSlider(kFineTune, 0.0, -1.0, 1.0, 400, 150, SynParam.kLeft));
		fEnveloppe = new Module();
		fEnveloppe.addSynParam(new SynSlider(kAttack, 0.01, 0.0, 2.0, 400, 150, SynParam.kLeft));
		fEnveloppe.addSynParam(new SynSlider(kRelease, 0.1, 0.0, 2.0, 400, 150, SynParam.kLeft));
		fModulator1 = new Modulator(1);
		fModulator1.handleCreateNew();
		fModulator2 = new Modulator(2);
		fModulator2.handleCreateNew();
	}

	public int getIndex() {
		return fIndex;
	}

	public SoundGenerator getGenerator() {
		return fGenerator;
	}

	public void setGenerator(SoundGenerator pGenerator) {
		fGenerator = pGenerator;
	}

	/**
	 * Parameters of the pitch control view.
	 */
	public Module getPitchControl() {
		return fPitchControl;
	}

	/**
	 * Parameters of the amplitude enveloppe view.
	 */
	public Module getEnveloppe() {
		return fEnveloppe;
	}

	public Modulator getModulator1() {
		return fModulator1;
	}

	public Modulator getModulator2() {
		return fModulator2;
	}

	public void generate(PrintWriter pOut, int pInstrumentIndex) throws IOException {
	}

	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		return pTableNumber;
	}

	/**
	 * Returned as is by HPKInstrument, so a text starts with " - "; null when unused here.
	 */
	public String getControllerDescription(int pController) {
		return null;
	}
}
