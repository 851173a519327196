/*
 * Holds the settings of one VRML scene and writes them out as a .wrl world plus an .html page that
 * embeds it. The settings are the title, presentation size, template, VRML objects, sound
 * parameters, MIDI performances and ports, and both files are named after the composer's wav file
 * name. generateWrl drives the output by calling the generate helpers in a fixed order: template
 * and protos first, then the wait screen and world group, then lights, view point and
 * interpolators, and the route lines last. Most collections and defaults are created lazily by
 * their getters, so callers should go through the getters rather than the fields. The scene is
 * Serializable, so its fields form the saved state.
 */
package hpkc.vrml;

import hpkc.common.CSoundComposer;
import hpkc.common.CSoundMath;
import hpkc.common.Score;
import hpkc.common.Structure;
import hpkc.common.TimeNullException;
import hpkc.midifile.MidiTool;
import hpkc.vrml.template.LandScape;
import hpkc.vrml.template.VrmlTemplate;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Scene implements Serializable
{	
	// ------------- Members
  private String title;
  /**
   * Index into the presentation format constants below; the default 3 is k169small, which
   * generateHtml turns into a 640x360 embed.
   */
  private int presentationFormat = 3;	// Initial to 16/9 small	
	/**
	 * Created lazily as a LandScape by getTemplate; generateWrl calls getTemplate once and then
	 * uses this field directly.
	 */
	private VrmlTemplate template;
	/**
	 * Filled lazily by getVrmlObjects with sixteen cylinders; the order matters because a multiple
	 * sound parameter refers to an object by its index in this vector.
	 */
	private Vector fVrmlObjects; // VrmlObjects
	
	// Sound tab
	private boolean uniqueSound = true;			// Multiple sound nodes or only unique
	private	VrmlSoundParam uniqueSoundParam;	// Parameters of unique sound node
	/**
	 * Holds one VrmlSoundParamMulti per score structure, matched by position; its size is fixed by
	 * the first call to getMultipleSoundParams.
	 */
	private Vector fMultipleSoundParams;		// Parameters of multiple sound nodes
		
	// Midi
	private Vector fMidiPerformance;				// Midi performances control
	
	// Other
	private boolean	fGeneration = false; 					// Has been generated
	/**
	 * When true, generateWrl adds an Inline of the file named by fWorldToInclude inside the world
	 * group.
	 */
	private boolean fIncludeWorld = false;  					// Must include world
	private String fWorldToInclude;    			// File to include

  // Presentation formats
  public static final transient int kFullScreen = 0;
  public static final transient int kFullScreen800 = 1;
  public static final transient int kFullScreen1024 = 2;
  public static final transient int k169small = 3;
  public static final transient int k169medium = 4;
  public static final transient int k169large = 5;
  
  // Midi performances and layers
  public static final transient int kMidiPerformanceNumber = 4;
  public static final transient int kMidiLayerNumber = 4;
  
  // Serialization ID
	static final long serialVersionUID = -6489320037872962850L;
	
	// Midi ports
  private int midiIn;
  /**
   * Both MIDI port numbers are passed unchanged to each performance's generate call.
   */
  private int midiOut;
  
  // Enumerator of Midi performance
  public Enumeration enumMidiPerformances()
  {
  	// Goes through getMidiPerformances so the four default performances exist before enumeration.
  	return getMidiPerformances().elements();
  }
  
  // Enumerator of VrmlObjects
  public Enumeration enumVrmlObjects()
  {
  	// Uses the getter so the default cylinders are created on first use.
  	return getVrmlObjects().elements();
  }
  
  // Generate html file
  public void generateHtml(CSoundComposer cSound) throws IOException, TimeNullException
  {
  	// Text ----------------
  	String text;
  	String ret;			// Return
		int width,height;	
		
		// Output stream 	
    FileOutputStream fos = new FileOutputStream(cSound.getWavFileName() + ".html");
    DataOutputStream dos = new DataOutputStream(fos);

		// Uses the platform line separator, so the page gets the host's line endings.
		ret = System.getProperties().getProperty("line.separator");
		
		// Size of window according to its type
		width = 640;
		height = 480;
		// kFullScreen and any value not listed keep 640x480; for example the default k169small
		// gives 640x360 and k169large gives 980x551.
		switch(presentationFormat) // 640x480 by default
		{
			case kFullScreen800:
			width = 750;
			height = 550;
		  break;
		  
		  case kFullScreen1024:
		  width = 994;
			height = 738;
		  break;
		  
			case k169small:
			width = 640;
			height = 360;
		  break;
		  
		  case k169medium:
		  width = 770;
			height = 433;
		  break;
		  
		  case k169large:
		  width = 980;
			height = 551;
		  break;
		}
		
		text = "<HTML>" + ret;
		text += "<HEAD>" + ret;
		text += "<TITLE>" + ret;
		text += getTitle() + ret;
		text += "</TITLE>" + ret;
		text += "</HEAD>" + ret;
		text += "<BODY TEXT=\"#8080FF\" BGCOLOR=\"#000000\" VLINK=\"#80FFFF\" ALINK=\"#FF8040\">" + ret;
		text += "<table width=\"100%\" height=\"100%\">" + ret;
		text += "<tr align=\"center\" valign=\"middle\">" + ret;
		text += "<td align=\"center\" valign=\"middle\">" + ret;
		// The world is referenced by an absolute file URL built from the same wav file name, with
		// the chosen width and height.
		text += "<EMBED SRC=\"file:///" + cSound.getWavFileName() + ".wrl\" WIDTH=" + width + " HEIGHT=" + height + ">" + ret;
		text += "</td>" + ret;
		text += "</tr>" + ret;
		text += "</table>" + ret;
		text += "</BODY>" + ret;
		text += "</HTML>";
		
		try {
			// writeBytes keeps only the low eight bits of each char, so title characters above
			// U+00FF are written altered; the finally closes the stream even if the write fails.
			dos.writeBytes(text);
		} finally {
			dos.close();
		}
  }
  
  // Generate Interpolator's nodes
  public void generateInterpolators(PrintWriter pw, CSoundComposer cSound) throws IOException
  {
  	Enumeration en;
  	VrmlObject vo;
  	
  	// Output interpolators
		en = getVrmlObjects().elements();
	  // The score and the composer's scene are fetched once and handed to every active object.
	  Score score = cSound.getScore();
	  Scene scene = cSound.getScene();
	  while (en.hasMoreElements())
	  {				
		  vo = (VrmlObject)en.nextElement();
			// generateProtos, generateVrmlObjects and generateInterpolatorsRoutes use the same
			// getState() filter, so every pass sees the same set of objects.
			if ( vo.getState() ) 
				vo.generateInterpolators(pw, score, scene);
		}
  }
  
  // Generate routes to Interpolator's nodes
  public void generateInterpolatorsRoutes(PrintWriter pw) throws IOException
  {
  	Enumeration en;
  	VrmlObject vo;
  	
  	// Output interpolators routes
		en = getVrmlObjects().elements();
	  while (en.hasMoreElements())
	  {				
		  vo = (VrmlObject)en.nextElement();
			if ( vo.getState() ) 
				vo.generateRoutes(pw);
		}
  }
  
  // Generate Midi performances
  public void generateMidiPerformances(PrintWriter pw) throws IOException
  {
  	Enumeration en;
  	VrmlMidiPerformance midiPerf;
  	
  	en = getMidiPerformances().elements();
  	while (en.hasMoreElements())
  	{
  		midiPerf = (VrmlMidiPerformance)en.nextElement();
  		// Every performance is written, each with the scene's MIDI in and out ports.
  		midiPerf.generate(pw, getMidiIn(), getMidiOut());
  	}
  }
  
  // Generate multiple sound node argument
  public void generateMultipleSoundNodes(CSoundComposer cSound, PrintWriter pw) throws IOException
  {
  	Enumeration enumSound,enumStruct;
  	// Sound numbers start at 1 and advance for every structure, active or not, so Sound<i> always
  	// matches the i-th structure; generateRoutes counts the same way, which keeps DEF names and
  	// ROUTE targets in step.
  	int  i = 1;
		VrmlSoundParamMulti vsp;
		Structure structure;
		String waveTypeExtension = cSound.getSettings().getWaveTypeExtension();
  	
  	// The structure count only sizes the vector on its first creation; later calls return the
  	// existing vector whatever its size.
  	enumSound = getMultipleSoundParams(cSound.getScore().getNumberOfStructure()).elements();
  	enumStruct = cSound.getScore().enumStructures();
  	// The loop follows the structures and takes one parameter per structure, so the parameter
  	// vector needs at least as many entries as the score has structures.
  	while (enumStruct.hasMoreElements())
  	{
  		vsp = (VrmlSoundParamMulti)enumSound.nextElement();
			structure = (Structure)enumStruct.nextElement();
			// Only active structures whose sound does not follow an object get a Sound node here;
			// for example, with structures 1 and 3 active and 2 inactive, the nodes are Sound1 and
			// Sound3.
			if (structure.isActive() && !vsp.followObject)
  		{
				pw.println("DEF Sound" + i + " Sound {");
  			// The source
  			pw.println("  source DEF Structures_Sound" + i + " AudioClip {");
  			// Each structure reads its own file, <wavFileName><i><extension>; for example the name
  			// out, i = 2 and extension .wav give out2.wav.
  			pw.println("    url \"file:///" + cSound.getWavFileName() + i + waveTypeExtension + "\"");
  			// Under VRML time rules, startTime 0 and stopTime 1 leave the clip inactive at load;
  			// once a route sets startTime to the click time, stopTime is below startTime and is
  			// ignored, so the clip loops.
  			pw.println("    loop TRUE");
  			pw.println("    startTime 0 ");
  			pw.println("    stopTime 1 ");
  			pw.println("  }");	
  			
  			// Spatialization	
  			if (vsp.isControlVolume())
  			{
  				// We will use external control. Initialize volume to 0
  				pw.println("    intensity 0");
  			}
  			pw.println("  location " + vsp.x + " " + vsp.y + " " + vsp.z);
				pw.println("  minFront " + vsp.minFront);
				pw.println("  maxFront " + vsp.maxFront);
				pw.println("  minBack " + vsp.minBack);
				pw.println("  maxBack " + vsp.maxBack);			
  			pw.println("}");
  			// Generate controller on volume if needed
  			if (vsp.isControlVolume())
  				generateSoundController(vsp, i, pw);
  		}  		
  		i++;
  	}
  }
  
  // Generate the MidiControllerOnSound node of sound i, which the MIDI volume routes name
  public void generateSoundController(VrmlSoundParamMulti vsp, int i, PrintWriter pw)
  {
		int iCtrl;
		VrmlMidiCtrl vmc = vsp.getMidiController();
	  // Controller type 0 uses the raw controller number stored in the VrmlMidiCtrl; any other
	  // type is looked up in MidiTool.kCtrls at type + 1.
	  if (vmc.getMidiCtrlType() == 0)
	  	iCtrl = vmc.getCtrlValue();  				
	  else
	  	iCtrl = MidiTool.kCtrls[vmc.getMidiCtrlType() + 1];      		
	  // The resulting number becomes the ctrlType field, which the proto's script compares with
	  // bits 8 to 15 of each incoming event.
	  pw.println("DEF MidiControllerOnSound" + i + " MidiControllerOnSound {");
	  pw.println("  ctrlType " + iCtrl);
	  pw.println("}");
  }
  
  // Generate Script's Protos for all VrmlObjects
  public void generateProtos(PrintWriter pw) throws IOException
  {
  	// A fresh table is made per call and shared by all active objects in this pass, so anything
  	// one object stores in it is visible to the objects after it.
  	Hashtable proto_datas = new Hashtable();
  	Enumeration en;
  	VrmlObject vo;
  	
  	// Template protos
  	getTemplate().generateProtos(pw);
  	
  	// Vrml objects protos
  	en = getVrmlObjects().elements();
	  while (en.hasMoreElements())
	  {				
		  vo = (VrmlObject)en.nextElement();
			if ( vo.getState() ) 
				vo.generateProtos(pw, proto_datas);
		}
  }
  
  // Generate routes
  public void generateRoutes(CSoundComposer cSound, PrintWriter pw) throws IOException
  {
  	VrmlSoundParamMulti vsp;
  	VrmlMidiCtrl vmc;
  	Enumeration enumSound;
  	boolean generation;
  	Structure st;
  	Enumeration enumStruct;
  	VrmlObject vo;
  	int i;
  	
  	if ( !uniqueSound )
  	{
			// Waiting sensor trigger all sound nodes
			// Multiple sound nodes
	  	i = 1;
	  	// In multiple mode the parameter and structure enumerations advance together, one pair per
	  	// step, and i counts every pair as generateMultipleSoundNodes does.
	  	enumSound = getMultipleSoundParams(cSound.getScore().getNumberOfStructure()).elements();
	  	enumStruct = cSound.getScore().enumStructures();
	  	while (enumSound.hasMoreElements())
	  	{
	  		vsp = (VrmlSoundParamMulti)enumSound.nextElement();
	  		st = (Structure)enumStruct.nextElement();
	  		if (st.isActive())
	  		{
		  		// We check if can be generated.
		  		generation = true;
		  		// A sound that follows an object is routed only when that object, found by
		  		// objectIndex in the VrmlObjects vector, is active.
		  		if (vsp.followObject) 
		  		{
		  			vo = (VrmlObject)getVrmlObjects().elementAt(vsp.objectIndex);
		  			generation = vo.getState();
		  		}
		  		// A click's touchTime starts the clip. With volume control on,
		  		// HPKVRML_LAYER_<performance+1>_<layer+1> feeds the controller, whose value drives
		  		// Sound<i>.intensity; for example, performance 0 and layer 2 give
		  		// HPKVRML_LAYER_1_3.
		  		if (generation)
		  		{		  			
		  			// Trigger
		  			pw.println("ROUTE waitSensor.touchTime TO Structures_Sound" + i + ".startTime");
		  			
		  			// Control volume with midi procedure
		  			if (vsp.isControlVolume())
		  			{
		  				// Follow midi control
		  				vmc = vsp.getMidiController();
		  				// Route incoming midi controls to script
			  			pw.println("ROUTE HPKVRML_LAYER_" + (vmc.getPerformance() + 1) + "_" + (vmc.getLayer() + 1)
			  				+ ".ctrl TO MidiControllerOnSound" + i + ".midictrl");  
		  				// Route script to sound intensity		  				
		  				pw.println("ROUTE MidiControllerOnSound" + i + ".value TO Sound" + i + ".intensity");
		  			}
		  		}
	  		}
  			i++;
  		}
  	}
  	else
  	{
  		// Unique sound node
  		pw.println("ROUTE waitSensor.touchTime TO Structures_Sound.startTime");
  	}
  	
  	// Intepolators trigger datas
		pw.println("ROUTE waitSensor.touchTime TO hpkcInterpolatorsTimer.startTime");
		// Generate interpolators routes
		generateInterpolatorsRoutes(pw);
  }
  
  // Generate MidiControllerOnSound Proto
  public void generateSoundProto(PrintWriter pw) throws IOException
  {
  	// The script reads each event's bits 8 to 15 and, when they equal ctrlType, scales bits 16 to
  	// 23 (0 to 127) into 0 to 1; for example 127 gives 1.0 and 64 gives about 0.504, while events
  	// for other controllers send nothing.
  	pw.println("PROTO MidiControllerOnSound [");
  	pw.println("  field SFInt32 ctrlType 0");
  	pw.println("  eventOut SFFloat value");
  	pw.println("  eventIn  SFInt32 midictrl");
  	pw.println("]");
  	pw.println("{");
  	pw.println("Script {");
  	pw.println("  eventIn SFInt32  midictrlevt IS midictrl");
  	pw.println("  eventOut\tSFFloat valOut IS value");
  	pw.println("  field SFInt32 ctrlType IS ctrlType");
  	pw.println("  url \"vrmlscript:");
   	pw.println("    function midictrlevt( evt, time) {");
   	pw.println("      if ( ((evt>>8) & 0xFF)  == ctrlType ) {");
  	pw.println("          valOut = (1/127) * ((evt>>16) & 0xFF);");
  	pw.println("      }");
  	pw.println("    }");
  	pw.println(" \"");
  	pw.println("}");
  	pw.println("}");
  }
  
  // Generate unique sound
  public void generateUniqueSoundNode(CSoundComposer cSound, PrintWriter pw) throws IOException
  {
  	// Text ----------------
  	VrmlSoundParam vsp;
  	String waveTypeExtension = cSound.getSettings().getWaveTypeExtension();
  		
		// Default parameters are created lazily if none were set.
		vsp = getUniqueSoundParam();
		
		// Output sound node
		pw.println("Sound {");
		// The source
  	pw.println("  source DEF Structures_Sound AudioClip {");
  	// A single clip, <wavFileName><extension>, with the same idle start and stop times as the
  	// multiple nodes; its DEF name Structures_Sound is what generateRoutes targets in unique mode.
  	pw.println("    url \"file:///" + cSound.getWavFileName() + waveTypeExtension + "\"");
  	pw.println("    loop TRUE");
  	pw.println("    startTime 0 ");
  	pw.println("    stopTime 1 ");
  	pw.println("  }");
	  
	  // Spatialization properties
  	pw.println("  location " + vsp.x + " " + vsp.y + " " + vsp.z);
		pw.println("  minFront " + vsp.minFront);
		pw.println("  maxFront " + vsp.maxFront);
		pw.println("  minBack " + vsp.minBack);
		pw.println("  maxBack " + vsp.maxBack);			
		pw.println("}");		    		
  }
  
  // Generate VrmlObjects
  public void generateVrmlObjects(CSoundComposer cSound, PrintWriter pw) throws IOException
  {
  	Enumeration en;
  	// VrmlObjects
		en = getVrmlObjects().elements();
	  while (en.hasMoreElements())
	  {				
		  VrmlObject vo = (VrmlObject)en.nextElement();
			// Generate object if not disactivated
			if ( vo.getState() ) 
			 	vo.doGenerate(cSound, pw);
		}
  }
  
  // Generate wrl file
  public void generateWrl(CSoundComposer cSound) throws IOException, TimeNullException
  {
  	// Image shown while waiting
  	String	imageDir,imageWait;
  	
  	// Text ----------------
  	String text;
  	
		// Output stream 	
    FileOutputStream fos = new FileOutputStream(cSound.getWavFileName() + ".wrl");
    // Output goes to <wavFileName>.wrl, the file the html page embeds.
    BufferedOutputStream bos = new BufferedOutputStream(fos);
    PrintWriter 		 pw = new PrintWriter(bos);
    // Only fos is closed in the finally, so the pw.flush at the end of the try is what pushes the
    // buffered text to disk; if an exception escapes first, unflushed text is not written.
    try {
		
  	// Construct the path to the image files
		imageDir = VrmlParams.getImagesDirectory();
		// The picture shown on the wait screen quad until the user clicks it.
		imageWait = imageDir + "wait.jpg";
		
		text =  "#VRML V2.0 utf8";            pw.println(text);
		text =  "# File generated by HPKComposer"; pw.println(text);
		
		// Generate template's background and fly info
		pw.println();
		getTemplate(); // Force to initialize
		template.generateBackground(pw, this);
		template.generateFlyInfo(pw, this);
		
		// Vrml Prototypes
	  	generateProtos(pw);
		
		// MidiControllerOnSound Proto
		pw.println("#-------- MIDI control volume proto begin");
		// Declared here, ahead of the sound nodes later in the file that instantiate
		// MidiControllerOnSound, since VRML needs a PROTO declared before its use.
		generateSoundProto(pw);
		pw.println("#-------- MIDI control volume proto end");
		
		// Midi keyboard 
		pw.println("#-------- MIDI keyboard control begin");
		VrmlMidiLayer.generateProto(pw);
		generateMidiPerformances(pw);  		
		pw.println("#-------- MIDI keyboard control end");		
		
		// Intro to world
		text = "# Switch for waiting download"; pw.println(text);
		text = "Group {";	pw.println(text);
		text = "  children [";	pw.println(text);
		// waitScript turns any touch time into switch choice 1, so together with the routes
		// written after the group, one click hides the wait screen and shows the world.
		text = "    DEF waitScript Script {"; pw.println(text);
		text = "\t\teventIn  SFTime \ttrigger"; pw.println(text);
		text = "       eventOut SFInt32\tswitchValue"; pw.println(text);
		text = "       url \"vrmlscript:"; pw.println(text);
		text = "         function trigger( time ) {"; pw.println(text);
		text = "           switchValue = 1;"; pw.println(text);
		text = "         }"; pw.println(text);
		text = "       \""; pw.println(text);
		text = "    }"; pw.println(text);
		text = "    Transform {"; pw.println(text);		
		text = "      children DEF waitSwitch Switch {"; pw.println(text);
		text = "        choice ["; pw.println(text);
		// First choice with wait screen
		text = "          DEF waitTransform Transform {";					pw.println(text);
		text = "            children [";												pw.println(text);
		// Its touchTime is the single trigger, driving waitScript, every sound's startTime and the
		// interpolator timer.
		text = "              DEF waitSensor TouchSensor {}";				pw.println(text);
		text = "              Shape {";															pw.println(text);
		text = "                appearance  Appearance {";						pw.println(text);
		text = "                  texture ImageTexture { url \"file:///" + imageWait + "\" }";	pw.println(text);
		text = "                }";																		pw.println(text);
		text = "                geometry IndexedFaceSet {";						pw.println(text);
		text = "                  coord Coordinate {";								pw.println(text);
		// The four corners of a 2x2 square at z = 1, drawn as one quad by coordIndex.
		text = "                    point [ -1 1 1,-1 -1 1,1 1 1,1 -1 1 ]";	pw.println(text);
		text = "                  }";																	pw.println(text);
		text = "                  coordIndex\t[ \t0, 1, 3, 2, -1 ]";	pw.println(text);
		text = "                }";									  		pw.println(text);
		text = "              }";								  		pw.println(text);
		text = "            ]";					  		pw.println(text);
		text = "          }";		    		pw.println(text);
		// Second choice: downloaded world
		text = "          Transform {";	pw.println(text);	
		text = "            children [";	pw.println(text);
		
		// Inline world -----------------------
		if ( getIncludeWorld() )
		{
			text = "# User world"; pw.println(text);
			text = "Inline { url \"file://" + getWorldToInclude() + "\" }"; pw.println(text);
	  }
		  	
  	// Generate user Vrml objects -----------------------
  	pw.println("#-------- template generation begin");
  	// Template content and scene objects go inside the second switch choice, so they appear only
  	// after the click.
  	getTemplate().generate(pw, this);
  	// Objects from Scene
  	generateVrmlObjects(cSound, pw);
  	pw.println("#-------- template generation end");
  	
  	// Sound nodes
  	pw.println("#-------- sound nodes begin");
  	// Exactly one of the two sound layouts is written; generateRoutes makes the same choice so
  	// that its targets match.
  	if (uniqueSound == true)
  		// Unique sound node
  		generateUniqueSoundNode(cSound, pw);
  	else
  		// Multiple sound nodes
  		generateMultipleSoundNodes(cSound, pw);
  	pw.println("#-------- sound nodes end");
		
		// End transform and switch and group
		text = "            ]";							pw.println(text);
		text = "          }";       				pw.println(text);
		text = "        ]"; 	       					pw.println(text);
		// Choice 0, the wait screen, is shown when the world loads.
		text = "        whichChoice 0"; pw.println(text);
		text = "      }"; pw.println(text);
		text = "    }"; pw.println(text);
		text = "  ]"; pw.println(text);
		text = "}"; pw.println(text);
	 	// These routes come after the group that DEFs waitSensor, waitScript and waitSwitch,
	 	// because VRML requires a node to be defined before a ROUTE names it.
	 	pw.println("ROUTE waitSensor.touchTime TO waitScript.trigger");
		pw.println("ROUTE waitScript.switchValue TO waitSwitch.whichChoice");
		
		// Generate template's lights
		pw.println("#-------- template lights begin");
		template.generateLights(pw, this);
		pw.println("#-------- template lights end");
		
		// Generate template's routes
		pw.println("#-------- template routes begin");
		template.generateRoutes(pw, this);
		pw.println("#-------- template routes end");
		
		// Generate template's view point values
		pw.println("#-------- template view point begin");
		template.generateViewPoint(pw, this);
		pw.println("#-------- template view point end");
		
  	// Generate interpolators --------------------
  	pw.println("#-------- interpolators begin");
  	// Interpolators timer
  	pw.println("DEF hpkcInterpolatorsTimer TimeSensor {");
  	pw.println("  loop TRUE");
  	// The timer's cycle spans the whole piece, using the composer's maximum end time rounded to a
  	// string; it starts idle like the audio clips and is started by the same click.
  	pw.println("  cycleInterval " + CSoundMath.roundAsString(cSound.getMaxEndTime()));
  	pw.println("  startTime 0");
  	pw.println("  stopTime 1");		
  	pw.println("}");
  	
  	generateInterpolators(pw, cSound);
  	pw.println("#-------- interpolators end");
  	
  	// Generate routes --------------------  
  	pw.println("#-------- routes begin");
  	// Routes are written last, after every node they can name has been defined.
  	generateRoutes(cSound, pw);
  	pw.println("#-------- routes end");		
		  	
		pw.flush();
    } finally {
		fos.close();
    }
  }
  
  // Has been generated
  public boolean getGeneration()
  {
  	return fGeneration;
  }
  
  // Include user world
  public boolean getIncludeWorld()
  {
  	return fIncludeWorld;
  }
  
  public int getMidiIn()
  {
  	return midiIn;
  }
  
  /**
   * performanceNo and layerNo are zero-based positions; an out-of-range number throws from the
   * Vector.
   */
  public VrmlMidiLayer getMidiLayerAt(int performanceNo, int layerNo)
  {
  	VrmlMidiPerformance midiPerf;
  	
  	midiPerf = (VrmlMidiPerformance)getMidiPerformances().elementAt(performanceNo);
  	return midiPerf.getMidiLayerAt(layerNo);
  }
  
  public int getMidiOut()
  {
  	return midiOut;
  }
  
  public Vector getMidiPerformances()
  {
  	int i;
  	
  	// The first call builds kMidiPerformanceNumber performances, passing 1 to 4 as both
  	// constructor arguments; later calls return the same vector.
  	if (fMidiPerformance == null)
		{
			fMidiPerformance = new Vector();	
			for(i=1; i<=kMidiPerformanceNumber; i++)
				fMidiPerformance.addElement( new VrmlMidiPerformance(i, i) );
		}		
		
		return fMidiPerformance;
  }
  
  public VrmlSoundParamMulti getMultipleSoundParamAt(int pos, int n)
  {
  	Vector vMult;
  	VrmlSoundParamMulti vsp;
  	
  	vMult = getMultipleSoundParams(n);
  	vsp = (VrmlSoundParamMulti)vMult.elementAt(pos);
  	return vsp;
  }
  
  public Vector getMultipleSoundParams(int n)
  {
  	int i;
  	VrmlSoundParamMulti vsp;
  	
  	// n only sizes the vector when it is first created; later calls ignore n, so a score that
  	// gains structures afterwards has more structures than parameters.
  	if (fMultipleSoundParams == null)
		{
			fMultipleSoundParams = new Vector();	
			for(i=0; i<n; i++)
			{
				vsp = new VrmlSoundParamMulti();
				fMultipleSoundParams.addElement(vsp);
			}
		}		
		
		return fMultipleSoundParams;
  }
  
  public int getPresentationFormat()
  {
  	return presentationFormat;  	
  }
  
  public VrmlTemplate getTemplate()
  {
  	// A missing template defaults to a LandScape whose creation parameters are set up straight
  	// away.
  	if ( template == null )
  	{
  		template = new LandScape();
  		// Add parameters for LandScape
  		template.handleCreateParams();  		
  	}
  	return template;
  }
  
  public String getTitle()
  {
  	// Never returns null; an unset title becomes "new scene", which also ends up in the html
  	// TITLE.
  	if ( title == null) title = "new scene";
  	return title;
  }
  
  // Unique sound node
  public boolean getUniqueSound()
  {
  	return uniqueSound;  	
  }
  
  // Parameters for unique sound node
  public VrmlSoundParam getUniqueSoundParam()
  {
  	if ( uniqueSoundParam == null) uniqueSoundParam = new VrmlSoundParam(); 	
  	return uniqueSoundParam;
  }
  
  public Vector getVrmlObjects() 
  {
  	if ( fVrmlObjects == null ) 
  	{
  		fVrmlObjects = new Vector();
  		initializeVrmlObjects(fVrmlObjects);
  	}
  	return fVrmlObjects;
  }
  
  // Name of file to inserted as user world
  public String getWorldToInclude()
  {
  	// Never returns null; the empty default only matters when fIncludeWorld is true.
  	if (fWorldToInclude == null) fWorldToInclude = "";
  	return fWorldToInclude;
  }
  
  public void initializeVrmlObjects(Vector vObjects)
  {
  	Cylindre cylindre;
  	ISFVec3f vec;
  	SFTextureTransform cyl_tex;
  	double xPos = -8.0;  
  	int i;
  	  		  	
  	// Sixteen cylinders two units apart along x: xPos runs -8, -6, and so on up to 22 at i = 15,
  	// each at y = z = 0, scaled (1, 3, 1) and textured with pad1.jpg from the images directory.
  	for (i=0; i<16; i++)
  	{
  		cylindre = new Cylindre(i);
  		// Called before the parameter lookups below, which expect it to have set up the texture,
  		// translation and scale entries they cast.
  		cylindre.handleCreateNew();  	
  		cyl_tex = (SFTextureTransform)cylindre.getVrmlParam(VrmlPrimitiveGeometry.kTexture);
  		cyl_tex.setTextureFile( VrmlParams.getImagesDirectory() + "pad1.jpg" );
  		cyl_tex.setState(true);
  		vec = (ISFVec3f)cylindre.getVrmlParam(VrmlObject.kTranslation);
  		vec.x = xPos; vec.y = 0.0; vec.z = 0.0;
  		vec = (ISFVec3f)cylindre.getVrmlParam(VrmlGeometryObject.kScale);
  		vec.x = 1.0; vec.y = 3.0; vec.z = 1.0;
  		vObjects.addElement( cylindre );
  		xPos += 2.0;
  	}
  }
  
  // Set generation state
  public void setGeneration(boolean b)
  {
  	fGeneration = b;
  }
  
  // Set include user world flag
  public void setIncludeWorld(boolean b)
  {
  	fIncludeWorld = b;
  }
  
  public void setMidiIn(int i)
  {
  	midiIn = i;
  }
  
  public void setMidiOut(int i)
  {
  	midiOut = i;
  }
  
  public void setPresentationFormat(int i)
  {
  	// There is no range check; a value outside 0 to 5 makes generateHtml fall back to 640x480.
  	presentationFormat = i;
  }
  
  /**
   * Setting null makes the next getTemplate call rebuild the default LandScape.
   */
  public void setTemplate(VrmlTemplate t)
  {
  	template = t;
  }
  
  public void setTitle(String s)
  {
  	title = s;
  }
  
  // Unique sound node
  public void setUniqueSound(boolean b)
  {
  	uniqueSound = b;
  }
  
  void setUniqueSoundParam(VrmlSoundParam param)
	{
		this.uniqueSoundParam = param;
	}

  // World to include
  public void setWorldToInclude(String s)
  {
  	fWorldToInclude = s;
  }

}
