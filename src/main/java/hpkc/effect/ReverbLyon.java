/*
 * Emits a stereo reverb that gates the input with an envelope and passes each channel through two
 * allpass filters and a short modulated delay. Both channels then feed a shared comb and allpass
 * tail, and the dry and wet signals are mixed by the origine setting. Each emitted stage reads
 * variables set by the stage before it, so print order is signal order. The bus number only
 * selects which globals the feedback and tail use.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Emits a stereo reverb that relies on bus-numbered globals (gifeed, gilp1 to gilp3 and
 * giroll, each followed by the bus number), which must exist in the orchestra.
 */
public class ReverbLyon extends Effect {
  private static final transient String kGain = "gain";
  private static final transient String kOrigine = "origine";
  private static final transient String kDuration = "duration";
  private static final transient String kAttack = "attack time";
  static final long serialVersionUID = -8735245343180979909L;

  public void generate(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {
    SynParam gain = getSynParam(kGain);
    SynParam attackTime = getSynParam(kAttack);
    SynParam origine = getSynParam(kOrigine);
    SynParam duration = getSynParam(kDuration);
      writer.println("inputdur = "+duration);
      writer.println("iatk = "+attackTime);
      writer.println("idk = .01");
      writer.println("idecay = .01");
      // This leaves exactly idecay at the end of the note for kout to fall to zero.
      writer.println("ioutsust = p3-idecay");
      // The four kclean segments add up to p3: attack, hold for idur, a 10 ms release, then
      // silence for isust. With duration 20, attack .5 and p3 30, idur is 19.49 and isust is 10,
      // so the input is gated off for the last 10 s while the tail rings.
      writer.println("idur = inputdur-(iatk+idk)");
      writer.println("isust = p3-(iatk+idur+idk)");
      writer.println("iorig = "+origine);
      // The dry and wet weights sum to 1, so the default origine .5 gives equal parts.
      writer.println("irev = 1.0-iorig");
      writer.println("igain = "+gain);
      writer.println("kclean linseg 0,iatk,igain,idur,igain,idk,0,isust,0");
      writer.println("kout linseg 1,ioutsust,1,idecay,0");
      writer.println("ain1 = asigl");
      writer.println("ain2 = asigr");
      writer.println("ain1 = ain1*kclean");
      writer.println("ain2 = ain2*kclean");
      writer.println("ajunk alpass ain1,1.7,.1");
      writer.println("aleft alpass ajunk,1.01,.07");
      writer.println("ajunk alpass ain2,1.5,.2");
      writer.println("aright alpass ajunk,1.33,.05");
      // randi wanders by up to .01 around the .1 added next, so the tap moves between .09 and .11
      // s, within the .3 s buffer of the following delayr.
      writer.println("kdel1 randi .01,1,.666");
      writer.println("kdel1 =kdel1 + .1");
      writer.println("addl1 delayr .3");
      // deltapi has to sit between delayr and its delayw, so it reads the line before this pass's
      // aleft is written in.
      writer.println("afeed1 deltapi kdel1");
      writer.println("afeed1 = afeed1 + gifeed"+bus+"*aleft");
      writer.println("delayw aleft");
      writer.println("kdel2 randi .01,.95,.777");
      writer.println("kdel2 = kdel2 + .1");
      writer.println("addl2 delayr .3");
      writer.println("afeed2 deltapi kdel2");
      writer.println("afeed2 = afeed2 + gifeed"+bus+"*aright");
      writer.println("delayw aright");
      // Both channels are summed and scaled by .05 into one mono input for the shared tail.
      writer.println("aglobin = (afeed1+afeed2)*.05");
      writer.println("atap1 comb aglobin,3.3,gilp1"+bus);
      writer.println("atap2 comb aglobin,3.3,gilp2"+bus);
      writer.println("atap3 comb aglobin,3.3,gilp3"+bus);
      // The single tail is split into two outputs by the taps below, which move randomly around
      // .05 s by up to .003, so left and right differ slightly.
      writer.println("aglobrev alpass atap1+atap2+atap3,2.6,.085");
      writer.println("aglobrev tone aglobrev,giroll"+bus);
      writer.println("kdel3 randi .003,1,.888");
      writer.println("kdel3 =kdel3 + .05");
      writer.println("addl3 delayr .2");
      writer.println("agr1 deltapi kdel3");
      writer.println("delayw aglobrev");
      writer.println("kdel4 randi .003,1,.999");
      writer.println("kdel4 =kdel4 + .05");
      writer.println("addl4 delayr .2");
      writer.println("agr2 deltapi kdel4");
      writer.println("delayw aglobrev");
      writer.println("arevl = agr1+afeed1");
      writer.println("arevr = agr2+afeed2");
      writer.println("aoutl = (ain1*iorig)+(arevl*irev)");
      writer.println("aoutr = (ain2*iorig)+(arevr*irev)");
      writer.println("asigl = aoutl*kout");
      writer.println("asigr = aoutr*kout");
  }

  public String getDescription() { return "reverb Carl Sample"; }

  public void handleCreateNew()  {
    addSynParam(new SynConstant(kGain, 1, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kOrigine, .5, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kDuration, 20, 200, SynParam.kLeft));
    addSynParam(new SynConstant(kAttack, .5,  200, SynParam.kLeft));
  }

}
// end of class ReverbLyon
