/*
 * Edits a point's three coordinates in three 50-pixel fields captioned x, y and z; refreshContent
 * prints the coordinates, and each edit stores the checked number in the matching public field.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFPoint;
import hpkc.vrml.VrmlParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Row editing the x, y and z of an SFPoint.
 */
public class SFPointView extends VrmlParamView {
	private static final long serialVersionUID = 1L;

	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;

	public void createContent(VrmlParam pParam) {
		super.createContent(pParam);
		// The fields start 70 pixels apart, at kLabelWidth + 10, + 80 and + 150, leaving room for
		// each 10-pixel caption.
		vX = createTextField4(kLabelWidth + 10, 1, 50, 16, null, 10, "x", kSmallFont);
		vY = createTextField4(kLabelWidth + 80, 1, 50, 16, null, 10, "y", kSmallFont);
		vZ = createTextField4(kLabelWidth + 150, 1, 50, 16, null, 10, "z", kSmallFont);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pParent, CSoundComposer pComposer) {
		super.refreshContent(pParam, pParent, pComposer);
		lock();
		SFPoint lPoint = (SFPoint) pParam;
		vX.setText(String.valueOf(lPoint.x));
		vY.setText(String.valueOf(lPoint.y));
		vZ.setText(String.valueOf(lPoint.z));
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// An edit to one field changes only its own coordinate; the other two keep their values.
		SFPoint lPoint = (SFPoint) getVrmlParam();
		if (pField == vX)
			lPoint.x = checkDoubleValue(vX);
		else if (pField == vY)
			lPoint.y = checkDoubleValue(vY);
		else if (pField == vZ)
			lPoint.z = checkDoubleValue(vZ);
	}
}
