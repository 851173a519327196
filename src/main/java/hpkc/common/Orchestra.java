/*
 * Keeps the orchestra's instrument list and its sampling and control rates, and writes the Csound
 * orchestra, score function tables and score events for it. generate writes the header, then the
 * global variables of every instrument, then the instrument definitions. The Score decides which
 * non-effect instruments and tables are written.
 */
package hpkc.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

////////////////////////////////////////////////////////////////////
//
// The class that contains a csound orchestra and can generate it.
//
public class Orchestra implements Serializable
{
	private Vector fInstruments= new Vector();
	private int fSamplingRate= 44100;
	private int fControlRate= 4410;

	static final long serialVersionUID = -2476055410546829146L;
	
public void addInstrument(Instrument i)
{
	fInstruments.addElement(i);
}
public void changeInstrument(Instrument instr)
{
	// The instrument's index is used as its position in the list, so this only replaces the right
	// entry when index and position are equal.
	int i= instr.getIndex();
	
	fInstruments.setElementAt(instr,i);
}
public void clean()
{
	// remove all instruments	

	fInstruments.removeAllElements();
}
public Enumeration enumInstruments()
{
	return fInstruments.elements();
}
public int findAvailableIndex()
{
	// Returns the first index from 1 to 199 that no instrument holds, or 0 when all of them are
	// taken.
	for (int i= 1; i < 200; i++)
	{
		boolean found= false;
	
		// search if index i is already allocated to an instrument
				
		for (Enumeration e = fInstruments.elements(); e.hasMoreElements();)
		{
			Instrument instr= (Instrument)e.nextElement();
			int x= instr.getIndex();
			if (x == i)
			{
				found= true;
				break;
			}	
		}

		if (!found)
		{	
			// return valid index
			return i;
		} 
	}
	return 0;
}
public void generate(PrintWriter pw,Score score,boolean stereo, int effectsNumber) throws IOException
{
	generateHeader(pw,stereo);
	
	// generate global variables
	Enumeration e;
	for (e= fInstruments.elements(); e.hasMoreElements();)
	{
		Instrument instr= (Instrument)e.nextElement();
		instr.generateGlobalVariables(pw,stereo);
	}
	
	// instruments
	pw.println();
	pw.println("; Instruments definitions");
	for (e= fInstruments.elements(); e.hasMoreElements();)
	{
		Instrument instr= (Instrument)e.nextElement();
		// Global effects are always passed on, because they write nothing themselves when no
		// effect is on; other instruments are written only when the score allows it.
		if ((instr instanceof GlobalEffect) != true)
		{
			if (score.okToGenerate(instr.getIndex()))
			{
				instr.generate(pw,stereo, effectsNumber);
			}
		}
		else 
		{
			GlobalEffect ge= (GlobalEffect)instr;
			ge.generate(pw,stereo, effectsNumber);
		}
		pw.println();
	}
}
public void generateFunctions(PrintWriter pw, Score score) throws IOException
{
	// Table numbers start at 10, and each instrument returns the next free number for the
	// following one.
	int tableNumber= 10;
	
	for (Enumeration e= fInstruments.elements(); e.hasMoreElements();)
	{
		Instrument instr= (Instrument)e.nextElement();
		if (score.okToGenerate(instr.getIndex()))
		{
			tableNumber= instr.handleGenerateFunctions(pw,tableNumber);
		}
	}
}
private void generateHeader(PrintWriter pw,boolean stereo) throws IOException
{
	int c= 2;
	
	if (!stereo)
	{
		c= 1;
	}	
	
	pw.println("; General settings");
	pw.println("sr = "+fSamplingRate);
	pw.println("kr = "+fControlRate);
	// Integer division: 44100 / 4410 gives ksmps = 10, and rates that do not divide evenly are
	// truncated.
	pw.println("ksmps = "+(fSamplingRate/fControlRate));
	pw.println("nchnls = "+c);
	// amplitudes (p5, generators, effects) are in 0..1 full scale
	pw.println("0dbfs = 1");
	pw.println();
	pw.println();
}
public void generateScoreEvents(PrintWriter pw,Score score) throws IOException
{
	for (Enumeration e= fInstruments.elements(); e.hasMoreElements();)
	{
		Instrument instr= (Instrument)e.nextElement();
		instr.generateScoreEvents(pw,score.getMaxEndTime());
	}
}
public int getControlRate()
{
	return fControlRate;
}
public Instrument getInstrument(int index)
{
	// Searches by the instrument's own index, while getInstrumentAt below uses its position in the
	// list.
	for (Enumeration e= fInstruments.elements(); e.hasMoreElements();)
	{
		Instrument instr= (Instrument)e.nextElement();
		if (instr.getIndex() == index)
		{
			return instr;
		}
	}
	return null;
}
public Instrument getInstrumentAt(int index)
{
	return (Instrument)fInstruments.elementAt(index);
}
public int getInstrumentPosition(Instrument inst)
{
	return fInstruments.indexOf(inst);
}
public int getNumberOfGlobalEffects()
{
	int i= 0;
	for (Enumeration e=enumInstruments(); e.hasMoreElements();)
	{
		Instrument instr= (Instrument)e.nextElement();
		if (instr instanceof GlobalEffect)
		{
			i++;
		}
	}
	return i;
}
public int getNumberOfInstruments()
{
	return fInstruments.size();
}
public int getSamplingRate()
{
	return fSamplingRate;
}
public boolean isEffectOn()
{
	for (Enumeration e= fInstruments.elements(); e.hasMoreElements();)
	{
		Instrument inst= (Instrument)e.nextElement();
		if (inst.isEffectOn())
		{
			return true;
		}
	}
	return false;
}
public void setControlRate(int i)
{
	fControlRate= i;
}
public void setSamplingRate(int i)
{
	fSamplingRate= i;
}
}
