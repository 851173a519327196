/*
 * Builds a VRML scene with one textured four-point face whose texture slides as the viewer moves.
 * handleCreateParams registers the background texture and the four corner points under the string
 * keys below; generate reads them back by those keys and writes the face, a script and a
 * ProximitySensor. generateRoutes then connects the sensor's position output to the script, which
 * shifts the texture transform in proportion to the viewer's x and z position.
 */
package hpkc.vrml.template;

import hpkc.vrml.SFPoint;
import hpkc.vrml.SFTextureTransform;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

public class PlasmicCylindres extends VrmlTemplate
  {
    /**
     * Keys shared by handleCreateParams and generate; both must use the same strings for the
     * parameter lookup and casts to succeed.
     */
    private final static transient String kTextureFondName = "Background texture";
    private final static transient String kPointRight = "Point - right";
    private final static transient String kPointLeft = "Point - left";
    private final static transient String kPointDevant = "Point - front";
    private final static transient String kPointArriere = "Point - back";

    static final long serialVersionUID = 1511958033339595300L;

    /**
     * Writes the face, the texture-moving script and its proximity sensor; the
     * TextureFransformFond name must match the USE in the script.
     */
    public void generate(PrintWriter out, Scene scene) 
    throws IOException
      {
        SFTextureTransform backgroundTexture = (SFTextureTransform)getVrmlParam( kTextureFondName );
        SFPoint pointRight = (SFPoint)getVrmlParam( kPointRight );
        SFPoint pointLeft = (SFPoint)getVrmlParam( kPointLeft );
        SFPoint pointFront = (SFPoint)getVrmlParam( kPointDevant );
        SFPoint pointBack = (SFPoint)getVrmlParam( kPointArriere );
        out.println("Transform {");
        out.println("  children [");
        out.println("    Shape {");
        out.println("      appearance  Appearance {");
        out.println("        texture ImageTexture { url \"file:///"+backgroundTexture.getTextureFile()+"\" }");
        out.println("        textureTransform DEF TextureFransformFond TextureTransform {");
        out.println("          center 0 0");
        out.println("          scale "+backgroundTexture.getScaleX()+" "+backgroundTexture.getScaleY());
        out.println("        }");
        out.println("        material Material { diffuseColor 1 0.1 0.1 }");
        out.println("      }");
        out.println("      geometry IndexedFaceSet {");
        out.println("        coord Coordinate {");
        // Points are listed front, left, back, right, so coordIndex 3,2,1,0 draws right, back,
        // left, front; with the defaults that is (10,5,-10), (0,10,-20), (-10,5,-10), (0,-5,0).
        out.println("          point\t[ "+pointFront+", "+pointLeft+", "+pointBack+", "+pointRight+" ]");
        out.println("        }");
        out.println("        coordIndex\t[ 3,2,1,0, -1 ]");
        out.println("        normal\tNULL");
        out.println("        creaseAngle\t0.5");
        out.println("      }");
        out.println("    }");
        out.println("  ]");
        out.println("}");
        out.println("DEF ScriptTexture Script {");
        // directOutput TRUE is needed because the script writes set_translation straight into the
        // referenced TextureTransform node.
        out.println("  directOutput TRUE");
        out.println("  eventIn  SFVec3f moveTexture");
        out.println("  field    SFVec2f coords 0 0");
        out.println("  field    SFNode  img USE TextureFransformFond");
        out.println("  url \"vrmlscript:");
        out.println("    function moveTexture(v) {");
        // Scales viewer x and z by 0.05: a viewer at x = 20, z = -40 moves the texture by (1, -2).
        out.println("      coords[0] = .05*v[0];");
        out.println("      coords[1] = .05*v[2];");
        out.println("      img.set_translation = coords;");
        out.println("    }");
        out.println("  \"");
        out.println("}");
        // A 100-unit cube centred on the origin; position changes inside it feed the script
        // through the route from generateRoutes.
        out.println("DEF P0 ProximitySensor { center 0 0 0 size 100 100 100 }");
      }

    /**
     * Without this route the script never receives positions and the texture stays still.
     */
    public void generateRoutes(PrintWriter out, Scene scene) 
    throws IOException
      {
        out.println( "ROUTE P0.position_changed TO ScriptTexture.moveTexture" );
      }
      
    public PlasmicCylindres( )
      {
      }

    public java.lang.String getDescription()
      {
        return "Moving texture";
      }

    public String getImageLabel() 
      {
        return VrmlParams.getImagesDirectory()+"templateplasmic.jpg";
      }

    /**
     * Registers the texture with a 4 by 4 scale and four default corner points that generate reads
     * back by key.
     */
    public void handleCreateParams()
      {
        super.handleCreateParams();
        
        SFTextureTransform texture = new SFTextureTransform( kTextureFondName, 
                                                             false, true,
                                                             VrmlParams.getImagesDirectory()+
                                                               "bluerelief1.jpg",         // Texture name 
                                                             4.0, 4.0 );                  // Scale
        texture.setEnableState(false); // Disable the texture transformation
        addVrmlParam( texture );
        addVrmlParam( new SFPoint( kPointRight,   10.0,   5.0,  -10.0) );
        addVrmlParam( new SFPoint( kPointLeft,   -10.0,   5.0,  -10.0) );
        addVrmlParam( new SFPoint( kPointDevant,   0.0,  -5.0,   0.0 ) );
        addVrmlParam( new SFPoint( kPointArriere,  0.0,  10.0,  -20.0) );
      }
}
