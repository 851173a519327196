/*
 * Emits Csound lines for an FM voice whose output is bent by a waveshaping table. generate first
 * builds km1 from whichever of two modulator inputs are switched on, and uses it to scale a
 * modulation index that moves exponentially from the slider value toward .4 over the note. It then
 * drives foscil with kamp and kpitch and reads the FM signal as an index into the chosen table,
 * writing the result to aout followed by the rank number.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FM extends SoundGenerator {
  final transient static String kModIndex = "modulation index";
  final transient static String kCarFreq = "carrier frequency";
  final transient static String kModFreq = "modulation frequency";
  final transient static String kWaveshaping = "waveshaping";
  final transient static String kModulator1ModIndex = "modulator1 on modulation index";
  final transient static String kModulator2ModIndex = "modulator2 on modulation index";

  static final long serialVersionUID = 5707504410119075869L;

  public void generate(PrintWriter out, int rank, int unused)
    throws IOException {
    SynParam modIndex = getSynParam(kModIndex);
    SynParam carFreq = getSynParam(kCarFreq);
    SynParam modFreq = getSynParam(kModFreq);
    SynParam wave = getSynParam(kWaveshaping);
    SynBooleanSlider mod1Factor = (SynBooleanSlider) getSynParam(kModulator1ModIndex);
    // km1 is assigned on both branches, so the optional modulator-2 line below always has a value
    // to add to.
    if (mod1Factor.getState()) {
      out.println("km1 = kmodul1 * " + mod1Factor);
    }
    else {
      out.println("km1 = 0");
    }
    SynBooleanSlider mod2Factor = (SynBooleanSlider) getSynParam(kModulator2ModIndex);
    if (mod2Factor.getState()) {
      out.println("km1 = km1 + kmodul2 * " + mod2Factor);
    }

    // With kamp at 1, foscil swings between -255 and 255; adding 256 on the last line maps that
    // onto indexes 1 to 511 of the shaping table.
    out.println("kamp = kamp * 255");
    out.println("kindx\texpon\t" + modIndex + ",p3,.4");
    // km1 scales the index proportionally, so a km1 of .5 makes it 1.5 times the enveloped value.
    out.println("kindx\t= kindx * (1+km1)");
    out.println(
      "aout foscil\tkamp, kpitch, "
        + carFreq
        + ", "
        + modFreq
        + ",kindx,3");
    // The rank suffix gives each generator its own output name, such as aout2 for rank 2.
    out.println(
      "aout" + rank + " tablei  aout + 256," + wave);
  }

  public String getDescription() {
    return "FM waveshaping";
  }

  public void handleCreateNew() {
    addSynParam(new SynSlider(kModIndex, 1.0, 0.1, 20.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynSlider(kCarFreq, 1.0, 0.1, 20.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynSlider(kModFreq, 1.143, 0.1, 10.0, 400, 150, SynParam.kLeft));
    SynFunctionChoice choice = new SynFunctionChoice(kWaveshaping, 0, 150, 150, SynParam.kLeft);
    choice.addChoice("f(x) = x", "0  512 -7  -1  512  1");
    choice.addChoice("linear discontinuous", "0  512 -7  -1  256  0  50 .2 1 0 205 1");
    choice.addChoice("linear with sharp points", "0  512 -7  0  103 -.2 103 -1 100 1 206 0");
    choice.addChoice("even: f(x) = x**2", "0  513  3  -1  1    0 0 1");
    choice.addChoice("odd: f(x) = x**3", "0  512  3  -1  1    0 0 0 1");
    addSynParam(choice);
    createPitchModulation(170, SynParam.kLeft);
    createAmpModulation(170, SynParam.kLeft);
    addSynParam(new SynModulatorBooleanSlider(1, kModulator1ModIndex, 1.0, false, 0.0, 5.0, 400, 170, SynParam.kLeft));
    addSynParam(new SynModulatorBooleanSlider(2, kModulator2ModIndex, 1.0, false, 0.0, 5.0, 400, 170, SynParam.kLeft));
  }
}
