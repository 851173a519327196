/*
 * Edits an interpolated three-component vector through x, y and z fields, three interpolator rows
 * labelled "x", "y" and "z", and a MIDI row of tx, ty and tz deltas. The deltas are kept on the
 * parameter's VrmlMidiSFVect3f controller. refreshContent loads both the vector and the deltas
 * into the fields, and textChanged parses the edited field and writes it to the vector or to the
 * controller. The interpolator rows are created on the first refreshInterpolatorParams call, which
 * must come before handleShowInterpolatorParams shows or hides them.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFVec3f;
import hpkc.vrml.VrmlMidiSFVect3f;
import hpkc.vrml.VrmlParam;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFVec3fView extends InterpolatorView
{
	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;

	private InterpolatorParamView vIx;
	private InterpolatorParamView vIy;
	private InterpolatorParamView vIz;

	private JTextField vMidiX;
	private JTextField vMidiY;
	private JTextField vMidiZ;

	private JLabel vMidiXLabel;
	private JLabel vMidiYLabel;
	private JLabel vMidiZLabel;

	public void createContent(VrmlParam pParam)
	{
		super.createContent(pParam);
		vX = createTextField4(kLabelWidth + 10, 1, 50, 16, null, 10, "x", kSmallFont);
		vY = createTextField4(kLabelWidth + 80, 1, 50, 16, null, 10, "y", kSmallFont);
		vZ = createTextField4(kLabelWidth + 150, 1, 50, 16, null, 10, "z", kSmallFont);

		// Each MIDI label and field pair takes 85 px, starting at x = 320, 405 and 490, with the
		// field 25 px after its label.
		vMidiXLabel  = createLabel(320, 21,  20, 18, "tx", null);
		vMidiXLabel.setFont(kSmallFont);
		vMidiX = createTextField4(345, 21,  50, 18, null, 20, null, kSmallFont);
		vMidiYLabel  = createLabel(405, 21,  20, 18, "ty", null);
		vMidiYLabel.setFont(kSmallFont);
		vMidiY = createTextField4(430, 21,  50, 18, null, 20, null, kSmallFont);
		vMidiZLabel  = createLabel(490, 21,  20, 18, "tz", null);
		vMidiZLabel.setFont(kSmallFont);
		vMidiZ = createTextField4(515, 21,  50, 18, null, 20, null, kSmallFont);
	}

	public int getInterpolatorParamsNumber()
	{
		return 3;
	}

	protected void handleShowInterpolatorParams(boolean pShow)
	{
		super.handleShowInterpolatorParams(pShow);

		vIx.setVisible(pShow);
		vIy.setVisible(pShow);
		vIz.setVisible(pShow);
	}

	protected void handleShowMidiParams(boolean pShow)
	{
		super.handleShowMidiParams(pShow);
		vMidiX.setVisible(pShow);
		vMidiY.setVisible(pShow);
		vMidiZ.setVisible(pShow);

		vMidiXLabel.setVisible(pShow);
		vMidiYLabel.setVisible(pShow);
		vMidiZLabel.setVisible(pShow);
	}

	public void performCommand(JComponent c)
	{
		super.performCommand(c);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pView, CSoundComposer pCsoundComposer)
	{
		super.refreshContent(pParam, pView, pCsoundComposer);
		lock();
		ISFVec3f lVec3f = (ISFVec3f) pParam;
		vX.setText(String.valueOf(lVec3f.x));
		vY.setText(String.valueOf(lVec3f.y));
		vZ.setText(String.valueOf(lVec3f.z));

		// The controller must be a VrmlMidiSFVect3f; the fields show its tx, ty and tz deltas.
		VrmlMidiSFVect3f lMidiCtrl = (VrmlMidiSFVect3f) lVec3f.getMidiCtrl();
		vMidiX.setText(String.valueOf(lMidiCtrl.getTxDelta()));
		vMidiY.setText(String.valueOf(lMidiCtrl.getTyDelta()));
		vMidiZ.setText(String.valueOf(lMidiCtrl.getTzDelta()));

		unLock();
	}

	public void refreshInterpolatorParams()
	{
		super.refreshInterpolatorParams();
		// vIx stands for all three rows, since they are created together.
		if (vIx == null)
		{
			vIx = new InterpolatorParamView();
			vIx.createContent(this, "x");
			add(vIx);

			vIy = new InterpolatorParamView();
			vIy.createContent(this, "y");
			add(vIy);

			vIz = new InterpolatorParamView();
			vIz.createContent(this, "z");
			add(vIz);

			// Rows stack 18 px apart at y = 40, 58 and 76.
			vIx.setBounds(2, 40, 780, 18);
			vIy.setBounds(2, 58, 780, 18);
			vIz.setBounds(2, 76, 780, 18);
		}

		ISFVec3f lVec3f = (ISFVec3f) getVrmlParam();

		CSoundComposer lComposer = getCsoundComposer();

		vIx.refreshContent(lVec3f.getTx(), lComposer, getStructure());
		vIy.refreshContent(lVec3f.getTy(), lComposer, getStructure());
		vIz.refreshContent(lVec3f.getTz(), lComposer, getStructure());
	}

	public void textChanged(JTextField c, DocumentEvent e)
	{
		ISFVec3f lVec3f = (ISFVec3f) getVrmlParam();
		// Both casts run on every text change, before any field is matched. They must therefore
		// succeed even for edits that end up in the superclass.
		VrmlMidiSFVect3f lMidiCtrl = (VrmlMidiSFVect3f) lVec3f.getMidiCtrl();

		try
		{
			// Each handled field returns immediately, so only an unmatched field falls through to
			// super.textChanged.
			if (c == vX)
			{
				lVec3f.x = checkDoubleValue(vX);
				return;
			}
			if (c == vY)
			{
				lVec3f.y = checkDoubleValue(vY);
				return;
			}
			if (c == vZ)
			{
				lVec3f.z = checkDoubleValue(vZ);
				return;
			}
			if (c == vMidiX)
			{
				lMidiCtrl.setTxDelta(checkDoubleValue(vMidiX));
				return;
			}
			if (c == vMidiY)
			{
				lMidiCtrl.setTyDelta(checkDoubleValue(vMidiY));
				return;
			}
			if (c == vMidiZ)
			{
				lMidiCtrl.setTzDelta(checkDoubleValue(vMidiZ));
				return;
			}
		}
		catch (NumberFormatException ex)
		{
			// An unparsable entry keeps the previous value and is not forwarded to the superclass.
			return;
		}
		super.textChanged(c, e);
	}
}
