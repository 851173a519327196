/*
 * Emits one reverb2 call per channel, with the fixed delay value as the reverb time and the slider
 * as high-frequency diffusion, then copies both results back to asigl and asigr.
 */
package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynConstant;
import hpkc.module.SynParam;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

public class Reverb2 extends Effect {
  private static final transient String kTime = "delay";
  private static final transient String kHFDiffusion = "HF Diffusion";
  static final long serialVersionUID = -2558016884844446694L;

  public void generate(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {
    SynParam delay = getSynParam(kTime);
    SynParam hfDiffusion = getSynParam(kHFDiffusion);
    // The results go to asiglre and asigrre first, so the right-channel line still reads the
    // original asigr.
    writer.println("asiglre reverb2  asigl, "+delay+", "+hfDiffusion);
    writer.println("asigrre reverb2  asigr, "+delay+", "+hfDiffusion);
    writer.println("asigl = asiglre");
    writer.println("asigr = asigrre");
  }

  public String getDescription() { return "reverb2"; }

  public void handleCreateNew()  {
    addSynParam(new SynConstant(kTime, 5, 200, SynParam.kLeft));
    // Diffusion is limited to 0 to 1, the range reverb2 takes for it.
    addSynParam(new SynSliderConstant(kHFDiffusion, 1, 0, 1, 200, 200, SynParam.kLeft));
  }

}
// end of class Reverb2
