/*
 * Emits a mono formant effect. Both channels are averaged and read through four delay taps, each
 * moved by its own LFO whose depth ramps from the start to the end vibrato value. The taps are
 * averaged again and shaped by five bandpass filters at formant frequencies. The weighted filter
 * sum, times gain, is written to both channels.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

public class SopranoFormantAnimator extends Effect {
  private static final transient String kVib1 = "vibrato freq start";
  private static final transient String kVib2 = "vibrato freq end";
  private static final transient String kVibTime = "vibrato evolution length (<p3)";
  private static final transient String kGain = "gain";
  static final long serialVersionUID = -2558016884844446694L;

  public void generate(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {
    SynParam vib1 = getSynParam(kVib1);
    SynParam vib2 = getSynParam(kVib2);
    SynParam vibt = getSynParam(kVibTime);
    SynParam gain = getSynParam(kGain);
    writer.println("idur = p3");
    writer.println("ivib1 = "+vib1);
    writer.println("ivib2 = "+vib2);
    writer.println("ivibtime = "+vibt);
    // Averaging rather than summing keeps the level of identical channels unchanged.
    writer.println("asum = (asigl+asigr)/2");
    // The vibrato depth holds at ivib1 for ivibtime, then moves to ivib2 by the end of the note.
    writer.println("kvib    linseg  ivib1, ivibtime, ivib1, idur-ivibtime, ivib2");
    writer.println("; Four independent LFOs for vibrato, based on ARP Omni");
    writer.println("; phaser section. ");
    // Each LFO swings its tap by kvib times a small depth. With kvib 1 the first moves by up to
    // 1.2 ms around the 9 ms centre, and the four rates, from 4 to 6.3 Hz, keep the taps out of
    // step.
    writer.println("ktime1  oscili  .0012 * kvib, 4, 1");
    writer.println("ktime2  oscili  .0009 * kvib, 5, 1");
    writer.println("ktime3  oscili  .00087 * kvib, 6.3, 1");
    writer.println("ktime4  oscili  .0011 * kvib, 4.4, 1");
    writer.println("; Each LFO modulates a seperate deltapi delay line.");
    // The buffer holds the longest tap, .009 plus ktime1's swing at the larger vibrato value
    // (.021 with kvib 10).
    writer.println("adummy  delayr  .009 + .0012 * (ivib1 > ivib2 ? ivib1 : ivib2)");
    writer.println("asig1   deltapi ktime1 + .009");
    writer.println("asig2   deltapi ktime2 + .009");
    writer.println("asig3   deltapi ktime3 + .009");
    writer.println("asig4   deltapi ktime4 + .009");
    writer.println("        delayw  asum");
    writer.println("; The four delay lines are summed together.");
    writer.println("aout = (asig1 + asig2 + asig3 + asig4) * .25");
    writer.println("; Bandpass filters, set to produce formants for");
    writer.println("; the soprano \"ah\" sound.");
    // Centre and bandwidth are in Hz, and scale 1 normalises each filter's peak so the weights
    // below set the formant balance.
    writer.println("afilt1  reson   aout, 800, 80, 1");
    writer.println("afilt2  resonz  aout, 1150, 90, 1");
    writer.println("afilt3  resonz  aout, 2900, 120, 1");
    writer.println("afilt4  resonz  aout, 3900, 130, 1");
    writer.println("afilt5  resonz  aout, 4950, 140, 1");
    writer.println("; Outputs of filters scaled to correspond to relative");
    writer.println("; amplitudes of formants in vocal sound.");
    // Gain is spliced in as text, so its value multiplies the whole weighted formant mix.
    writer.println("aoutb = (afilt1 + .5 * afilt2 + 0.1 * afilt3 + 0.3 * afilt4 + .05 * afilt5)*"+gain);
      writer.println("asigl = aoutb");
      writer.println("asigr = aoutb");
  }

  public String getDescription() { return "soprano formant animator (Dorsey)"; }

  public void handleCreateNew()  {
    addSynParam(new SynConstant(kVib1, 1, 200, SynParam.kLeft));
    // The default end value 10 makes the vibrato ten times deeper by the end of the note than the
    // start value 1.
    addSynParam(new SynConstant(kVib2, 10, 200, SynParam.kLeft));
    // With the default 15, the ramp segment idur-ivibtime has a positive length only for notes
    // longer than 15 s, the limit the label states.
    addSynParam(new SynConstant(kVibTime, 15,  200, SynParam.kLeft));
    addSynParam(new SynConstant(kGain, 1,  200, SynParam.kLeft));
  }

}
// end of class SopranoFormantAnimator
