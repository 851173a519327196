/*
 * Shows and edits one sound's location and its front and back ranges as seven numeric text fields
 * bound to a VrmlSoundParam. refreshContent copies the seven values into the fields and keeps the
 * parameter object. textChanged then parses each edited field with checkDoubleValue and writes it
 * back into that same object. refreshContent must run before any edit, since textChanged writes
 * through the stored parameter.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlSoundParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Row editing a sound's location and its front/back ranges.
 */
public class VrmlSoundParamView extends CompositePanel {
	private static final long serialVersionUID = 1L;

	private VrmlSoundParam fSoundParam;

	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;
	private JTextField vMinFront;
	private JTextField vMaxFront;
	private JTextField vMinBack;
	private JTextField vMaxBack;

	public void createContent() {
		setOpaque(false);
		vX = createTextField4(30, 2, 45, 18, "Location x", 15, "x", kSmallFont);
		vY = createTextField4(95, 2, 45, 18, "Location y", 15, "y", kSmallFont);
		vZ = createTextField4(160, 2, 45, 18, "Location z", 15, "z", kSmallFont);
		vMinFront = createTextField4(230, 2, 45, 18, null, 60, "min front", kSmallFont);
		vMaxFront = createTextField4(340, 2, 45, 18, null, 60, "max front", kSmallFont);
		vMinBack = createTextField4(450, 2, 45, 18, null, 60, "min back", kSmallFont);
		vMaxBack = createTextField4(560, 2, 45, 18, null, 60, "max back", kSmallFont);
	}

	public VrmlSoundParam getSoundParam() {
		return fSoundParam;
	}

	public void refreshContent(VrmlSoundParam pParam, Scene pScene) {
		// The fields are filled between lock() and unLock(). A value such as 1.5 shows as "1.5"
		// through String.valueOf.
		lock();
		fSoundParam = pParam;
		vX.setText(String.valueOf(pParam.x));
		vY.setText(String.valueOf(pParam.y));
		vZ.setText(String.valueOf(pParam.z));
		vMinFront.setText(String.valueOf(pParam.minFront));
		vMaxFront.setText(String.valueOf(pParam.maxFront));
		vMinBack.setText(String.valueOf(pParam.minBack));
		vMaxBack.setText(String.valueOf(pParam.maxBack));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// Only the field that changed is parsed and written; the other six values in the parameter
		// are left as they are.
		if (pField == vX) fSoundParam.x = checkDoubleValue(vX);
		else if (pField == vY) fSoundParam.y = checkDoubleValue(vY);
		else if (pField == vZ) fSoundParam.z = checkDoubleValue(vZ);
		else if (pField == vMinFront) fSoundParam.minFront = checkDoubleValue(vMinFront);
		else if (pField == vMaxFront) fSoundParam.maxFront = checkDoubleValue(vMaxFront);
		else if (pField == vMinBack) fSoundParam.minBack = checkDoubleValue(vMinBack);
		else if (pField == vMaxBack) fSoundParam.maxBack = checkDoubleValue(vMaxBack);
	}
}
