/*
 * Edits an interpolated floating-point parameter through a value field, one interpolator row
 * labelled "v", and a MIDI minimum/maximum pair stored on the parameter's VrmlMidiFloat
 * controller. refreshContent fills the fields from the parameter, and textChanged parses each edit
 * and writes it to the matching target. The interpolator row is built on the first
 * refreshInterpolatorParams call; calling handleShowInterpolatorParams before that would hit a
 * null.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFFloat;
import hpkc.vrml.VrmlMidiFloat;
import hpkc.vrml.VrmlParam;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFFloatView extends InterpolatorView
{
	private JTextField vValue;
	private InterpolatorParamView vIvalue;

	private JTextField vMidiValueForMaximum;
	private JTextField vMidiValueForMinimum;
	private JLabel vMidiValueLabel;

	public void createContent(VrmlParam pParam)
	{
		super.createContent(pParam);
		vValue = createTextField(kLabelWidth + 10, 1, 60, 16, null, null);
		vValue.setFont(kSmallFont);

		vMidiValueLabel = createLabel(320, 21, 120, 18, "minimum-maximum", null);
		vMidiValueLabel.setFont(kSmallFont);
		// Minimum and maximum sit side by side in the MIDI row at y = 21, with minimum first at x
		// = 450.
		vMidiValueForMinimum = createTextField4(450, 21, 50, 18, null, 20, null, kSmallFont);
		vMidiValueForMaximum = createTextField4(500, 21, 50, 18, null, 20, null, kSmallFont);
	}

	public int getInterpolatorParamsNumber()
	{
		return 1;
	}

	protected void handleShowInterpolatorParams(boolean pShow)
	{
		super.handleShowInterpolatorParams(pShow);
		vIvalue.setVisible(pShow);
	}

	protected void handleShowMidiParams(boolean pShow)
	{
		super.handleShowMidiParams(pShow);

		vMidiValueForMaximum.setVisible(pShow);
		vMidiValueForMinimum.setVisible(pShow);
		vMidiValueLabel.setVisible(pShow);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pView, CSoundComposer pCsoundComposer)
	{
		super.refreshContent(pParam, pView, pCsoundComposer);
		lock();
		ISFFloat lFloat = (ISFFloat) pParam;
		vValue.setText(String.valueOf(lFloat.val));

		// The parameter's MIDI controller must be a VrmlMidiFloat, or the cast throws
		// ClassCastException.
		VrmlMidiFloat lMidiCtrl = (VrmlMidiFloat) lFloat.getMidiCtrl();
		vMidiValueForMinimum.setText(String.valueOf(lMidiCtrl.getValueForMinimum()));
		vMidiValueForMaximum.setText(String.valueOf(lMidiCtrl.getValueForMaximum()));
		unLock();
	}

	public void refreshInterpolatorParams()
	{
		super.refreshInterpolatorParams();
		if (vIvalue == null)
		{
			vIvalue = new InterpolatorParamView();
			vIvalue.createContent(this, "v");
			add(vIvalue);
			vIvalue.setBounds(2, 40, 780, 18);
		}

		ISFFloat lFloat = (ISFFloat) getVrmlParam();

		CSoundComposer lComposer = getCsoundComposer();

		vIvalue.refreshContent(lFloat.getValue(), lComposer, getStructure());
	}

	public void textChanged(JTextField c, DocumentEvent e)
	{
		// The cast runs on every text change, including changes to fields handled by the
		// superclass.
		ISFFloat lFloat = (ISFFloat) getVrmlParam();

		try
		{
			if (c == vValue)
			{
				// Each handled field returns at once, so only fields not owned here reach
				// super.textChanged.
				lFloat.val = checkDoubleValue(vValue);
				return;
			}
			if (c == vMidiValueForMinimum)
			{
				((VrmlMidiFloat) lFloat.getMidiCtrl()).setValueForMinimum(checkDoubleValue(vMidiValueForMinimum));
				return;
			}
			if (c == vMidiValueForMaximum)
			{
				((VrmlMidiFloat) lFloat.getMidiCtrl()).setValueForMaximum(checkDoubleValue(vMidiValueForMaximum));
				return;
			}
		}
		catch (NumberFormatException ex)
		{
			// An unparsable value keeps the previous one and is not passed to the superclass
			// either.
			return;
		}
		super.textChanged(c, e);
	}
}
