/*
 * Emits a Csound fragment that passes asig through five parallel band-pass resonators tuned to a
 * vowel's formants and rescales their sum back to asig's level. handleCreateNew registers the
 * bandwidth slider, the vowel choice and three modulator sliders under the k-prefixed names, and
 * generate fetches them by those same names, so handleCreateNew must run first and the names must
 * match exactly. The emitted code reads asig and kmodul1 to kmodul3 and writes its result back
 * into asig.
 */
package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

/** Formant Filter Module
 * 
 * 
 */
public class FilterFormant extends AFilter {

    /**
     * These strings are the keys for both registering and looking up parameters, so editing one
     * changes the key in both places at once.
     */
    static final transient String kFormant = "formant";
    static final transient String kBandwidth = "bandwitdth";
    static final transient String kModulator1bw = "Modulator1 on bandwidth";
    static final transient String kModulator2bw = "Modulator2 on bandwidth";
    static final transient String kModulator3bw = "Modulator3 on bandwidth";
    static final long serialVersionUID = -8222787081377220281L;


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
        SynParam bw = getSynParam(kBandwidth);
        SynParam form = getSynParam(kFormant);

        SynBooleanSlider mod1bw = (SynBooleanSlider) getSynParam(kModulator1bw);
        SynBooleanSlider mod2bw = (SynBooleanSlider) getSynParam(kModulator2bw);
        SynBooleanSlider mod3bw = (SynBooleanSlider) getSynParam(kModulator3bw);

        out.println("; Formant filter");
        // kbw starts at 0 so that with no modulator enabled the bandwidth factor (1+kbw) is
        // exactly 1; each enabled modulator adds its kmodul signal scaled by that modulator
        // slider's value.
        out.println("kbw = 0");

        if (mod1bw.getState()) {
            out.println("kbw = kbw + (kmodul1*" + mod1bw + ")");
        }
        if (mod2bw.getState()) {
            out.println("kbw = kbw + (kmodul2*" + mod2bw + ")");
        }
        if (mod3bw.getState()) {
            out.println("kbw = kbw + (kmodul3*" + mod3bw + ")");
        }
        // The selected choice is the table these reads index: indexes 0 to 4 give the five formant
        // frequencies and 5 to 9 their relative amplitudes, matching the ten trailing numbers of
        // each choice string.
        out.println("iformant1 table 0, " + form + " ; 1st formant frequency");
        out.println("iformant2 table 1, " + form + "   ; 2nd");
        out.println("iformant3 table 2, " + form + "   ; 3rd");
        out.println("iformant4 table 3, " + form + "   ; 4th");
        out.println("iformant5 table 4, " + form + "   ; 5th");
        out.println("iamp1 table 5, " + form + "   ; relative amplitude of 1st formant");
        out.println("iamp2 table 6, " + form);
        out.println("iamp3 table 7, " + form);
        out.println("iamp4 table 8, " + form);
        out.println("iamp5 table 9, " + form);
        out.println(";  5 BANDPASS FILTERS TO SUPPLY THE 5 FORMANTS");
        // Each resonator's bandwidth is a fixed per-formant factor times the bandwidth slider
        // times the formant frequency times (1+kbw); e.g. factor 1.2, slider 0.5, iformant1 609
        // and kbw 0 give 1.2*0.5*609 = 365.4 Hz. The factors fall from 1.2 to .7 for the higher
        // formants.
        out.println("a2 reson iamp1*asig, iformant1, 1.2 * " + bw + " * iformant1 * ( 1+kbw), 1");
        out.println("a3 reson iamp2*asig, iformant2, 1.05 * " + bw + " * iformant2 * ( 1+kbw) ,1");
        out.println("a4 reson iamp3*asig, iformant3, .9 * " + bw + " * iformant3 * ( 1+kbw) ,1");
        out.println("a5 reson iamp4*asig, iformant4, .8 * " + bw + " * iformant4 * ( 1+kbw) ,1");
        out.println("a6 reson iamp5*asig, iformant5, .7 * " + bw + " * iformant5 * ( 1+kbw) ,1");
        out.println("aformants  = a2 + a3 + a4 + a5 + a6");
        // balance rescales the summed formants to the RMS level of the unfiltered asig, and the
        // result overwrites asig so later code sees the filtered signal.
        out.println("asig  balance aformants , asig   " + "; restore amplitude lost in filtering");
    }

    public String getDescription() {
        return "Formant Filter";
    }

    public void handleCreateNew() {
        addSynParam(new SynSlider(kBandwidth, 0.5, 0.01, 10.0, 400, 150, SynParam.kLeft));
        SynFunctionChoice choice = new SynFunctionChoice(kFormant, 0, 150, 150, SynParam.kLeft);
        // generate reads each choice's ten trailing values as five formant frequencies followed by
        // five amplitudes; every entry has 1. as its first amplitude, so the other four are
        // relative to the first formant.
        choice.addChoice("male A", "0 16 -2 609 1000 2450 2700 3240 1. .25 .063 .07 .004");
        choice.addChoice("male E", "0 16 -2 400 1700 2300 2900 3400 1. .125 .18 .07 .01");
        choice.addChoice("male IY", "0 16 -2 238 1741 2450 2900 4000 1. .01 .029 .01 .001");
        choice.addChoice("male O", "0 16 -2 325 700 2550 2850 3100 1. .063 .002 .007 .002");
        choice.addChoice("male OO", "0 16 -2 360 750 2400 2675 2950 1. .063 .001 .003 .001");
        choice.addChoice("male U", "0 16 -2 415 1400 2200 2800 3300 1. .063 .027 .015 .002");
        choice.addChoice("male ER", "0 16 -2 300 1600 2150 2700 3100 1. .037 .063 .031 .005");
        choice.addChoice("male UH", "0 16 -2 400 1050 2200 2650 3100 1. .064 .011 .009 .001");
        choice.addChoice("female A", "0 16 -2 650 1100 2860 3300 4500 1. .16 .05 .063 .012");
        choice.addChoice("female E", "0 16 -2 500 1750 2450 3350 5000 1. .125 .1 .041 .005");
        choice.addChoice("female IY", "0 16 -2 330 2000 2800 3650 5000 1. .042 .08 .11 .012");
        choice.addChoice("female O", "0 16 -2 400 840 2800 3250 4500 1. .063 .003 .004 .001");
        choice.addChoice("female OO", "0 16 -2 280 650 2200 3450 4500 1. .015 .001 .001 .001");
        // The user entry starts with the same values as male A.
        choice.addChoice("user", "0 16 -2 609 1000 2450 2700 3240 1. .25 .063 .07 .004");
        addSynParam(choice);
        // generate casts these three parameters to SynBooleanSlider, so a parameter of another
        // type registered under these names would make those casts fail.
        addSynParam(new SynBooleanSlider(kModulator1bw, 1.0, false, 0.0, 10.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator2bw, 1.0, false, 0.0, 10.0, 400, 150, SynParam.kLeft));
        addSynParam(new SynBooleanSlider(kModulator3bw, 1.0, false, 0.0, 10.0, 400, 150, SynParam.kLeft));
    }
}
