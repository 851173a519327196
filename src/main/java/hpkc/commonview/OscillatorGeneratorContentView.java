package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.OscillatorGenerator;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Editor of an oscillator generator: its wave type, then frequency, phase and exponent through an
 * OscillatorContentView.
 */
public class OscillatorGeneratorContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private OscillatorGenerator fGenerator;
	private JComboBox vType;
	private OscillatorContentView vOscillator;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		createLabel(0, 0, 40, 20, "type", "Wave type");
		vType = createComboBox(45, 0, 120, 20);
		for (int i = 0; i < OscillatorGenerator.kTypeNames.length; i++)
			vType.addItem(OscillatorGenerator.kTypeNames[i]);
		vOscillator = new OscillatorContentView();
		vOscillator.setBounds(0, 22, 400, 40);
		add(vOscillator);
		vOscillator.createContent(pParent);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vType) {
			fGenerator.setType(vType.getSelectedIndex());
			// The oscillator rows are refreshed after the type changes, so they show the generator
			// as the new type leaves it.
			vOscillator.refreshContent(fGenerator);
		}
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		fGenerator = (OscillatorGenerator) pGenerator;
		// The type number is the index into OscillatorGenerator.kTypeNames, as filled in
		// createContent.
		vType.setSelectedIndex(fGenerator.getType());
		vOscillator.refreshContent(fGenerator);
		unLock();
	}
}
