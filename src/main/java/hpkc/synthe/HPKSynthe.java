/*
 * Composer for the .hpk format that fills the orchestra with numbered HPKInstrument slots and
 * global effects, and writes extra Csound function tables after the superclass's own.
 */
package hpkc.synthe;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class HPKSynthe extends CSoundComposer 
{
   
	static final long serialVersionUID = -4220137603164266709L;

	public String getExtension()
    {
        return ".hpk";
    }
    
    protected void handleCreateGlobalEffects()
    {
        for (int i = 0 ; i < getEffectsNumber() ; i++)
        {
            // Effect i gets instrument number i + 99, so effect 0 becomes instrument 99, and i is
            // passed as its index.
            HPKGlobalEffect effect = new HPKGlobalEffect(i + 99, i);
            getOrchestra().addInstrument(effect);
        }
    }
    
    protected void handleCreateOrchestra()
    {
        Orchestra orchestra = getOrchestra();
        
        for (int i = 0; i < getInstrumentsNumber(); i++)
        {
            Instrument instrument = new HPKInstrument(i);
            orchestra.addInstrument(instrument);
            instrument.handleCreateNew();
        }
    }
    
    protected void handleGenerateFunctions(PrintWriter out)
    throws IOException
	{
	    super.handleGenerateFunctions(out);

	    // Each line is a Csound f statement: table number, creation time 0, size, GEN routine,
	    // then that routine's arguments; f3 uses GEN10 with one harmonic at amplitude 1.
	    out.println("f1 0 8192 19 1 1 270 1");

	    out.println("f2 0 1025 9 .25 1 0");
	    
	    out.println("f3 0 65536 10 1");
	    
	    // Inverted half-sine for phaser modulation
	    out.println("f4 0 16384 9 .5 -1 0\t; Inverted half-sine for phaser modulation");

	}
    
  
}
