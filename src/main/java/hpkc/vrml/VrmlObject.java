/*
 * Base class for scene objects that write VRML. doGenerate wraps the object in a Transform named
 * HpkcObj plus index + 1. It lets subclasses write Transform fields through
 * generateTransformation, then adds per-structure spatial Sound nodes for sounds that follow this
 * object, then lets subclasses write children through generate. The parameters held by VrmlParams
 * are enumerated: elements that are Interpolators answer MIDI and structure queries and write
 * interpolators, PROTOs and routes, while any other element is skipped by catching its
 * ClassCastException. fIndex is zero-based, and every emitted name adds one.
 */
package hpkc.vrml;

import hpkc.common.CSoundComposer;
import hpkc.common.Score;
import hpkc.db.ItemDescription;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/*------------------------------------------------------------------------------------------*\
|	VrmlObject
\*------------------------------------------------------------------------------------------*/

public class VrmlObject
  extends VrmlParams
  implements ItemDescription
{
  //---------------------------	Constants	----------------------------------------
  public static final transient String kTranslation = "translation";

  //---------------------------	Members		----------------------------------------
  private int fIndex;
  /**
   * Starts false; setState and getState only store and read it here.
   */
  private boolean fState = false;

  /**
   * Fixes the serialized form so that saved objects still load after the class changes.
   */
  static final long serialVersionUID = -612669390810126894L;

  /*------------------------------------------------------------------------------------*\
  |	Construction
  \*------------------------------------------------------------------------------------*/
  public VrmlObject()
  {}

  public VrmlObject( int aIndex)
  {
    super();
    fIndex = aIndex;
  }

  /*------------------------------------------------------------------------------------*\
  |	Interface
  \*------------------------------------------------------------------------------------*/

  // MIDI control format ----------------------------------------------------------------
  public boolean controlledByMIDIPerformance( int aPerformance)
  {
    // The try sits inside the loop, so a parameter that is not an Interpolator throws
    // ClassCastException and is skipped. The method returns true at the first interpolator that
    // reports the performance.
    for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
    try
    {
      Interpolator interp = ( Interpolator ) e.nextElement();

      if ( interp.controlledByMIDIPerformance( aPerformance ) )
          return true;
    }
    catch ( ClassCastException _e )
    {}

    // Reached when there are no parameters or no interpolator matches.
    return false;
  }

  public void doGenerate( CSoundComposer aComposer,  PrintWriter out)

    throws IOException
  {
    // Index 0 produces HpkcObj1.
    out.println( "DEF " + "HpkcObj" + ( getIndex() + 1 ) + " Transform {" );

    // Subclasses write Transform fields here, before the children list; the base class writes
    // nothing.
    generateTransformation( out );

    out.println( "  children [" );

    // SpatialSound

    if ( !aComposer.getScene().getUniqueSound() )
    {
        // Only when the scene has no single shared sound: each score structure may then get its
        // own Sound node.
        int numberStructures = aComposer.getScore().getNumberOfStructure();
        String extension = aComposer.getSettings().getWaveTypeExtension();

        VrmlSoundParamMulti psParam;

        // structures sound
        for ( int i = 1; i <= numberStructures; i++ )
        {
          // The loop counts from 1 so that node names and file names run Sound1, Sound2 and so on,
          // while the scene and score lookups use i - 1.
          psParam = aComposer.getScene().getMultipleSoundParamAt( i - 1, numberStructures );

          // Emitted only when the sound follows an object, that object is this one, and the
          // sound's structure is active.
          if ( ( psParam.followObject ) && ( psParam.objectIndex == getIndex() ) &&
               ( aComposer.getScore().getStructure( i - 1 ).isActive() ) )
          {
              out.println( "DEF Sound" + i + " Sound {" );
              out.println( "  source DEF Structures_Sound" + i + " AudioClip {" );
              // Example: composer name piece, i = 2 and extension .wav give the url piece2.wav.
              out.println( "    url \"" + aComposer.getName() + i + extension + "\"" );
              out.println( "    loop TRUE" );
              out.println( "    startTime 0 " );
              out.println( "    stopTime 1 " );
              out.println( "  }" );
              // With MIDI volume control, the sound starts silent, and after the node the scene
              // writes a controller for sound i that drives it.
              if ( psParam.isControlVolume() )
                  out.println( "  intensity 0" );
              out.println( "  location " + psParam.x + " " + psParam.y + " " + psParam.z );
              out.println( "  minFront " + psParam.minFront );
              out.println( "  maxFront " + psParam.maxFront );
              out.println( "  minBack " + psParam.minBack );
              out.println( "  maxBack " + psParam.maxBack );
              out.println( "}" );
              if ( psParam.isControlVolume() )
                  aComposer.getScene().generateSoundController( psParam, i, out );
          }
        }
    }

    // Subclass content goes into the same children list, after any structure sounds.
    generate( out );

    out.println( "  ]" );

    out.println( "}" );
  }

  /**
   * The base class adds no children.
   */
  public void generate( PrintWriter out)

    throws IOException
  {}


  /**
   * Only interpolators whose state is on are written. Each receives fIndex so that it can address
   * this object's nodes.
   */
  public void generateInterpolators( PrintWriter out,  Score theScore,  Scene theScene)

    throws IOException
  {
    for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
    try
    {
      Interpolator interp = ( Interpolator ) e.nextElement();

      if ( interp.getState() )
          interp.generate( out, theScore, fIndex, theScene );
    }
    catch ( ClassCastException _e )
    {}
  }

  /**
   * The collection is handed unchanged to each enabled interpolator.
   */
  public void generateProtos( PrintWriter out,  Hashtable collection)

    throws IOException
  {
    for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
    try
    {
      Interpolator interp = ( Interpolator ) e.nextElement();

      if ( interp.getState() )
          interp.generateProto( out, collection );
    }
    catch ( ClassCastException _e )
    {}
  }

  /**
   * Writes routes only for enabled interpolators, passing fIndex as in generateInterpolators.
   */
  public void generateRoutes( PrintWriter out)

    throws IOException
  {
    for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
    try
    {
      Interpolator interp = ( Interpolator ) e.nextElement();

      if ( interp.getState() )
          interp.generateRoute( out, fIndex );
    }
    catch ( ClassCastException _e )
    {}
  }

  public void generateTransformation( PrintWriter out)

    throws IOException
  {}

  // Description ------------------------------------------------------------------------

  public String getDescription()
  {
    return "no description";
  }

  // Management -------------------------------------------------------------------------

  public int getIndex()
  {
    return fIndex;
  }

  public boolean getState()
  {
    return fState;
  }

  /**
   * The cast throws if the parameter stored under kTranslation is not an ISFVec3f.
   */
  public ISFVec3f getTranslation()
  {
    return ( ISFVec3f ) getVrmlParam( kTranslation );
  }

  public void handleCreateNew()
  {
    // Registers the translation at the origin under kTranslation, the key that getTranslation and
    // VrmlSound.generateTransformation read back.
    addVrmlParam( new ISFVec3f(kTranslation, "ITranslation", "HpkcObj", "translation", 0, 0, 0) );
  }

  /**
   * Returns true as soon as any interpolator links to the structure; non-interpolator parameters
   * are skipped.
   */
  public boolean linkToStructure( int aStructureIndex)
  {
    for ( Enumeration e = enumVrmlParams(); e.hasMoreElements(); )
    try
    {
      Interpolator interp = ( Interpolator ) e.nextElement();

      if ( interp.linkToStructure( aStructureIndex ) )
          return true;
    }
    catch ( ClassCastException _e )
    {}

    return false;
  }

  public void setIndex( int aValue)
  {
    fIndex = aValue;
  }

  public void setState( boolean aValue)
  {
    fState = aValue;
  }

}
