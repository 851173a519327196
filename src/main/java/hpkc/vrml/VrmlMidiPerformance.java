package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

/**
 * One MIDI performance: Scene.kMidiLayerNumber layers, numbered from 1 so that their DEF names
 * HPKVRML_LAYER_<performance>_<layer> match the routes.
 */
public class VrmlMidiPerformance implements Serializable {
	private static final long serialVersionUID = 1L;

	private int fIndex;
	private Vector fMidiLayers = new Vector();

	public VrmlMidiPerformance() {
	}

	/**
	 * @param pIndex the one-based performance number
	 * @param pPgm the program of its layers
	 */
	public VrmlMidiPerformance(int pIndex, int pPgm) {
		fIndex = pIndex;
		// Layer numbers run from 1 to kMidiLayerNumber, and layer n is stored at position n - 1.
		for (int i = 1; i <= Scene.kMidiLayerNumber; i++)
			fMidiLayers.addElement(new VrmlMidiLayer(pIndex, i, pPgm, 0, 127, 0, 127, 1, 0));
	}

	/**
	 * Writes every layer, used or not, since the controller routes may name any of them.
	 */
	public void generate(PrintWriter pWriter, int pMidiIn, int pMidiOut) throws IOException {
		// Layers are written in stored order, so layer 1 comes first.
		for (int i = 0; i < fMidiLayers.size(); i++)
			getMidiLayerAt(i).generate(pWriter, pMidiIn, pMidiOut);
	}

	public int getIndex() {
		return fIndex;
	}

	/**
	 * @param pLayerNo zero-based
	 */
	public VrmlMidiLayer getMidiLayerAt(int pLayerNo) {
		// A number outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
		return (VrmlMidiLayer) fMidiLayers.elementAt(pLayerNo);
	}
}
