package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Random values (rand), a new one at each control period, between -amplitude and amplitude.
 */
public class Random extends Module {
	private static final long serialVersionUID = 1L;
	public static final transient String kAmplitude = "amplitude";

	public void generate(PrintWriter out) throws IOException {
		// A new value every control period, so how often it changes depends on the orchestra's kr;
		// there is no rate parameter.
		out.println("kctrl rand " + getSynParam(kAmplitude));
	}

	public String getDescription() {
		return "Random (rand)";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kAmplitude, 1, 0, 10, 400, 150, SynParam.kLeft));
	}
}
