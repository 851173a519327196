package hpkc.common;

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

	public double nextValue(double pTime)
	{
		return 0.0;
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
