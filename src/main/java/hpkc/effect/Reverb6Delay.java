/*
 * Builds a six-line feedback delay reverb by emitting the shared settings once and the same
 * network twice, once per channel. generate writes the i-variables the network reads, hands it its
 * input through asigi and takes its result from asigo. The left copy goes straight to the writer.
 * The right copy is captured as text and renamed before printing, so its state variables don't
 * clash with the left copy's.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Reverb6Delay extends Effect {
  private static final transient String kDecayTime = "decay time";
  private static final transient String kReverbDensity = "reverb density";
  private static final transient String kFilterFreq = "filter frequency";
  private static final transient String kPreFilter = "pre filter";
  private static final transient String kSignalAmp = "signal amplitue";
  static final long serialVersionUID = -2558016884844446694L;

  public void generate(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {

    SynParam decayTime = getSynParam(kDecayTime);
    SynParam reverbDensity = getSynParam(kReverbDensity);
    SynParam filterFreq = getSynParam(kFilterFreq);
    SynParam preFilter = getSynParam(kPreFilter);
    SynParam signalAmp = getSynParam(kSignalAmp);
      // These assignments must precede both network copies, because each copy reads itime, idens,
      // ifc, ipfco and iq.
      writer.println("idur     =       p3           ; Duration");
      writer.println("itime    =       "+decayTime+"           ; Decay time in milliseconds");
      writer.println("idens    =       "+reverbDensity+"           ; Reverb density");
      writer.println("ifc      =       "+filterFreq+"          ; Filter frequency");
      writer.println("ipfco    =       "+preFilter+"          ; Pre filter");
      writer.println("isa      =       "+signalAmp+"         ; Signal Amplitude");
      writer.println("iq       =       sqrt(.5)     ; Quality factor");
      // traitement reads its input only from asigi, so each channel is copied there before its
      // copy of the network is emitted.
      writer.println("asigi = asigl");
      // The second copy's names (a1 to a6, the delay times and the rest) take the suffix _r, so
      // the right channel feeds back its own channels, not the left's.
      traitement(writer, bus, stereo);
      // The left result is taken here, before the right copy is emitted, because the right
      // channel's output is later read under the same name asigo.
      writer.println("asigl = asigo");
      writer.println("asigi = asigr");
      StringWriter right = new StringWriter();
      // The right copy goes to its own buffer because its whole text has to be renamed before it
      // reaches the writer.
      traitement(new PrintWriter(right), bus, stereo);
      writer.print(renameVariables(right.toString(), "asigo", "_r"));
      writer.println("asigr = asigo");
  }

  public String getDescription() { 
    return "Reverb 6 Delay (Paul Example)"; 
  }

  public void handleCreateNew()  {
    // Decay time is a fixed value, not a slider; with the default 10, each base delay in
    // traitement lands between 10 and 17.5.
    addSynParam(new SynConstant(kDecayTime, 10, 200, SynParam.kLeft));
    addSynParam(new SynSliderConstant(kReverbDensity, 1, .5, 1, 200, 200, SynParam.kLeft));
    // This is a multiplier, not a frequency: 0.5 to 1.5 moves the first shelf corner from 2500 to
    // 7500 Hz.
    addSynParam(new SynSliderConstant(kFilterFreq, 1, 0.5, 1.5, 200, 200, SynParam.kLeft));
    addSynParam(new SynSliderConstant(kPreFilter, 2000, 1000, 18000, 200, 200, SynParam.kLeft));
    addSynParam(new SynSliderConstant(kSignalAmp, .05, 0.01, .1, 200, 200, SynParam.kLeft));
  }

  /**
   * Emits one full copy of the six-line network, which reads asigi and the shared i-variables and
   * writes asigo. It declares its own feedback signals, so two copies in one instrument need
   * distinct names.
   */
  public void traitement(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {
    // The first pass through the delay matrix reads a1 to a6 before the pareq lines assign them,
    // so they must start at zero.
    writer.println("a1       init    0            ; Initialize the six feedback channels");
    writer.println("a2       init    0");
    writer.println("a3       init    0");
    writer.println("a4       init    0");
    writer.println("a5       init    0");
    writer.println("a6       init    0");
    // rnd(x) returns a value from 0 to x, so each base delay falls between itime and 1.75 times
    // itime. With itime 10 that is 10 to 17.5, drawn separately for each of the six lines.
    writer.println(" itim1 = rnd(itime * .75) + itime ;Generate six random times based ");
    writer.println(" itim2 = rnd(itime * .75) + itime;\ton the input time.");
    writer.println(" itim3 = rnd(itime * .75) + itime ");
    writer.println(" itim4 = rnd(itime * .75) + itime ");
    writer.println(" itim5 = rnd(itime * .75) + itime ");
    writer.println(" itim6 = rnd(itime * .75) + itime ");
    // Each oscillator moves its line's delay by 5% of that base, at rates near 0.5 Hz with
    // different start phases.
    writer.println(" at1 oscil itim1 * .05, .50, 1, .2 ;Low frequency oscillators ");
    writer.println(" at2 oscil itim2 * .05, .56, 1, .4 ;\tfor the variable delays ");
    writer.println(" at3 oscil itim3 * .05, .54, 1, .6 ; are used to prevent \"ringing\"");
    writer.println("at4      oscil   itim4*.05, .51, 1, .7 ; If these are set too fast");
    writer.println("at5      oscil   itim5*.05, .53, 1, .9 ; or too deep there will be");
    writer.println("at6      oscil   itim6*.05, .55, 1     ; flanging or pitch shifting.");
    // The longest delay is 1.75 × 1.05 × itime + 5. With itime 10 that is about 23.4 ms, and it
    // stays within the 1000 ms vdelay3 buffer while itime is under about 541.
    writer.println("atim1    =       itim1+at1+5           ; Add some offset to the delays");
    writer.println("atim2    =       itim2+at2+5");
    writer.println("atim3    =       itim3+at3+5");
    writer.println("atim4    =       itim4+at4+5");
    writer.println("atim5    =       itim5+at5+5");
    writer.println("atim6    =       itim6+at6+5");
    // Row n holds the weights with which a1 to a6 feed delay line n. idens scales them all, so at
    // density .5 the first weight drops from .45 to .225.
    writer.println("ig11     =       .45*idens             ; Feedback matrix");
    writer.println("ig12     =       .33*idens             ; just some random numbers");
    writer.println("ig13     =      -.31*idens             ; an person could try experimenting");
    writer.println("ig14     =      -.29*idens             ; with these.");
    writer.println("ig15     =       .25*idens");
    writer.println("ig16     =      -.23*idens");
    writer.println("ig21     =      -.32*idens");
    writer.println("ig22     =      -.35*idens");
    writer.println("ig23     =       .36*idens");
    writer.println("ig24     =       .26*idens");
    writer.println("ig25     =      -.23*idens");
    writer.println("ig26     =       .24*idens");
    writer.println("ig31     =       .31*idens");
    writer.println("ig32     =       .35*idens");
    writer.println("ig33     =       .37*idens");
    writer.println("ig34     =      -.32*idens");
    writer.println("ig35     =      -.30*idens");
    writer.println("ig36     =      -.29*idens");
    writer.println("ig41     =      -.33*idens");
    writer.println("ig42     =      -.32*idens");
    writer.println("ig43     =      -.35*idens");
    writer.println("ig44     =       .37*idens");
    writer.println("ig45     =       .33*idens");
    writer.println("ig46     =       .31*idens");
    writer.println("ig51     =      -.33*idens");
    writer.println("ig52     =       .32*idens");
    writer.println("ig53     =      -.35*idens");
    writer.println("ig54     =       .37*idens");
    writer.println("ig55     =      -.33*idens");
    writer.println("ig56     =       .31*idens");
    writer.println("ig61     =       .33*idens");
    writer.println("ig62     =      -.32*idens");
    writer.println("ig63     =       .35*idens");
    writer.println("ig64     =      -.37*idens");
    writer.println("ig65     =       .33*idens");
    writer.println("ig66     =      -.31*idens");
    writer.println("iv1      =       .5          ; Level for the high shelf filter");
    writer.println("iv2      =       .5          ; .5 means high cut mode");
    writer.println("iv3      =       .5");
    writer.println("iv4      =       .5");
    writer.println("iv5      =       .5");
    writer.println("iv6      =       .5");
    writer.println("ifc1     =       5000*ifc    ; Frequency for the high shelf filter");
    writer.println("ifc2     =       5200*ifc");
    writer.println("ifc3     =       5400*ifc");
    writer.println("ifc4     =       5300*ifc");
    writer.println("ifc5     =       4800*ifc");
    writer.println("ifc6     =       4900*ifc");
    writer.println("asig     butterlp asigi, ipfco ; Pre filter the signal");
    writer.println("; Variable delay matrix with multiple cross feedback, may need to increase max delay time");
    // Each line's input is the pre-filtered signal plus a weighted sum of a1 to a6. These are
    // assigned only further down, so this pass reads their values from the previous control
    // period.
    writer.println("aa1      vdelay3 asig+ig11*a1+ig12*a2+ig13*a3+ig14*a4+ig15*a5+ig16*a6, atim1, 1000");
    writer.println("aa2      vdelay3 asig+ig21*a1+ig22*a2+ig23*a3+ig24*a4+ig25*a5+ig26*a6, atim2, 1000");
    writer.println("aa3      vdelay3 asig+ig31*a1+ig32*a2+ig33*a3+ig34*a4+ig35*a5+ig36*a6, atim3, 1000");
    writer.println("aa4      vdelay3 asig+ig41*a1+ig42*a2+ig43*a3+ig44*a4+ig45*a5+ig46*a6, atim4, 1000");
    writer.println("aa5      vdelay3 asig+ig51*a1+ig52*a2+ig53*a3+ig54*a4+ig55*a5+ig56*a6, atim5, 1000");
    writer.println("aa6      vdelay3 asig+ig61*a1+ig62*a2+ig63*a3+ig64*a4+ig65*a5+ig66*a6, atim6, 1000");
    writer.println("; pareq set to high shelf mode");
    // Because these filters sit inside the loop, the high shelf cut is applied on every trip
    // around the feedback path. High frequencies therefore fade faster than low ones.
    writer.println("a1      pareq   aa1, ifc1, iv1, iq, 2");
    writer.println("a2      pareq   aa2, ifc2, iv2, iq, 2");
    writer.println("a3      pareq   aa3, ifc3, iv3, iq, 2");
    writer.println("a4      pareq   aa4, ifc4, iv4, iq, 2");
    writer.println("a5      pareq   aa5, ifc5, iv5, iq, 2");
    writer.println("a6      pareq   aa6, ifc6, iv6, iq, 2");
    // The six outputs are divided by 100 to lower the level before the 20 Hz high-pass, and asigo
    // then carries this channel's result.
    writer.println("asigo   butterhp (a1+a2+a3+a4+a5+a6)/100, 20 ; Block the DC");
  }
}
// end of class Reverb6Delay
