/*
 * Edits the pattern length and the repetition count of a random pattern generator through two
 * integer fields. refreshContent binds the generator and shows both values. textChanged writes
 * back whichever field changed.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.RandomPatternGenerator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Editor of a random pattern generator: the pattern's length and how many times it is played.
 */
public class RandomPatternContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private RandomPatternGenerator fGenerator;
	private JTextField vLength;
	private JTextField vRepetitions;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		vLength = createTextField2(0, 0, 60, 20, "Number of values in a pattern", 85, "length");
		vRepetitions = createTextField2(0, 22, 60, 20, "Times a pattern is played before a new one", 85, "repetitions");
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		// The cast assumes a RandomPatternGenerator; any other Generator type throws
		// ClassCastException here.
		fGenerator = (RandomPatternGenerator) pGenerator;
		vLength.setText(String.valueOf(fGenerator.getPatternLength()));
		vRepetitions.setText(String.valueOf(fGenerator.getRepetitions()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// Both fields go through checkIntValueWithRange with bounds 1 and 1000.
		if (pField == vLength)
			fGenerator.setPatternLength(checkIntValueWithRange(vLength, 1, 1000));
		else if (pField == vRepetitions)
			fGenerator.setRepetitions(checkIntValueWithRange(vRepetitions, 1, 1000));
	}
}
