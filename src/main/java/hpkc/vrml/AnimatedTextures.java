/*
 * Emits the VRML for a flip-book texture animation: a textured quad prototype, a Switch holding
 * one quad per texture, a Script that chooses the visible choice, and an optional TimeSensor that
 * drives that script. generate, generateProtos and generateRoutes all read the parameters that
 * handleCreateNew registers under the k constants. Every DEF name carries getIndex()+1, so the
 * ROUTE lines from generateRoutes can find the nodes written by generate, and several animated
 * objects in one scene keep distinct names. The timer and its two routes appear only when the
 * frame-control parameter's state is false, and both methods test that state the same way.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

public class AnimatedTextures extends VrmlGeometryObject
{
	public static final transient String kMultiTextures = "Textures";
	public static final transient String kFrameControl = "whichChoice";
	public static final transient String kLastTexture = "Last texture";
	public static final transient String kOnSwitch = "HpkcObjATSwitch";

	static final long serialVersionUID = -6517354184514308170L;
	
	public AnimatedTextures()
	{
	}
	
	public AnimatedTextures(int aObjIndex)
	{
		super(aObjIndex);
	}

	public void generate(PrintWriter aPrintWriter) throws IOException
	{
		SFMultiTextures multiTextures = (SFMultiTextures)getVrmlParam(kMultiTextures);
		ISFAnimatedTextureFrame frameControl = (ISFAnimatedTextureFrame)getVrmlParam(kFrameControl);
		SFIntChoice lastTexture = (SFIntChoice)getVrmlParam(kLastTexture);
		if(!frameControl.getState()) // = if user does not control the timer himself
		{
			// generate TimeSensor
			aPrintWriter.println("DEF HpkcObjATTimer"+(getIndex()+1)+" TimeSensor {");
			// startTime 0 and stopTime 1 both lie in the past, so the looping sensor stays idle
			// until a route sets startTime. Once startTime is later than stopTime, a looping
			// TimeSensor ignores stopTime and keeps cycling, sending one cycleTime event per
			// interval.
			aPrintWriter.println("  cycleInterval "+multiTextures.getTimerCycle());
			aPrintWriter.println("  startTime 0");
			aPrintWriter.println("  stopTime 1");
			aPrintWriter.println("  loop TRUE");
			aPrintWriter.println("}");
		}
		// generate script
		aPrintWriter.println("DEF HpkcObjATScript"+(getIndex()+1)+" Script {");
		// The script bounces a counter between 0 and lastTexture.index. count starts at -1 and inc
		// at 1, so with index 3 successive cycleTime events output 0,1,2,3,2,1,0,1 and so on,
		// reversing inc at each end. intConv instead copies a value supplied from outside straight
		// to out.
		aPrintWriter.println("  eventOut\t  SFInt32\t  out");
		aPrintWriter.println("  eventIn\t  SFTime\t  cycleTime");
		aPrintWriter.println("  eventIn\t  SFFloat\t  intConv");
		aPrintWriter.println("  field\t  SFInt32\t  count\t-1");
		aPrintWriter.println("  field\t  SFInt32\t  inc 1");
		aPrintWriter.println("  url \"vrmlscript:");
		aPrintWriter.println("    function cycleTime(time) {");
		aPrintWriter.println("      count=count+inc;"); 
		aPrintWriter.println("      if ( inc == 1 && count == "+lastTexture.index+" )");
		aPrintWriter.println("        inc = -1;");
		aPrintWriter.println("      else");
		aPrintWriter.println("        if ( inc == -1 && count == 0 )");
		aPrintWriter.println("          inc = 1;"); 
		aPrintWriter.println("      out=count;"); 
		aPrintWriter.println("    }");
		aPrintWriter.println("    function intConv(val) {");
		aPrintWriter.println("      out=val;");
		aPrintWriter.println("    }");
		aPrintWriter.println("  \" ");
		aPrintWriter.println("}");
		// generate Switch
		aPrintWriter.println("  DEF HpkcObjATSwitch"+(getIndex()+1)+" Switch {");
		// Starting on choice 0 shows the first texture before the script sends any value.
		aPrintWriter.println("    whichChoice\t0");
		aPrintWriter.println("    choice [");
		// The bound is inclusive, so the Switch gets lastTexture.index+1 choices, which matches
		// the 0..index range the script emits; with index 15 that is 16 ATBase nodes.
		for(int t=0; t<=lastTexture.index; t++) // generate textures, one by one
		{
			aPrintWriter.println("      ATBase { textureUrl \"file:///"+multiTextures.getTextureFileAt(t)+"\"");
			aPrintWriter.println("               scaleTexture "+multiTextures.getScaleX()+" "+multiTextures.getScaleY()+" }");
		}
		aPrintWriter.println("    ]");
		aPrintWriter.println("  }");
	}
	
	public void generateProtos(PrintWriter aPrintWriter, Hashtable aGeneratedProtos) throws IOException
	{
		super.generateProtos(aPrintWriter, aGeneratedProtos);
		String protoName = "ATBase";
		// check if the proto is already generated
		String generated = (String)aGeneratedProtos.get(protoName);
		// The table is shared across calls, so only the first caller writes the ATBase proto.
		// Later objects reuse that declaration instead of declaring it again.
		if(generated==null)
		{
			// generate the proto
			aGeneratedProtos.put(protoName, protoName);
			aPrintWriter.println("PROTO ATBase [");
			aPrintWriter.println("  exposedField MFString textureUrl \"void.jpg\" ");
			aPrintWriter.println("  exposedField SFVec2f   scaleTexture 1 1");
			aPrintWriter.println("]");
			aPrintWriter.println("{");
			aPrintWriter.println("Transform {");
			aPrintWriter.println("  children [");
			aPrintWriter.println("    Shape { ");
			aPrintWriter.println("      appearance  Appearance {");
			aPrintWriter.println("        texture ImageTexture { url IS textureUrl }");
			aPrintWriter.println("        textureTransform TextureTransform {");
			aPrintWriter.println("          center 0 0");
			aPrintWriter.println("          scale IS scaleTexture");
			aPrintWriter.println("        }");
			aPrintWriter.println("        material Material { diffuseColor 1 0 1 }");
			aPrintWriter.println("      }");
			aPrintWriter.println("      geometry\tIndexedFaceSet {");
			aPrintWriter.println("        coord Coordinate {");
			aPrintWriter.println("          point [ 0 0 0, 1 0 0, 1 1 0, 0 1 0 ]");
			aPrintWriter.println("        }");
			aPrintWriter.println("        coordIndex\t[ 0,1,2,3,-1  ]");
			aPrintWriter.println("        creaseAngle\t0.5");
			aPrintWriter.println("        texCoord TextureCoordinate {");
			aPrintWriter.println("          point [ 0 0, 1 0, 1 1, 0 1 ]");
			aPrintWriter.println("        } ");
			aPrintWriter.println("      }");
			aPrintWriter.println("    }");
			aPrintWriter.println("  ]");
			aPrintWriter.println("}");
			aPrintWriter.println("}");
		}
	}
	
	public void generateRoutes(PrintWriter aPrintWriter) throws IOException
	{
		super.generateRoutes(aPrintWriter);
		ISFAnimatedTextureFrame frameControl = (ISFAnimatedTextureFrame)getVrmlParam(kFrameControl);
		if(!frameControl.getState()) // = if user does not control the timer himself
		{
			// generate ROUTEs
			aPrintWriter.println("ROUTE waitSensor.touchTime TO HpkcObjATTimer"+(getIndex()+1)+".startTime");
			// These names must match the DEF names written in generate, since both are built from
			// getIndex()+1.
			aPrintWriter.println("ROUTE HpkcObjATTimer"+(getIndex()+1)+".cycleTime TO HpkcObjATScript"+(getIndex()+1)+".cycleTime");
		}
		// This route is written in both modes, so either the timer-driven count or a value fed
		// into intConv selects the Switch choice.
		aPrintWriter.println("ROUTE HpkcObjATScript"+(getIndex()+1)+".out TO HpkcObjATSwitch"+(getIndex()+1)+".set_whichChoice");
	}

	public String getDescription()
	{
		return "Animated Textures";
	}

	public void handleCreateNew()
	{
		super.handleCreateNew();
		// add parameters
		addVrmlParam(new SFMultiTextures(kMultiTextures, 16, 2.0, 1.0, 1.0));
		addVrmlParam(new SFIntChoice(kLastTexture, 16, 15));
		// The onObject and onWhat arguments name the script node prefix and its intConv eventIn.
		addVrmlParam(new ISFAnimatedTextureFrame(kFrameControl, "IATSwitchChoice", "HpkcObjATScript", "intConv"));
	}
}
