/*
 * A MIDI controller that drives a three-component vector in the generated VRML world.
 * generateProto writes a PROTO wrapping a vrmlscript Script: on each MIDI event, the Script scales
 * the incoming value by a per-axis delta divided by eventRange and adds the result to a base
 * vector. generate writes one instance of that PROTO, with baseValue taken from the owning
 * interpolator's default key value, the three deltas, an event range taken from the MIDI layer and
 * message type, the controller number and the trigger flag. VRML requires the PROTO declaration to
 * come before any instance in the output.
 */
package hpkc.vrml;

import hpkc.midifile.MidiTool;

import java.io.IOException;
import java.io.PrintWriter;

public class VrmlMidiSFVect3f
  extends VrmlMidiCtrl
{
//  ----- Members ---------------------------------------------------------------------------

  private double txDelta = 1.0d,
                 tyDelta = 1.0d,
                 tzDelta = 1.0d;

  static final long serialVersionUID = -3371983705481397076L;

//  ----- Implementation --------------------------------------------------------------------

  public void generate( PrintWriter out,  int rank,
                        Interpolator owner,  Scene scene)

    throws IOException
  {
    // Written straight into the SFBool field, so it must be one of the VRML literals TRUE or
    // FALSE.
    String trigger = "TRUE";

    if ( !getTrigger() )
        trigger = "FALSE";

    // The layer found by performance and layer index supplies the velocity and note bounds used
    // below.
    VrmlMidiLayer mLayer = scene.getMidiLayerAt( getPerformance(), getLayer() );

    // Stays 0 for any message type other than the three handled cases.
    int eventRange = 0;

    // 0: velocity, 1: note, 2: controller
    switch ( getMidiMsgType() )
    {
      // Example: velocity bounds 20 and 100 give eventRange 80, so an incoming value of 80 adds
      // exactly txDelta to the x component in the script.
      case VrmlMidiCtrl.kVel :
              eventRange = mLayer.getVelHigh() - mLayer.getVelLow();
              break;
      case VrmlMidiCtrl.kNote :
              eventRange = mLayer.getNoteHigh() - mLayer.getNoteLow();
              break;
      case VrmlMidiCtrl.kCtrl :
                // Controller values use the full 7-bit MIDI data range, so a value of 127 adds the
                // whole delta.
                eventRange = 127;
              break;
    };

    int intMidiCtrlType = 0;

    // Type 0 means an explicit controller number from getCtrlValue; any other type is looked up in
    // MidiTool.kCtrls at the type plus one. The script compares the result with bits 8 to 15 of
    // each controller event.
    if ( getMidiCtrlType() == 0 )
        intMidiCtrlType = getCtrlValue();
    else
        intMidiCtrlType = MidiTool.kCtrls[getMidiCtrlType() + 1];

    // The DEF name joins a fixed prefix, the owner's DEF name and rank + 1, so an owner named Foo
    // at rank 0 yields HpkcMidiCrtlFoo1.
    out.println("DEF " + "HpkcMidiCrtl" + owner.getDEFName() +
                ( rank + 1 ) + " " + getProtoName() + " {");

    // The text form of the default key value is written as the SFVec3f base to which the script
    // adds its offsets.
    out.println("  baseValue " + owner.getDefaultKeyValue() );
    out.println("  txDelta " + getTxDelta() );
    out.println("  tyDelta " + getTyDelta() );
    out.println("  tzDelta " + getTzDelta() );
    out.println("  eventRange " + eventRange );
    out.println("  ctrlType " + intMidiCtrlType );
    out.println("  trigger " + trigger);
    out.println("}");
  }

  public void generateProto( PrintWriter out)

    throws IOException
  {
    // PROTO interface: these defaults apply to any field that an instance written by generate
    // leaves unset.
    out.println("PROTO " + getProtoName() + " [");
    out.println("  field    SFVec3f baseValue 0 0 0");
    out.println("  field    SFFloat txDelta 0");
    out.println("  field    SFFloat tyDelta 0");
    out.println("  field    SFFloat tzDelta 0");
    out.println("  field    SFBool  trigger TRUE");
    out.println("  eventOut SFVec3f value");
    out.println("  field \tSFInt32\teventRange 127");
    out.println("  eventIn  SFInt32 midievent");
    out.println("  eventIn  SFInt32 midictrl");
    out.println("  field    SFInt32 ctrlType 0");
    out.println("]");
    out.println("{");

    // Each IS binds a Script field or event to the PROTO interface entry of the same meaning.
    out.println("DEF HPKVRML_SFVec3f_SCRIPT Script {");
    out.println("  eventIn  SFInt32 midievt IS midievent");
    out.println("  eventIn  SFInt32 midictrlevt IS midictrl");
    out.println("  eventOut SFVec3f value_changed IS value");
    out.println("  field    SFFloat txDelta IS txDelta");
    out.println("  field    SFFloat tyDelta IS tyDelta");
    out.println("  field    SFFloat tzDelta IS tzDelta");
    out.println("  field    SFBool  trigger IS trigger");
    out.println("  field \tSFInt32\teventRange IS eventRange");
    // preVal and tx to c are Script-local state that persists between events; preVal keeps the
    // last non-zero value.
    out.println("  field    SFInt32 preVal 0");
    out.println("  field    SFFloat tx 1");
    out.println("  field    SFFloat ty 1");
    out.println("  field    SFFloat tz 1");
    out.println("  field    SFFloat c 0");
    out.println("  field    SFVec3f baseval IS baseValue");
    out.println("  field    SFInt32 ctrlType IS ctrlType");
    out.println("  url \"vrmlscript:");
    // In trigger mode every value is used as it comes. Otherwise a zero value is replaced by the
    // last non-zero one, so the sequence 64, 0 yields c = 64 both times and the vector holds its
    // position.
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
    // Example: txDelta 2, c 64 and eventRange 127 give tx of about 1.008.
    out.println("      tx = ( txDelta * c  ) / eventRange;");
    out.println("      ty = ( tyDelta * c  ) / eventRange;");
    out.println("      tz = ( tzDelta * c  ) / eventRange;");
    out.println("      value_changed[0] = baseval[0] + tx;");
    out.println("      value_changed[1] = baseval[1] + ty;");
    out.println("      value_changed[2] = baseval[2] + tz;");
    out.println("    }");
    // The event packs the controller number in bits 8 to 15 and the value in bits 16 to 23. For
    // example, 0x400700 gives controller 7 and value 64. Events for any other controller are
    // ignored.
    out.println("    function midictrlevt( evt, time) {");
    out.println("      if ( ((evt>>8) & 0xFF)  == ctrlType ) {");
    out.println("          c  = ((evt>>16) & 0xFF);");
    out.println("      tx = ( txDelta * c  ) / eventRange;");
    out.println("      ty = ( tyDelta * c  ) / eventRange;");
    out.println("      tz = ( tzDelta * c  ) / eventRange;");
    out.println("      value_changed[0] = baseval[0] + tx;");
    out.println("      value_changed[1] = baseval[1] + ty;");
    out.println("      value_changed[2] = baseval[2] + tz;");
    out.println("      }");
    out.println("    }");

    // These lines close the url string, the Script node and then the PROTO body.
    out.println("  \"");
    out.println("}");

    out.println("}");

  }

  /**
   * The same name is used in the PROTO declaration and in every instance written by generate, so
   * the two must match.
   */
  public String getProtoName()
  {
    return "HpkVrmlSFVect3f";
  }


  public double getTxDelta()
  {
    return txDelta;
  }

  public double getTyDelta()
  {
    return tyDelta;
  }

  public double getTzDelta()
  {
    return tzDelta;
  }

  /**
   * Matches the eventOut declared in the PROTO.
   */
  public String onWhat()
  {
    return "value";
  }

  public void setTxDelta( double value)
  {
    txDelta = value;
  }

  public void setTyDelta( double value)
  {
    tyDelta = value;
  }

  public void setTzDelta( double value)
  {
    tzDelta = value;
  }

}
