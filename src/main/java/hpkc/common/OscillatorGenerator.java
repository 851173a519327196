package hpkc.common;

import hpkc.commonview.GeneratorContentView;
import hpkc.commonview.OscillatorGeneratorContentView;

/**
 * Periodic values in 0..1 read at each event's time: frequency in Hz (a Param over time), phase
 * 0..1 at the structure's start, wave type 0..7 (kTypeNames); the exponent shapes types 6 and 7.
 */
public class OscillatorGenerator extends Generator
{
	private static final long serialVersionUID = 1L;

	public static final transient String[] kTypeNames = {
		"sine", "cosine", "square", "triangle", "saw up", "saw down", "power up", "power down"
	};

	private Param fFrequence = new Param(1.0);
	private double fPhase = 0.0;
	private int fType = 0;
	private double fExponent = 1.0;
	/**
	 * Seconds from the structure's start; init() sets it back to 0.
	 */
	private transient double fLastTime;
	private transient double fCycles;

	public GeneratorContentView createContentView()
	{
		return new OscillatorGeneratorContentView();
	}

	public double getExponent()
	{
		return fExponent;
	}

	public Param getFrequence()
	{
		return fFrequence;
	}

	public double getPhase()
	{
		return fPhase;
	}

	public int getType()
	{
		return fType;
	}

	public void init() throws InitErrorException
	{
		super.init();
		fLastTime = 0.0;
		// The phase is a starting offset in cycles: phase 0.25 starts the sine at its top (value
		// 1).
		fCycles = fPhase;
	}

	/**
	 * The phase moves by the frequency at the previous event times the time since it, so a frequency
	 * function bends the wave without jumps.
	 */
	public double nextValue(double pTime)
	{
		// The frequency is read at the previous event's time, e.g. 2 Hz from 0 s to 0.25 s adds
		// 0.5 cycle.
		fCycles += fFrequence.getValueAt(fLastTime) * (pTime - fLastTime);
		fLastTime = pTime;
		// The fraction of a cycle in 0..1, also for negative counts: -0.25 gives 0.75.
		double p = fCycles - Math.floor(fCycles);
		switch (fType) {
		case 0:
			return 0.5 + 0.5 * Math.sin(2.0 * Math.PI * p);
		case 1:
			return 0.5 + 0.5 * Math.cos(2.0 * Math.PI * p);
		case 2:
			// 1 in the first half of each cycle, 0 in the second.
			return p < 0.5 ? 1.0 : 0.0;
		case 3:
			return p < 0.5 ? 2.0 * p : 2.0 - 2.0 * p;
		case 4:
			return p;
		case 5:
			return 1.0 - p;
		case 6:
			return Math.pow(p, fExponent);
		// Type 7 and any other type value end here.
		default:
			return Math.pow(1.0 - p, fExponent);
		}
	}

	public void setExponent(double pExponent)
	{
		fExponent = pExponent;
	}

	public void setPhase(double pPhase)
	{
		fPhase = pPhase;
	}

	public void setType(int pType)
	{
		fType = pType;
	}

	public String toString()
	{
		return "oscillator " + kTypeNames[fType];
	}
}
