/*
 * Writes the VRML for a MIDI connector that drives a color. generateProto emits the HpkVrmlColor
 * PROTO, whose script blends each RGB channel from baseColor toward maxColor in proportion to an
 * incoming MIDI value. generate emits one named instance of that PROTO for an interpolator. It
 * fills in the value range from the MIDI layer found in the scene, the controller number and the
 * trigger flag. In VRML a PROTO must be declared before any instance that uses it, so
 * generateProto output has to precede generate output in the file.
 */
package hpkc.vrml;

import hpkc.midifile.MidiTool;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Un connecteur Midi pour contrôler un SFColor (interpolator)
 */
public class VrmlMidiColor extends VrmlMidiCtrl {

	static final long serialVersionUID = -113508563604157392L;

	/**
	 * Written as maxColor, the color reached when the MIDI value equals eventRange.
	 */
	private SFColor targetColor;

	/**
	 * Génère le code VRML et affecte les valeurs
	 */
	public void generate(PrintWriter out, int i, Interpolator vi, Scene scene) throws IOException {
		// The SFBool field needs the VRML literals TRUE or FALSE, not Java's lowercase boolean
		// text.
		String trigger = "TRUE";
		if (!getTrigger())
			trigger = "FALSE";

		// The layer at this performance and layer index gives the note and velocity bounds that
		// set the range for those message types.
		VrmlMidiLayer vml = scene.getMidiLayerAt(getPerformance(), getLayer());

		// Stays 0 if the message type matches none of the three cases. For velocity bounds 0 and
		// 127, it becomes 127.
		int eventRange = 0;
		switch (getMidiMsgType()) {
			case VrmlMidiCtrl.kVel :
				eventRange = vml.getVelHigh() - vml.getVelLow();
				break;
			case VrmlMidiCtrl.kNote :
				eventRange = vml.getNoteHigh() - vml.getNoteLow();
				break;
			case VrmlMidiCtrl.kCtrl :
				// Controller values span 0 to 127, so the range is fixed at 127 whatever the layer
				// bounds are.
				eventRange = 0x7F;
				break;
		}

		// When the controller type is 0, the raw ctrlValue is used as the controller number;
		// otherwise the number is looked up in MidiTool.kCtrls at index type + 1.
		int ctrlT = 0x00;
		if (getMidiCtrlType() == 0)
			ctrlT = getCtrlValue();
		else
			ctrlT = MidiTool.kCtrls[getMidiCtrlType() + 1];

		// The DEF name is rebuilt the same way by generateRoute, so the ROUTE statements only
		// connect if both use the same vi and i.
		out.println("DEF HpkcMidiCrtl" + vi.getDEFName() + (i + 1) + " " + getProtoName() + " {");
		// The interpolator's default key value becomes the color at MIDI value 0.
		out.println("  baseColor " + vi.getDefaultKeyValue());
		out.println("  maxColor " + getTargetColor());
		out.println("  eventRange " + eventRange);
		out.println("  ctrlType " + ctrlT);
		out.println("  trigger " + trigger);
		out.println("}");
	}

	/** 
	 * Génère le Proto VRML de cet objet
	 */
	public void generateProto(PrintWriter out) throws IOException {
		out.println("PROTO " + getProtoName() + " [");
		out.println("	field 		SFColor		baseColor 1 0 0");
		out.println("	field 		SFColor		maxColor 0 0 1");
		out.println("	field 		SFInt32		eventRange 127");
		out.println("   eventOut	SFColor		color");
		out.println("   field		SFBool		trigger TRUE");
		out.println("   eventIn	  	SFInt32 	midievent");
		out.println("   eventIn     SFInt32     midictrl");
		out.println("   field       SFInt32     ctrlType 0");
		out.println("]");
		out.println("{");
		out.println("DEF HPKVRML_COLOR_SCRIPT Script {");
		out.println("  eventIn 	SFInt32 	midievt IS midievent");
		out.println("  eventIn 	SFInt32 	midictrlevt IS midictrl");
		out.println("  field 	SFColor 	baseColor IS baseColor");
		out.println("  field 	SFColor 	maxColor IS maxColor");
		out.println("  field	SFInt32     eventRange IS eventRange");
		out.println("  field	SFInt32		preVal 0");
		out.println("  field	SFInt32		c 0");
		out.println("  eventOut SFColor		color IS color");
		out.println("  field	SFBool	    trigger IS trigger");
		out.println("  field SFInt32        ctrlType IS ctrlType");
		out.println("  url \"vrmlscript:");
		// With trigger TRUE every value is used, so a 0 value brings the color back to baseColor.
		// With trigger FALSE a 0 value reuses the last non-zero value, so the color holds.
		out.println("    function midievt( val, time) {");
		out.println("      if ( trigger == TRUE ) {");
		out.println("        c = val;");
		out.println("      }");
		out.println("      else {");
		out.println("        if ( val != 0 ) {");
		out.println("          c = val;");
		out.println("          preVal = val;");
		out.println("        }");
		out.println("        else {");
		out.println("          c = preVal;");
		out.println("        }");
		out.println("      }");
		// The raw value c is applied directly, so color = base + (max - base) * c / eventRange.
		// For base 1 0 0, max 0 0 1, range 127 and c 127, the result is 0 0 1.
		out.println("      color[0] = ( ( maxColor[0]-baseColor[0] ) / eventRange ) * c + baseColor[0];");
		out.println("      color[1] = ( ( maxColor[1]-baseColor[1] ) / eventRange ) * c + baseColor[1];");
		out.println("      color[2] = ( ( maxColor[2]-baseColor[2] ) / eventRange ) * c + baseColor[2];");
		out.println("      }");
		out.println("    function midictrlevt( evt, time) {");
		// A controller event packs the controller number in bits 8 to 15 and its value in bits 16
		// to 23. Events for any other controller are ignored.
		out.println("      if ( ((evt>>8) & 0xFF)  == ctrlType ) {");
		out.println("          c  = ((evt>>16) & 0xFF);");
		out.println("          color[0] = ( ( maxColor[0]-baseColor[0] ) / eventRange ) * c + baseColor[0];");
		out.println("          color[1] = ( ( maxColor[1]-baseColor[1] ) / eventRange ) * c + baseColor[1];");
		out.println("          color[2] = ( ( maxColor[2]-baseColor[2] ) / eventRange ) * c + baseColor[2];");
		out.println("      }");
		out.println("    }");
		out.println("    \"");
		out.println("  }");
		out.println("}");
	}

	/**
	 * Nom du PROTO VRML de ce contrôleur
	 * @return String
	 */
	public String getProtoName() {
		return "HpkVrmlColor";
	}

	/**
	 * Returns the targetColor.
	 * @return SFColor
	 */
	public SFColor getTargetColor() {
		// The color is created on first access, so generate always has an object to print for
		// maxColor.
		if (targetColor == null)
			targetColor = new SFColor();

		return targetColor;
	}

	/**
	 * @see hpkc.vrml.VrmlMidiCtrl#onWhat()
	 */
	public String onWhat() {
		return "color";
	}
	/**
	 * Sets the targetColor.
	 * @param targetColor The targetColor to set
	 */
	public void setTargetColor(SFColor targetColor) {
		this.targetColor = targetColor;
	}

}
