package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlMidiPerformance;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * One MIDI performance: its title and one row per layer.
 */
public class MidiPerformanceView extends CompositePanel {
	private VrmlMidiPerformance fPerformance;

	private JLabel vTitle;
	private JCheckBox[] vActif;

	public void createContent() {
		setOpaque(false);
		vTitle = createLabel(10, 0, 100, 18, null, null);
		vTitle.setHorizontalAlignment(JLabel.LEFT);
		vActif = new JCheckBox[Scene.kMidiLayerNumber];
		for (int i = 0; i < Scene.kMidiLayerNumber; i++) {
			vActif[i] = createOnOff(20, 20 + 20 * i, 80, 18, "Layer " + (i + 1));
			vActif[i].setFont(kSmallFont);
			vActif[i].setForeground(Color.black);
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
		for (int i = 0; i < Scene.kMidiLayerNumber; i++)
			vActif[i].setSelected(pPerformance.getMidiLayerAt(i).getActif());
		unLock();
	}
}
