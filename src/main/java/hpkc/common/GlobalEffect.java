package hpkc.common;

import hpkc.commonview.GlobalEffectView;
import hpkc.effect.DMFReverb2;
import hpkc.effect.DMFReverb3;
import hpkc.effect.DMFReverb4;
import hpkc.effect.Delay;
import hpkc.effect.Reverb2;
import hpkc.effect.ReverbLyon;
import hpkc.module.Module;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

/////////////////////////////////////////////////////////////////
//
// Base class for a global effect
//
// A global effect is an instrument that runs throughout the
// score. Its activity level depends only on its bus which
// structures can send stereo sounds to.
// More than one effect can be active in a global effect.
//
public class GlobalEffect extends Instrument
{
	private int fBus;
	private Vector fEffectHolders; // of EffectHolder

public GlobalEffect()
{
	super();
}
public GlobalEffect(int i,int bus)
{
	super(i);
	fBus= bus;
}
public void addEffectHolder(EffectHolder eh)
{
	getEffectHolders().addElement(eh);
}
public Object createInstrumentView()
{
	return new GlobalEffectView();
}
public Enumeration enumEffectHolders()
{
	return getEffectHolders().elements();
}
/**
 * A global effect with no holder switched on writes no instr block.
 */
public void generate(PrintWriter pw, boolean stereo, int effects) throws IOException
{
	// a global effect outputs nothing when no effect is active
	if (isEffectOn())
	{
		super.generate( pw, stereo, effects);
	}
}
public void generateFunctions(PrintWriter pw, boolean stereo) throws IOException
{
	if (isEffectOn())
	{
		for (Enumeration e= getEffectHolders().elements();e.hasMoreElements();)
		{
			EffectHolder eh= (EffectHolder)e.nextElement();
			eh.generateFunctions(pw,stereo);
		}
	}
}
/**
 * The bus variables are declared even when no effect is on, so instruments can send to the bus
 * anyway.
 */
public void generateGlobalVariables(PrintWriter pw, boolean stereo) throws IOException
{
	pw.println("; Global Effect "+(this.getIndex()+1));
	pw.println("gaefbusl"+fBus+" init 0");
	pw.println("gaefbusr"+fBus+" init 0");
	pw.println();
}
public void generateScoreEvents(PrintWriter pw,double totalTime) throws IOException
{
	if (isEffectOn())
	{
		pw.println();
		pw.println("; Global effect "+(getBus()+1));
		// The effect runs from 0 to the end of the score; the instrument number is bus+100, the
		// same as index+1 when it was created by the composer.
		pw.println("i"+(fBus+100)+" 0 "+totalTime);
	}
}
public int getBus()
{
	return fBus;
}
public String getDescription()
{
	return "Global Effects "+(fBus+1);
}
public EffectHolder getEffectHolderAt(int i)
{
	return (EffectHolder)getEffectHolders().elementAt(i);
}
/**
 * The holders are created on first use, so objects restored without them still get the six default
 * effects, in a fixed order.
 */
public Vector getEffectHolders()
{
	if (fEffectHolders == null)
	{

// create holders for each possible effect	
		
		fEffectHolders= new Vector();
	// reverb 2
        EffectHolder eh;
        eh= new EffectHolder();
        Reverb2 reverb2= new Reverb2();
        reverb2.handleCreateNew();
        eh.setEffect(reverb2);
        fEffectHolders.addElement(eh);
	// delay
        eh= new EffectHolder();
        Delay delay= new Delay();
        delay.handleCreateNew();
        eh.setEffect(delay);
        fEffectHolders.addElement(eh);
	// reverb Lyon
        eh= new EffectHolder();
        ReverbLyon reverbLyon= new ReverbLyon();
        reverbLyon.handleCreateNew();
        eh.setEffect(reverbLyon);
        fEffectHolders.addElement(eh);
	// reverb DMFReverb2
        eh= new EffectHolder();
        DMFReverb2 dmfReverb2= new DMFReverb2();
        dmfReverb2.handleCreateNew();
        eh.setEffect(dmfReverb2);
        fEffectHolders.addElement(eh);
	// reverb DMFReverb3
        eh= new EffectHolder();
        DMFReverb3 dmfReverb3= new DMFReverb3();
        dmfReverb3.handleCreateNew();
        eh.setEffect(dmfReverb3);
        fEffectHolders.addElement(eh);
	// reverb DMFReverb4
        eh= new EffectHolder();
        DMFReverb4 dmfReverb4= new DMFReverb4();
        dmfReverb4.handleCreateNew();
        eh.setEffect(dmfReverb4);
        fEffectHolders.addElement(eh);

	}

	return fEffectHolders;
}

public int getEffectHoldersNumber()
{
	return getEffectHolders().size();
}
public int getPosition(EffectHolder eh)
{
	return getEffectHolders().indexOf(eh);
}
/**
 * Holders are written in list order, so moving one up or down changes the order of the chain.
 */
protected void handleGenerate(PrintWriter pw,boolean stereo, int effects) throws IOException
{
	// an effect slider may name a controller; the effect's note gives none, so they read 0
	generateParameters(pw);
	pw.println("asigl = gaefbusl"+fBus);
	pw.println("asigr = gaefbusr"+fBus);
	
	// generates each active effect

	for (Enumeration e=getEffectHolders().elements(); e.hasMoreElements();)
	{			
		EffectHolder eh= (EffectHolder)e.nextElement();
		if (eh.getOn())
		{
			// an effect after the first renames its own variables, which an earlier one may also write
			StringWriter code= new StringWriter();
			eh.generate(new PrintWriter(code),fBus,stereo);
			int position= getPosition(eh);
			pw.print(position == 0 ? code.toString() : Module.renameVariables(code.toString(),"asig[lr]","_"+position));
		}
	}

	if (stereo)
	{
		pw.println("outs asigl, asigr");
	}
	else
	{
		pw.println("out (asigl+asigr)/2");
	}
					
	// reset values for next note

	pw.println("gaefbusl"+fBus+" = 0");
	pw.println("gaefbusr"+fBus+" = 0");
	pw.println();
}
public boolean isEffectOn()
{
	for (Enumeration e=getEffectHolders().elements(); e.hasMoreElements();)
	{			
		EffectHolder eh= (EffectHolder)e.nextElement();
		if (eh.getOn())
		{
			return true;
		}
	}
	return false;
	// return true if an effect is active in the holders
}
/**
 * Does nothing for the last holder; a holder not in the list gives position -1 and is put in at
 * position 0.
 */
public void moveEffectDown(EffectHolder eh)
{
	int i= getPosition(eh);
	if (i == getEffectHoldersNumber()-1)
	{
		return;
	}
	else
	{
		i++;
		getEffectHolders().removeElement(eh);
		getEffectHolders().insertElementAt(eh,i);
	}
}
public void moveEffectUp(EffectHolder eh)
{
	int i= getPosition(eh);
	if (i == 0)
	{
		return;
	}
	else
	{
		i--;
		getEffectHolders().removeElement(eh);
		getEffectHolders().insertElementAt(eh,i);
	}
}
public void removeAllEffects()
{
	getEffectHolders().removeAllElements();
}
public void setBus(int i)
{
	fBus= i;
}
}
