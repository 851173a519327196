/*
 * Emits Csound orchestra text that turns the incoming left and right signals into a tenor vowel
 * sound. generate averages asigl and asigr to mono and runs that through four delay taps swept by
 * sine LFOs whose depth follows a two-segment envelope. It averages the taps and passes the result
 * through five fixed bandpass filters, and their weighted sum times the gain parameter replaces
 * both asigl and asigr. generate looks its four parameters up by the same name strings that
 * handleCreateNew registers them under, so the two must agree.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

public class TenorFormantAnimator extends Effect {
  private final static transient String kVib1 = "vibrato freq start";
  private final static transient String kVib2 = "vibrato freq end";
  private final static transient String kVibTime =
    "vibrato evolution length (<p3)";
  private final static transient String kGain = "gain";
  static final long serialVersionUID = -2558016884844446694L;

  public void generate(PrintWriter out, int bus, boolean stereo)
    throws IOException {
    SynParam vib1 = getSynParam(kVib1);
    SynParam vib2 = getSynParam(kVib2);
    SynParam vibtime = getSynParam(kVibTime);
    SynParam gain = getSynParam(kGain);
    out.println("idur = p3");
    out.println("ivib1 = " + vib1);
    out.println("ivib2 = " + vib2);
    out.println("ivibtime = " + vibtime);
    out.println("asum = (asigl+asigr)/2");
    // Vibrato depth stays at ivib1 for ivibtime seconds, then ramps to ivib2 by the end of the
    // note. If ivibtime exceeds p3 the note ends before the ramp starts.
    out.println(
      "kvib    linseg  ivib1, ivibtime, ivib1,"
        + " idur-ivibtime, ivib2");
    out.println("; Four independent LFOs for vibrato, based on ARP Omni");
    out.println("; phaser section. ");
    // Each LFO moves its tap by up to .0012 * kvib seconds around the .009 base; with kvib at its
    // default start of 1, the first tap moves between .0078 and .0102 seconds.
    out.println("ktime1  oscili  .0012 * kvib, 4, 1");
    out.println("ktime2  oscili  .0009 * kvib, 5, 1");
    out.println("ktime3  oscili  .00087 * kvib, 6.3, 1");
    out.println("ktime4  oscili  .0011 * kvib, 4.4, 1");
    out.println("; Each LFO modulates a seperate deltapi delay line.");
    // Taps reach at most .009 + .0012 * kvib seconds, so the buffer is sized for the larger
    // vibrato value.
    out.println("adummy  delayr  .009 + .0012 * (ivib1 > ivib2 ? ivib1 : ivib2)");
    out.println("asig1   deltapi ktime1 + .009");
    out.println("asig2   deltapi ktime2 + .009");
    out.println("asig3   deltapi ktime3 + .009");
    out.println("asig4   deltapi ktime4 + .009");
    out.println("        delayw  asum");
    out.println("; The four delay lines are summed together.");
    // The .25 factor makes this the mean of the four taps rather than their sum.
    out.println("aout = (asig1 + asig2 + asig3 + asig4) * .25");
    out.println("; Bandpass filters, set to produce formants for");
    out.println("; the tenor \"ah\" sound.");
    // Scale option 1 normalizes each filter's peak gain to 1, so the weights applied below alone
    // set the relative formant levels.
    out.println("afilt1  reson   aout, 650, 80, 1");
    out.println("afilt2  resonz  aout, 1080, 90, 1");
    out.println("afilt3  resonz  aout, 2650, 120, 1");
    out.println("afilt4  resonz  aout, 2900, 130, 1");
    out.println("afilt5  resonz  aout, 3250, 140, 1");
    out.println("; Outputs of filters scaled to correspond to relative");
    out.println("; amplitudes of formants in vocal sound.");
    out.println(
      "aoutb = (afilt1 + .5 * afilt2 + 0.44 * afilt3"
        + " + 0.4 * afilt4 + 0.1 * afilt5) *"
        + gain);
    out.println("asigl = aoutb");
    out.println("asigr = aoutb");
  }

  public String getDescription() {
    return "tenor formant animator (Marlow)";
  }

  public void handleCreateNew() {
    // The defaults give a vibrato depth factor that starts at 1, holds for 15 seconds, then ramps
    // toward 10, with unity gain.
    addSynParam(new SynConstant(kVib1, 1.0, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kVib2, 10.0, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kVibTime, 15.0, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kGain, 1.0, 200, SynParam.kLeft));
  }
}
