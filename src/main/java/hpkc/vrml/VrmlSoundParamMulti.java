/*
 * Per-structure sound settings read by VrmlObject.doGenerate. followObject and objectIndex choose
 * the object whose Transform carries the Sound node. controlVolume makes the node start with
 * intensity 0 and adds a scene-generated controller. The MIDI controller is created lazily on
 * first request.
 */
package hpkc.vrml;

/*------------------------------------------------------------------------------------------*\
|	VrmlSoundParamMulti (sound group)
|-------------------------------------------------------------------------------------------
|	multiple sounds following structure
\*------------------------------------------------------------------------------------------*/

public class VrmlSoundParamMulti
  extends	VrmlSoundParam
{
  /*------------------------------------------------------------------------------------*\
  |	Management
  \*------------------------------------------------------------------------------------*/
  public boolean followObject = false;
  /**
   * Compared with VrmlObject.getIndex, so it is zero-based.
   */
  public int objectIndex;

  /*------------------------------------------------------------------------------------*\
  |	Management
  \*------------------------------------------------------------------------------------*/
  private boolean controlVolume;
  private VrmlMidiCtrl midiController;

  static final long serialVersionUID = 8979979894912644235L;

  /*------------------------------------------------------------------------------------*\
  |	Interface
  \*------------------------------------------------------------------------------------*/
  public VrmlMidiCtrl getMidiController()
  {
    // Never returns null: a missing controller, including one cleared through
    // setMidiController(null), is replaced by a new default VrmlMidiCtrl that is then kept.
    if ( midiController == null )
        midiController = new VrmlMidiCtrl();

    return midiController;
  }

  public boolean isControlVolume()
  {
    return controlVolume;
  }

  public void setControlVolume( boolean value)
  {
    controlVolume = value;
  }

  public void setMidiController( VrmlMidiCtrl value)
  {
    this.midiController = value;
  }
}
