package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.ListGenerator;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Editor of a list generator: its values (separated by spaces) and the way the list is walked.
 */
public class ListContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	/**
	 * In the order of ListGenerator.kCycle, kSwing, kRandom, kHeap.
	 */
	public static final transient String[] kModes = { "cycle", "swing", "random", "heap" };

	private ListGenerator fGenerator;
	private JTextField vValues;
	private JComboBox vMode;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		vValues = createTextField2(0, 0, 335, 20, "Values separated by spaces", 50, "values");
		createLabel(0, 22, 50, 20, "mode", null);
		vMode = createComboBox(55, 22, 100, 20);
		for (int i = 0; i < kModes.length; i++)
			vMode.addItem(kModes[i]);
	}

	public void performCommand(JComponent pComponent) {
		// The selected index is taken as the mode number, which holds only while kModes keeps
		// ListGenerator's order.
		if (pComponent == vMode)
			fGenerator.setMode(vMode.getSelectedIndex());
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		fGenerator = (ListGenerator) pGenerator;
		vValues.setText(formatValues(fGenerator.getList()));
		// getMode must lie in 0..3; JComboBox.setSelectedIndex throws IllegalArgumentException
		// past the item count.
		vMode.setSelectedIndex(fGenerator.getMode());
		unLock();
	}

	/**
	 * The list changes only when every value parses.
	 */
	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vValues) {
			double[] lList = checkValues(vValues);
			if (lList != null)
				fGenerator.setList(lList);
		}
	}

	/**
	 * pValues separated by spaces.
	 */
	public static String formatValues(double[] pValues) {
		StringBuffer lText = new StringBuffer();
		for (int i = 0; i < pValues.length; i++)
			lText.append(i == 0 ? "" : " ").append(pValues[i]);
		return lText.toString();
	}

	/**
	 * The numbers of pField separated by spaces, or null, the field turning red, when one does not
	 * parse or there is none.
	 */
	public static double[] checkValues(JTextField pField) {
		// Trimming keeps leading spaces from making an empty first word. An empty field still
		// splits to one empty word, which fails to parse, so it gives null.
		String[] lWords = pField.getText().trim().split("\\s+");
		double[] lValues = new double[lWords.length];
		try {
			for (int i = 0; i < lWords.length; i++)
				lValues[i] = Double.parseDouble(lWords[i]);
		} catch (NumberFormatException e) {
			lValues = null;
		}
		// Black again once every word parses.
		pField.setForeground(lValues == null ? Color.red : Color.black);
		return lValues;
	}
}
