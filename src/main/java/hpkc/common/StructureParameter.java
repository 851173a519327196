package hpkc.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * One parameter of a structure (time, duration, pitch, amplitude, a polyphonic pitch or a
 * controller): its generator, its mask (used when the generator accepts one), its quantizer (step,
 * strength 0..1 and offset, used when on and the generator accepts it) and its value range.
 * gValues holds the generated value of each event, aligned with Structure.gTimes. When locked,
 * generation keeps the values frozen by lockIt: event k takes frozen value k while there is one, so a
 * structure that gets more events generates values only for the new ones, and one with fewer
 * events keeps the first frozen values.
 */
public class StructureParameter implements Serializable
{
	/**
	 * The copy is made through Java serialization, so the generator, mask, quantizer params and
	 * arrays must all be Serializable.
	 */
	private static final long serialVersionUID = 1L;

	private Generator fGenerator = new ConstGenerator(0.0);
	private Mask fMask = new Mask(0.0, 127.0);
	private boolean fQuantizerOn = false;
	private Param fQuantStep = new Param(1.0);
	private Param fQuantStrength = new Param(1.0);
	private Param fQuantOffset = new Param(0.0);
	private double fMinValue = 0.0;
	private double fMaxValue = 127.0;
	private boolean fLocked = false;
	private double[] fLockedValues;

	public double[] gValues = new double[0];

	/**
	 * Makes this parameter a deep copy of pParam (generator, mask, quantizer, range, lock, values).
	 */
	public void copyFromStructureParameter(StructureParameter pParam)
	{
		StructureParameter lCopy;
		// Every field is taken from the deserialized copy, so nothing is shared with pParam and
		// later edits to either side stay separate.
		try {
			ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
			ObjectOutputStream lOut = new ObjectOutputStream(lBytes);
			lOut.writeObject(pParam);
			lOut.close();
			ObjectInputStream lIn = new ObjectInputStream(new ByteArrayInputStream(lBytes.toByteArray()));
			lCopy = (StructureParameter) lIn.readObject();
		} catch (IOException | ClassNotFoundException e) {
			// A part that cannot be serialized ends up here. This parameter is then left as it
			// was.
			throw new IllegalStateException(e);
		}
		fGenerator = lCopy.fGenerator;
		fMask = lCopy.fMask;
		fQuantizerOn = lCopy.fQuantizerOn;
		fQuantStep = lCopy.fQuantStep;
		fQuantStrength = lCopy.fQuantStrength;
		fQuantOffset = lCopy.fQuantOffset;
		fMinValue = lCopy.fMinValue;
		fMaxValue = lCopy.fMaxValue;
		fLocked = lCopy.fLocked;
		fLockedValues = lCopy.fLockedValues;
		gValues = lCopy.gValues;
	}

	/**
	 * Fills the lists shown by the segments editor (MaskEditorView): the name (String) and the
	 * SegmentFunction of each breakpoint function the parameter uses: a segment generator's function,
	 * and the mask boundaries set as functions when the generator accepts a mask.
	 */
	public void enumSegments(Vector pValuesList, Vector pSegments)
	{
		if (fGenerator instanceof SegmentGenerator) {
			pValuesList.addElement("generator");
			pSegments.addElement(((SegmentGenerator) fGenerator).getFunction());
		}
		if (fGenerator.acceptMask() && !fMask.getLow().isConstant()) {
			pValuesList.addElement("mask low");
			pSegments.addElement(fMask.getLow().getBpf());
		}
		if (fGenerator.acceptMask() && !fMask.getHigh().isConstant()) {
			pValuesList.addElement("mask high");
			pSegments.addElement(fMask.getHigh().getBpf());
		}
	}

	/**
	 * Computes gValues for pLength events at pTimes (seconds from the structure's start).
	 */
	public void generateValues(double[] pTimes, int pLength) throws InitErrorException
	{
		// init comes first so the generator starts a fresh series for each generation.
		init();
		double[] lValues = new double[pLength];
		// pTimes must hold at least pLength times. Index i is passed along so frozen value i can
		// be used.
		for (int i = 0; i < pLength; i++)
			lValues[i] = nextValue(i, pTimes[i]);
		// gValues is replaced only once every value is computed, so a generator error leaves the
		// previous values.
		gValues = lValues;
	}

	public Generator getGenerator()
	{
		return fGenerator;
	}

	public boolean getLocked()
	{
		return fLocked;
	}

	public Mask getMask()
	{
		return fMask;
	}

	public double getMaxValue()
	{
		return fMaxValue;
	}

	public double getMinValue()
	{
		return fMinValue;
	}

	public Param getQuantOffset()
	{
		return fQuantOffset;
	}

	public Param getQuantStep()
	{
		return fQuantStep;
	}

	public Param getQuantStrength()
	{
		return fQuantStrength;
	}

	/**
	 * Prepares the generator for a new series of values (see nextValue).
	 */
	public void init() throws InitErrorException
	{
		fGenerator.init();
	}

	/**
	 * Keeps the frozen values in line with the lock flag: a locked parameter without frozen values
	 * freezes its current ones, an unlocked one forgets them.
	 */
	public void initLock(Structure pStructure)
	{
		// Unlocking drops the frozen values, so locking again freezes the values of that moment.
		if (!fLocked)
			fLockedValues = null;
		else if (fLockedValues == null)
			lockIt(pStructure);
	}

	public boolean isQuantizerOn()
	{
		return fQuantizerOn;
	}

	/**
	 * Freezes the values now generated, so later generations keep them; when the structure has not
	 * been generated yet (no value per event), it is generated first.
	 */
	public void lockIt(Structure pStructure)
	{
		// A value count that differs from the event count, or an empty structure, means the values
		// do not match the events, so the structure is regenerated first.
		if (gValues.length != pStructure.gLength || pStructure.gLength == 0) {
			fLockedValues = null; // values frozen before must not come back in this generation
			try {
				pStructure.generateValues();
			} catch (InitErrorException | TimeNullException e) {
				// nothing new to freeze: the current values are kept
			}
		}
		// When that generation failed, the current values are frozen even if their count differs.
		// The clone keeps later changes to the public gValues out of the frozen copy.
		fLockedValues = gValues.clone();
	}

	/**
	 * The value of event pIndex at pTime: the frozen one when locked and there is one, else the
	 * generator's value, mapped by the mask and quantized when the generator accepts them.
	 */
	public double nextValue(int pIndex, double pTime) throws InitErrorException
	{
		// Events past the end of the frozen values are generated normally.
		if (fLocked && fLockedValues != null && pIndex < fLockedValues.length)
			return fLockedValues[pIndex];
		double lValue = fGenerator.nextValue(pTime);
		// The mask maps first and the quantizer then works on the mapped value.
		if (fGenerator.acceptMask())
			lValue = fMask.map(lValue, pTime);
		if (fQuantizerOn && fGenerator.acceptQuantification())
			lValue = quantize(lValue, pTime);
		return lValue;
	}

	/**
	 * Moves the value towards the nearest grid point offset + n * step, by strength (0 none, 1 all).
	 */
	private double quantize(double pValue, double pTime) throws InitErrorException
	{
		double lStep = fQuantStep.getValueAt(pTime);
		// The negated test also rejects a NaN step, which would otherwise give a NaN grid point.
		if (!(lStep > 0.0))
			throw new InitErrorException("The quantizer step must be above 0");
		double lOffset = fQuantOffset.getValueAt(pTime);
		// For value 4.3, offset 0.5 and step 1, the grid point is 0.5 + round(3.8) * 1 = 4.5.
		// Math.round takes halves upward.
		double lGrid = lOffset + Math.round((pValue - lOffset) / lStep) * lStep;
		// With strength 0.5 this gives 4.3 + 0.2 * 0.5 = 4.4. Strength is used as given, with no
		// clamping to 0..1.
		return pValue + (lGrid - pValue) * fQuantStrength.getValueAt(pTime);
	}

	public void setGenerator(Generator pGenerator)
	{
		fGenerator = pGenerator;
	}

	public void setLocked(boolean pLocked)
	{
		fLocked = pLocked;
	}

	public void setMask(Mask pMask)
	{
		fMask = pMask;
	}

	public void setMaxValue(double pMaxValue)
	{
		fMaxValue = pMaxValue;
	}

	public void setMinValue(double pMinValue)
	{
		fMinValue = pMinValue;
	}

	public void setQuantizerOn(boolean pOn)
	{
		fQuantizerOn = pOn;
	}

	public String toString()
	{
		return fGenerator.toString();
	}
}
