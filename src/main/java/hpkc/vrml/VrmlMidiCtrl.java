package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Classe de base ancêtre de tous les vrml ctrls
 */
public class VrmlMidiCtrl implements Serializable {

	private boolean trigger;
	private int performance;
	private int layer;
	private int midiMsgType;
	/**
	 * Values stored in midiMsgType; any other value leaves eventRange at 0 in the subclasses and
	 * sends controllers to the ctrl route.
	 */
	public static final transient int kVel = 0;
	public static final transient int kNote = 1;
	public static final transient int kCtrl = 2;
	static final long serialVersionUID = 270542376953672000L;

	private int ctrlValue;
	private int midiCtrlType;

	/**
	 * Génère l'instance VRML de ce contrôleur,
	 * redéfinie par les descendants
	 */
	public void generate(PrintWriter out, int i, Interpolator vi, Scene scene) throws IOException {
	}

	/**
	 * Routine de génération des proto `specifiques'
	 * c.f. les descents de VrmlMidiCtrl : VrmlMidiColor,
	 * VrmlMidiFloat
	 */
	public void generateProto(PrintWriter out) throws IOException {
	}

	/**
	 * Génère les ROUTE de cet objet
	 */
	public void generateRoute(PrintWriter out, int i, Interpolator vi) throws IOException {
		String fieldName = null;
		// Must stay identical to the DEF name written by the subclass generate methods for the
		// same i.
		String ctrlName = "HpkcMidiCrtl" + vi.getDEFName() + (i + 1);
		
		// Note and velocity controllers listen on the layer's note or vel output through
		// midievent; controllers listen on its ctrl output through midictrl.
		if( getMidiMsgType() != kCtrl )
		{
			switch( getMidiMsgType() )
			{
				case VrmlMidiCtrl.kVel :
					fieldName = "vel";
					break;
				case VrmlMidiCtrl.kNote :
					fieldName = "note";
					break;
			};
			
			// Performance and layer are zero-based here but written one-based, so they must match
			// the indices the layer was given when its DEF name was written.
			out.println(	"ROUTE HPKVRML_LAYER_" + (getPerformance() + 1) + 
							"_" + (getLayer() + 1) + "." + fieldName + " TO " +
							ctrlName + ".midievent" );

			// The controller's output field, named by onWhat, drives field vi.getOnWhat() of
			// object vi.getOnObject() followed by i + 1.
			out.println(	"ROUTE " + ctrlName + "." + onWhat() + " TO " + 
							vi.getOnObject() + (i + 1) + "." + vi.getOnWhat() );
		}
		else
		{
			out.println(	"ROUTE HPKVRML_LAYER_" + (getPerformance() + 1) + 
							"_" + (getLayer() + 1) + ".ctrl" + " TO " + 
							ctrlName + ".midictrl" );

			out.println(	"ROUTE " + ctrlName + "." + onWhat() + " TO " + 
							vi.getOnObject() + (i + 1) + "." + vi.getOnWhat() );
		}
	}

	/**
	 * Returns the ctrlValue.
	 * @return int
	 */
	public int getCtrlValue() {
		return ctrlValue;
	}

	/**
	 * Returns the layer.
	 * @return int
	 */
	public int getLayer() {
		return layer;
	}

	/**
	 * Returns the midiCtrlType.
	 * @return int
	 */
	public int getMidiCtrlType() {
		return midiCtrlType;
	}

	/**
	 * Returns the midiMsgType.
	 * @return int
	 */
	public int getMidiMsgType() {
		return midiMsgType;
	}

	/**
	 * Returns the performance.
	 * @return int
	 */
	public int getPerformance() {
		return performance;
	}

	/**
	 * Nom du PROTO VRML, redéfini par les descendants
	 * @return String
	 */
	public String getProtoName() {
		// Subclasses must override this and onWhat; the null defaults would be printed into the
		// VRML as the text "null".
		return null;
	}

	/**
	 * Returns the trigger.
	 * @return boolean
	 */
	public boolean getTrigger() {
		return trigger;
	}

	/**
	 * Champ de sortie routé vers l'interpolateur, redéfini par les descendants
	 * @return String
	 */
	public String onWhat() {
		return null;
	}
	/**
	 * Sets the ctrlValue.
	 * @param ctrlValue The ctrlValue to set
	 */
	public void setCtrlValue(int ctrlValue) {
		this.ctrlValue = ctrlValue;
	}

	/**
	 * Sets the layer.
	 * @param layer The layer to set
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}

	/**
	 * Sets the midiCtrlType.
	 * @param midiCtrlType The midiCtrlType to set
	 */
	public void setMidiCtrlType(int midiCtrlType) {
		this.midiCtrlType = midiCtrlType;
	}

	/**
	 * Sets the midiMsgType.
	 * @param midiMsgType The midiMsgType to set
	 */
	public void setMidiMsgType(int midiMsgType) {
		this.midiMsgType = midiMsgType;
	}

	/**
	 * Sets the performance.
	 * @param performance The performance to set
	 */
	public void setPerformance(int performance) {
		this.performance = performance;
	}

	/**
	 * Sets the trigger.
	 * @param trigger The trigger to set
	 */
	public void setTrigger(boolean trigger) {
		this.trigger = trigger;
	}

	 
}
