package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.StructureView;
import hpkc.commonview.ListContentView;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of the Chord morphing composer: the four updates and the two chords (pch notes separated by
 * spaces), the chord duration and the amplitude.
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
		addUpdateTimeButton(0, 0);
		addUpdateDurationButton(165, 0);
		addUpdatePitchButton(330, 0);
		addUpdateAmplitudeButton(495, 0);
		vChordA = createTextField3(0, 30, 250, 20, "Notes of the first chord (pch) separated by spaces", 55, "chord A");
		vChordB = createTextField3(330, 30, 250, 20, "Notes of the last chord (pch) separated by spaces", 55, "chord B");
		vChordDuration = createTextField3(0, 55, 60, 20, "Seconds from one chord to the next", 55, "chord (s)");
		vAmplitude = createTextField3(330, 55, 60, 20, "Amplitude of every note", 55, "amplitude");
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
		fMorphing = (ComposerChordMorphing) pComposer;
		vChordA.setText(ListContentView.formatValues(fMorphing.getChordA()));
		vChordB.setText(ListContentView.formatValues(fMorphing.getChordB()));
		vChordDuration.setText(String.valueOf(fMorphing.getChordDuration()));
		vAmplitude.setText(String.valueOf(fMorphing.getAmplitude()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vChordA || pField == vChordB) {
			double[] lChord = ListContentView.parseValues(pField.getText());
			pField.setForeground(lChord == null ? Color.red : Color.black);
			if (lChord != null && pField == vChordA)
				fMorphing.setChordA(lChord);
			else if (lChord != null)
				fMorphing.setChordB(lChord);
		} else if (pField == vChordDuration) {
			double lDuration = checkDoubleValue(vChordDuration);
			if (lDuration > 0.0)
				fMorphing.setChordDuration(lDuration);
		} else if (pField == vAmplitude)
			fMorphing.setAmplitude(checkDoubleValue(vAmplitude));
	}
}
