/*
 * Edits the number of levels and the roughness of a fractal generator through two text fields.
 * refreshContent binds the generator and copies both values into the fields. textChanged then
 * writes whichever field changed back to that same generator.
 */
package hpkc.commonview;

import hpkc.common.FractalGenerator;
import hpkc.common.Generator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Editor of a fractal generator: its number of levels and its roughness.
 */
public class FractalContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private FractalGenerator fGenerator;
	private JTextField vLevels;
	private JTextField vRoughness;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		vLevels = createTextField2(0, 0, 60, 20, "Number of levels (1-16)", 80, "levels");
		vRoughness = createTextField2(0, 22, 60, 20, "Weight of each level relative to the one above", 80, "roughness");
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		// The cast assumes a FractalGenerator; any other Generator type throws ClassCastException
		// here.
		fGenerator = (FractalGenerator) pGenerator;
		vLevels.setText(String.valueOf(fGenerator.getLevels()));
		vRoughness.setText(String.valueOf(fGenerator.getRoughness()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// Levels go through checkIntValueWithRange with bounds 1 and 16, the range named in the
		// tooltip; roughness is read by checkDoubleValue with no bounds given here.
		if (pField == vLevels)
			fGenerator.setLevels(checkIntValueWithRange(vLevels, 1, 16));
		else if (pField == vRoughness)
			fGenerator.setRoughness(checkDoubleValue(vRoughness));
	}
}
