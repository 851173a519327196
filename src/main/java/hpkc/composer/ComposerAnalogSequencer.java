package hpkc.composer;

import hpkc.common.ConstGenerator;
import hpkc.common.ListGenerator;
import hpkc.common.Mask;
import hpkc.common.Structure;

/**
 * Composer "Analog sequencer": a step sequencer: a pattern of steps, each with a pitch and a level,
 * played in a loop, one step every step time; the gate is the part of the step a note lasts. Its
 * generators: constant time and duration, cycling lists of pitches and levels; its masks span those
 * values.
 */
public class ComposerAnalogSequencer extends Composer
{
	private static final long serialVersionUID = 1L;

	private double[] fPitches = { 8.00, 8.07, 8.03, 8.10 };
	private double[] fLevels = { 0.6, 0.3, 0.4, 0.3 };
	private double fStepTime = 0.25;
	private double fGate = 0.5;

	public ComposerView createView()
	{
		return new ComposerAnalogSequencerView();
	}

	public String getDescription()
	{
		return "Analog sequencer";
	}

	public double getGate()
	{
		return fGate;
	}

	public double[] getLevels()
	{
		return fLevels;
	}

	public double[] getPitches()
	{
		return fPitches;
	}

	public double getStepTime()
	{
		return fStepTime;
	}

	public void setGate(double pValue)
	{
		fGate = pValue;
	}

	public void setLevels(double[] pLevels)
	{
		fLevels = pLevels;
	}

	public void setPitches(double[] pPitches)
	{
		fPitches = pPitches;
	}

	public void setStepTime(double pValue)
	{
		fStepTime = pValue;
	}

	private static ListGenerator cycle(double[] pValues)
	{
		ListGenerator lGenerator = new ListGenerator();
		// clone gives the generator its own array, so changing an element of fPitches or fLevels
		// afterwards does not reach a generator already set.
		lGenerator.setList(pValues.clone());
		lGenerator.setMode(ListGenerator.kCycle);
		return lGenerator;
	}

	public void updateEventAmplitude(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		update(pStructure.getAmplitudeParameter(), pGenerator, pMask, cycle(fLevels), range(fLevels));
	}

	public void updateEventDuration(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// A note lasts the gate's share of a step: 0.25 s step × 0.5 gate = 0.125 s. The mask's
		// equal bounds pin it to that value.
		update(pStructure.getDurationParameter(), pGenerator, pMask, new ConstGenerator(fStepTime * fGate), new Mask(fStepTime * fGate, fStepTime * fGate));
	}

	public void updateEventPitch(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		update(pStructure.getPitchParameter(), pGenerator, pMask, cycle(fPitches), range(fPitches));
	}

	public void updateEventTime(Structure pStructure, boolean pGenerator, boolean pMask)
	{
		// Events come one step time apart; the mask's equal bounds pin the time to fStepTime.
		update(pStructure.getTimeParameter(), pGenerator, pMask, new ConstGenerator(fStepTime), new Mask(fStepTime, fStepTime));
	}
}
