package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Classe qui permet de définir un objet de type VRML PointLight
 */

public class PointLight extends VrmlObject {
    public static final transient String kRadius = "radius";
    public static final transient String kColor = "color";
    public static final transient String kLocation = "location";
    public static final transient String kIntensity = "intensity";

    static final long serialVersionUID = -612669390810126894L;

    /*
    *
    *		Constructeurs
    ****************************/

    public PointLight() {
        super();
    }

    public PointLight(int index) {
        super(index);
    }

    public void generate(PrintWriter writer) throws IOException {
        // Casts assume handleCreateNew added these names with these types; a missing or
        // differently typed param fails here.
        SFFloat radius = (SFFloat) getVrmlParam(kRadius);
        ISFVec3f location = (ISFVec3f) getVrmlParam(kLocation);
        ISFColor color = (ISFColor) getVrmlParam(kColor);
        ISFFloat intensity = (ISFFloat) getVrmlParam(kIntensity);

        // The DEF name HpkcLight plus the 1-based index is the node that the interpolator routes
        // target; HpkcObj names the enclosing Transform.
        writer.println("  DEF HpkcLight" + (getIndex() + 1) + " PointLight {");
        writer.println("    radius " + radius);
        writer.println("    location " + location);
        writer.println("    color " + color);
        writer.println("    intensity " + intensity);
        writer.println("}");
    }

    public String getDescription() {
        return "Point Light";
    }

    /*
     *
     *	Methode de création rapide appellée par le constructeur lors de la création
     *	Ajout d'un certain nombre de paramétre par défaut dans l'attribute
     */

    public void handleCreateNew() {
        addVrmlParam(new SFFloat(kRadius, 1.0));
        // The default light is white at the origin, with radius and intensity 1.
        addVrmlParam(new ISFColor(kColor, "ILightColor", "HpkcLight", "color", 1.0, 1.0, 1.0));
        addVrmlParam(new ISFVec3f(kLocation, "ILightPosition", "HpkcLight", "location", 0.0, 0.0, 0.0));
        addVrmlParam(new ISFFloat(kIntensity, "IIntensity", "HpkcLight", "intensity", 1.0));
    }

} /* PointLight
   */
