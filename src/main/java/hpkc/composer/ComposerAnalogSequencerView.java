package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.StructureView;
import hpkc.commonview.ListContentView;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of the Analog sequencer composer: the four updates and the steps' pitches and levels
 * (separated by spaces), the step time and the gate.
 */
public class ComposerAnalogSequencerView extends ComposerView {

	private static final long serialVersionUID = 1L;

	private ComposerAnalogSequencer fSequencer;
	private JTextField vPitches;
	private JTextField vLevels;
	private JTextField vStepTime;
	private JTextField vGate;

	public void createContent() {
		super.createContent();
		addUpdateTimeButton(0, 0);
		addUpdateDurationButton(165, 0);
		addUpdatePitchButton(330, 0);
		addUpdateAmplitudeButton(495, 0);
		vPitches = createTextField3(0, 30, 250, 20, "Pitch of each step (pch) separated by spaces", 55, "pitches");
		vLevels = createTextField3(330, 30, 250, 20, "Amplitude of each step separated by spaces", 55, "levels");
		vStepTime = createTextField3(0, 55, 60, 20, "Seconds from one step to the next", 55, "step (s)");
		vGate = createTextField3(330, 55, 60, 20, "Part of the step a note lasts", 55, "gate");
		unLock();
	}

	/**
	 * After an update the structure view shows the changed parameter.
	 */
	public void performCommand(JComponent pComponent) {
		super.performCommand(pComponent);
		StructureView.refreshParameterOf(this);
	}

	public void refreshContent(Structure pStructure, Composer pComposer) {
		super.refreshContent(pStructure, pComposer);
		lock();
		fSequencer = (ComposerAnalogSequencer) pComposer;
		vPitches.setText(ListContentView.formatValues(fSequencer.getPitches()));
		vLevels.setText(ListContentView.formatValues(fSequencer.getLevels()));
		vStepTime.setText(String.valueOf(fSequencer.getStepTime()));
		vGate.setText(String.valueOf(fSequencer.getGate()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vPitches || pField == vLevels) {
			double[] lValues = ListContentView.parseValues(pField.getText());
			pField.setForeground(lValues == null ? Color.red : Color.black);
			if (lValues != null && pField == vPitches)
				fSequencer.setPitches(lValues);
			else if (lValues != null)
				fSequencer.setLevels(lValues);
		} else if (pField == vStepTime) {
			double lStep = checkDoubleValue(vStepTime);
			if (lStep > 0.0)
				fSequencer.setStepTime(lStep);
		} else if (pField == vGate)
			fSequencer.setGate(checkDoubleValue(vGate));
	}
}
