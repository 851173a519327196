/*
 * Emits Csound code for a 24 dB lowpass made from four cascaded one-pole tone stages. generate
 * writes the cutoff plus any enabled modulator terms and derives a correction factor from the
 * cutoff relative to sr. It scales the input by one minus a fixed, corrected feedback amount and
 * filters it. balance then matches the result to the input level, and the output is scaled by the
 * correction factor and the gain parameter.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Filter24Moog extends AFilter {
  final transient static String kCutoff = "cutoff";
  final transient static String kGain = "gain";
  final transient static String kModulator1Cutoff = "Modulator1 on cutoff";
  final transient static String kModulator2Cutoff = "Modulator2 on cutoff";
  final transient static String kModulator3Cutoff = "Modulator3 on cutoff";
  static final long serialVersionUID = 7499076703947527087L;

  public boolean acceptModulator1() {
    return true;
  }

  public boolean acceptModulator2() {
    return true;
  }

  public boolean acceptModulator3() {
    return true;
  }

  public void generate(PrintWriter out) throws IOException {
    SynParam cutoff = getSynParam(kCutoff);
    SynParam gain = getSynParam(kGain);

    SynBooleanSlider mod1Cutoff = (SynBooleanSlider) getSynParam(kModulator1Cutoff);
    SynBooleanSlider mod2Cutoff = (SynBooleanSlider) getSynParam(kModulator2Cutoff);
    SynBooleanSlider mod3Cutoff = (SynBooleanSlider) getSynParam(kModulator3Cutoff);

    out.println("; 24 dB LPF with resonance");
    out.println("; loosely based on some papers by Stilson & Smith (CCRMA)");
    out.println("; coded by Arno Keller  jan98");
    // The tone stages use this unclamped kfco, and only kfcn below is held at .24; with all three
    // modulator sliders at 4000 and kmodul at 1, kfco reaches 20000.
    out.println("kfco = " + cutoff);
    if (mod1Cutoff.getState()) {
      out.println("kfco = kfco + (kmodul1*" + mod1Cutoff + ")");
    }
    if (mod2Cutoff.getState()) {
      out.println("kfco = kfco + (kmodul2*" + mod2Cutoff + ")");
    }
    if (mod3Cutoff.getState()) {
      out.println("kfco = kfco + (kmodul3*" + mod3Cutoff + ")");
    }
    out.println("kres = 3.9 ; resonance (0,4)");
    // The comment's (0, 1/4) range matters because kcorr = 1 - 4*kfcn. At sr 44100 and cutoff
    // 8000, kfcn is about .18 and kcorr about .27. At sr/4, kcorr would reach 0 and the next
    // division fail, and above it kcorr would turn negative, so modulators that raise the cutoff
    // that far are held at .24.
    out.println("kfcn = min(kfco/sr, .24); frequency normalized (0, 1/4)");
    out.println("kcorr = 1-4*kfcn; some empyrical tuning...");
    // At sr 44100 and a cutoff of 1000, kfcn is about .0227 and kcorr about .909, so kres rises
    // from 3.9 to about 4.29.
    out.println("kres = kres/kcorr; more feedback for higher frequencies");
    out.println("arez = asig - kres*asig; inverted feedback to the filter");
    out.println("alpf tone arez, kfco; 4 cascaded 1st order IIR LPF");
    out.println("alpf tone alpf, kfco");
    out.println("alpf tone alpf, kfco");
    out.println("aout tone alpf, kfco");
    // balance resets aout to the RMS level of asig, so the output level comes from kcorr and gain
    // on the next line: about .91 times the input level in the example above, with a gain of 1.
    out.println("aout balance aout, asig");
    out.println("asig = aout * kcorr * " + gain);
  }

  public String getDescription() {
    return "24 db Moog Filter, no resonance";
  }

  public void handleCreateNew() {
    addSynParam(new SynSlider(kCutoff, 1000.0, 100.0, 8000.0, 400, 150, SynParam.kLeft));
    addSynParam(new SynSlider(kGain, 1.0, 0.0, 10.0, 400, 150, SynParam.kLeft));
    addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
    addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
    addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
  }
}
