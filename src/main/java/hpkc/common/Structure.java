package hpkc.common;

import hpkc.composer.Composer;
import hpkc.composer.ComposerCloud;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

/**
 * A stream of events played by one instrument between a start and an end time (seconds, absolute
 * in the score). Its fixed parameters give each event's time step (seconds to the next event),
 * duration (seconds), pitch (Csound pch) and amplitude; three polyphonic pitches add voices; the
 * controller parameters (16, values 0..127) give p6..p21. Generation fills gLength and gTimes
 * (absolute start times) and each parameter's gValues.
 */
public class Structure implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Size of fPolyphonicPitches; Score loops over this many voices for every structure.
	 */
	public static final transient int kPolyphony = 3;

	private double fStartTime = 0.0;
	private double fEndTime = 20.0;
	private int fInstrument = 0;
	private boolean fActive = true;
	/**
	 * Each parameter starts as a constant with a mask spanning its min..max, e.g. pitch 8 within
	 * 4..13.
	 */
	private StructureParameter fTime = createParameter(1.0, 0.01, 10.0);
	private StructureParameter fDuration = createParameter(1.0, 0.01, 10.0);
	private StructureParameter fPitch = createParameter(8.0, 4.0, 13.0);
	private StructureParameter fAmplitude = createParameter(0.5, 0.0, 1.0);
	private PolyphonicPitch[] fPolyphonicPitches = new PolyphonicPitch[kPolyphony];
	private Vector fParameters = new Vector();
	private Composer fComposer = new ComposerCloud();

	/**
	 * Public results of generateValues; gTimes holds absolute times in the score.
	 */
	public int gLength = 0;
	public double[] gTimes = new double[0];

	public Structure()
	{
		for (int i = 0; i < kPolyphony; i++) {
			fPolyphonicPitches[i] = new PolyphonicPitch();
			// Each voice gets the same defaults as the main pitch.
			fPolyphonicPitches[i].setStructureParameter(createParameter(8.0, 4.0, 13.0));
		}
	}

	private static StructureParameter createParameter(double pValue, double pMin, double pMax)
	{
		StructureParameter lParam = new StructureParameter();
		lParam.setGenerator(new ConstGenerator(pValue));
		lParam.setMinValue(pMin);
		lParam.setMaxValue(pMax);
		lParam.setMask(new Mask(pMin, pMax));
		return lParam;
	}

	public void addParameter(StructureParameter pParam)
	{
		fParameters.addElement(pParam);
	}

	/**
	 * Every parameter: time, duration, pitch, amplitude, the polyphonic pitches, the controllers.
	 */
	private Vector allParameters()
	{
		Vector lAll = new Vector();
		// The time parameter must stay first: generateValues skips index 0 because it fills it
		// separately.
		lAll.addElement(fTime);
		lAll.addElement(fDuration);
		lAll.addElement(fPitch);
		lAll.addElement(fAmplitude);
		for (int i = 0; i < kPolyphony; i++)
			lAll.addElement(fPolyphonicPitches[i].getStructureParameter());
		lAll.addAll(fParameters);
		return lAll;
	}

	/**
	 * Computes the events (gLength, gTimes) and every parameter's gValues. Events start at the start
	 * time; the time parameter's value at an event is the time to the next one; events start before
	 * the end time. Every parameter (polyphonic pitches that are off too) gets one value per event,
	 * read at the event's time from the structure's start. TimeNullException when a time step is not
	 * above 0.
	 */
	public void generateValues() throws InitErrorException, TimeNullException
	{
		// Grown by doubling from 16, since the event count is known only when the steps run past
		// the end.
		double[] lTimes = new double[16];
		double[] lSteps = new double[16];
		int n = 0;
		// An end at or before the start gives a span <= 0 and no events.
		double lSpan = fEndTime - fStartTime;
		double t = 0.0;
		// The time parameter is initialised here because its steps are drawn one by one while the
		// event times are still unknown.
		fTime.init();
		// E.g. start 0, end 20, step 1 gives 20 events at relative times 0..19.
		while (t < lSpan) {
			if (n == lTimes.length) {
				lTimes = Arrays.copyOf(lTimes, 2 * n);
				lSteps = Arrays.copyOf(lSteps, 2 * n);
			}
			double lStep = fTime.nextValue(n, t);
			// Also rejects NaN; a step above 0 is what lets the loop reach the span.
			if (!(lStep > 0.0))
				throw new TimeNullException("Time step " + lStep + " at " + CSoundMath.roundAsString(fStartTime + t) + " s");
			lTimes[n] = t;
			lSteps[n++] = lStep;
			t += lStep;
		}
		// The time parameter's values are the steps, one per event.
		fTime.gValues = Arrays.copyOf(lSteps, n);
		Vector lAll = allParameters();
		for (int i = 1; i < lAll.size(); i++)
			((StructureParameter) lAll.elementAt(i)).generateValues(lTimes, n);
		double[] lAbsolute = new double[n];
		for (int i = 0; i < n; i++)
			lAbsolute[i] = fStartTime + lTimes[i];
		// Set only after every parameter has generated, so a thrown exception leaves the previous
		// events in place.
		gTimes = lAbsolute;
		gLength = n;
	}

	/**
	 * Lock bookkeeping of every parameter (StructureParameter.initLock).
	 */
	public void initLock()
	{
		Vector lAll = allParameters();
		for (int i = 0; i < lAll.size(); i++)
			((StructureParameter) lAll.elementAt(i)).initLock(this);
	}

	public StructureParameter getAmplitudeParameter()
	{
		return fAmplitude;
	}

	public Composer getComposer()
	{
		return fComposer;
	}

	public StructureParameter getDurationParameter()
	{
		return fDuration;
	}

	public double getEndTime()
	{
		return fEndTime;
	}

	public int getInstrument()
	{
		return fInstrument;
	}

	/**
	 * End of the last generated event (start + duration); the start time when there is no event.
	 */
	public double getMaxEndTime()
	{
		// With no events, the result is the start time.
		double lMax = fStartTime;
		double[] lDurations = fDuration.gValues;
		for (int i = 0; i < gLength; i++) {
			// Events without a duration value count as ending at their start.
			double lEnd = gTimes[i] + (i < lDurations.length ? lDurations[i] : 0.0);
			if (lEnd > lMax)
				lMax = lEnd;
		}
		return lMax;
	}

	public int getNumberOfParameters()
	{
		return fParameters.size();
	}

	public StructureParameter getParameterAt(int pIndex)
	{
		return (StructureParameter) fParameters.elementAt(pIndex);
	}

	public StructureParameter getPitchParameter()
	{
		return fPitch;
	}

	public PolyphonicPitch getPolyphonicPitchAt(int pIndex)
	{
		return fPolyphonicPitches[pIndex];
	}

	public double getStartTime()
	{
		return fStartTime;
	}

	public StructureParameter getTimeParameter()
	{
		return fTime;
	}

	public boolean isActive()
	{
		return fActive;
	}

	public void setActive(boolean pActive)
	{
		fActive = pActive;
	}

	public void setComposer(Composer pComposer)
	{
		fComposer = pComposer;
	}

	public void setEndTime(double pEndTime)
	{
		fEndTime = pEndTime;
	}

	public void setInstrument(int pInstrument)
	{
		fInstrument = pInstrument;
	}

	public void setStartTime(double pStartTime)
	{
		fStartTime = pStartTime;
	}
}
