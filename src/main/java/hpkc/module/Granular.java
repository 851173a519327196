/*
 * Emits Csound lines that drive the grain opcode, with density, pitch spread and amplitude spread
 * each optionally shifted by one or two modulators. generate first writes the helper signals km1,
 * km2, kmd and kma, each set to 0 or a scaled kmodul term, so the later grain line can always
 * reference them. handleCreateNew registers the sliders, the fixed window table, the grain
 * waveform choice, the pitch and amplitude modulation controls and four switchable modulation
 * amounts. generate looks these up by the same keys.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * approximate the sound of granular synthesis.
 */
public class Granular extends SoundGenerator {
	static final transient String kDensity = "density";
	static final transient String kFreqRange = "frequency range";
	static final transient String kAmpRange = "amplitude range";
	static final transient String kWinTable = "win table";
	static final transient String kGrainTable = "grain table";

	static final transient String kModulator1Density = "Modulator1 on density";

	static final transient String kModulator1FreqRange = "Modulator1 on frequency range";
	static final transient String kModulator2FreqRange = "Modulator2 on frequency range";

	static final transient String kModulator2AmpRange = "Modulator2 on amplitude range";

	static final long serialVersionUID = 4386777769814777606L;

	public void generate(PrintWriter out, int rank, int unused) throws IOException {
		SynParam dens = getSynParam(kDensity);
		SynParam amprange = getSynParam(kAmpRange);
		SynParam freqrange = getSynParam(kFreqRange);
		SynParam win = getSynParam(kWinTable);
		SynParam fun = getSynParam(kGrainTable);

		SynBooleanSlider freqrange_Mod1 = (SynBooleanSlider)getSynParam(kModulator1FreqRange);
		// km1 and km2 are chained, so km2 always includes km1. With modulator 1 off and modulator
		// 2 on printing as 20, the lines are "km1 = 0" then "km2 = km1 + kmodul2 * 20".
		if (freqrange_Mod1.getState()) {
			out.println("km1 = kmodul1 * "+freqrange_Mod1);
		} else {
			out.println("km1 = 0");
		}
		SynBooleanSlider freqrange_Mod2 = (SynBooleanSlider)getSynParam(kModulator2FreqRange);
		if (freqrange_Mod2.getState()) {
			out.println("km2 = km1 + kmodul2 * "+freqrange_Mod2);
		} else {
			out.println("km2 = km1");
		}
		
		// Density and amplitude modulation get separate helper signals, each defined in both
		// branches, so the grain line never names an undefined variable.
		SynBooleanSlider density_Mod1 = (SynBooleanSlider)getSynParam(kModulator1Density);
		if (density_Mod1.getState()) {
			out.println("kmd = kmodul1 * " + density_Mod1);
		} else {
			out.println("kmd = 0");
		}

		SynBooleanSlider amprange_Mod2 = (SynBooleanSlider)getSynParam(kModulator2AmpRange);
		if (amprange_Mod2.getState()) {
			out.println("kma = kmodul2 * "+amprange_Mod2);
		} else {
			out.println("kma = 0");
		}

		// Snd    Amp Fqc   Dense      AmpOff PitchOff                GrDur    GrTable WinTable  MaxGrDur
		out.println(";Amp  Fqc   Dense      AmpOff PitchOff                GrDur  GrTable WinTable  MaxGrDur");
		// Argument order follows the header comment above. The pitch offset scales kpitch by the
		// frequency range plus km2, grain duration is fixed at .2 and maximum grain duration at 5.
		out.println("aout grain 1, kpitch, kmd+"+dens+", kma+"+amprange+", kpitch*("+freqrange+"+km2), .2, "+fun+", "+win+", 5");
		// The output is divided by 1 plus the amplitude offset, so an offset printing as 100 with
		// kma at 0 divides by 101. The added 1 keeps the divisor nonzero when both terms are 0.
		out.println("aout"+rank+" = kamp * .3 * (aout/(1+kma+"+amprange+") )");
	}

	public String getDescription() {
		return "Csound grain";
	}

	public void handleCreateNew() {
		addSynParam(new SynSlider(kDensity, 150, 10, 500, 400, 150, SynParam.kLeft));
		
		addSynParam(new SynSlider(kFreqRange, 0.1, 0.1, 100, 400, 150, SynParam.kLeft));
		addSynParam(new SynSlider(kAmpRange, 100, 0, 100, 400, 150, SynParam.kLeft));

		String window = "0 1024 7 0 512 1 512 0 ";
		addSynParam(new SynFixedFunction(kWinTable, window, SynParam.kLeft));
		SynFunctionChoice choice = new SynFunctionChoice(kGrainTable, 0, 150, 130, SynParam.kLeft);
		choice.addChoice("vocal", "0 1024 10 1 .3 .1 0 .2 .02 0 .1 .04");
		choice.addChoice("square hollow", "0 1024 10 1 0 .5 0 .33 0 .25 0 .2 0 .167");
		choice.addChoice("user", "0 1024 10 1 0 .5 0 .33 0 .25 0 .2 0 .167");
		addSynParam(choice);
		
		createPitchModulation(130, SynParam.kLeft);
		createAmpModulation(130, SynParam.kLeft);

		// range is reused for the later groups: 100 for the frequency range modulators, 500 for
		// density and 100 again for amplitude range. The first constructor argument matches the
		// modulator number in each key.
		double range = 100;
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1FreqRange, 0, false, 0, range, 400, 200, SynParam.kLeft));
		addSynParam(new SynModulatorBooleanSlider(2, kModulator2FreqRange, 0, false, 0, range, 400, 200, SynParam.kLeft));

		range = 500;
		addSynParam(new SynModulatorBooleanSlider(1, kModulator1Density, 0, false, 0, range, 400, 200, SynParam.kLeft));

		range = 100;
		addSynParam(new SynModulatorBooleanSlider(2, kModulator2AmpRange, 0, false, 0, range, 400, 200, SynParam.kLeft));
	}
}
