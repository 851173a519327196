/*
 * Builds a VRML scene of four animated floor tiles, tilted together about the X axis, each cycling
 * through four textures on its own timer. handleCreateParams registers the four multi-texture
 * parameters and the tilt angle under the string keys below, and generate reads them back by those
 * same keys, so it relies on that registration having happened first. generateProtos declares the
 * QuadranFond and QuadranFondSwitch prototypes that the generate output instantiates.
 * generateRoutes links each tile's startTime to waitSensor's touchTime, so the animations begin on
 * a touch.
 */
package hpkc.vrml.template;

import hpkc.vrml.SFFloat;
import hpkc.vrml.SFMultiTextures;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

public class AnimatedGlasses extends VrmlTemplate
  {
    /**
     * Lookup keys shared by handleCreateParams and generate; changing one string in only one place
     * breaks the cast-and-read in generate.
     */
    private final static transient String kAnimatedTexture1 = "Animated Texture 1";
    private final static transient String kAnimatedTexture2 = "Animated Texture 2";
    private final static transient String kAnimatedTexture3 = "Animated Texture 3";
    private final static transient String kAnimatedTexture4 = "Animated Texture 4";
    private final static transient String kAnimatedTextureSize = "Animated Texture - size";
    private final static transient String kAngle = "Animated Texture - orientation";

    static final long serialVersionUID = 8434819410566297046L;

    /**
     * Emits one Transform holding four QuadranFondSwitch instances named Q1 to Q4, each filled
     * from its own SFMultiTextures parameter with a timer cycle, four texture paths and an X/Y
     * texture scale.
     */
    public void generate(PrintWriter out, Scene scene)
    throws IOException
      {
        SFMultiTextures animatedTexture1 = (SFMultiTextures) getVrmlParam(kAnimatedTexture1);
        SFMultiTextures animatedTexture2 = (SFMultiTextures) getVrmlParam(kAnimatedTexture2);
        SFMultiTextures animatedTexture3 = (SFMultiTextures) getVrmlParam(kAnimatedTexture3);
        SFMultiTextures animatedTexture4 = (SFMultiTextures) getVrmlParam(kAnimatedTexture4);
        SFFloat orientation              = (SFFloat)getVrmlParam( kAngle );
        
        out.println("Transform {");
        // VRML rotation is axis then angle, so this tilts all four tiles about the X axis by the
        // orientation parameter's string form, 0.57 by default.
        out.println( "  rotation 1 0 0 "+orientation );
        out.println("  children [");
        // The DEF names Q1 to Q4 must stay in step with the ROUTE targets written by
        // generateRoutes.
        out.println("DEF Q1 QuadranFondSwitch {");
        out.println("  translation 0 0 0");
        out.println("  cycle "+animatedTexture1.getTimerCycle());
        out.println("  t1 \"file:///"+animatedTexture1.getTextureFileAt(0)+"\" ");
        out.println("  t2 \"file:///"+animatedTexture1.getTextureFileAt(1)+"\" ");
        out.println("  t3 \"file:///"+animatedTexture1.getTextureFileAt(2)+"\" ");
        out.println("  t4 \"file:///"+animatedTexture1.getTextureFileAt(3)+"\" ");
        out.println("  scaleXY "+animatedTexture1.getScaleX()+" "+animatedTexture1.getScaleY());
        out.println("}");
        out.println("DEF Q2 QuadranFondSwitch {");
        // Each QuadranFond square spans x 0..10 and z -10..0 before translation, so offsets
        // (0,0,0), (-10,0,0), (-10,0,10) and (0,0,10) tile a 20 by 20 area from x -10..10 and z
        // -10..10 around the origin.
        out.println("  translation -10 0 0");
        out.println("  cycle "+animatedTexture2.getTimerCycle());
        out.println("  t1 \"file:///"+animatedTexture2.getTextureFileAt(0)+"\" ");
        out.println("  t2 \"file:///"+animatedTexture2.getTextureFileAt(1)+"\" ");
        out.println("  t3 \"file:///"+animatedTexture2.getTextureFileAt(2)+"\" ");
        out.println("  t4 \"file:///"+animatedTexture2.getTextureFileAt(3)+"\" ");
        out.println("  scaleXY "+animatedTexture2.getScaleX()+" "+animatedTexture2.getScaleY());
        out.println("}");
        out.println("DEF Q3 QuadranFondSwitch {");
        out.println("  translation -10 0 10");
        out.println("  cycle "+animatedTexture3.getTimerCycle());
        out.println("  t1 \"file:///"+animatedTexture3.getTextureFileAt(0)+"\" ");
        out.println("  t2 \"file:///"+animatedTexture3.getTextureFileAt(1)+"\" ");
        out.println("  t3 \"file:///"+animatedTexture3.getTextureFileAt(2)+"\" ");
        out.println("  t4 \"file:///"+animatedTexture3.getTextureFileAt(3)+"\" ");
        out.println("  scaleXY "+animatedTexture3.getScaleX()+" "+animatedTexture3.getScaleY());
        out.println("}");
        out.println("DEF Q4 QuadranFondSwitch {");
        out.println("  translation 0 0 10");
        out.println("  cycle "+animatedTexture4.getTimerCycle());
        out.println("  t1 \"file:///"+animatedTexture4.getTextureFileAt(0)+"\" ");
        out.println("  t2 \"file:///"+animatedTexture4.getTextureFileAt(1)+"\" ");
        out.println("  t3 \"file:///"+animatedTexture4.getTextureFileAt(2)+"\" ");
        out.println("  t4 \"file:///"+animatedTexture4.getTextureFileAt(3)+"\" ");
        out.println("  scaleXY "+animatedTexture4.getScaleX()+" "+animatedTexture4.getScaleY());
        out.println("}");
        out.println("]");
        out.println("}");
      }

    /**
     * Base-class prototypes are written first; QuadranFond must then precede QuadranFondSwitch
     * because VRML requires a PROTO to be declared before an instance uses it.
     */
    public void generateProtos(PrintWriter out) throws IOException
      {
        super.generateProtos(out);  
        out.println("PROTO QuadranFond [");
        out.println("  exposedField MFString textureUrl \"void.jpg\" ");
        out.println("  exposedField SFVec3f  translation 0 0 0");
        out.println("  exposedField SFVec2f   scaleTexture 1 1");
        out.println("]");
        out.println("{");
        out.println("Transform {");
        out.println("  translation IS translation");
        out.println("  children [");
        out.println("    Shape { ");
        out.println("      appearance  Appearance {");
        out.println("        texture ImageTexture { url IS textureUrl }");
        out.println("        textureTransform TextureTransform {");
        out.println("          center 0 0");
        out.println("          scale IS scaleTexture");
        out.println("        }");
        out.println("        material Material { diffuseColor 1 1 1 }");
        out.println("      }");
        out.println("      geometry\tIndexedFaceSet {");
        out.println("        coord Coordinate {");
        // A 10 by 10 square lying flat in the y = 0 plane, with texture coordinates mapping the
        // whole image once before scaleTexture is applied.
        out.println("          point [ 10 0 0, 10 0 -10, 0 0 -10, 0 0 0 ]");
        out.println("        }");
        out.println("        coordIndex\t[ 0,1,2,3,-1  ]");
        out.println("        creaseAngle\t0.5");
        out.println("        texCoord TextureCoordinate {");
        out.println("          point [ 1 0, 1 1, 0 1, 0 0 ]");
        out.println("        } ");
        out.println("      }");
        out.println("    }");
        out.println("  ]");
        out.println("}");
        out.println("}");
        out.println("PROTO QuadranFondSwitch [");
        out.println("  exposedField SFVec3f  \ttranslation 0 0 0");
        out.println("  exposedField SFTime\t\tcycle 10");
        out.println("  exposedField MFString t1 \"ta10.jpg\"");
        out.println("  exposedField MFString t2 \"ta10.jpg\"");
        out.println("  exposedField MFString t3 \"ta10.jpg\"");
        out.println("  exposedField MFString t4 \"ta10.jpg\"");
        out.println("  exposedField SFVec2f   scaleXY 1 1");
        out.println("  eventIn\t\tSFTime\t\tstartTime");
        out.println("]");
        out.println("{");
        out.println("Transform {");
        // DEF names inside a PROTO body are local to each instance, so Q1 to Q4 each get their own
        // switch, timer and script.
        out.println("  children DEF evolutionSwitch Switch {");
        out.println("    whichChoice\t0");
        out.println("    choice [");
        out.println("      QuadranFond { textureUrl IS t1 translation IS translation scaleTexture IS scaleXY }");
        out.println("      QuadranFond { textureUrl IS t2 translation IS translation scaleTexture IS scaleXY }");
        out.println("      QuadranFond { textureUrl IS t3 translation IS translation scaleTexture IS scaleXY }");
        out.println("      QuadranFond { textureUrl IS t4 translation IS translation scaleTexture IS scaleXY }");
        out.println("    ]");
        out.println("  }");
        out.println("}");
        out.println("DEF evolutionTimer TimeSensor {");
        out.println("  cycleInterval IS cycle");
        out.println("  startTime IS startTime");
        // stopTime 1 lies before any startTime delivered by a touch, so VRML ignores it and the
        // looping timer keeps running.
        out.println("  stopTime 1");
        out.println("  loop TRUE");
        out.println("}");
        out.println("DEF evolutionScript Script {");
        out.println("  eventOut\t  SFInt32\t  out");
        out.println("  eventIn\t  SFTime\t  cycleTime");
        out.println("  field\t  SFInt32\t  count\t-1");
        out.println("  field\t  SFInt32\t  inc 1");
        out.println("  url \"vrmlscript:");
        // Each cycle end steps count by inc, reversing at the ends: starting from -1 it yields
        // 0,1,2,3,2,1,0,1 and so on, ping-ponging the switch through t1 to t4.
        out.println("    function cycleTime(time) {");
        out.println("      count=count+inc;");
        out.println("      if ( inc == 1 && count == 3 )");
        out.println("        inc = -1;");
        out.println("      else");
        out.println("        if ( inc == -1 && count == 0 )");
        out.println("          inc = 1;");
        out.println("      out=count;");
        out.println("    }");
        out.println("  \" ");
        out.println("}");
        out.println("ROUTE evolutionTimer.cycleTime TO evolutionScript.cycleTime");
        // The script's output index selects which of the four textured squares is visible.
        out.println("ROUTE evolutionScript.out TO evolutionSwitch.set_whichChoice");
        out.println("}");
      } // generateProtos

    /**
     * Starts all four tile animations together when waitSensor reports a touch.
     */
    public void generateRoutes(PrintWriter out, Scene scene) 
    throws IOException
      {
        out.println("ROUTE waitSensor.touchTime TO Q1.startTime");
        out.println("ROUTE waitSensor.touchTime TO Q2.startTime");
        out.println("ROUTE waitSensor.touchTime TO Q3.startTime");
        out.println("ROUTE waitSensor.touchTime TO Q4.startTime");
      }

    public AnimatedGlasses( )
      {
      }

    public java.lang.String getDescription()
      {
        return "Animated textures";
      }

    public String getImageLabel() 
      {
        return VrmlParams.getImagesDirectory()+"templateglasses.jpg";
      }

    /**
     * Adds the five parameters that generate reads; each multi-texture holds four textures, and
     * the second number differs across the four tiles (2.0, 3.0, 5.0, 1.5).
     */
    public void handleCreateParams()
      {
        super.handleCreateParams();
        
        addVrmlParam( new SFMultiTextures(kAnimatedTexture1, 
                                          4, 2.0, 1.0, 1.0)
                    );
        addVrmlParam( new SFMultiTextures(kAnimatedTexture2, 
                                          4, 3.0, 1.0, 1.0)
                    );
        addVrmlParam( new SFMultiTextures(kAnimatedTexture3, 
                                          4, 5.0, 1.0, 1.0)
                    );
        addVrmlParam( new SFMultiTextures(kAnimatedTexture4, 
                                          4, 1.5, 1.0, 1.0)
                    );
        // Default tilt passed to the Transform rotation in generate.
        addVrmlParam( new SFFloat( kAngle,   0.57 ) );
      }
}
