package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Base of the sound generators of a SoundSource. generate(out, rank, x) must define aout<rank>
 * from kpitch/kamp (or ipitch<rank>/iamp<rank>); the accept methods tell which SoundSource parts apply.
 */
public class SoundGenerator extends Module {
	private static final long serialVersionUID = 1L;

	public static final transient String kModulator1Pitch = "modulator1 on pitch";
	public static final transient String kModulator2Pitch = "modulator2 on pitch";
	public static final transient String kModulator1Amp = "modulator1 on amplitude";
	public static final transient String kModulator2Amp = "modulator2 on amplitude";

	/**
	 * This default writes nothing and so leaves aout<rank> undefined. pUnused receives the
	 * instrument index from SoundSource.
	 */
	public void generate(PrintWriter pOut, int pRank, int pUnused) throws IOException {
	}

	public boolean acceptPitchTuning() {
		return true;
	}

	public boolean acceptEnveloppe() {
		return true;
	}

	/**
	 * Returning false skips this modulator's code and tables in SoundSource and makes its sliders
	 * count as 0.
	 */
	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	/**
	 * Returning false sets kmod and kfco to 0 whatever the pitch sliders hold.
	 */
	public boolean acceptPitchModulation() {
		return true;
	}

	/**
	 * Adds the "modulatorN on pitch" sliders (relative pitch offsets, read by SoundSource).
	 */
	public void createPitchModulation(int pLabelSize, int pPos) {
		// Off by default, amount 0 to 1. Amount 1 with kmodul1 at 1 doubles kpitch, since
		// SoundSource multiplies ipitch by 1 + kmod + kfco.
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1Pitch, 0.0, false, 0.0, 1.0, 400, pLabelSize, pPos));
		addSynParam(new SynModulatorBooleanSlider(2, kModulator2Pitch, 0.0, false, 0.0, 1.0, 400, pLabelSize, pPos));
	}

	/**
	 * Adds the "modulatorN on amplitude" sliders, read by SoundSource.
	 */
	public void createAmpModulation(int pLabelSize, int pPos) {
		// Amount 0 to 1. Amount 1 with kmodul1 at 1 doubles kamp at that moment.
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1Amp, 0.0, false, 0.0, 1.0, 400, pLabelSize, pPos));
		addSynParam(new SynModulatorBooleanSlider(2, kModulator2Amp, 0.0, false, 0.0, 1.0, 400, pLabelSize, pPos));
	}
}
