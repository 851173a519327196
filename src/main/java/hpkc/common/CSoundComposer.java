/*
 * Holds one composition, meaning its orchestra, score, structure parameter pool, settings and
 * scene, and writes all Csound, MIDI and scene output from it. createNew must run before
 * generation: it fills the orchestra, appends the global effects, builds the default structures
 * and then derives the MIDI settings from the finished orchestra. generate writes the score file
 * or files first, then the orchestra file, then the MIDI and scene files when they are switched
 * on. save and restore keep the whole object as a serialized file named after the same base file
 * name.
 */
package hpkc.common;

import hpkc.vrml.Scene;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

////////////////////////////////////////////////////////////////////
//
// The main data object
//
// One object of this class contains all data needed to
// create the output.
// An object generates:
//  - the csound orchestra file
//  - all score files
//  - the midi file
//  - the VRML and HTML files if any
// All data are persistent (serializable).
//
public class CSoundComposer implements Serializable
{
	private Orchestra fOrchestra;
	private Score fScore;
	private String fFileName;
	private Vector fStructureParameterPool;
	private Settings fSettings;
	private Scene fScene;
	
	/**
	 * Static fields are not written by serialization, so these values are never part of a saved
	 * document.
	 */
	public static transient int kCompositionLength = 0; // in sec
	public static transient final String crlf= System.getProperties().getProperty("line.separator");
	public static  transient final int kControllersNumber= 16;
	static final long serialVersionUID = -7129783913791010172L;
	
public void addToPool(StructureParameter param)
{
	fStructureParameterPool.addElement(param);
}
public void createNew(String fileName) // creates an untitled document
{
	fOrchestra= new Orchestra();
	fScore= new Score();
	fStructureParameterPool= new Vector();
	fSettings= new Settings();
    fFileName= fileName;
	// The order matters: global effects are appended after the subclass instruments, and the MIDI
	// settings enumerate the orchestra, so they must be built after both.
	handleCreateOrchestra();
	handleCreateGlobalEffects();
	createStructures();
	initSettingsForMidiGeneration();
	fScene= new Scene();
}
private void createStructures()
{
	// subclasses only need to reimplement methods handleCreateStructure
	// they should not allocate elementary instruments
	// nor generate scores or csound orchestra file themselves
	
	for (int i= 0; i<getStructuresNumber(); i++)
	{
		// Each of the getStructuresNumber() structures (8 by default) spans 0 to 20 seconds and
		// plays the instrument whose number equals its position.
		Structure s= new Structure();
		
		s.setStartTime(0.0);
		s.setEndTime(20.0);

		s.setInstrument(i);
		handleCreateStructure(s);
		fScore.addStructure(s);
	}
}
public void enableAudio(boolean enable)
{
	fSettings.enableAudio(enable);
}
public void enableMidi(boolean enable)
{
	fSettings.enableMidi(enable);
}
public Enumeration enumPool()
{
	return fStructureParameterPool.elements();
}
public void generate() throws IOException,InitErrorException,TimeNullException,MidiParamException
{
	// generate the score files, then the main Csound orchestra file,
	// then the midi and scene files when required

	FileOutputStream orcFile= null;
	
	try
	{
		// The score is written first because generateScoreFile computes the score values that the
		// orchestra file and MIDI file then read.
		generateScoreFile();
		
		orcFile = new FileOutputStream(getOrchestraFileName());
		BufferedOutputStream bos = new BufferedOutputStream(orcFile);
		PrintWriter pw= new PrintWriter(bos);
		
		fOrchestra.generate(pw,fScore,getStereo(), getEffectsNumber());

		pw.flush();
		
		orcFile.close();
		
		// generate midi file if required
		if (fSettings.getSettingsMidiFile().getGeneration())
		{
			// The MIDI file takes the base file name plus ".mid", for example "song" gives
			// "song.mid".
			fScore.generateMidiFile(getWavFileName()+".mid",fSettings);
		}

		// generate scene file if required
		if (getScene().getGeneration())
		{
			getScene().generateHtml(this);
			getScene().generateWrl(this);
		}
	}
	catch(IOException e)
	{
		throw e;
	}
	catch(TimeNullException e1)
	{
		throw e1;
	}
	finally
	{
		if (orcFile != null) orcFile.close();
	}
}
public void generate_ScoreFile(String name,boolean  allStructures, int structure) throws IOException,InitErrorException,TimeNullException
{
	// generate a score file
	FileOutputStream scoreFile= null;
	
	try
	{
	scoreFile= new FileOutputStream(name);
	BufferedOutputStream bos = new BufferedOutputStream(scoreFile);
	PrintWriter pw= new PrintWriter(bos);

	handleGenerateFunctions(pw);
	fScore.generateCsound(pw,allStructures,structure);
	fOrchestra.generateScoreEvents(pw,fScore);

	// An "f 0" end marker is written when the score uses its length, or when no global effect is
	// on; with an effect on and no length, the end is set by the global effect notes that last for
	// the maximum end time.
	if (fScore.isUseLength())
	{
		pw.println("f 0 "+getMaxEndTime());
	} 
	else if(!isEffectOn())
	{
		pw.println("f 0 "+getMaxEndTime());
	}
	
	pw.flush();

	scoreFile.close();
	// Clearing the stream after closing keeps the finally block from closing it a second time.
	scoreFile= null;
	}
	finally
	{
			if (scoreFile != null)
			{
				scoreFile.close();
			}
	}
}
public void generateScoreFile() throws IOException,InitErrorException,TimeNullException
{
	// generate csound score file
	// when the scene needs separate sounds, one file for each active structure is generated
	try
	{
		String name;
		name= getScoreFileName();
	
		// Values are generated once here, before any score file, so every per-structure file uses
		// the same values.
		fScore.generateValues();
		
		if (getScene().getGeneration())
		{
			if (!fScene.getUniqueSound())
			{		
				Enumeration e= fScore.enumStructures();
				int i=0;
				while (e.hasMoreElements())
				{
					Structure s=(Structure)e.nextElement();
					if (s.isActive())
					{
						// The counter also advances over inactive structures, so file numbers
						// follow structure positions: if structures 0 and 2 are active, the files
						// are base1.sco and base3.sco.
						generate_ScoreFile(getWavFileName()+(i+1)+".sco",false,i);
					}
					i++;
				}
			}
			else
			{
				generate_ScoreFile(getScoreFileName(),true,0);
			}
		}
		else
		{
			generate_ScoreFile(name,true,0);
		}
	}
	catch(IOException e)
	{
		throw e;
	}
}
public String getDirectory()
{
	if (fFileName != null)
	{
		// Returns the text before the last separator, or null when the name has no separator or
		// there is no name yet.
		int i = fFileName.lastIndexOf(File.separator);
		if (i!=-1)
			return fFileName.substring(0,i);
		return null;
	}
	return null;
}
public int getEffectsNumber()
{
	return 4;
}
public String getExtension()
{
	return "cm";
}
public StructureParameter getFromPoolAt(int index)
{
	return (StructureParameter)fStructureParameterPool.elementAt(index);
}
public int getInstrumentsNumber()
{
	return 8;
}
public double getMaxEndTime()
{
	return fScore.getMaxEndTime();
}
public String getName()
{
	// With no separator, lastIndexOf gives -1 and the whole name is returned.
	int i= fFileName.lastIndexOf(File.separator);
	return fFileName.substring(i+1);
}
public Orchestra getOrchestra()
{
	return fOrchestra;
}
public String getOrchestraFileName()
{
	return fFileName+".orc";
}
/**
 * No dot is added before the extension, so the base name "song" is saved as "songcm"; restore
 * builds the same name.
 */
public String getPersistentName()
{
	// complete name for persistency = fileName + extension
	return fFileName + getExtension();
}
public Scene getScene()
{
	// Documents read back without a scene get an empty one here, so callers never see null.
	if (fScene == null)
	{
		fScene= new Scene();
	}
	return fScene;
}
public Score getScore()
{
	return fScore;

}
public String getScoreFileName()
{
	return fFileName+".sco";
}
public Settings getSettings()
{
	return fSettings;
}
public boolean getStereo()
{
	return fSettings.getStereo();
}
public Vector getStructureParameterPool()
{
	return fStructureParameterPool;
}
public int getStructuresNumber()
{
	return 8;
}
public String getWavFileName()
{
	return fFileName;
}
protected void handleCreateGlobalEffects()
{
	for (int i=1; i<= getEffectsNumber(); i++)
	{
		// For effect numbers 1 to 4 the indices are 100 to 103, which Instrument.generate writes
		// as instr 101 to 104, matching the score notes i101 to i104 that GlobalEffect writes for
		// buses 1 to 4.
		GlobalEffect ge= new GlobalEffect(i+99,i);
		fOrchestra.addInstrument(ge);
	}
}
protected void handleCreateOrchestra()
{
// no generic instrument in base class
}
protected void handleCreateStructure(Structure s)
{
	// by default a structure gets one constant parameter per controller
	for (int i=0; i < kControllersNumber; i++)
	{
		// Each structure gets one parameter per controller, 16 in all, each held at the constant
		// 1.0.
		StructureParameter param= new StructureParameter();
		ConstGenerator g = new ConstGenerator(1.0);
		param.setGenerator(g);
		s.addParameter(param);
	}
}
protected void handleGenerateFunctions(PrintWriter pw) throws IOException
{
	fOrchestra.generateFunctions(pw,fScore);
}
public void initLock()
{
	fScore.initLock();
}
private void initSettingsForMidiGeneration()
{
	SettingsMidiFile sm= getSettings().getSettingsMidiFile();
	
	// With no first structure, no MIDI instrument entries are made.
	if (fScore.getStructure(0) == null)
	{
		return;
	}
	else
	{
		Instrument instr;
		int i= 0;
		for (Enumeration e= fOrchestra.enumInstruments();e.hasMoreElements();)
		{
			instr= (Instrument)e.nextElement();
			if (!(instr instanceof GlobalEffect))
			{
				InstrumentMidi im= new InstrumentMidi(instr, i, i);
				sm.addInstrumentMidi(im);
			}
			// The counter also advances over global effects, so each MIDI entry keeps the
			// instrument's position in the orchestra list.
			i++;
		}
	}
}
public boolean isEffectOn()
{
	return fOrchestra.isEffectOn();
	// return true if global effect on in the orchestra
}
public void removeFromPool(StructureParameter param)
{
	fStructureParameterPool.removeElement(param);
}
public void removeFromPoolAt(int index)
{
	fStructureParameterPool.removeElementAt(index);
}
public boolean restore(String fileName)
{
	FileInputStream fichier= null;
	boolean result= true;
	
	try
	{
		fichier = new FileInputStream(fileName+getExtension());
	    ObjectInputStream ois= new ObjectInputStream(fichier)
	    {
	    	// Any class outside the hpkc and java packages stops the read with an
	    	// InvalidClassException, which the IOException handler below turns into a false
	    	// result.
	    	protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
	    	{
	    		if (!isDocumentClass(desc.getName()))
	    		{
	    			throw new InvalidClassException(desc.getName(), "unexpected class in document");
	    		}
	    		return super.resolveClass(desc);
	    	}
	    	protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
	    	{
	    		for (int i= 0; i < interfaces.length; i++)
	    		{
	    			if (!isDocumentClass(interfaces[i]))
	    			{
	    				throw new InvalidClassException(interfaces[i], "unexpected class in document");
	    			}
	    		}
	    		return super.resolveProxyClass(interfaces);
	    	}
	    };

		
	    try
	    {
	    	CSoundComposer tmp= (CSoundComposer)ois.readObject();
		   	// Fields are replaced only after the whole object has been read, so a failed read
		   	// leaves the current document as it was.
		   	setFileName(fileName);
			fOrchestra=tmp.getOrchestra();
			fScore=tmp.getScore();
			fStructureParameterPool=tmp.getStructureParameterPool();
			fSettings= tmp.getSettings();
			fScene = tmp.getScene();
	    }
	    catch(ClassNotFoundException cnf)
	    {
	        System.out.println(cnf); 
			result= false;
	    }	
	}
	catch(IOException ioe)
	{
		 System.out.println(ioe);
		 
		result= false;
	}
	finally
	{
		try
		{
			if (fichier != null) fichier.close();
		}
		catch(IOException e) {}
	}
	return result;
}
private static boolean isDocumentClass(String name)
{
	// document files only hold program classes and standard library classes
	int i= 0;
	// Leading '[' marks array dimensions: "[I" is a primitive array and passes, while
	// "[[Ljava.lang.String;" is reduced to "java.lang.String" before the package check.
	while (i < name.length() && name.charAt(i) == '[')
	{
		i++;
	}
	if (i > 0)
	{
		if (i >= name.length() || name.charAt(i) != 'L')
		{
			return true; // array of primitive values
		}
		name= name.substring(i+1, name.length()-1);
	}
	return name.startsWith("hpkc.") || name.startsWith("java.");
}
/**
 * Like restore, false when the document could not be written.
 */
public boolean save()
{
	try
	{
		// Returns false on any write error; the stream is closed in every case.
		FileOutputStream fichier = new FileOutputStream(getPersistentName());
		try
		{
			ObjectOutputStream oos= new ObjectOutputStream(fichier);
			oos.writeObject(this);
			oos.flush();	
		}
		finally
		{
			fichier.close();
		}
	}
	catch(IOException e)
	{
		return false;
	}
	return true;
}
public void setFileName(String fileName)
{
	fFileName= fileName;
}
public void setOrchestra(Orchestra orchestra)
{
	fOrchestra= orchestra;
}
public void setScore(Score score)
{
	fScore= score;
}
}
