package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Classe de définition d'une layer (associée à une performance)
 */
public class VrmlMidiLayer implements Serializable {

	private int performanceIndex;
	private int index;
	private int pgm = 1;
	/**
	 * Defaults cover the whole 0 to 127 MIDI range, which is also the default eventRange the
	 * controllers compute.
	 */
	private int noteLow = 0, noteHigh = 127;
	private int velLow = 0, velHigh = 127;
	private int outChannel = 1;
	private int outTranspose = 0;
	private boolean actif;
	static final long serialVersionUID = 5982004028479326644L;

	/**
	 * Constructeur par défaut
	 */
	public VrmlMidiLayer() {
		super();
	}

	/**
	 * Constructeur spécifié
	 */
	public VrmlMidiLayer(
		int _performanceIndex,
		int _index,
		int _pgm,
		int _noteLow,
		int _noteHigh,
		int _velLow,
		int _velHigh,
		int channelOut,
		int transpose) {

		performanceIndex = _performanceIndex;
		index = _index;
		pgm = _pgm;
		noteLow = _noteLow;
		noteHigh = _noteHigh;
		velLow = _velLow;
		velHigh = _velHigh;
		outChannel = channelOut;
		outTranspose = transpose;
	}

	/**
	 * Génère le code VRML de cette layer
	 */
	public void generate(PrintWriter out, int midiIn, int midiOut) throws IOException {
		String actifS = "TRUE";
		// actif is false unless setActif is called; neither constructor sets it, so a new layer is
		// written with used FALSE.
		if (!actif)
			actifS = "FALSE";

		// The DEF name is written as performanceIndex and index unchanged, while
		// VrmlMidiCtrl.generateRoute routes from performance + 1 and layer + 1. The values set
		// here must therefore be one-based for those routes to find this node.
		out.println(
			"DEF HPKVRML_LAYER_"
				+ performanceIndex
				+ "_"
				+ index
				+ " HpkcMidiVrmlLayer {");
		out.println("  pgm " + pgm);
		out.println("  used " + actifS);
		out.println("  noteLow " + noteLow);
		out.println("  noteHigh " + noteHigh);
		out.println("  velLow " + velLow);
		out.println("  velHigh " + velHigh);
		out.println("  channelOut " + outChannel);
		out.println("  transpose " + outTranspose);
		// midiIn and midiOut are supplied by the caller, not stored in the layer, so each call can
		// write different ports.
		out.println("  midiIn " + midiIn);
		out.println("  midiOut " + midiOut);
		out.println("}");
	}

	/**
	 * Génère le PROTO pour les layers
	 */
	public static void generateProto(PrintWriter out) throws IOException {
		// Static because every layer shares one PROTO definition; write it once, before any layer
		// instance that uses it.
		out.println("PROTO HpkcMidiVrmlLayer [");
		out.println("	exposedField SFInt32	pgm 1");
		out.println("	exposedField SFBool		used FALSE");
		out.println("	exposedField SFInt32	noteLow 0");
		out.println("	exposedField SFInt32	noteHigh 127");
		out.println("	exposedField SFInt32	velLow 0");
		out.println("	exposedField SFInt32	velHigh 127");
		out.println("	exposedField SFInt32	channelOut 1");
		out.println("	exposedField SFInt32	transpose 0");
		out.println("	exposedField SFInt32	midiIn 0");
		out.println("	exposedField SFInt32	midiOut 0");
		out.println("	eventIn		SFInt32		midimsg");
		out.println("	eventIn		SFInt32		midictrlmsg");
		out.println("	eventOut	SFInt32		note");
		out.println("	eventOut	SFInt32		vel");
		out.println("	eventOut	SFInt32		ctrl");
		out.println("]");
		out.println("{");
		out.println("	Group {");
		out.println("		children [");
		out.println("			Script {");
		out.println("				eventIn SFInt32  msg IS midimsg");
		out.println("				eventIn SFInt32  ctrlmsg IS midictrlmsg");
		out.println("				eventOut	SFInt32		note IS note");
		out.println("				eventOut	SFInt32		vel IS vel");
		out.println("				eventOut	SFInt32		ctrl IS ctrl");
		out.println("				url \"vrmlscript:");
		out.println("					function msg( val, time) {");
		// Note-style messages carry the note number in bits 8 to 15 and the velocity in bits 16 to
		// 23, so one midimsg event sets both outputs.
		out.println("						note = ( (val>>8) & 0xFF );");
		out.println("						vel = ( (val>>16) & 0xFF );");
		out.println("					}");
		out.println("					function ctrlmsg( val, time) {");
		// The whole controller event is passed on unchanged; the controller scripts extract the
		// number and value themselves.
		out.println("						ctrl = val;");
		out.println("					}");
		out.println("				\"");
		out.println("			}");
		out.println("		]");
		out.println("	}");
		out.println("}");
	}

	/**
	 * Returns the actif.
	 * @return boolean
	 */
	public boolean getActif() {
		return actif;
	}

	/**
	 * Returns the index.
	 * @return int
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Returns the noteHigh.
	 * @return int
	 */
	public int getNoteHigh() {
		return noteHigh;
	}

	/**
	 * Returns the noteLow.
	 * @return int
	 */
	public int getNoteLow() {
		return noteLow;
	}

	/**
	 * Returns the outChannel.
	 * @return int
	 */
	public int getOutChannel() {
		return outChannel;
	}

	/**
	 * Returns the outTranspose.
	 * @return int
	 */
	public int getOutTranspose() {
		return outTranspose;
	}

	/**
	 * Returns the performanceIndex.
	 * @return int
	 */
	public int getPerformanceIndex() {
		return performanceIndex;
	}

	/**
	 * Returns the pgm.
	 * @return int
	 */
	public int getPgm() {
		return pgm;
	}

	/**
	 * Returns the velHigh.
	 * @return int
	 */
	public int getVelHigh() {
		return velHigh;
	}

	/**
	 * Returns the velLow.
	 * @return int
	 */
	public int getVelLow() {
		return velLow;
	}

	/**
	 * Sets the actif.
	 * @param actif The actif to set
	 */
	public void setActif(boolean actif) {
		this.actif = actif;
	}

	/**
	 * Sets the index.
	 * @param index The index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Sets the noteHigh.
	 * @param noteHigh The noteHigh to set
	 */
	public void setNoteHigh(int noteHigh) {
		this.noteHigh = noteHigh;
	}

	/**
	 * Sets the noteLow.
	 * @param noteLow The noteLow to set
	 */
	public void setNoteLow(int noteLow) {
		this.noteLow = noteLow;
	}

	/**
	 * Sets the outChannel.
	 * @param outChannel The outChannel to set
	 */
	public void setOutChannel(int outChannel) {
		this.outChannel = outChannel;
	}

	/**
	 * Sets the outTranspose.
	 * @param outTranspose The outTranspose to set
	 */
	public void setOutTranspose(int outTranspose) {
		this.outTranspose = outTranspose;
	}

	/**
	 * Sets the performanceIndex.
	 * @param performanceIndex The performanceIndex to set
	 */
	public void setPerformanceIndex(int performanceIndex) {
		this.performanceIndex = performanceIndex;
	}

	/**
	 * Sets the pgm.
	 * @param pgm The pgm to set
	 */
	public void setPgm(int pgm) {
		this.pgm = pgm;
	}

	/**
	 * Sets the velHigh.
	 * @param velHigh The velHigh to set
	 */
	public void setVelHigh(int velHigh) {
		this.velHigh = velHigh;
	}

	/**
	 * Sets the velLow.
	 * @param velLow The velLow to set
	 */
	public void setVelLow(int velLow) {
		this.velLow = velLow;
	}

}
