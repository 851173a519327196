/*
 * Edits an interpolated color parameter through an on/off box, a swatch button for the color
 * itself, a second swatch for the MIDI target color, and three interpolator rows for red, green
 * and blue. refreshContent loads the swatches and the state from the parameter. performCommand
 * writes chooser results back as 0..1 components, either into the parameter or into the target
 * color of its MIDI controller. The interpolator rows are created on the first
 * refreshInterpolatorParams call, which must come before handleShowInterpolatorParams.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.CSoundMath;
import hpkc.vrml.ISFColor;
import hpkc.vrml.SFColor;
import hpkc.vrml.VrmlMidiColor;
import hpkc.vrml.VrmlParam;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ISFColorView extends InterpolatorView
{
	private JButton vEdit;
	/**
	 * Holds the last color shown on the main swatch; it seeds the chooser so the dialog opens on
	 * the current value.
	 */
	private Color fColor;

	private InterpolatorParamView vIred;
	private InterpolatorParamView vIgreen;
	private InterpolatorParamView vIblue;

	/**
	 * Plays the same role for the MIDI target swatch.
	 */
	private Color fMidiColor;
	private JButton vMidiColorEdit;

	private JLabel vMidiColorLabel;

	private JCheckBox vState;

	public void createContent(VrmlParam pParam)
	{
		super.createContent(pParam);

		// The swatch sits to the right of the on/off box, which starts at kLabelWidth + 10.
		vEdit = createTextButton(kLabelWidth + 30, 1, 50, 16, null);

		vState = createOnOff(kLabelWidth + 10, 1);


		vMidiColorLabel = createLabel(320, 21, 60, 18, "max color", null);
		vMidiColorLabel.setFont(kSmallFont);
		vMidiColorEdit = createTextButton(385, 21, 50, 16, null);
	}

	public int getInterpolatorParamsNumber()
	{
		return 3;
	}

	protected void handleShowInterpolatorParams(boolean pShow)
	{
		super.handleShowInterpolatorParams(pShow);

		vIred.setVisible(pShow);
		vIgreen.setVisible(pShow);
		vIblue.setVisible(pShow);
	}

	protected void handleShowMidiParams(boolean pShow)
	{
		super.handleShowMidiParams(pShow);
		vMidiColorLabel.setVisible(pShow);
		vMidiColorEdit.setVisible(pShow);
	}

	public void performCommand(JComponent c)
	{
		// The parameter is cast to ISFColor on every command, even for components passed on to the
		// superclass.
		ISFColor lColorParam = (ISFColor) getVrmlParam();

		if (c == vState)
			lColorParam.setColorState(vState.isSelected());
		else
			if (c == vEdit)
			{
				Color lColor = JColorChooser.showDialog(this, new StringBuffer("Edit ").append(lColorParam.getName()).toString(), this.fColor);
				// A cancelled dialog returns null and leaves the parameter unchanged.
				if (lColor != null)
				{
					this.fColor = lColor;
					// Each channel maps from 0..255 to 0..1, e.g. 51 / 255.0 = 0.2, before
					// rounding.
					lColorParam.red = CSoundMath.roundAsDouble(this.fColor.getRed() / 255.0);
					lColorParam.green = CSoundMath.roundAsDouble(this.fColor.getGreen() / 255.0);
					lColorParam.blue = CSoundMath.roundAsDouble(this.fColor.getBlue() / 255.0);
					vEdit.setBackground(lColor);
				}
			}
			else
				if (c == vMidiColorEdit)
				{
					Color lColor = JColorChooser.showDialog(this, "Edit Target Color", fMidiColor);
					if (lColor != null)
					{
						fMidiColor = lColor;
						// The MIDI controller must be a VrmlMidiColor, and its target color is
						// changed in place.
						SFColor lTargetColor = ((VrmlMidiColor) lColorParam.getMidiCtrl()).getTargetColor();
						lTargetColor.red = CSoundMath.roundAsDouble(fMidiColor.getRed() / 255.0);
						lTargetColor.green = CSoundMath.roundAsDouble(fMidiColor.getGreen() / 255.0);
						lTargetColor.blue = CSoundMath.roundAsDouble(fMidiColor.getBlue() / 255.0);
						vMidiColorEdit.setBackground(fMidiColor);
					}
				}
				else
					super.performCommand(c);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pView, CSoundComposer pCsoundComposer)
	{
		super.refreshContent(pParam, pView, pCsoundComposer);
		lock();
		ISFColor lColorParam = (ISFColor) pParam;

		vState.setSelected(lColorParam.isColorState());

		// The float Color constructor throws IllegalArgumentException if any stored component lies
		// outside 0..1.
		this.fColor = new Color((float) lColorParam.red, (float) lColorParam.green, (float) lColorParam.blue);
		vEdit.setBackground(fColor);

		SFColor lTargetColor = ((VrmlMidiColor) lColorParam.getMidiCtrl()).getTargetColor();
		fMidiColor = new Color((float) lTargetColor.red, (float) lTargetColor.green, (float) lTargetColor.blue);
		vMidiColorEdit.setBackground(fMidiColor);

		unLock();
	}

	public void refreshInterpolatorParams()
	{
		super.refreshInterpolatorParams();
		if (vIred == null)
		{
			vIred = new InterpolatorParamView();
			vIred.createContent(this, "r");
			add(vIred);

			vIgreen = new InterpolatorParamView();
			vIgreen.createContent(this, "g");
			add(vIgreen);

			vIblue = new InterpolatorParamView();
			vIblue.createContent(this, "b");
			add(vIblue);

			// Rows stack 20 px apart below the header, at y = 40, 60 and 80.
			vIred.setBounds(2, 40, 780, 18);
			vIgreen.setBounds(2, 60, 780, 18);
			vIblue.setBounds(2, 80, 780, 18);
		}

		ISFColor lColorParam = (ISFColor) getVrmlParam();

		CSoundComposer lComposer = getCsoundComposer();

		boolean lSetDefault = false;
		// The null state is read before the rows are refreshed. setDefault is applied to all three
		// rows only after their refresh.
		if (lColorParam.isNull())
			lSetDefault = true;

		vIred.refreshContent(lColorParam.getRed(), lComposer, getStructure());
		vIgreen.refreshContent(lColorParam.getGreen(), lComposer, getStructure());
		vIblue.refreshContent(lColorParam.getBlue(), lComposer, getStructure());

		if (lSetDefault)
		{
			vIred.setDefault();
			vIgreen.setDefault();
			vIblue.setDefault();
		}
	}
}
