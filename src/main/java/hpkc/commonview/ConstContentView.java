/*
 * Edits the one value that a constant generator gives. createContent builds a single text field.
 * refreshContent binds the generator and shows its value. textChanged writes each edit back to
 * that generator, so refreshContent has to run before an edit can reach it.
 */
package hpkc.commonview;

import hpkc.common.ConstGenerator;
import hpkc.common.Generator;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Editor of a constant generator: the value given to every event.
 */
public class ConstContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private ConstGenerator fGenerator;
	private JTextField vValue;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		vValue = createTextField2(0, 0, 100, 20, "Value of every event", 50, "value");
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		// The cast assumes the caller passes a ConstGenerator; any other Generator type throws
		// ClassCastException here.
		fGenerator = (ConstGenerator) pGenerator;
		vValue.setText(String.valueOf(fGenerator.getValue()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vValue)
			fGenerator.setValue(checkDoubleValue(vValue));
	}
}
