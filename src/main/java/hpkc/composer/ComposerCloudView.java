/*
 * Shows the cloud's density and its pitch and amplitude bounds in text fields and stores every
 * edit back into the composer. refreshContent fills the fields under lock, so they are not read
 * back as edits. textChanged then updates only the setting of the field that changed.
 */
package hpkc.composer;

import hpkc.common.Structure;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of the Cloud composer: the four updates, each with its "update generator" and "update mask"
 * boxes, and the cloud's density, pitch and amplitude bounds.
 */
public class ComposerCloudView extends ComposerView {

	private static final long serialVersionUID = 1L;

	private ComposerCloud fCloud;
	private JTextField vDensity;
	private JTextField vPitchLow;
	private JTextField vPitchHigh;
	private JTextField vAmplitudeLow;
	private JTextField vAmplitudeHigh;

	public void createContent() {
		super.createContent();
		addUpdates();
		vDensity = createTextField3(0, 72, 50, 20, "Events per second", 50, "density");
		vPitchLow = createTextField3(115, 72, 50, 20, "Lowest pitch (pch)", 55, "pitch low");
		vPitchHigh = createTextField3(235, 72, 50, 20, "Highest pitch (pch)", 55, "pitch high");
		vAmplitudeLow = createTextField3(355, 72, 50, 20, "Lowest amplitude", 55, "amp. low");
		vAmplitudeHigh = createTextField3(475, 72, 50, 20, "Highest amplitude", 55, "amp. high");
		unLock();
	}

	public void refreshContent(Structure pStructure, Composer pComposer) {
		super.refreshContent(pStructure, pComposer);
		// Locked so that filling the fields is not taken as user edits.
		lock();
		fCloud = (ComposerCloud) pComposer;
		vDensity.setText(String.valueOf(fCloud.getDensity()));
		vPitchLow.setText(String.valueOf(fCloud.getPitchLow()));
		vPitchHigh.setText(String.valueOf(fCloud.getPitchHigh()));
		vAmplitudeLow.setText(String.valueOf(fCloud.getAmplitudeLow()));
		vAmplitudeHigh.setText(String.valueOf(fCloud.getAmplitudeHigh()));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vDensity) {
			double lDensity = checkDoubleValue(vDensity);
			// Only a positive density is stored because the composer divides by it: density 4
			// gives a time mask of 0.125 to 0.375 s and a duration mask of 0.125 to 0.5 s, while 0
			// would give infinite bounds.
			if (lDensity > 0.0)
				fCloud.setDensity(lDensity);
		} else if (pField == vPitchLow)
			fCloud.setPitchLow(checkDoubleValue(vPitchLow));
		else if (pField == vPitchHigh)
			fCloud.setPitchHigh(checkDoubleValue(vPitchHigh));
		else if (pField == vAmplitudeLow)
			fCloud.setAmplitudeLow(checkDoubleValue(vAmplitudeLow));
		else if (pField == vAmplitudeHigh)
			fCloud.setAmplitudeHigh(checkDoubleValue(vAmplitudeHigh));
	}
}
