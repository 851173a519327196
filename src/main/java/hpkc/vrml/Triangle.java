/*
 * Flat triangle for the VRML scene. handleCreateNew adds three corner points, by default
 * (-10,0,0), (10,0,0) and (0,10,0), and generate writes them as an IndexedFaceSet inside a Shape
 * that uses the superclass's appearance. The point keys are private, so within this class these
 * three parameters are reached only by the names used here.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Triangle extends VrmlPrimitiveGeometry
{
	// -------------- Members
	// Parameters
	private static final transient String kPoint1 = "Point 1";
	private static final transient String kPoint2 = "Point 2";
	private static final transient String kPoint3 = "Point 3";
	
	// Serialization ID
	static final long serialVersionUID = -6517354184514308170L;
	
	// -------------- Methods
  public Triangle()
  {
    super();
  }
  
  public Triangle(int index)
  {
    super(index);
  }
  
  public void generate(PrintWriter p) throws IOException
  {
  	SFPoint p1,p2,p3;  	
  	
  	// The points are fetched by the same keys that handleCreateNew registers, so generate expects
  	// them to have been added.
  	p1 = (SFPoint)getVrmlParam(kPoint1); 		
  	p2 = (SFPoint)getVrmlParam(kPoint2); 
  	p3 = (SFPoint)getVrmlParam(kPoint3);   			
  		
		p.println("    Shape {");
		p.println("      appearance  Appearance {");
		generateAppearance(p);		
		p.println("      }");
		p.println("      geometry IndexedFaceSet {");
		p.println("        coord Coordinate {");
		// The listed order gives the indices 0, 1 and 2 that coordIndex refers to.
		p.println("          point\t[ " + p1 + ", " + p2 + ", " + p3 + " ]");
		p.println("        }");
		// Both faces, so the triangle is visible from either side
		p.println("        coordIndex\t[ 0,1,2, -1, 1,0,2, -1  ]");
		// With normal NULL the browser computes normals itself, and the creaseAngle of 0.5 radians
		// decides where they are smoothed.
		p.println("        normal\tNULL");			// Normals are not calculated
		p.println("        creaseAngle\t0.5");
		p.println("      }");
		p.println("    }");
  }
  
  public String getDescription()
  {
  	return "Triangle";
  }
  
  public void handleCreateNew()
  {
  	super.handleCreateNew();
  	
  	addVrmlParam(new SFPoint(kPoint1, -10.0, 0.0, 0.0));
  	addVrmlParam(new SFPoint(kPoint2, 10.0, 0.0, 0.0));
  	addVrmlParam(new SFPoint(kPoint3, 0.0, 10.0, 0.0));
  }

}
