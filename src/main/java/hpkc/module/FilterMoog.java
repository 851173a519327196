/*
 * Emits a Csound fragment that models a four-stage resonant low-pass: asig minus a feedback share
 * of the last stage feeds four cascaded one-pole sections, and the last stage is soft-clipped and
 * balanced back to asig's level. Cutoff and resonance come from sliders plus enabled modulator
 * sliders. Two fixed function tables, also registered in handleCreateNew, map normalized cutoff to
 * the coefficient kp and kp to a feedback scale. generate fetches every parameter by the names
 * handleCreateNew registered and casts the tables and modulator sliders to their concrete types.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/** Moog LPF with resonance
 * 
 * 
 */
public class FilterMoog extends AFilter {

    static final transient String kCutoff = "cutoff";
    static final transient String kResonance = "resonance";
    static final transient String kModulator1Cutoff = "Modulator1 on cutoff";
    static final transient String kModulator2Cutoff = "Modulator2 on cutoff";
    static final transient String kModulator3Cutoff = "Modulator3 on cutoff";
    static final transient String kModulator1Reson = "Modulator1 on reson";
    static final transient String kModulator2Reson = "Modulator2 on reson";
    static final transient String kModulator3Reson = "Modulator3 on reson";
    static final transient String kFeedback = "ft";
    static final transient String kTuning = "tt";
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
        SynFixedFunction feedback = (SynFixedFunction) getSynParam(kFeedback);
        SynFixedFunction tuning = (SynFixedFunction) getSynParam(kTuning);

        SynBooleanSlider mod1c = (SynBooleanSlider) getSynParam(kModulator1Cutoff);
        SynBooleanSlider mod2c = (SynBooleanSlider) getSynParam(kModulator2Cutoff);
        SynBooleanSlider mod3c = (SynBooleanSlider) getSynParam(kModulator3Cutoff);
        SynBooleanSlider mod1r = (SynBooleanSlider) getSynParam(kModulator1Reson);
        SynBooleanSlider mod2r = (SynBooleanSlider) getSynParam(kModulator2Reson);
        SynBooleanSlider mod3r = (SynBooleanSlider) getSynParam(kModulator3Reson);

        out.println("; Moog dB LPF with resonance");

        // kfco and kres start at the slider values and gain kmodul times the slider value of each
        // enabled modulator.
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
        // init sets the stage outputs to zero only at initialization, so the feedback and
        // recursive terms below start from silence and then keep their values from pass to pass.
        out.println("ay1 init 0");
        out.println("ay2 init 0");
        out.println("ay3 init 0");
        out.println("ay4 init 0");
        // Dividing by sr/2 maps the cutoff onto 0..1 for DC to Nyquist; e.g. sr 44100 and kfco
        // 2000 give about 0.0907, which tablei in mode 1 reads as a fraction of the table length.
        out.println("kfcon = kfco/(sr/2); use freq normalized DC to Nyquist");
        out.println("kp tablei kfcon, " + tuning + ", 1; (approximated) tuning table");
        // (kp+1)/2, the same weight each stage applies below, also indexes the feedback table, and
        // kk is resonance times the scale found there.
        out.println("kscale tablei (kp+1)/2, " + feedback
                + ", 1; adjust feedback (approximation)");
        out.println("kk = kres*kscale");
        out.println("; inverted feedback for corner peaking");
        // ay4 is read here before it is reassigned below, so the feedback uses the last stage's
        // previous output; moving this line after the cascade would change the filter.
        out.println("ax = asig - kk*ay4");
        out.println("; 4 cascaded onepole filters (bilinear transform)");
        // Each stage adds its input and its one-sample-delayed input, both weighted by (kp+1)/2,
        // and subtracts kp times its own previous output; each delayed copy is taken before the
        // next stage is assigned.
        out.println("ax1 delay1 ax");
        out.println("ay1  = ax * (kp+1)/2 + ax1 * (kp+1)/2 - kp*ay1");
        out.println("ay11 delay1 ay1");
        out.println("ay2  = ay1 * (kp+1)/2 + ay11 * (kp+1)/2 - kp*ay2");
        out.println("ay21 delay1 ay2");
        out.println("ay3  = ay2 * (kp+1)/2 + ay21 * (kp+1)/2 - kp*ay3");
        out.println("ay31 delay1 ay3");
        out.println("ay4  = ay3 * (kp+1)/2 + ay31 * (kp+1)/2 - kp*ay4");
        out.println("; clipper/distorter via waveshaping");
        out.println("; to allow autooscillation without overdriving");
        // y - y³/6 leaves small values almost unchanged and compresses large ones; e.g. ay4 = 1
        // becomes 1 - 1/6 ≈ 0.833.
        out.println("ay4 = ay4-ay4*ay4*ay4/6; kind of bandlimited sigmoid");
        out.println("asig balance ay4, asig");
    }

    public String getDescription() {
        return "Moog Filter (from Sam Example)";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kCutoff, 2000.0, 100.0, 8000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynSlider(kResonance, 0.0, 0.0, 1.0, 400, 150, SynParam.kLeft));
        // generate splices these two function strings into the tablei calls as the feedback and
        // tuning tables.
        addSynParam(new SynFixedFunction(kFeedback, "0 8193 -25 0 4 8192 1", SynParam.kLeft));
        addSynParam(new SynFixedFunction(kTuning,
                "0 8193 -27 0 -1 2048 -.22 4096 .4 6144 .83 7168 .92 8192 1", SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator1Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3Cutoff, 0.0, false, 0.0, 4000.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator1Reson, 0.0, false, 0.0, 1.0, 100, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2Reson, 0.0, false, 0.0, 1.0, 100, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3Reson, 0.0, false, 0.0, 1.0, 100, 150, SynParam.kLeft));
    }
}
