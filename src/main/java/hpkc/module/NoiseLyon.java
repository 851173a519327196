package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Band of noise centred on the note pitch: interpolated random amplitude (randi) ring modulating a
 * sine, the band being twice the random rate wide.
 */
public class NoiseLyon extends SoundGenerator {
	private static final long serialVersionUID = 1L;
	public static final transient String kBandwidth = "bandwidth (Hz)";

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		// The amplitude changes at the bandwidth rate. Multiplying it with a sine spreads the
		// sound around kpitch, e.g. 440 Hz at 100 spans about 340 to 540 Hz.
		out.println("anz randi kamp, " + getSynParam(kBandwidth));
		// Table 3 is the sine table also read by the fof and LFO generators.
		out.println("aout" + rank + " oscili anz, kpitch, 3");
	}

	public String getDescription() {
		return "Noise band (randi * oscili)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kBandwidth, 100, 1, 2000, 400, 150, SynParam.kLeft));
		createPitchModulation(150, SynParam.kLeft);
		createAmpModulation(150, SynParam.kLeft);
	}
}
