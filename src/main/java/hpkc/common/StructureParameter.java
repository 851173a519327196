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
 * generation keeps the values frozen by lockIt.
 */
public class StructureParameter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Generator fGenerator = new ConstGenerator(0.0);
	private Mask fMask = new Mask();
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
		try {
			ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
			ObjectOutputStream lOut = new ObjectOutputStream(lBytes);
			lOut.writeObject(pParam);
			lOut.close();
			ObjectInputStream lIn = new ObjectInputStream(new ByteArrayInputStream(lBytes.toByteArray()));
			lCopy = (StructureParameter) lIn.readObject();
		} catch (IOException | ClassNotFoundException e) {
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
	 * Fills the lists shown by the segments editor (MaskEditorView).
	 */
	public void enumSegments(Vector pValuesList, Vector pSegments)
	{
	}

	public Generator getGenerator()
	{
		return fGenerator;
	}

	public boolean getLocked()
	{
		return fLocked;
	}

	public double[] getLockedValues()
	{
		return fLockedValues;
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

	public boolean isQuantizerOn()
	{
		return fQuantizerOn;
	}

	/**
	 * Freezes the values now generated, so later generations keep them.
	 */
	public void lockIt(Structure pStructure)
	{
		fLockedValues = (double[]) gValues.clone();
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
