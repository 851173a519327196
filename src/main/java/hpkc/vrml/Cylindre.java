/*
 * Describes a cylinder primitive with height and radius float parameters, both defaulting to 1.0
 * when handleCreateNew runs. generate reads them back by name and writes a Shape whose appearance
 * comes from the inherited generateAppearance.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

public class Cylindre extends VrmlPrimitiveGeometry
{
	public static final transient String kHeight = "height";
	public static final transient String kRadius = "radius";
	
	static final long serialVersionUID = -6517354184514308170L;
	
	public Cylindre()
	{
	}
	
	public Cylindre(int aObjIndex)
	{
		super(aObjIndex);
	}

	public void generate(PrintWriter aPrintWriter) throws IOException
	{
		SFFloat radius = (SFFloat)getVrmlParam(kRadius);
		SFFloat height = (SFFloat)getVrmlParam(kHeight);
		
		aPrintWriter.println("    Shape {");
		aPrintWriter.println("      appearance  Appearance {");
		generateAppearance(aPrintWriter);
		aPrintWriter.println("      }");
		
		aPrintWriter.println("      geometry Cylinder {");
		// Each value is written through its parameter's string form.
		aPrintWriter.println("        height "+height);
		aPrintWriter.println("        radius "+radius);
		aPrintWriter.println("      }");

		aPrintWriter.println("    }");
	}
	
	public String getDescription()
	{
		return "Cylinder";
	}

	public void handleCreateNew()
	{
		super.handleCreateNew();

		// add parameters
		addVrmlParam(new SFFloat(kHeight, 1.0));
		addVrmlParam(new SFFloat(kRadius, 1.0));
	}
}
