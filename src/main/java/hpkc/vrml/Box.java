/*
 * Describes a box primitive with a float parameter for each of its three sizes, each defaulting to
 * 1.0 when handleCreateNew runs. generate reads those three parameters back by name and writes a
 * Shape whose appearance comes from the inherited generateAppearance.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Box extends VrmlPrimitiveGeometry
{
	public static final transient String kSizeX = "size x";
	public static final transient String kSizeY = "size y";
	public static final transient String kSizeZ = "size z";
	
	static final long serialVersionUID = 7421684916959986986L;

	public Box()
	{
	}
	
	public Box(int aObjIndex)
	{
		super(aObjIndex);
	}

	public void generate(PrintWriter aPrintWriter) throws IOException
	{
		SFFloat sizeX = (SFFloat)getVrmlParam(kSizeX);
		SFFloat sizeY = (SFFloat)getVrmlParam(kSizeY);
		SFFloat sizeZ = (SFFloat)getVrmlParam(kSizeZ);
		
		aPrintWriter.println("    Shape {");
		aPrintWriter.println("      appearance  Appearance {");
		generateAppearance(aPrintWriter);
		aPrintWriter.println("      }");
		
		aPrintWriter.println("      geometry Box {");
		// The three parameters are written through their string form, in x y z order.
		aPrintWriter.println("        size "+sizeX+" "+sizeY+" "+sizeZ);
		aPrintWriter.println("      }");

		aPrintWriter.println("    }");
	}
	
	public String getDescription()
	{
		return "Box";
	}

	public void handleCreateNew()
	{
		// Base-class parameters are registered first, then the three sizes.
		super.handleCreateNew();

		// add parameters
		addVrmlParam(new SFFloat(kSizeX, 1.0));
		addVrmlParam(new SFFloat(kSizeY, 1.0));
		addVrmlParam(new SFFloat(kSizeZ, 1.0));
	}
}
