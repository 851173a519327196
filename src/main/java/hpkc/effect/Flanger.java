package hpkc.effect;

import hpkc.common.Effect;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;
import hpkc.module.SynSliderConstant;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Emits Csound code that runs both stereo channels through a flanger, reading asigl and asigr and
 * writing them back.
 */
public class Flanger extends Effect {
  private static final transient String kDelay = "delay (sec)";
  private static final transient String kFeedback = "feedback";
  static final long serialVersionUID = -2558016884844446694L;


  public void generate(PrintWriter writer,
               int bus, 
               boolean stereo) throws IOException {
    SynSlider delay = (SynSlider) getSynParam(kDelay);
    SynParam feedback = getSynParam(kFeedback);
    writer.println("adel = "+delay);
    // Results go to separate variables first so the right channel line still reads the unmodified
    // asigr; the left line never touches it. The buffer holds the slider's longest delay.
    writer.println("asiglre flanger  asigl, adel, "+feedback+", "+delay.getMaxValue());
    writer.println("asigrre flanger asigr, adel, "+feedback+", "+delay.getMaxValue());
    writer.println("asigl = asiglre");
    writer.println("asigr = asigrre");
  }

  public String getDescription() { return "Flanger"; }

  public void handleCreateNew()  {
    // Delay slider defaults to 3 within 0.01 to 5; feedback to 0.1 within 0 to 1.
    addSynParam(new SynSliderConstant(kDelay, 3, 0.01, 5, 400, 200, SynParam.kLeft));
    addSynParam(new SynSliderConstant(kFeedback, 0.1, 0, 1, 400, 200, SynParam.kLeft));
  }

}
// end of class Flanger
