/*
 * Emits Csound code for a resonant lowpass whose cutoff and resonance follow envelope tables over
 * each note. generate builds a resonant path and a plain lowpass path, each from two nlfilt
 * stages, and subtracts them to isolate the resonance. It mixes lowpass and resonance with
 * separate weights and balances the mix to the input level. Both sliders and both envelope choices
 * must be registered by handleCreateNew under the names that generate reads.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

public class FilterE extends AFilter {
  final transient static String kCutoff = "cutoff";
  final transient static String kResonance = "resonance";

  final transient static String kCutoffEnv = "cutoff enveloppe";
  final transient static String kResonanceEnv = "resonance enveloppe";
  static final long serialVersionUID = 7498636844361028553L;

  /**
   * All three accept methods return false, matching generate, which references no kmodul signal.
   */
  public boolean acceptModulator1() {
    return false;
  }

  public boolean acceptModulator2() {
    return false;
  }

  public boolean acceptModulator3() {
    return false;
  }

  public void generate(PrintWriter out) throws IOException {
    SynParam cutoff = getSynParam(kCutoff);
    SynParam resonance = getSynParam(kResonance);
    SynFunctionChoice cutoffEnv = (SynFunctionChoice) getSynParam(kCutoffEnv);
    SynFunctionChoice resonanceEnv = (SynFunctionChoice) getSynParam(kResonanceEnv);
    out.println("; Low pass Filter from ");
    out.println("ifcof = " + cutoff);
    out.println("irezf = " + resonance);
    // A frequency of 1/p3 reads the chosen table exactly once across the note.
    out.println(
      "kfco    oscil   1,1/p3,"
        + cutoffEnv
        + " ; Cut-off Frequency envelope"
        + " from table");
    // The envelope adds to the base, so with a cutoff of 100 and a table value of 1, kfco is 200.
    out.println("kfco = ifcof + kfco * ifcof");
    out.println("kfcort  =       sqrt(kfco)          ; Needed for the filter");
    out.println(
      "krezo   oscil   1,1/p3,"
        + resonanceEnv
        + " ; Resonance envelope from table");
    out.println("krezo = irezf + krezo * irezf");
    // Continuing the example, a resonance of 200 at full envelope gives krezo 400 and krez
    // 400*200/500 = 160.
    out.println(
      "krez    =       krezo*kfco/500      "
        + "; Add more resonance at high Fco");

    out.println("axn     = asig                ; Read input channel");
    // With krez 160 and kfco 200, ka1 is about -.969, ka2 is 2.5 and kb is about 2.531; each stage
    // divides its input and both coefficients by kb.
    out.println(
      "ka1     =       1000/krez/kfco-1    ; Compute"
        + " filter coeff. a1");
    out.println(
      "ka2     =       100000/kfco/kfco    ;"
        + " Compute filter coeff. a2");
    out.println(
      "kb      =       1+ka1+ka2           ; Compute"
        + " filter coeff. b");
    out.println(
      "ay1     nlfilt  axn/kb, (ka1+2*ka2)/kb,"
        + " -ka2/kb, 0, 0, 1  "
        + "; Use the non-linear filter");
    out.println(
      "ay      nlfilt  ay1/kb, (ka1+2*ka2)/kb,"
        + " -ka2/kb, 0, 0, 1"
        + "  ; as an ordinary filter.");
    // This path repeats the coefficients with krez fixed at 1: for a kfco of 200, ka1lp is 4,
    // ka2lp is 2.5 and kblp is 7.5.
    out.println(
      "ka1lp   =       1000/kfco-1         ;"
        + " Resonance of 1 is a low pass filter");
    out.println("ka2lp   =       100000/kfco/kfco");
    out.println("kblp    =       1+ka1lp+ka2lp");
    out.println(
      "ay1lp   nlfilt  axn/kblp,"
        + " (ka1lp+2*ka2lp)/kblp,"
        + " -ka2lp/kblp, 0, 0, 1   ; Low-pass filter");
    out.println(
      "aylp    nlfilt  ay1lp/kblp, (ka1lp+2*ka2lp)/kblp,"
        + " -ka2lp/kblp, 0, 0, 1");
    // Subtracting the plain lowpass leaves only what the resonance adds, which is then weighted on
    // its own.
    out.println("ayrez   =       ay - aylp    ; Extract the resonance part.");
    out.println(
      "ayrz    =       ayrez/kfco   ; "
        + "Use lower amplitudes at higher Fco");
    // At a kfco of 200, the resonance part is effectively weighted 300/200 = 1.5 against 6 for the
    // lowpass; balance then sets the mix to the input's RMS level.
    out.println(
      "asig    = aylp*6 + ayrz*300 ; "
        + "Scale the low pass and resonance separately");
    out.println(" asig balance asig, axn");
  }

  public String getDescription() {
    return "E Filter";
  }

  public void handleCreateNew() {
    addSynParam(new SynSlider(kCutoff, 100.0, 10.0, 200.0, 400, 150, SynParam.kLeft));
    addSynParam(
      new SynSlider(kResonance, 100.0, 10.0, 200.0, 400, 150, SynParam.kLeft));
    // Both envelope choices offer the same labelled table definitions, each label paired with the
    // definition text passed to addChoice.
    SynFunctionChoice choice = new SynFunctionChoice(kCutoffEnv, 0, 150, 160, SynParam.kLeft);
    choice.addChoice(
      "exp - plucked",
      "0  513   5  1024  512 1");
    choice.addChoice("exp - percussive",
      "0  513   5  1 12 1024 500 1");
    choice.addChoice("exp - 50/50",
      "0  513   5  1 256 1024 256 1");
    choice.addChoice("exp - five steps",
      "0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
    choice.addChoice("exp - twin peaks",
      "0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
    choice.addChoice("exp - 1/5th delay",
      "0  513   5  1 1 100 20 12 1024 400 1");
    choice.addChoice("exp - 1/4th delay",
      "0  513   5  1 1 125 20 12 1024 375 1");
    choice.addChoice("exp - reverse",
      "0  513   5  1 500 1024 12 1");
    choice.addChoice("exp - moderate",
      "0  513   5  1 48 1024 300 900 164 1");
    choice.addChoice("sin",
      "0 8192 19 1 1 270 1");
    addSynParam(choice);
    choice = new SynFunctionChoice(kResonanceEnv, 0, 150, 160, SynParam.kLeft);
    choice.addChoice(
      "exp - plucked",
      "0  513   5  1024  512 1");
    choice.addChoice("exp - percussive",
      "0  513   5  1 12 1024 500 1");
    choice.addChoice("exp - 50/50",
      "0  513   5  1 256 1024 256 1");
    choice.addChoice("exp - five steps",
      "0  513   5  1 100 250 100 500 100 750 100 1024 112 1");
    choice.addChoice("exp - twin peaks",
      "0  513   5  1 100 1024 100 1 112 1 100 1024 100 1");
    choice.addChoice("exp - 1/5th delay",
      "0  513   5  1 1 100 20 12 1024 400 1");
    choice.addChoice("exp - 1/4th delay",
      "0  513   5  1 1 125 20 12 1024 375 1");
    choice.addChoice("exp - reverse",
      "0  513   5  1 500 1024 12 1");
    choice.addChoice("exp - moderate",
      "0  513   5  1 48 1024 300 900 164 1");
    choice.addChoice("sin",
      "0 8192 19 1 1 270 1");
    addSynParam(choice);
  }
}
