/*
 * Writes the VRML for a MIDI connector that drives a single float. generate turns the value range
 * of the chosen MIDI source into a line value = a * midi + b and writes a and b into an instance
 * of the HpkVrmlFloat PROTO. The PROTO script from generateProto applies that line to note,
 * velocity or controller events. As with the color connector, the PROTO must be emitted before any
 * instance.
 */
package hpkc.vrml;

import hpkc.midifile.MidiTool;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Un connecteur Midi pour contrôler un SFFloat (interpolator)
 */
public class VrmlMidiFloat extends VrmlMidiCtrl {

	static final long serialVersionUID = 7614120352988712136L;

	/**
	 * By default the minimum maps to 1 and the maximum to 0, so the output falls as the MIDI value
	 * rises.
	 */
	private double valueForMinimum = 1;
	private double valueForMaximum = 0;

	/**
	 * Génère le code VRML et affecte les valeurs
	 */
	public void generate(PrintWriter out, int i, Interpolator vi, Scene scene) throws IOException {
		String trigger = "TRUE";
		if (!getTrigger())
			trigger = "FALSE";

		VrmlMidiLayer vml = scene.getMidiLayerAt(getPerformance(), getLayer());

		// For velocity bounds 0 and 127 this is 127. For an unmatched message type it stays 0, and
		// the division that follows then gives a non-finite slope.
		double eventRange = 0;
		switch (getMidiMsgType()) {
			case VrmlMidiCtrl.kVel :
				eventRange = vml.getVelHigh() - vml.getVelLow();
				break;
			case VrmlMidiCtrl.kNote :
				eventRange = vml.getNoteHigh() - vml.getNoteLow();
				break;
			case VrmlMidiCtrl.kCtrl :
				eventRange = 0x7F;
				break;
		}

		// Equation de la droite
		double a = (getValueForMaximum() - getValueForMinimum()) / eventRange;
		// b makes the line pass through (high, valueForMaximum). Because the range is high minus
		// low, the low bound then maps to valueForMinimum. With defaults 0..127, a = -1/127 and b
		// = 1.
		double b = getValueForMaximum();

		switch (getMidiMsgType()) {
			case VrmlMidiCtrl.kVel :
				b -= vml.getVelHigh() * a;
				break;
			case VrmlMidiCtrl.kNote :
				b -= vml.getNoteHigh() * a;
				break;
			case VrmlMidiCtrl.kCtrl :
				b -= 0x7F * a;
				break;
		}

		// The controller number comes from the raw ctrlValue when the type is 0, else from
		// MidiTool.kCtrls at type + 1.
		int ctrlT = 0x00;
		if (getMidiCtrlType() == 0)
			ctrlT = getCtrlValue();
		else
			ctrlT = MidiTool.kCtrls[getMidiCtrlType() + 1];

		out.println("DEF HpkcMidiCrtl" + vi.getDEFName() + (i + 1) + " " + getProtoName() + " {");
		out.println("  a " + a);
		out.println("  b " + b);
		out.println("  ctrlType " + ctrlT);
		out.println("  trigger " + trigger);
		out.println("}");
	}

	/** 
	 * Génère le Proto VRML de cet objet
	 */
	public void generateProto(PrintWriter out) throws IOException {
		out.println("PROTO " + getProtoName() + " [");
		out.println("  field SFFloat    a 0");
		out.println("  field SFFloat    b 0");
		out.println("  field SFInt32    ctrlType 0");
		out.println("  field SFBool     trigger TRUE");
		out.println("  eventOut SFFloat value");
		out.println("  eventIn  SFInt32 midievent");
		out.println("  eventIn  SFInt32 midictrl");
		out.println("]");
		out.println("{");
		out.println("Script {");
		out.println("  eventIn SFInt32  midievt IS midievent");
		out.println("  eventIn SFInt32  midictrlevt IS midictrl");
		out.println("  eventOut	SFFloat valOut IS value");
		out.println("  field SFFloat valA IS a");
		out.println("  field SFFloat valB IS b");
		out.println("  field SFInt32 ctrlType IS ctrlType");
		out.println("  field SFBool trigger IS trigger");
		out.println("  url \"vrmlscript:");
		out.println("    function midievt( val, time) {");
		// A zero value outputs b (the line at 0) only when trigger is TRUE. Otherwise no event is
		// sent and the last value stays.
		out.println("      if ( val != 0 ) {");
		out.println("        valOut = valA * val + valB;");
		out.println("      }");
		out.println("      else {");
		out.println("        if ( trigger == TRUE )");
		out.println("          valOut = valB;");
		out.println("      }");
		out.println("    }");

		out.println("    function midictrlevt( evt, time) {");
		// Only events whose bits 8 to 15 match ctrlType pass. Bits 16 to 23 carry the controller
		// value fed into the line.
		out.println("      if ( ((evt>>8) & 0xFF)  == ctrlType ) {");
		out.println("          valOut = valA * ((evt>>16) & 0xFF) + valB;");
		out.println("      }");
		out.println("    }");

		out.println(" \"");
		out.println("}");
		out.println("}");
	}

	/**
	 * Nom du PROTO VRML de ce contrôleur
	 * @return String
	 */
	public String getProtoName() {
		return "HpkVrmlFloat";
	}

	/**
	 * Returns the valueForMaximum.
	 * @return double
	 */
	public double getValueForMaximum() {
		return valueForMaximum;
	}

	/**
	 * Returns the valueForMinimum.
	 * @return double
	 */
	public double getValueForMinimum() {
		return valueForMinimum;
	}

	/**
	 * @see hpkc.vrml.VrmlMidiCtrl#onWhat()
	 */
	public String onWhat() {
		return "value";
	}

	/**
	 * Sets the valueForMaximum.
	 * @param valueForMaximum The valueForMaximum to set
	 */
	public void setValueForMaximum(double valueForMaximum) {
		this.valueForMaximum = valueForMaximum;
	}

	/**
	 * Sets the valueForMinimum.
	 * @param valueForMinimum The valueForMinimum to set
	 */
	public void setValueForMinimum(double valueForMinimum) {
		this.valueForMinimum = valueForMinimum;
	}

}
