/*
 * Builds a sound generator that writes a plucked-string waveguide statement. All four accept
 * methods return false, so this generator reports no envelope, modulators or pitch modulation.
 * handleCreateNew registers four sliders, and generate reads them back by the same name constants.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class WgPluck extends SoundGenerator {
	static final long serialVersionUID = 6926198109704880860L;
	public static final transient String kiplk = "pluck point";
	public static final transient String kidamp = "damping";
	public static final transient String kifilt = "attenuation filter";
	public static final transient String kpick = "oscillation sample point";

	public boolean acceptEnveloppe() {
		return false;
	}

	public boolean acceptModulator1() {
		return false;
	}

	public boolean acceptModulator2() {
		return false;
	}

	public boolean acceptPitchModulation() {
		return false;
	}

	public void generate(PrintWriter destination, int rank,
			int unused) throws IOException {
		SynParam pick = getSynParam(kpick);
		SynParam plk = getSynParam(kiplk);
		SynParam damp = getSynParam(kidamp);
		SynParam filt = getSynParam(kifilt);
		// The oscillator line comes first because the wgpluck line below takes axcite as its
		// excitation input.
		destination.println("axcite oscil 1, 1, 3");
		// Pitch and amplitude names carry the rank suffix, e.g. rank 1 gives ipitch1 and iamp1;
		// the four slider values follow in the order pick, pluck, damping, filter.
		destination.println("aout" + rank + " wgpluck ipitch"
				+ rank + ", iamp" + rank + ", " + pick + ", "
				+ plk + ", " + damp + ", " + filt + ", axcite");
	}

	public String getDescription() {
		return "Waveguide string physical model (wgpluck)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kpick, 0.5, 0.0, 1.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kiplk, 0.0, 0.0, 1.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kidamp, 10.0, -10.0, 100.0, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kifilt, 1000.0, 10.0, 10000.0, 400, 150, SynParam.kLeft));
	}
}
