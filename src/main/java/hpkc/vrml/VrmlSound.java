/*
 * A standalone sound object. generate writes a Sound node whose AudioClip plays the chosen file in
 * a loop at the Volume intensity, with a fixed location and fixed ranges. generateTransformation
 * supplies the translation of the enclosing Transform written by doGenerate. generateRoutes adds a
 * route from waitSensor.touchTime to the clip's startTime, so playback starts from that sensor.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/*------------------------------------------------------------------------------------------*\
|	VrmlSound
|-------------------------------------------------------------------------------------------
|	Vrml object: filename & volume
\*------------------------------------------------------------------------------------------*/

public class VrmlSound
  extends VrmlObject
{
  //---------------------------	Constants	----------------------------------------
  public static final transient String kFilename = "File name";
  public static final transient String kVolume = "Volume";

  static final long serialVersionUID = -612669390810126894L;

  /*------------------------------------------------------------------------------------*\
  |	Construction
  \*------------------------------------------------------------------------------------*/
  public VrmlSound()
  {}

  public VrmlSound( int aIndex)
  {
    super( aIndex );
  }

  /*------------------------------------------------------------------------------------*\
  |	Interface
  \*------------------------------------------------------------------------------------*/
  public void generate( PrintWriter out)

    throws IOException
  {
    ISFFloat intensity = ( ISFFloat ) getVrmlParam( kVolume );
    SFSoundFilename filename = ( SFSoundFilename ) getVrmlParam( kFilename );

    // Index 0 gives HpkcSound1 and HpkcAudioClip1. The clip name must match the target used in
    // generateRoutes.
    out.println( "DEF " + "HpkcSound" + ( getIndex() + 1 ) + " Sound {" );
    out.println( "  source DEF " + "HpkcAudioClip" + ( getIndex() + 1 ) + " AudioClip {" );
    out.println("    url \"file:///" + filename.getFile() + "\"");
    out.println("    loop TRUE");
    // The clip stays idle until the route set up in generateRoutes writes a new startTime.
    out.println("    startTime 0");
    out.println("    stopTime 1");
    out.println("  }");
    out.println("intensity " + intensity);
    out.println("location 0.0 0.0 0.0");
    out.println("minFront 1.0");
    out.println("maxFront 100.0");
    out.println("minBack 1.0");
    out.println("maxBack 100.0");
    out.println("}");
  }

  public void generateRoutes( PrintWriter out)

    throws IOException
  {
    // Interpolator routes come first; the sensor route follows.
    super.generateRoutes( out );

    // The route names waitSensor, so a node with that DEF name must exist elsewhere in the same
    // output.
    out.println("ROUTE waitSensor.touchTime TO " + "HpkcAudioClip" + ( getIndex() + 1 ) + ".startTime" );
  }

  public void generateTransformation( PrintWriter out)

    throws IOException
  {
    ISFVec3f translation = ( ISFVec3f ) getVrmlParam( kTranslation );
    // Writes only the x, y and z components of the translation parameter.
    out.println("  translation " + translation.x + " " + translation.y + " " + translation.z );
  }

  // Description ------------------------------------------------------------------------
  public String getDescription()
  {
    return "Sound";
  }

  // Management -------------------------------------------------------------------------
  public void handleCreateNew()
  {
    super.handleCreateNew();

    // Adds the file name and a volume of 1, both on top of the translation from VrmlObject.
    addVrmlParam( new SFSoundFilename( kFilename ) );
    addVrmlParam( new ISFFloat(kVolume, "ISoundIntensity", "HpkcSound", "intensity", 1) );
  }

}
