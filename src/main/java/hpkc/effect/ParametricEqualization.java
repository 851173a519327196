/*
 * Emits Csound lines that run each channel through its own pareq filter. The filter's frequency,
 * boost or cut, quality and shelf mode come from the effect's parameters. The results are then
 * copied back to asigl and asigr.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynChoice;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;

import java.io.IOException;
import java.io.PrintWriter;

public class ParametricEqualization extends Effect {
  private static final transient String kVolume = "volume boost/cut";
  private static final transient String kQ = "quality";
  private static final transient String kMode = "mode";
  private static final transient String kFreq = "frequency";
  static final long serialVersionUID = -2558016884844446694L;

  public void generate(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {
    SynParam frequency  = getSynParam(kFreq);
    SynParam volume = getSynParam(kVolume);
    SynParam quality = getSynParam(kQ);
    SynChoice modeChoice = (SynChoice)getSynParam(kMode);

    // The slider holds decibels, and ampdb turns them into the linear gain pareq takes, so the
    // default 12 becomes about 3.98 and -24 about 0.063.
    writer.println("iv = ampdb("+volume+")");
    // The choice index starts at 0 while pareq's shelf modes are 1 and 2, so Low Shelf (index 0)
    // emits mode 1 and High Shelf (index 1) emits mode 2.
    writer.println("asiglre pareq  asigl, "+frequency+", "+
                   "iv, "+quality+", "+(modeChoice.getIndex()+1));
    writer.println("asigrre pareq  asigr, "+frequency+", " + 
                   "iv, "+quality+", "+(modeChoice.getIndex()+1));
    writer.println("asigl = asiglre");
    writer.println("asigr = asigrre");
  }

  public String getDescription() { 
    return "Parametric equalization (3.50)"; 
  }

  public void handleCreateNew() {
    addSynParam(new SynSlider(kFreq, 1000,  50, 20000,  400, 100, SynParam.kLeft));
    addSynParam(new SynSlider(kVolume, 12,  -24, 24,  400, 100, SynParam.kLeft));
    addSynParam(new SynSlider(kQ,     0.5, 0.1,  1,  400, 100, SynParam.kLeft));
    SynChoice choice = new SynChoice(kMode, 0, 100, 100, SynParam.kLeft);
    choice.addChoice("Low Shelf");
    choice.addChoice("High Shelf");
    addSynParam(choice);
  }

}
// end of class ParametricEqualization
