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
	/**
	 * 1 to 4; gives the N of ipitchN, iampN and aoutN, so two sources must not share it.
	 */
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

	/**
	 * Sets every part generate reads; a SoundSource built by the constructor alone has null parts,
	 * and generate then throws NullPointerException.
	 */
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

	/**
	 * Writes ipitchN, iampN, the accepted modulators (kmodul1/2), kmod, kfco, kpitch, kamp, then the
	 * generator's aoutN. kmod/kfco (modulators 1/2 on pitch) are relative offsets, 0 when unused.
	 * kamp does not read iampN, since FilterFormant later sets iamp1..5 to its formant levels.
	 */
	public void generate(PrintWriter pOut, int pInstrumentIndex) throws IOException {
		pOut.println();
		pOut.println("; sound source " + fIndex + ": " + fGenerator.getDescription());
		if (fGenerator.acceptPitchTuning()) {
			// p4 is in pch: 8.09 gives 440 Hz. A transpose of 12 plus a fine tune of 0 multiplies
			// that by 2, one octave up.
			pOut.println("ipitch" + fIndex + " = cpspch(p4) * semitone(" + fPitchControl.getSynParam(kTranspose) + " + "
					+ fPitchControl.getSynParam(kFineTune) + ")");
		} else {
			pOut.println("ipitch" + fIndex + " = cpspch(p4)");
		}
		// Always 1; generators and later modules read or overwrite it, not this source's
		// amplitude.
		pOut.println("iamp" + fIndex + " = 1");
		// The modulators come before kmod and kamp, which read kmodul1 and kmodul2.
		if (fGenerator.acceptModulator1()) {
			fModulator1.generate(pOut);
		}
		if (fGenerator.acceptModulator2()) {
			fModulator2.generate(pOut);
		}
		boolean lPitchModulation = fGenerator.acceptPitchModulation();
		// kmod and kfco are always written, 0 when unused, so the kpitch line never reads an
		// undefined variable.
		pOut.println("kmod = " + (lPitchModulation ? modulation(SoundGenerator.kModulator1Pitch) : "0"));
		pOut.println("kfco = " + (lPitchModulation ? modulation(SoundGenerator.kModulator2Pitch) : "0"));
		// ipitch at 440 Hz, kmod 0.1 and kfco 0 give kpitch = 484 Hz.
		pOut.println("kpitch = ipitch" + fIndex + " * (1 + kmod + kfco)");
		if (fGenerator.acceptEnveloppe()) {
			// A linear rise over the attack, a hold, and a fall over the release, fitted to the
			// note length p3.
			pOut.println("kenv linen 1, " + fEnveloppe.getSynParam(kAttack) + ", p3, " + fEnveloppe.getSynParam(kRelease));
			// Modulator 1 at amount 0.5 with kmodul1 at 1 gives kamp = 1.5 times kenv; a negative
			// modulator value lowers it.
			pOut.println("kamp = kenv * (1 + " + modulation(SoundGenerator.kModulator1Amp)
					+ " + " + modulation(SoundGenerator.kModulator2Amp) + ")");
		} else {
			// Generators that refuse the envelope get a constant amplitude, and the amplitude
			// modulation sliders are ignored.
			pOut.println("kamp = 1");
		}
		// aout<fIndex> comes last, once kpitch and kamp are defined.
		fGenerator.generate(pOut, fIndex, pInstrumentIndex);
	}

	/**
	 * "kmodulN * amount" when the generator's slider for modulator N is on and N is accepted, else "0".
	 */
	private String modulation(String pName) {
		SynParam lParam = fGenerator.getSynParam(pName);
		// instanceof is false for null, so a generator without this slider yields "0".
		if (lParam instanceof SynModulatorBooleanSlider && ((SynModulatorBooleanSlider) lParam).getState()) {
			int lModulator = ((SynModulatorBooleanSlider) lParam).getModulatorIndex();
			// An unaccepted modulator writes no kmodulN line, so referring to it would read an
			// undefined variable.
			if (lModulator == 1 ? fGenerator.acceptModulator1() : fGenerator.acceptModulator2()) {
				return "kmodul" + lModulator + " * " + lParam;
			}
		}
		return "0";
	}

	/**
	 * Same parts and conditions as generate: the generator's tables, then those of the accepted
	 * modulators.
	 */
	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		// Table numbers run on: each part starts at the number the previous part returned.
		int lNumber = fGenerator.handleGenerateFunctions(pOut, pTableNumber);
		if (fGenerator.acceptModulator1()) {
			lNumber = fModulator1.handleGenerateFunctions(pOut, lNumber);
		}
		if (fGenerator.acceptModulator2()) {
			lNumber = fModulator2.handleGenerateFunctions(pOut, lNumber);
		}
		return lNumber;
	}

	/**
	 * Returned as is by HPKInstrument, so a text starts with " - "; null when unused here.
	 */
	public String getControllerDescription(int pController) {
		// The first match wins, in this order: generator, pitch control, envelope, modulator 1,
		// modulator 2.
		String lDesc = fGenerator.getControllerDescription(pController);
		if (lDesc == null) {
			lDesc = fPitchControl.getControllerDescription(pController);
		}
		if (lDesc == null) {
			lDesc = fEnveloppe.getControllerDescription(pController);
		}
		if (lDesc == null) {
			lDesc = fModulator1.getControllerDescription(pController);
		}
		if (lDesc == null) {
			lDesc = fModulator2.getControllerDescription(pController);
		}
		if (lDesc != null) {
			return " - Source " + fIndex + " " + lDesc;
		}
		return null;
	}
}
