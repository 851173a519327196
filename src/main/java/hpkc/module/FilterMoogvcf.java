/*
 * Emits a Csound fragment that runs asig through the moogvcf opcode with cutoff and resonance
 * control values and restores asig's level with balance. handleCreateNew registers two sliders and
 * six modulator sliders, and generate looks each one up under the same name and casts the
 * modulator ones to SynBooleanSlider. The emitted code needs asig and kmodul1 to kmodul3 defined
 * before it.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/** Moog LPF with resonance
 * 
 * 
 */
public class FilterMoogvcf extends AFilter {

    static final transient String kCutoff = "cutoff";
    static final transient String kResonance = "resonance";
    static final transient String kModulator1Cutoff = "Modulator1 on cutoff";
    static final transient String kModulator2Cutoff = "Modulator2 on cutoff";
    static final transient String kModulator3Cutoff = "Modulator3 on cutoff";
    static final transient String kModulator1Reson = "Modulator1 on reson";
    static final transient String kModulator2Reson = "Modulator2 on reson";
    static final transient String kModulator3Reson = "Modulator3 on reson";
    static final long serialVersionUID = 3664243461396274284L;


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
        SynParam reson = getSynParam(kResonance);

        SynBooleanSlider mod1c = (SynBooleanSlider) getSynParam(kModulator1Cutoff);
        SynBooleanSlider mod2c = (SynBooleanSlider) getSynParam(kModulator2Cutoff);
        SynBooleanSlider mod3c = (SynBooleanSlider) getSynParam(kModulator3Cutoff);
        SynBooleanSlider mod1r = (SynBooleanSlider) getSynParam(kModulator1Reson);
        SynBooleanSlider mod2r = (SynBooleanSlider) getSynParam(kModulator2Reson);
        SynBooleanSlider mod3r = (SynBooleanSlider) getSynParam(kModulator3Reson);

        // The header comment is built from getDescription, so changing the description text also
        // changes this emitted comment line.
        out.println("; " + getDescription());

        // kfco and kres begin at the slider values and each enabled modulator adds kmodul times
        // its own slider value, so with every modulator off they are just the slider values.
        out.println("kfco = " + cutoff);
        if (mod1c.getState()) {
            out.println("kfco = kfco + (kmodul1*" + mod1c + ")");
        }
        if (mod2c.getState()) {
            out.println("kfco = kfco + (kmodul2*" + mod2c + ")");
        }
        if (mod3c.getState()) {
            out.println("kfco = kfco + (kmodul3*" + mod3c + ")");
        }
        out.println("kres = " + reson);
        if (mod1r.getState()) {
            out.println("kres = kres + (kmodul1*" + mod1r + ")");
        }
        if (mod2r.getState()) {
            out.println("kres = kres + (kmodul2*" + mod2r + ")");
        }
        if (mod3r.getState()) {
            out.println("kres = kres + (kmodul3*" + mod3r + ")");
        }
        // moogvcf takes the cutoff in Hz and the resonance value; balance then rescales its output
        // to asig's RMS level before it replaces asig.
        out.println("af moogvcf asig, kfco, kres");
        out.println("asig balance af, asig");
    }

    public String getDescription() {
        return "Moogvcf opcode (3.49)";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kCutoff, 2000.0, 100.0, 8000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynSlider(kResonance, 0.0, 0.0, 1.0, 200, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator1Reson, 0.0, false, 0.0, 1.0, 200, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2Reson, 0.0, false, 0.0, 1.0, 200, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3Reson, 0.0, false, 0.0, 1.0, 200, 150, SynParam.kLeft));
    }
}
