/*
 * Edits the layers of one MIDI performance: refreshContent binds the performance and copies each
 * layer's flag and seven numbers into a row, and the check boxes and text fields write back into
 * that layer. refreshContent must run before any edit, since both handlers read fPerformance.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlMidiLayer;
import hpkc.vrml.VrmlMidiPerformance;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * One MIDI performance: its title and one row per layer (used, program, note and velocity ranges,
 * output channel and transposition).
 */
public class MidiPerformanceView extends CompositePanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Per field of a row: its x, label width, caption, and the range of its value.
	 */
	private static final int[] kX = { 110, 220, 300, 360, 450, 505, 610 };
	/**
	 * Columns are indexed by k: 0 program, 1 and 2 the note range, 3 and 4 the velocity range, 5
	 * channel, 6 transpose. lValues in refreshContent and the switch in textChanged use the same
	 * order, so adding a column means changing all five arrays and both places.
	 */
	private static final int[] kLabelWidths = { 45, 40, 0, 45, 0, 45, 50 };
	/**
	 * The high note and high velocity fields get no caption and a 0 label width, so they read as
	 * the second half of the pair before them.
	 */
	private static final String[] kCaptions = { "program", "notes", null, "velocity", null, "channel", "transpose" };
	private static final int[] kMin = { 1, 0, 0, 0, 0, 1, -127 };
	private static final int[] kMax = { 128, 127, 127, 127, 127, 16, 127 };

	private VrmlMidiPerformance fPerformance;

	private JLabel vTitle;
	private JCheckBox[] vActif;
	private JTextField[][] vFields;

	public void createContent() {
		setOpaque(false);
		vTitle = createLabel(10, 0, 100, 18, null, null);
		vTitle.setHorizontalAlignment(JLabel.LEFT);
		vActif = new JCheckBox[Scene.kMidiLayerNumber];
		vFields = new JTextField[Scene.kMidiLayerNumber][kX.length];
		for (int i = 0; i < Scene.kMidiLayerNumber; i++) {
			// Row i sits at y 20 + 20 i, below the title row, and its box shows the one-based
			// layer number: i = 2 gives "Layer 3" at y 60.
			vActif[i] = createOnOff(20, 20 + 20 * i, 80, 18, "Layer " + (i + 1));
			vActif[i].setFont(kSmallFont);
			vActif[i].setForeground(Color.black);
			for (int k = 0; k < kX.length; k++)
				vFields[i][k] = createTextField4(kX[k], 20 + 20 * i, 35, 18, kMin[k] + " to " + kMax[k], kLabelWidths[k], kCaptions[k], kSmallFont);
		}
	}

	public void performCommand(JComponent pComponent) {
		for (int i = 0; i < Scene.kMidiLayerNumber; i++)
			if (pComponent == vActif[i])
				fPerformance.getMidiLayerAt(i).setActif(vActif[i].isSelected());
	}

	public void refreshContent(VrmlMidiPerformance pPerformance) {
		lock();
		fPerformance = pPerformance;
		vTitle.setText("Program " + pPerformance.getIndex());
		for (int i = 0; i < Scene.kMidiLayerNumber; i++) {
			VrmlMidiLayer lLayer = pPerformance.getMidiLayerAt(i);
			vActif[i].setSelected(lLayer.getActif());
			int[] lValues = { lLayer.getPgm(), lLayer.getNoteLow(), lLayer.getNoteHigh(), lLayer.getVelLow(),
				lLayer.getVelHigh(), lLayer.getOutChannel(), lLayer.getOutTranspose() };
			for (int k = 0; k < kX.length; k++)
				vFields[i][k].setText(String.valueOf(lValues[k]));
		}
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		for (int i = 0; i < Scene.kMidiLayerNumber; i++)
			for (int k = 0; k < kX.length; k++)
				if (pField == vFields[i][k]) {
					// The column's kMin and kMax are passed to the check, for example 1 to 16 for
					// the channel.
					int lValue = checkIntValueWithRange(pField, kMin[k], kMax[k]);
					VrmlMidiLayer lLayer = fPerformance.getMidiLayerAt(i);
					switch (k) {
					case 0: lLayer.setPgm(lValue); break;
					case 1: lLayer.setNoteLow(lValue); break;
					case 2: lLayer.setNoteHigh(lValue); break;
					case 3: lLayer.setVelLow(lValue); break;
					case 4: lLayer.setVelHigh(lValue); break;
					case 5: lLayer.setOutChannel(lValue); break;
					default: lLayer.setOutTranspose(lValue);
					}
					// Each field belongs to one row and column, so the search stops at the first
					// match.
					return;
				}
	}
}
