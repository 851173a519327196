package hpkc.synthe;

import hpkc.common.Instrument;
import hpkc.module.CrossMorphing;
import hpkc.module.Filter;
import hpkc.module.Modulator;
import hpkc.module.RingMod;
import hpkc.module.SoundSource;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;

import java.io.PrintWriter;

/**
 * L'instrument HPK
 */

public class HPKInstrument extends Instrument {
	private SoundSource fSoundSource1;
	private SoundSource fSoundSource2;
	private SoundSource fSoundSource3;
	private SoundSource fSoundSource4;
	private CrossMorphing fCrossMorphing;
	private SynSlider fDirectOut;
	private SynSlider fXformOut;
	private SynSlider fEffectBusIn;
	private SynSlider fPan;
	private SynSlider fSourcesOut;
	private SynSlider crossMorphingAmp;
	private int fOutput = 0;
	public int fTransformerIn = 0;
	private boolean[] fEffectBus = new boolean[8];
	private RingMod fRingMod;
	private Filter fFilter1;
	private Filter fFilter2;
	private int fOrder;
	private Modulator fPanModulator1;
	private Modulator fPanModulator2;
	private SynSlider fPanMod1Amount;
	private SynSlider fPanMod2Amount;

	// Ordre des transformateurs
	public static final transient int kRF = 0; // RingMod/Filters
	public static final transient int kFR = 1; // Filters/RingMod
	public static final transient int kP = 2; // Parallel (RingMod+Filters)
	public static final transient int kRPF = 3; // RingMod/Parallel Filters
	public static final transient int kPFR = 4; // Parallel Filters/RingMod


	// Masques des sources sonores (4 sources puis le cross morphing)
	public static final transient int[] kSource = {268435456, 16777216, 1048576, 65536, 4096};


	// RC ligne separation
	public static final transient String crlf = System.getProperties().getProperty("line.separator");

	// Nom des parametres
	public static final transient String kCrossMorphingAmp = "amp";
	public static final transient String kPanMod1Amount = "mod1 amount";
	public static final transient String kPanMod2Amount = "mod2 amount";

	static final long serialVersionUID = 1576223511474924631L;
	private boolean panMod1State;
	private boolean panMod2State;


	/**
	 * Constructeur
	 */
	public HPKInstrument(int num) {
		super(num);
	}

	public Object createInstrumentView() {
		return new HPKInstrumentView();
	}

	/**
	 * Generer la fin de la partie instrument
	 */
	public void generateEnd(PrintWriter pPrw, boolean pStereo, int pNEffBus) throws java.io.IOException {
		pPrw.println();
		pPrw.println("; final mix and effect routing");

		// combien de sources vers le bruitage ?
		int vNSources = 0;
		// A source counts toward the transformer only when its whole mask is set in
		// fTransformerIn; the count decides below whether any mix is emitted at all.
		if ((fTransformerIn & kSource[0]) == kSource[0]) {
			++vNSources;
		}
		if ((fTransformerIn & kSource[1]) == kSource[1]) {
			++vNSources;
		}
		if ((fTransformerIn & kSource[2]) == kSource[2]) {
			++vNSources;
		}
		if ((fTransformerIn & kSource[3]) == kSource[3]) {
			++vNSources;
		}
		if ((fTransformerIn & kSource[4]) == kSource[4]) {
			++vNSources;
		}

		// Sorties directes
		pPrw.println("; direct sources output");
		String vOutString = getDirectOutString();
		if (vOutString != null) {
			pPrw.println("aoutmixd = " + fSourcesOut + " * " + vOutString);
		} else {
			pPrw.println("aoutmixd = 0");
		}
		// sortie vers noise transformer
		pPrw.println("; xform signal");
		pPrw.println("aoutmixx = asig * " + fXformOut);
		// mélange final des sorties
		pPrw.println("; mix direct out and xform signal");
		// When nothing is routed directly and nothing feeds the transformer, the three mix
		// variables are set to zero so the final out/outs line still refers to defined signals.
		if (vOutString != null || vNSources != 0) {
			// aoutmixx is added even when no source feeds the transformer; generateTransformerIn
			// then wrote asig = 0, so the sum stays defined.
			pPrw.println("aoutmix = ( aoutmixd + aoutmixx ) * kdclick ");

			// pan with modulations
			pPrw.println("; pan and output");
			pPrw.println("; pan modulation");
			String vPanString = null;
			int vPanModul = 0;
			// Each enabled pan modulator must emit its own code before its kmodulN variable is
			// used in the kpanmod expression below.
			if (isPanMod1State() == true) {
				getPanModulator1().generate(pPrw);
				vPanString = new String("kmodul1*" + getPanMod1Amount());
				++vPanModul;
			}
			if (isPanMod2State() == true) {
				getPanModulator2().generate(pPrw);
				if (vPanString == null) {
					vPanString = new String("kmodul2*" + getPanMod2Amount());
				} else {
					vPanString = vPanString.concat("+kmodul2*" + getPanMod2Amount());
				}
				++vPanModul;
			}
			// Without modulation the pan slider value is used directly as the table index; left
			// reads pan, right reads 1.0 minus pan, so 0.5 gives equal gain on both sides.
			if (vPanModul == 0) {
				pPrw.println();
				pPrw.println("kpanl tablei " + fPan + ",2,1");
				pPrw.println("kpanr tablei 1.0-" + fPan + ",2,1");
			} else {
				pPrw.println();
				pPrw.println("kpanmod = " + fPan + " + " + vPanString);
				// The modulated pan is clamped to 0..1 so the table lookups for left and right
				// never index outside the pan curve; for example pan 0.8 plus a modulation of 0.5
				// gives 1.3, clamped to 1.
				pPrw.println("kpanmod limit kpanmod, 0, 1");
				pPrw.println("kpanl tablei kpanmod,2,1");
				pPrw.println("kpanr tablei 1.0-kpanmod,2,1");
			}
			pPrw.println("aoutmixl = aoutmix * kpanl * p5");
			pPrw.println("aoutmixr = aoutmix * kpanr * p5");

			// envoyer aux bus des effets en ajustant leur niveau
			for (int i = 0; i < pNEffBus; i++) {
				if (fEffectBus[i] == true) {
					// Each bus accumulates into its global left and right variables, so several
					// instruments can add to the same bus.
					pPrw.println("gaefbusl" + i + " = " + "gaefbusl" + i + " + aoutmixl * " + fEffectBusIn);          // garder la sortie gauche et droite séparée
					pPrw.println("gaefbusr" + i + " = " + "gaefbusr" + i + " + aoutmixr * " + fEffectBusIn);
				}
			}
		} else {
			pPrw.println("aoutmix = 0");
			pPrw.println("aoutmixl = 0");
			pPrw.println("aoutmixr = 0");
		}
		// routage aux sorties générales
		if (pStereo) {
			// kdclick is applied again here although aoutmix already includes it, so the direct
			// output gets the declick envelope squared.
			pPrw.println("outs aoutmixl * kdclick *" + fDirectOut + ", aoutmixr * kdclick * " + fDirectOut);
		} else {
			pPrw.println("out ((aoutmixl+aoutmixr)/2) * kdclick * " + fDirectOut);
		}
	}

	/**
	 * Routage FR (Filter then RingMod)
	 */
	public void generateFR(PrintWriter pPrw) throws java.io.IOException {
		fFilter1.generate(pPrw);
		fFilter2.generate(pPrw);
		fRingMod.generate(pPrw);
	}

	/**
	 * Generer l'envoi a la ring modulation
	 */
	public void generateInRM(PrintWriter pPrw) throws java.io.IOException {
		// When the ring modulator is off, nothing is written and ainrm2 stays unset.
		if (fRingMod.getState() == false) {
			return;
		}
		pPrw.println("; Ring Modulation");
		// ajuster source de la ring modulation
		int vInput2 = fRingMod.getInput2();
		int vNSource = 0;
		String vSig = new String();

		if ((vInput2 & kSource[0]) == kSource[0]) {
			vSig = vSig.concat("aout1");
			++vNSource;
		}
		if ((vInput2 & kSource[1]) == kSource[1]) {
			if (vNSource == 0) {
				vSig = vSig.concat("aout2");
			} else {
				vSig = vSig.concat("+aout2");
			}
			++vNSource;
		}
		if ((vInput2 & kSource[2]) == kSource[2]) {
			if (vNSource == 0) {
				vSig = vSig.concat("aout3");
			} else {
				vSig = vSig.concat("+aout3");
			}
			++vNSource;
		}
		if ((vInput2 & kSource[3]) == kSource[3]) {
			if (vNSource == 0) {
				vSig = vSig.concat("aout4");
			} else {
				vSig = vSig.concat("+aout4");
			}
			++vNSource;
		}
		// With no second input selected nothing is written; with several, they are averaged, for
		// example aout1 and aout3 give (aout1+aout3)/2.
		if (vNSource == 0) {
			return;
		} else if (vNSource > 1) {
			// Only the four sound sources are checked; the cross morphing bit in input2 is ignored
			// here.
			pPrw.println("ainrm2 = (" + vSig + ")/" + vNSource);
		} else {
			pPrw.println("ainrm2 = " + vSig);
		}
	}

	/**
	 * Routage P (Parallel)
	 */
	public void generateP(PrintWriter pPrw) throws java.io.IOException {
		int vNbAsig = 0;
		pPrw.println("asigo = asig"); // save
		// RingMod
		if (fRingMod.getState() == true) {
			fRingMod.generate(pPrw);
			// Every module reads and rewrites asig, so each result is copied to its own asigN
			// right after generation, and asig is restored from asigo before the next module:
			// the three branches all run on the transformer input.
			pPrw.println("asig1 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig1 = 0");
		}
		// Filter
		if (fFilter1.getState() == true) {
			pPrw.println("asig = asigo");
			fFilter1.generate(pPrw);
			pPrw.println("asig2 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig2 = 0");
		}
		if (fFilter2.getState() == true) {
			pPrw.println("asig = asigo");
			fFilter2.generate(pPrw);
			pPrw.println("asig3 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig3 = 0");
		}
		if (vNbAsig != 0) {
			// Dividing by the count of active modules keeps the level steady, for example two
			// active modules give (asig1+asig2+asig3)/2 with the unused one held at 0. With none
			// active, asig is left as it came in.
			pPrw.println("asig = (asig1+asig2+asig3)/ " + vNbAsig);
		}
	}

	/**
	 * Routage PFR (Parallel filters then RingMod)
	 */
	public void generatePFR(PrintWriter pPrw) throws java.io.IOException {
		int vNbAsig = 0;
		// asigo keeps the transformer input so the second filter works on the same signal as the
		// first, not on the first filter's output.
		pPrw.println("asigo = asig"); // save
		// Filter
		if (fFilter1.getState() == true) {
			fFilter1.generate(pPrw);
			pPrw.println("asig1 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig1 = 0");
		}
		if (fFilter2.getState() == true) {
			pPrw.println("asig = asigo");
			fFilter2.generate(pPrw);
			pPrw.println("asig2 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig2 = 0");
		}
		if (vNbAsig != 0) {
			// Averaging happens before the ring modulator, which then processes the mixed filter
			// result.
			pPrw.println("asig = (asig1+asig2)/ " + vNbAsig);
		}
		//RingMod
		fRingMod.generate(pPrw);
	}

	/**
	 * Routage RF (RingMod then Filter)
	 */
	public void generateRF(PrintWriter pPrw) throws java.io.IOException {
		fRingMod.generate(pPrw);
		fFilter1.generate(pPrw);
		fFilter2.generate(pPrw);
	}

	/**
	 * Routage RPF (RingMod then parallel Filters)
	 */
	public void generateRPF(PrintWriter pPrw) throws java.io.IOException {
		int vNbAsig = 0;
		//RingMod
		fRingMod.generate(pPrw);
		// asigrm keeps the ring modulator output so both filters run in parallel on it.
		pPrw.println("asigrm = asig"); // sauvegarde
		// Filter
		if (fFilter1.getState() == true) {
			fFilter1.generate(pPrw);
			pPrw.println("asig1 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig1 = 0");
		}
		if (fFilter2.getState() == true) {
			pPrw.println("asig = asigrm");
			fFilter2.generate(pPrw);
			pPrw.println("asig2 = asig");
			++vNbAsig;
		} else {
			pPrw.println("asig2 = 0");
		}
		if (vNbAsig != 0) {
			pPrw.println("asig = (asig1+asig2)/ " + vNbAsig);
		}
	}

	/**
	 * Generer le bruitage des sources avant RingModulation
	 */
	public boolean generateTransformerIn(PrintWriter pPrw) throws java.io.IOException {
		// Les bits présents dans le mask indiquent les sources vers le bruitage
		String vSig = new String();
		boolean vFirstTime = true;
		int vNSources = 0;
		// Construire la string a mélanger
		if ((fTransformerIn & kSource[0]) == kSource[0]) {
			vSig = vSig.concat("aout1");
			vFirstTime = false;
			++vNSources;
		}
		if ((fTransformerIn & kSource[1]) == kSource[1]) {
			if (vFirstTime) {
				vSig = vSig.concat("aout2");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aout2");
			}
			++vNSources;
		}
		if ((fTransformerIn & kSource[2]) == kSource[2]) {
			if (vFirstTime) {
				vSig = vSig.concat("aout3");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aout3");
			}
			++vNSources;
		}
		if ((fTransformerIn & kSource[3]) == kSource[3]) {
			if (vFirstTime) {
				vSig = vSig.concat("aout4");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aout4");
			}
			++vNSources;
		}
		if ((fTransformerIn & kSource[4]) == kSource[4]) {
			if (vFirstTime) {
				vSig = vSig.concat("aoutcm");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aoutcm");
			}
			++vNSources;
		}

		// Y-a-t-il quelque chose?
		pPrw.println();
		pPrw.println("; Transformers input ");
		if (vNSources != 0) {
			if (vNSources == 1) {
				pPrw.println("asig = " + vSig);
			} else {
				// Several inputs are averaged, for example three sources give
				// (aout1+aout2+aoutcm)/3, so the summed level does not grow with the source count.
				pPrw.println("asig = (" + vSig + ")/" + vNSources);
			}
		} else {
			pPrw.println("asig = 0");
			return false;
		}
		return true;
	}

	// Donner la description du controleur
	public String getControllerDescription(int pController) {
		// Lookups run in a fixed order and the first non-null answer wins, so a controller shared
		// by several parameters is always described by the earliest one.
		String vDesc = null;
		// vérifier d'abord dans les sources sonores
		vDesc = getSoundSource1().getControllerDescription(pController);
		if (vDesc != null) {
			return vDesc;
		}
		vDesc = getSoundSource2().getControllerDescription(pController);
		if (vDesc != null) {
			return vDesc;
		}
		vDesc = getSoundSource3().getControllerDescription(pController);
		if (vDesc != null) {
			return vDesc;
		}
		vDesc = getSoundSource4().getControllerDescription(pController);
		if (vDesc != null) {
			return vDesc;
		}

		// parcourir les parametres à la recherche
		if (fSourcesOut.hasController(pController) != null) {
			return " - Sound sources output amplitude";
		}
		if (fDirectOut.hasController(pController) != null) {
			return " - Direct output amplitude";
		}
		if (fXformOut.hasController(pController) != null) {
			return " - Transformer output amplitude";
		}
		if (fEffectBusIn.hasController(pController) != null) {
			return " - Effect bus input amplitude";
		}
		if (fPan.hasController(pController) != null) {
			return " - Panoramique";
		}
		vDesc = fRingMod.getControllerDescription(pController);
		if (vDesc != null) {
			return " - " + vDesc;
		}
		vDesc = fFilter1.getControllerDescription(pController);
		if (vDesc != null) {
			return " - " + vDesc;
		}
		vDesc = fFilter2.getControllerDescription(pController);
		if (vDesc != null) {
			return " - " + vDesc;
		}

		// cross morphing
		vDesc = getCrossMorphingAmp().hasController(pController);
		if (vDesc != null) {
			return " - Cross-Morphing output " + vDesc;
		}
		vDesc = getCrossMorphing().getControllerDescription(pController);
		if (vDesc != null) {
			return " - " + vDesc;
		}
		// Pan
		vDesc = getPanMod1Amount().hasController(pController);
		if (vDesc != null) {
			return " - Pan " + vDesc;
		}
		vDesc = getPanMod2Amount().hasController(pController);
		if (vDesc != null) {
			return " - Pan " + vDesc;
		}
		vDesc = getPanModulator1().getControllerDescription(pController);
		if (vDesc != null) {
			return " - Pan " + vDesc;
		}
		vDesc = getPanModulator2().getControllerDescription(pController);
		if (vDesc != null) {
			return " - Pan " + vDesc;
		}

		return null;
	}

	/** Getter for property fCrossMorphing, created on first use.
	 * @return Value of property fCrossMorphing.
	 */
	public CrossMorphing getCrossMorphing() {
		// Created lazily so code that only checks the cross morphing sources still works before
		// one was set up.
		if (fCrossMorphing == null) {
			fCrossMorphing = new CrossMorphing();
			fCrossMorphing.handleCreateNew();
		}
		return fCrossMorphing;
	}

	/**
	 * Getter for property crossMorphingAmp.
	 * @return Value of property crossMorphingAmp.
	 */
	public SynSlider getCrossMorphingAmp() {
		return crossMorphingAmp;
	}

	/** Getter for property fDirectOut.
	 * @return Value of property fDirectOut.
	 */
	public SynParam getDirectOut() {
		return fDirectOut;
	}

	/**
	 * Produire l'addition des sorties direct sous forme de string
	 */
	public String getDirectOutString() {
		// Same mask rule as generateTransformerIn but on fOutput; returns null rather than an
		// empty string when nothing is routed, which generateEnd tests for.
		String vSig = new String();
		boolean vFirstTime = true;
		int vNSources = 0;
		// Construire la string a mélanger
		if ((fOutput & kSource[0]) == kSource[0]) {
			vSig = vSig.concat("aout1");
			vFirstTime = false;
			++vNSources;
		}
		if ((fOutput & kSource[1]) == kSource[1]) {
			if (vFirstTime) {
				vSig = vSig.concat("aout2");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aout2");
			}
			++vNSources;
		}
		if ((fOutput & kSource[2]) == kSource[2]) {
			if (vFirstTime) {
				vSig = vSig.concat("aout3");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aout3");
			}
			++vNSources;
		}
		if ((fOutput & kSource[3]) == kSource[3]) {
			if (vFirstTime) {
				vSig = vSig.concat("aout4");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aout4");
			}
			++vNSources;
		}
		if ((fOutput & kSource[4]) == kSource[4]) {
			if (vFirstTime) {
				vSig = vSig.concat("aoutcm");
				vFirstTime = false;
			} else {
				vSig = vSig.concat("+aoutcm");
			}
			++vNSources;
		}

		if (vNSources != 0) {
			if (vNSources == 1) {
				return vSig;
			} else {
				return "(" + vSig + ")/" + vNSources;
			}
		}
		return null; // rien
	}

	/** Getter for property effectBus.
	 * @param num
	 * @return Value of property effectBus.
	 */
	public boolean getEffectBus(int num) {
		// num must lie between 0 and 7; the array always holds 8 buses.
		return fEffectBus[num];
	}

	/** Getter for property fEffectBusIn.
	 * @return Value of property fEffectBusIn.
	 */
	public SynParam getEffectBusIn() {
		return fEffectBusIn;
	}

	/** Getter for property fFilter1.
	 * @return Value of property fFilter1.
	 */
	public Filter getFilter1() {
		return fFilter1;
	}

	/** Getter for property fFilter2.
	 * @return Value of property fFilter2.
	 */
	public Filter getFilter2() {
		return fFilter2;
	}

	/** Getter for property fOrder.
	 * @return Value of property fOrder.
	 */
	public int getOrder() {
		return fOrder;
	}

	/** Getter for property fOutput.
	 * @return Value of property fOutput.
	 */
	public int getOutput() {
		return fOutput;
	}

	/** Getter for property fPan.
	 * @return Value of property fPan.
	 */
	public SynSlider getPan() {
		return fPan;
	}

	/** Getter for property fPanMod1Amount.
	 * @return Value of property fPanMod1Amount.
	 */
	public SynParam getPanMod1Amount() {
		return fPanMod1Amount;
	}

	/** Getter for property fPanMod2Amount.
	 * @return Value of property fPanMod2Amount.
	 */
	public SynParam getPanMod2Amount() {
		return fPanMod2Amount;
	}

	/** Getter for property fPanModulator1.
	 * @return Value of property fPanModulator1.
	 */
	public Modulator getPanModulator1() {
		return fPanModulator1;
	}

	/** Getter for property fPanModulator2.
	 * @return Value of property fPanModulator2.
	 */
	public Modulator getPanModulator2() {
		return fPanModulator2;
	}

	/** Getter for property fRingMod.
	 * @return Value of property fRingMod.
	 */
	public RingMod getRingMod() {
		return fRingMod;
	}

	public SoundSource getSoundSource1() {
		return fSoundSource1;
	}

	public SoundSource getSoundSource2() {
		return fSoundSource2;
	}

	public SoundSource getSoundSource3() {
		return fSoundSource3;
	}

	public SoundSource getSoundSource4() {
		return fSoundSource4;
	}

	/** Getter for property fSourcesOut.
	 * @return Value of property fSourcesOut.
	 */
	public SynParam getSourcesOut() {
		return fSourcesOut;
	}

	/** Getter for property fTransformerIn.
	 * @return Value of property fTransformerIn.
	 */
	public int getTransformerIn() {
		return fTransformerIn;
	}

	/** Getter for property fXformOut.
	 * @return Value of property fXformOut.
	 */
	public SynParam getXformOut() {
		return fXformOut;
	}

	/**
	 * Sets up every module with its defaults; the generate and lookup methods assume this ran, as
	 * most fields are null before it.
	 */
	public void handleCreateNew() {
		// Les sources sonores
		fSoundSource1 = new SoundSource(1);
		fSoundSource1.handleCreateNew();
		fSoundSource2 = new SoundSource(2);
		fSoundSource2.handleCreateNew();
		fSoundSource3 = new SoundSource(3);
		fSoundSource3.handleCreateNew();
		fSoundSource4 = new SoundSource(4);
		fSoundSource4.handleCreateNew();

		// En mémoire les paramètres instrument
		fSourcesOut = new SynSlider("srcout", 1.0, 0.0, 1.0, 100, 0, SynParam.kLeft);
		fXformOut = new SynSlider("xformout", 1.0, 0.0, 1.0, 100, 0, SynParam.kLeft);
		fEffectBusIn = new SynSlider("effin", 1.0, 0.0, 1.0, 100, 0, SynParam.kLeft);
		fPan = new SynSlider("pan", 0.5, 0.0, 1.0, 100, 0, SynParam.kLeft);
		fDirectOut = new SynSlider("dryout", 1.0, 0.0, 1.0, 100, 0, SynParam.kLeft);

		// Cross Morphing amplitude
		crossMorphingAmp = new SynSlider(kCrossMorphingAmp, 1.0, 0.0, 1.0, 100, 25, SynParam.kLeft);

		// Ring Modulation
		fRingMod = new RingMod();
		fRingMod.handleCreateNew();

		// Filters
		fFilter1 = new Filter();
		fFilter1.handleCreateNew();
		fFilter2 = new Filter();
		fFilter2.handleCreateNew();

		// Effect bus
		fEffectBus = new boolean[8];

		// Panoramique des modulateurs
		fPanModulator1 = new Modulator(1);
		fPanModulator1.handleCreateNew();
		fPanModulator2 = new Modulator(2);
		fPanModulator2.handleCreateNew();
		fPanMod1Amount = new SynSlider(kPanMod1Amount, 1.0, 0.0, 1.0, 100, 0, SynParam.kLeft);
		fPanMod2Amount = new SynSlider(kPanMod2Amount, 1.0, 0.0, 1.0, 100, 0, SynParam.kLeft);
	}

	/**
	 * Generer les routage
	 */
	public void handleGenerate(PrintWriter pPrw, boolean pStereo, int pNEffBus) throws java.io.IOException {
		super.handleGenerate(pPrw, pStereo, pNEffBus);
		// commencer par les parametres
		generateParameters(pPrw);
		pPrw.println();
		// declick envelope
		pPrw.println("kdclick linseg  0, .002, 1, p3-.004, 1, .002, 0  ; Declick");
		pPrw.println();
		// générer les différents modules
		boolean vGenerated = false;
		// Only sources that are heard or feed another module are generated; vGenerated stays false
		// when none is, and then no routing or output code is written at all.
		if (needToGenerateSoundGenerator(0)) {
			vGenerated = true;
			fSoundSource1.generate(pPrw, getIndex());
		}
		if (needToGenerateSoundGenerator(1)) {
			vGenerated = true;
			fSoundSource2.generate(pPrw, getIndex());
		}
		if (needToGenerateSoundGenerator(2)) {
			vGenerated = true;
			fSoundSource3.generate(pPrw, getIndex());
		}
		if (needToGenerateSoundGenerator(3)) {
			vGenerated = true;
			fSoundSource4.generate(pPrw, getIndex());
		}

		// The cross morphing is generated only if its own output is used directly or by the
		// transformer, matching the test in handleGenerateFunctions.
		if ((fOutput & kSource[4]) == kSource[4] || (fTransformerIn & kSource[4]) == kSource[4]) {
			getCrossMorphing().generate(pPrw);
			pPrw.println("aoutcm = aoutcm * " + crossMorphingAmp);
		}

		if (vGenerated) { // Générer les routages
			// Ring modulation and the transformer chain are written only when something feeds the
			// transformer; generateEnd always runs so the output stage exists.
			if (generateTransformerIn(pPrw) == true) {
				// ring modulation
				generateInRM(pPrw);
				// filter 2 renames its own variables, which filter 1 may also write
				fFilter2.setVariableSuffix("_2");
				// selon l'ordre choisi
				switch (fOrder) {
					case kFR:
						generateFR(pPrw);
						break;
					case kP:
						generateP(pPrw);
						break;
					case kPFR:
						generatePFR(pPrw);
						break;
					case kRF:
						generateRF(pPrw);
						break;
					case kRPF:
						generateRPF(pPrw);
				}
			}
			generateEnd(pPrw, pStereo, pNEffBus);
		}
	}

	/** Generer les tables de fonctions des modules utilises.
	 * @return Next function table number.
	 */
	public int handleGenerateFunctions(PrintWriter pPrw, int pNumFTable) throws java.io.IOException {
		// Each module returns the next free table number, so tables are numbered in the same order
		// the modules are checked; a module skipped here must also be skipped in handleGenerate.
		int vNumFTable = pNumFTable;

		// sound sources
		if (needToGenerateSoundGenerator(0)) {
			vNumFTable = getSoundSource1().handleGenerateFunctions(pPrw, vNumFTable);
		}
		if (needToGenerateSoundGenerator(1)) {
			vNumFTable = getSoundSource2().handleGenerateFunctions(pPrw, vNumFTable);
		}
		if (needToGenerateSoundGenerator(2)) {
			vNumFTable = getSoundSource3().handleGenerateFunctions(pPrw, vNumFTable);
		}
		if (needToGenerateSoundGenerator(3)) {
			vNumFTable = getSoundSource4().handleGenerateFunctions(pPrw, vNumFTable);
		}
		// Cross Morphing
		int vOutput = getOutput();
		int vTransformerIn = getTransformerIn();

		if ((vOutput & kSource[4]) == kSource[4] || (vTransformerIn & kSource[4]) == kSource[4]) {
			vNumFTable = getCrossMorphing().handleGenerateFunctions(pPrw, vNumFTable);
		}
		// transformers
		if (fRingMod.getState()) {
			vNumFTable = fRingMod.handleGenerateFunctions(pPrw, vNumFTable);
		}
		if (fFilter1.getState()) {
			vNumFTable = fFilter1.handleGenerateFunctions(pPrw, vNumFTable);
		}
		if (fFilter2.getState()) {
			vNumFTable = fFilter2.handleGenerateFunctions(pPrw, vNumFTable);
		}

		// Pan modulators
		if (isPanMod1State()) {
			vNumFTable = getPanModulator1().handleGenerateFunctions(pPrw, vNumFTable);
		}
		if (isPanMod2State()) {
			vNumFTable = getPanModulator2().handleGenerateFunctions(pPrw, vNumFTable);
		}

		return vNumFTable;
	}

	/** Getter for property panMod1State.
	 * @return Value of property panMod1State.
	 */
	public boolean isPanMod1State() {
		return panMod1State;
	}

	/** Getter for property panMod2State.
	 * @return Value of property panMod2State.
	 */
	public boolean isPanMod2State() {
		return panMod2State;
	}

	/**
	 * Controleur pour vérifier si un générateur doit être généré, en fonction de l'index du générateur (0-3)
	 */
	public boolean needToGenerateSoundGenerator(int pIndex) {
		// La source est-elle dans la sortie directe?
		if ((fOutput & kSource[pIndex]) == kSource[pIndex]) {
			return true;
		} else {
			// regardons le cross-morphing
			CrossMorphing vCrossMorphing = getCrossMorphing();
			// sortie du cross morphing sortant de l'instrument?
			if ((fOutput & kSource[4]) == kSource[4]) {
				// A source the cross morphing reads from, through sourceA or sourceB, must be
				// generated whenever the cross morphing output is used, even if that source is not
				// routed anywhere itself.
				if (
					((vCrossMorphing.getSourceA() & kSource[pIndex]) == kSource[pIndex])
						|| ((vCrossMorphing.getSourceB() & kSource[pIndex]) == kSource[pIndex])) {
					// necessaire au cross morphing
					return true;
				}
			}
			// Y a-t-il le cross morphing dans les sources du transformer?
			if ((fTransformerIn & kSource[4]) == kSource[4]) {
				if (
					((vCrossMorphing.getSourceA() & kSource[pIndex]) == kSource[pIndex])
						|| ((vCrossMorphing.getSourceB() & kSource[pIndex]) == kSource[pIndex])) {
					// necessaire au cross morphing
					return true;
				}
			}
			// la ring modulation en utilise-t-elle?
			if (getRingMod().getState() == true) {
				if ((fRingMod.getInput2() & kSource[pIndex]) == kSource[pIndex]) {
					// necessaire au ring modulator
					return true;
				}
			}
			// Le transformer l'utilise-t-il?
			if ((fTransformerIn & kSource[pIndex]) == kSource[pIndex]) {
				return true;
			}
		}
		return false;
	}

	/** Setter for property crossMorphingAmp.
	 * @param crossMorphingAmp
	 */
	public void setCrossMorphingAmp(SynSlider crossMorphingAmp) {
		this.crossMorphingAmp = crossMorphingAmp;
	}

	/** Setter for property fEffectBus.
	 * @param num
	 * @param used
	 */
	public void setEffectBus(int num, boolean used) {
		fEffectBus[num] = used;
	}

	/** Setter for property order.
	 * @param order
	 */
	public void setOrder(int order) {
		this.fOrder = order;
	}

	/** Setter for property fOutput.
	 * @param output
	 */
	public void setOutput(int output) {
		this.fOutput = output;
	}

	/** Setter for property panMod1State.
	 * @param panMod1State
	 */
	public void setPanMod1State(boolean panMod1State) {
		this.panMod1State = panMod1State;
	}

	/** Setter for property panMod2State.
	 * @param panMod2State
	 */
	public void setPanMod2State(boolean panMod2State) {
		this.panMod2State = panMod2State;
	}

	/** Setter for property transformerIn.
	 * @param transformerIn
	 */
	public void setTransformerIn(int transformerIn) {
		this.fTransformerIn = transformerIn;
	}

	/** Tells whether the effect bus is used.
	 * @param num
	 * @return Value of property fEffectBus.
	 */
	public boolean useEffect(int num) {
		return fEffectBus[num];
	}
}
