/*
 * Edits an oscillator generator: a frequency parameter, a phase and, for some oscillator types, an
 * exponent. refreshContent fills the fields from the generator, and textChanged writes the typed
 * values straight back into it.
 */
package hpkc.commonview;

import hpkc.common.OscillatorGenerator;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class OscillatorContentView extends CompositePanel {

	protected OscillatorGenerator fGenerator;
	private ParamView vFreq;
	private JTextField vPhase;
	private JLabel vExponentLabel;
	private JTextField vExponent;

	public void createContent(StructureParameterView parent) {
		setOpaque(false);
		
		// The frequency uses a ParamView, so it can be either a constant or a function.
		vFreq = createParamView(parent, 0, 0, 450, 20, "F", "Frequence");
		vPhase = createTextField(0, 20, 72, 20, "Phase", "P");
		vExponentLabel = createLabel(80, 20, 20, 20, "E", "Exponent");
		vExponent = createTextField(102, 20, 50, 20, "Exponent", null);
	}
	
	public void refreshContent(OscillatorGenerator generator) {
		lock();
		
		fGenerator = generator;
		
		vFreq.refreshContent(fGenerator.getFrequence());

		vPhase.setText(String.valueOf(fGenerator.getPhase()));
		
		// the exponent only applies to types 6 and 7
		switch (generator.getType()) {
			// Types outside 0..7 match no case and leave the exponent controls as the last refresh
			// left them.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				vExponentLabel.setVisible(false);
				vExponent.setVisible(false);
				break;
			case 6:
			case 7:
				vExponent.setText(String.valueOf(fGenerator.getExponent()));
				vExponentLabel.setVisible(true);
				vExponent.setVisible(true);
				break;
		}
		
		unLock();
		
	}
	
	/**
	 * Text that does not parse is ignored. A phase outside 0..1, such as 1.5, is also ignored, so
	 * the generator keeps its old phase while the field shows the typed text.
	 */
	public void textChanged(JTextField component, DocumentEvent event){
		if (component == vPhase) {
			try {
				double n = checkDoubleValue(vPhase);
				if (n >= 0. && n <= 1.)	fGenerator.setPhase(n);		
			} catch (NumberFormatException e) {
			}
			return;
		}
		
		if (component == vExponent) {
			try {
				double n = checkDoubleValue(vExponent);
				 fGenerator.setExponent(n);		
			} catch (NumberFormatException e) {
			}
			return;
		}
	}
}
