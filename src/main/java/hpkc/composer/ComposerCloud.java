package hpkc.composer;

import hpkc.common.Mask;
import hpkc.common.Structure;
import hpkc.common.UniProbabilityGenerator;

/**
 * Composer "Cloud": a cloud of events: time, duration, pitch and amplitude drawn at random within
 * masks. The density (events per second) sets the time mask around 1/density and the duration mask
 * from 0.5 to 2 times that; pitch and amplitude masks span their low and high settings. Each update
 * sets the generator (uniform random) and/or the mask of its parameter.
 */
public class ComposerCloud extends Composer
{
	private static final long serialVersionUID = 1L;

	/**
	 * fDensity must stay above zero, because the time and duration masks divide by it.
	 */
	private double fDensity = 4.0;
	private double fPitchLow = 7.0;
	private double fPitchHigh = 9.0;
	private double fAmplitudeLow = 0.2;
	private double fAmplitudeHigh = 0.6;

	public ComposerView createView()
	{
		return new ComposerCloudView();
	}

	public String getDescription()
	{
		return "Cloud";
	}

	public double getAmplitudeHigh()
	{
		return fAmplitudeHigh;
	}

	public double getAmplitudeLow()
	{
		return fAmplitudeLow;
	}

	public double getDensity()
	{
		return fDensity;
	}

	public double getPitchHigh()
	{
		return fPitchHigh;
	}

	public double getPitchLow()
	{
		return fPitchLow;
	}

	public void setAmplitudeHigh(double pValue)
	{
		fAmplitudeHigh = pValue;
	}

	public void setAmplitudeLow(double pValue)
	{
		fAmplitudeLow = pValue;
	}

	public void setDensity(double pValue)
	{
		fDensity = pValue;
	}

	public void setPitchHigh(double pValue)
	{
		fPitchHigh = pValue;
	}

	public void setPitchLow(double pValue)
	{
		fPitchLow = pValue;
	}

	public void updateEventAmplitude(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// A fresh uniform generator at each update; the mask spreads its 0..1 draw over low..high.
		update(pStructure.getAmplitudeParameter(), pGenerator, pMask, new UniProbabilityGenerator(), new Mask(fAmplitudeLow, fAmplitudeHigh));
	}

	public void updateEventDuration(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// Durations run from 0.5 to 2 times the mean gap: density 4 gives 0.125 to 0.5 s.
		update(pStructure.getDurationParameter(), pGenerator, pMask, new UniProbabilityGenerator(), new Mask(0.5 / fDensity, 2.0 / fDensity));
	}

	public void updateEventPitch(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		update(pStructure.getPitchParameter(), pGenerator, pMask, new UniProbabilityGenerator(), new Mask(fPitchLow, fPitchHigh));
	}

	public void updateEventTime(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// Gaps run from 0.5 to 1.5 of 1/density, so they average 1/density. Density 4 gives 0.125
		// to 0.375 s, about 4 events per second.
		update(pStructure.getTimeParameter(), pGenerator, pMask, new UniProbabilityGenerator(), new Mask(0.5 / fDensity, 1.5 / fDensity));
	}
}
