/*
 * Sphere shape for the VRML scene. handleCreateNew adds a radius parameter of 1.0 on top of the
 * superclass's parameters, and generate writes a Shape with the shared appearance and a Sphere of
 * that radius.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Sphere extends VrmlPrimitiveGeometry
{
	// -------------- Members
	// Parameters
	public static final transient String kRadius = "radius";
	
	// Serialization ID
	static final long serialVersionUID = 4250417933335344517L;
	
	// -------------- Methods
  public Sphere()
  {
    super();
  }
  
  public Sphere(int index)
  {
    super(index);
  }
  
  public void generate(PrintWriter p) throws IOException
  {
  	SFFloat radius;
  	
  	// The cast expects the radius parameter that handleCreateNew adds.
  	radius = (SFFloat)getVrmlParam(Sphere.kRadius);
  		
		p.println("    Shape {");
		p.println("      appearance  Appearance {");
		generateAppearance(p);
		p.println("      }");
		p.println("      geometry Sphere {");
		// The radius is written through SFFloat's string form.
		p.println("        radius " + radius);
		p.println("      }");
		p.println("    }");	
  }
  
  public String getDescription()
  {
  	return "Sphere";
  }
  
  public void handleCreateNew()
  {
  	super.handleCreateNew();
  	
  	// Sphere
  	addVrmlParam(new SFFloat(kRadius, 1.0));
  }
}
