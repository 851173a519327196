/*
 * Emits Csound code for a resonant two-pole lowpass. generate writes the cutoff and resonance
 * values and adds each modulator term whose switch is on. It then converts the cutoff to a
 * frequency coefficient and runs a loop of two delayed integrators with resonance feedback that
 * reads and overwrites asig. The six switch sliders registered by handleCreateNew are cast to
 * SynBooleanSlider when read, so each of those names must map to that type.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class Filter12db extends AFilter {
  final transient static String kCutoff = "cutoff";
  final transient static String kResonance = "resonance";

  final transient static String kModulator1Cutoff = "Modulator1 on cutoff";
  final transient static String kModulator2Cutoff = "Modulator2 on cutoff";
  final transient static String kModulator3Cutoff = "Modulator3 on cutoff";
  final transient static String kModulator1Reson = "Modulator1 on reson";
  final transient static String kModulator2Reson = "Modulator2 on reson";
  final transient static String kModulator3Reson = "Modulator3 on reson";
  static final long serialVersionUID = 3020092217093138624L;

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
    SynParam resonance = getSynParam(kResonance);
    SynBooleanSlider mod1Reson = (SynBooleanSlider) getSynParam(kModulator1Reson);
    SynBooleanSlider mod2Reson = (SynBooleanSlider) getSynParam(kModulator2Reson);
    SynBooleanSlider mod3Reson = (SynBooleanSlider) getSynParam(kModulator3Reson);
    SynBooleanSlider mod1Cutoff = (SynBooleanSlider) getSynParam(kModulator1Cutoff);
    SynBooleanSlider mod2Cutoff = (SynBooleanSlider) getSynParam(kModulator2Cutoff);
    SynBooleanSlider mod3Cutoff = (SynBooleanSlider) getSynParam(kModulator3Cutoff);
    out.println("kfco = " + cutoff);
    // Each enabled modulator adds its kmodul signal times the slider value; disabled ones emit
    // nothing, leaving kfco at the base cutoff.
    if (mod1Cutoff.getState()) {
      out.println("kfco = kfco + (kmodul1*" + mod1Cutoff + ")");
    }
    if (mod2Cutoff.getState()) {
      out.println("kfco = kfco + (kmodul2*" + mod2Cutoff + ")");
    }
    if (mod3Cutoff.getState()) {
      out.println("kfco = kfco + (kmodul3*" + mod3Cutoff + ")");
    }
    // The modulated sum is written as is: a base of .6 plus a slider of .8 driven at 1 yields 1.4,
    // above the [0,1] range noted below.
    out.println("kres = " + resonance);
    if (mod1Reson.getState()) {
      out.println("kres = kres + (kmodul1*" + mod1Reson + ")");
    }
    if (mod2Reson.getState()) {
      out.println("kres = kres + (kmodul2*" + mod2Reson + ")");
    }
    if (mod3Reson.getState()) {
      out.println("kres = kres + (kmodul3*" + mod3Reson + ")");
    }

    out.println();
    out.println("; peaking 12dB/oct. LPF (Analog lowpass)");
    out.println("; based on Jon Dattorio / JAES vol.45 n.9 Sept 1997");
    out.println("; ported to Csound by Arno Keller / Oct.\u00b498");
    out.println("; the filter itself");
    out.println("i2pidsr = 2*3.14159265359 / sr");
    out.println("; freq. cutoff");
    out.println("kfcon = kfco*i2pidsr");
    // At sr 44100 and a cutoff of 4000, kfcon is about .570, and kfc = 2*sin(.285) is about .562.
    out.println("kfc = 2*sin(kfcon/2)");
    out.println("; Q (resonance) : stability guaranteed for kqc in [0,1]");
    out.println("kqc = kres");
    // ay5 and ay7 are read on the ay1 line before they are assigned, so these inits give them zero
    // on the first pass.
    out.println("ay4 init 0");
    out.println("ay5 init 0");
    out.println("ay7 init 0");
    out.println("ay8 init 0");
    // Halving the input and doubling ay8 cancel at DC, where the loop settles with ay8 equal to
    // ax, so a steady input passes at its own level.
    out.println("ax = asig/2");
    out.println("ay1 = ax - ay5 - ay7");
    out.println("ay2 = kfc*ay1");
    // ay3 adds the delayed previous value ay4, which makes ay2 to ay4 an integrator; ay6 to ay8
    // form a second one, and ay8 is the lowpass output.
    out.println("ay3 = ay2+ay4");
    out.println("ay4 delay1 ay3");
    out.println("ay5 = ay4*kqc");
    out.println("ay6 = ay4*kfc");
    out.println("ay7 = ay6+ay8");
    out.println("ay8 delay1 ay7");
    out.println("asig = ay8*2");
  }

  public String getDescription() {
    return "12 db Filter";
  }

  public void handleCreateNew() {
    addSynParam(new SynSlider(kCutoff, 4000.0, 100.0, 8000.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynSlider(kResonance, 0.6, 0.0, 1.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynBooleanSlider(kModulator1Reson, 0.0, false, 0.0, 1.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynBooleanSlider(kModulator2Reson, 0.0, false, 0.0, 1.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynBooleanSlider(kModulator3Reson, 0.0, false, 0.0, 1.0, 400, 150, SynParam.kLeft));
  }

}
