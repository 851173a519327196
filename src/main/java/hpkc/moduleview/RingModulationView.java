/*
 * Transformer panel for a ring modulator whose second input is either a set of four
 * sound-generator sources or an internal oscillator. Two toggles in one button group choose the
 * mode, four on/off boxes flip bits of the input mask, and the waveform, pitch and amplitude
 * controls show only in oscillator mode. refreshContent builds the widgets on first use and copies
 * the RingMod state into them under lock.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.RingMod;
import hpkc.module.Transformer;
import hpkc.synthe.HPKInstrument;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

public class RingModulationView extends TransformerView {
	/**
	 * Box i stands for HPKInstrument.kSource[i].
	 */
	private JCheckBox[] vInput2;
	private JToggleButton vOscInput2;
	private JToggleButton vSoundGenInput2;
	private SynFunctionChoiceView vOndes;
	private SynSliderView vPitch;
	private SynSliderView vAmp;

	public void createContent() {
		super.createContent();
		ButtonGroup grp = new ButtonGroup();
		vSoundGenInput2 = createToggleButton(10, 0, "images/toggle", null, grp);
		JComponent label = createLabel(30, 0, 160, 20, "Use Sound Generators as input2", null);
		label.setFont(CompositePanel.kSmallFont);
		label.setForeground(Color.black);
		vSoundGenInput2.setFont(CompositePanel.kSmallFont);
		vInput2 = new JCheckBox[4];
		vInput2[0] = createOnOff(200, 0);
		vInput2[1] = createOnOff(225, 0);
		vInput2[2] = createOnOff(250, 0);
		vInput2[3] = createOnOff(275, 0);
		vOscInput2 = createToggleButton(420, 0, "images/toggle", null, grp);
		vOscInput2.setBorder(null);
		label = createLabel(440, 0, 115, 20, "Use Oscillator as input2", null);
		label.setFont(CompositePanel.kSmallFont);
		label.setForeground(Color.black);
		vOndes = new SynFunctionChoiceView();
		add(vOndes);
		vPitch = new SynSliderView();
		add(vPitch);
		vAmp = new SynSliderView();
		add(vAmp);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		ModuleViewPane.kFond.paintIcon(this, g, 0, 0);
	}

	public void performCommand(JComponent source) {
		RingMod t = (RingMod) getTransformer();
		for (int i = 0; i < 4; i++) {
			if (source == vInput2[i]) {
				// XOR flips that source's bits in the mask: set bits are cleared and clear ones
				// set. The box's own state is not read.
				t.setInput2(t.getInput2() ^ HPKInstrument.kSource[i]);
				return;
			}
		}
		if (source == vOscInput2) {
			t.setOscillatorAsInput2(vOscInput2.isSelected());
			showUI();
			return;
		}
		// Both toggles store the oscillator toggle's state. Because the two share a group,
		// selecting this one deselects the oscillator toggle and stores false.
		if (source == vSoundGenInput2) {
			t.setOscillatorAsInput2(vOscInput2.isSelected());
			showUI();
			return;
		}
		super.performCommand(source);
	}

	public void refreshContent(Transformer t) {
		super.refreshContent(t);
		RingMod r = (RingMod) t;
		lock();
		// A null vInput2 means the widgets are not built yet.
		if (vInput2 == null) {
			createContent();
		}
		vOscInput2.setSelected(r.isOscillatorAsInput2());
		// In one group, only selecting a toggle deselects the other.
		vSoundGenInput2.setSelected(!r.isOscillatorAsInput2());
		for (int i = 0; i < 4; i++) {
			// A box is ticked only when all of its source's bits are set in the mask.
			vInput2[i].setSelected((r.getInput2() & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i]);
		}
		showUI();
		// Parameters are looked up by the names onde, pitch and amp and placed at y 20, 40 and 60.
		vOndes.refreshContent(0, 20, r.getSynParam("onde"));
		vPitch.refreshContent(0, 40, r.getSynParam("pitch"));
		vAmp.refreshContent(0, 60, r.getSynParam("amp"));
		unLock();
	}

	public void showUI() {
		if (((RingMod) getTransformer()).isOscillatorAsInput2()) {
			vPitch.setVisible(true);
			vAmp.setVisible(true);
			vOndes.setVisible(true);
		} else {
			vPitch.setVisible(false);
			vAmp.setVisible(false);
			vOndes.setVisible(false);
		}
		// The panel revalidates and repaints after the visibility changes so the layout reflects
		// them.
		invalidate();
		validate();
		repaint();
	}
}
