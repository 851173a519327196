/*
 * Builds a flat four-point shape as a VRML Shape holding an IndexedFaceSet. handleCreateNew stores
 * four named points, and generate reads them back by name and writes them as coordinates with
 * fixed face indices and texture coordinates. The appearance block comes from generateAppearance,
 * written inside the Appearance node before the geometry. The default points form a diamond 10
 * units wide and 4 units high in the z = 0 plane, centred on the origin.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Polygon extends VrmlPrimitiveGeometry {
    private static final transient String kPoint1 = "Point 1";
    private static final transient String kPoint2 = "Point 2";
    private static final transient String kPoint3 = "Point 3";
    private static final transient String kPoint4 = "Point 4";

    static final long serialVersionUID = -6517354184514308170L;

    /*
    *
    *		Constructeurs
    ****************************/

    public Polygon() {
        super();
    }

    public Polygon(int index) {
        super(index);
    }

    public void generate(PrintWriter writer) throws IOException {
        // The casts depend on handleCreateNew having stored SFPoint values under these names.
        SFPoint point1 = (SFPoint) getVrmlParam(kPoint1);
        SFPoint point2 = (SFPoint) getVrmlParam(kPoint2);
        SFPoint point3 = (SFPoint) getVrmlParam(kPoint3);
        SFPoint point4 = (SFPoint) getVrmlParam(kPoint4);

        writer.println("    Shape {");
        writer.println("      appearance  Appearance {");
        generateAppearance(writer);
        writer.println("      }");
        writer.println("      geometry IndexedFaceSet {");
        // les index donnent une face dans chaque sens

        writer.println("        coord Coordinate {");
        // Each point is printed through its string form, in the order that the coordIndex and
        // texture coordinates refer to.
        writer.println(
            "          point\t[ " + point1 + ", " + point2 + ", " + point3 + ", " + point4 + " ]");
        writer.println("        }");
        writer.println("        coordIndex\t[ 0,1,2,3, -1, 2,1,0,3 -1  ]");
        // A NULL normal leaves normal computation to the browser, which uses the creaseAngle
        // below.
        writer.println("        normal\tNULL");

        writer.println("        creaseAngle\t0.5");
        writer.println(
            "        texCoord TextureCoordinate {");
        // The unit-square corners are matched to points 1 to 4 in order, so the texture spans the
        // whole quad.
        writer.println("          point [ 0 0, 1 0, 1 1, 0 1 ]");
        writer.println("    \t }");

        writer.println("      }");
        writer.println("    }");

    }

    public String getDescription() {
        return "Polygon";
    }

    /*
     *
     *	Methode de création rapide appellée par le constructeur lors de la création
     *	Ajout d'un certain nombre de paramètre par défaut dans les coordonées
     */

    public void handleCreateNew() {
        // Called first so the parameters added by the parent class are kept alongside the points.
        super.handleCreateNew();
        addVrmlParam(new SFPoint(kPoint1, -5.0, 0.0, 0.0));
        addVrmlParam(new SFPoint(kPoint2, 0.0, -2.0, 0.0));
        addVrmlParam(new SFPoint(kPoint3, 5.0, 0.0, 0.0));
        addVrmlParam(new SFPoint(kPoint4, 0.0, 2.0, 0.0));
    }

} /* Polygon
   */
