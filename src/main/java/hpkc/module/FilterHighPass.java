/*
 * Emits a Csound fragment that runs asig through a resonant high-pass biquad whose coefficients
 * are recomputed from cutoff and resonance control values, then restores asig's level with
 * balance. handleCreateNew registers two sliders and six modulator sliders, and generate looks
 * each one up by the same name, casting the modulator ones to SynBooleanSlider. The emitted code
 * needs asig, sr and kmodul1 to kmodul3 already defined.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/** High Pass Filter with Resonance
 * 
 * 
 */
public class FilterHighPass extends AFilter {

    static final transient String kCutoff = "cutoff";
    static final transient String kResonance = "resonance";
    static final transient String kModulator1Cutoff = "Modulator1 on cutoff";
    static final transient String kModulator2Cutoff = "Modulator2 on cutoff";
    static final transient String kModulator3Cutoff = "Modulator3 on cutoff";
    static final transient String kModulator1Reson = "Modulator1 on reson";
    static final transient String kModulator2Reson = "Modulator2 on reson";
    static final transient String kModulator3Reson = "Modulator3 on reson";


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

        out.println("; High Pass filter with resonance");

        // kfco and krez begin at the slider values and each enabled modulator adds kmodul times
        // its own slider value, so with all modulators off they equal the sliders.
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
        out.println("krez = " + reson);
        if (mod1r.getState()) {
            out.println("krez = krez + (kmodul1*" + mod1r + ")");
        }
        if (mod2r.getState()) {
            out.println("krez = krez + (kmodul2*" + mod2r + ")");
        }
        if (mod3r.getState()) {
            out.println("krez = krez + (kmodul3*" + mod3r + ")");
        }
        // kc is sr divided by the cutoff's angular frequency; e.g. sr 44100 and kfco 2000 give kc
        // ≈ 3.51, and kfco must stay nonzero since kc divides by it. kt lowers the gain as
        // resonance rises: krez 50 gives .75/sqrt(51) ≈ 0.105.
        out.println("kt      =       .75/sqrt(1+krez)");
        out.println("kc      =       sr/kfco/2/3.14159265");
        out.println("kq      =       krez/(1+sqrt(sqrt(1/kc)))");
        // Each b term is the matching a term scaled by kt (kb2 = kc*kc*kt, ka2 = kc*kc), except
        // that ka1 carries a +1 that kb1 lacks; biquad receives them in b0, b1, b2, a0, a1, a2
        // order.
        out.println("kb0     =       (kc/kq+kc*kc)*kt");
        out.println("kb1     =      (-kc/kq-2*kc*kc)*kt");
        out.println("kb2     =       kc*kc*kt");
        out.println("ka0     =       kc/kq+kc*kc");
        out.println("ka1     =      -kc/kq-2*kc*kc+1");
        out.println("ka2     =       kc*kc");
        out.println("af biquad  asig,  kb0, kb1, kb2, ka0, ka1, ka2  ; Biquad used for high pass rezzy");
        // balance matches the filtered output to asig's RMS level before it replaces asig.
        out.println("asig balance af, asig");
    }

    public String getDescription() {
        return "High Pass Filter - 3.49";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kCutoff, 2000.0, 100.0, 8000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynSlider(kResonance, 50.0, 1.0, 100.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator1Reson, 0.0, false, 0.0, 100.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2Reson, 0.0, false, 0.0, 100.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3Reson, 0.0, false, 0.0, 100.0, 400, 150, SynParam.kLeft));
    }
}
