/*
 * Edits the quantizer of a structure parameter: an on/off check box, plus step, strength and
 * offset as ParamViews that each hold a value or a function of time. refreshContent passes the
 * parameter to the base class first, then fills each control from the parameter's quantizer
 * getters. performCommand writes only the check box back; the three ParamViews handle their own
 * edits.
 */
package hpkc.commonview;

import hpkc.common.StructureParameter;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Editor of a structure parameter's quantizer: on/off, step, strength (0..1) and offset, each a
 * value or a function of time.
 */
public class QuantizerView extends GenModBaseView {

	private static final long serialVersionUID = 1L;

	private JCheckBox vOn;
	private ParamView vStep;
	private ParamView vStrength;
	private ParamView vOffset;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		vOn = createCheckBox(0, 0, 150, 20, "quantizer");
		vStep = createParamView(pParent, 10, 22, 400, 20, "S", "Step");
		vStrength = createParamView(pParent, 10, 44, 400, 20, "I", "Strength (0..1)");
		vOffset = createParamView(pParent, 10, 66, 400, 20, "O", "Offset");
		unLock();
	}

	public void performCommand(JComponent pComponent) {
		// fStructureParameter is inherited and is never assigned in this class; the parameter
		// reaches the base class through super.refreshContent.
		if (pComponent == vOn)
			fStructureParameter.setQuantizerOn(vOn.isSelected());
	}

	public void refreshContent(StructureParameter pStructureParameter) {
		lock();
		// The base class receives the parameter before the controls are filled.
		super.refreshContent(pStructureParameter);
		vOn.setSelected(pStructureParameter.isQuantizerOn());
		vStep.refreshContent(pStructureParameter.getQuantStep());
		vStrength.refreshContent(pStructureParameter.getQuantStrength());
		vOffset.refreshContent(pStructureParameter.getQuantOffset());
		unLock();
	}
}
