/*
 * Shows the sequencer's settings in text fields and writes each edit straight back into the
 * composer. refreshContent fills the fields under lock, so those setText calls are not taken as
 * user edits. textChanged then parses the edited field and stores its value only when it is
 * usable; otherwise the previous setting stays in place.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.ListContentView;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of the Analog sequencer composer: the four updates with their boxes, the steps' pitches
 * and levels (separated by spaces), the step time and the gate.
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
		addUpdates();
		vPitches = createTextField3(0, 72, 150, 20, "Pitch of each step (pch) separated by spaces", 40, "pitches");
		vLevels = createTextField3(205, 72, 150, 20, "Amplitude of each step separated by spaces", 40, "levels");
		vStepTime = createTextField3(410, 72, 50, 20, "Seconds from one step to the next", 45, "step (s)");
		vGate = createTextField3(520, 72, 50, 20, "Part of the step a note lasts", 50, "gate");
		unLock();
	}

	public void refreshContent(Structure pStructure, Composer pComposer) {
		super.refreshContent(pStructure, pComposer);
		// Locked so the setText calls below do not come back through textChanged.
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
			// Null when the text does not form a list of numbers; the stored list then stays as it
			// was.
			double[] lValues = ListContentView.checkValues(pField);
			if (lValues != null && pField == vPitches)
				fSequencer.setPitches(lValues);
			else if (lValues != null)
				fSequencer.setLevels(lValues);
		} else if (pField == vStepTime) {
			double lStep = checkDoubleValue(vStepTime);
			// A step time of zero or less is not stored, so the constant time between steps stays
			// positive.
			if (lStep > 0.0)
				fSequencer.setStepTime(lStep);
		} else if (pField == vGate)
			fSequencer.setGate(checkDoubleValue(vGate));
	}
}
