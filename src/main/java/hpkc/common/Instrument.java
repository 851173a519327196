package hpkc.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

//////////////////////////////////////////////////////////////
//
// base class for instruments
//
public class Instrument implements Serializable
{
	private String fDescription;
	private int fIndex;
	
	static final long serialVersionUID = 6653349817656578605L;
	
public Instrument()
{
}
public Instrument(int index)
{
	fIndex= index;
}
public Instrument(int index, String description)
{
	fIndex= index;
	fDescription= description;
}
public Object createInstrumentView()
{
	return null;
}
/**
 * Csound numbers instruments from 1, so index 0 is written as "instr 1".
 */
public void generate(PrintWriter pw, boolean stereo, int effects) throws IOException
{
	pw.println("instr "+String.valueOf(fIndex+1));
	handleGenerate(pw,stereo, effects);
	pw.println("endin");
}
public void generateGlobalVariables(PrintWriter pw, boolean stereo) throws IOException
{
}
/**
 * Controllers start at p6 because p1 to p5 are taken by the score fields written before them, so
 * ic0 = p6 up to ic15 = p21.
 */
public void generateParameters(PrintWriter pw) throws IOException
{
	for (int i=0; i<CSoundComposer.kControllersNumber; i++)
	{
		pw.println("ic"+i+" = p"+(i+6));
	}
}
public void generateScoreEvents(PrintWriter pw,double totalTime) throws IOException
{
}
public String getControllerDescription(int i)
// return description of controller i for scores
{
	return null;
}
public String getDescription()
{
	if (fDescription == null)
	{
		return "Instrument "+(fIndex+1);
	}
	return fDescription;
}
public int getIndex()
{
	return fIndex;
}
public String getParameterDescription(int index)
// return p DescriptionIndex
{
	String des= getControllerDescription(index);

	if (des != null)
	{
		return String.valueOf(index+1)+des;
	}
	else
	{
		return String.valueOf(index+1)+" unused";
	}
}
public void handleCreateNew()
	// do nothing per default
	// an instrument should implement this method and create by default a set
	// of components (generators, buffers, other ...), initialized correctly
	// This allows to create one instrument without having to create an underlying orchestra
{
}
protected void handleGenerate(PrintWriter pw,boolean stereo,int effects) throws IOException
{
	// per default, only the description is written. to be implemented in subclasses
	
	pw.println("; "+getDescription());
	pw.println();
}
/**
 * Takes the next free table number and returns the next one after the tables it uses, so numbers
 * stay unique across instruments.
 */
public int handleGenerateFunctions(PrintWriter pw,int tableNumber) throws IOException
{
// does nothing per default	
	
	return tableNumber;
}
public boolean isEffectOn()
// a plain instrument has no global effect
{
	return false;
}
public void setDescription(String description)
{
	fDescription= description;
}
public void setIndex(int index)
{
	fIndex= index;
}
public boolean useEffect(int x)
// return true if this instrument uses a global effect
// x is the effect number
{
	return false;
}
}
