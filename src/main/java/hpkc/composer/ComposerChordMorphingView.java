/*
 * Shows the chord morphing settings in text fields and writes each edit back into the composer at
 * once. refreshContent casts the composer and fills the fields while locked, so only typing
 * afterwards reaches textChanged. textChanged parses the changed field and keeps the old setting
 * when the text is unusable.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.ListContentView;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of the Chord morphing composer: the four updates with their boxes, the two chords (pch
 * notes separated by spaces), the chord duration and the amplitude.
 */
public class ComposerChordMorphingView extends ComposerView {

	private static final long serialVersionUID = 1L;

	private ComposerChordMorphing fMorphing;
	private JTextField vChordA;
	private JTextField vChordB;
	private JTextField vChordDuration;
	private JTextField vAmplitude;

	public void createContent() {
		super.createContent();
		addUpdates();
		vChordA = createTextField3(0, 72, 150, 20, "Notes of the first chord (pch) separated by spaces", 40, "chord A");
		vChordB = createTextField3(205, 72, 150, 20, "Notes of the last chord (pch) separated by spaces", 40, "chord B");
		vChordDuration = createTextField3(410, 72, 50, 20, "Seconds from one chord to the next", 45, "chord (s)");
		vAmplitude = createTextField3(520, 72, 50, 20, "Amplitude of every note", 50, "amplitude");
		unLock();
	}

	public void refreshContent(Structure pStructure, Composer pComposer) {
		super.refreshContent(pStructure, pComposer);
		// Locking first keeps these setText calls from being stored back as edits.
		lock();
		fMorphing = (ComposerChordMorphing) pComposer;
		vChordA.setText(ListContentView.formatValues(fMorphing.getChordA()));
		vChordB.setText(ListContentView.formatValues(fMorphing.getChordB()));
		vChordDuration.setText(String.valueOf(fMorphing.getChordDuration()));
		vAmplitude.setText(String.valueOf(fMorphing.getAmplitude()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vChordA || pField == vChordB) {
			// Null when the text does not parse, leaving the chord as it was; the two chords may
			// differ in length.
			double[] lChord = ListContentView.checkValues(pField);
			if (lChord != null && pField == vChordA)
				fMorphing.setChordA(lChord);
			else if (lChord != null)
				fMorphing.setChordB(lChord);
		} else if (pField == vChordDuration) {
			double lDuration = checkDoubleValue(vChordDuration);
			// Zero or negative durations are skipped because the composer uses this value as the
			// gap between chords.
			if (lDuration > 0.0)
				fMorphing.setChordDuration(lDuration);
		} else if (pField == vAmplitude)
			fMorphing.setAmplitude(checkDoubleValue(vAmplitude));
	}
}
