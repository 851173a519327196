/*
 * Edits an interpolated rotation parameter, an axis x, y, z plus an angle, through four text
 * fields and four interpolator rows labelled "x", "y", "z" and "a". refreshContent copies the four
 * components into the fields, and textChanged parses an edited field and writes that component
 * back directly. The interpolator rows are built once, on the first refreshInterpolatorParams
 * call, and rebound to the rotation's axis and angle on every call. handleShowInterpolatorParams
 * needs those rows to exist. MIDI handling and commands are inherited unchanged.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFRotation;
import hpkc.vrml.VrmlParam;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFRotationView extends InterpolatorView
{
	private JTextField vX;
	private JTextField vY;
	private JTextField vZ;
	private JTextField vAngle;

	private InterpolatorParamView vIx;
	private InterpolatorParamView vIy;
	private InterpolatorParamView vIz;
	private InterpolatorParamView vIangle;

	public void createContent(VrmlParam pParam)
	{
		super.createContent(pParam);
		// Fields step 70 px to the right, at kLabelWidth plus 10, 80, 150 and 220.
		vX = createTextField4(kLabelWidth + 10, 1, 50, 16, null, 10, "x", kSmallFont);
		vY = createTextField4(kLabelWidth + 80, 1, 50, 16, null, 10, "y", kSmallFont);
		vZ = createTextField4(kLabelWidth + 150, 1, 50, 16, null, 10, "z", kSmallFont);
		vAngle = createTextField4(kLabelWidth + 220, 1, 50, 16, null, 30, "angle", kSmallFont);
	}

	public int getInterpolatorParamsNumber()
	{
		return 4;
	}

	protected void handleShowInterpolatorParams(boolean pShow)
	{
		super.handleShowInterpolatorParams(pShow);

		vIx.setVisible(pShow);
		vIy.setVisible(pShow);
		vIz.setVisible(pShow);
		vIangle.setVisible(pShow);
	}

	protected void handleShowMidiParams(boolean pShow)
	{
		super.handleShowMidiParams(pShow);
	}

	public void performCommand(JComponent c)
	{
		super.performCommand(c);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pView, CSoundComposer pCsoundComposer)
	{
		super.refreshContent(pParam, pView, pCsoundComposer);
		lock();
		ISFRotation lRotation = (ISFRotation) pParam;
		vX.setText(String.valueOf(lRotation.x));
		vY.setText(String.valueOf(lRotation.y));
		vZ.setText(String.valueOf(lRotation.z));

		vAngle.setText(String.valueOf(lRotation.angle));

		unLock();
	}

	public void refreshInterpolatorParams()
	{
		super.refreshInterpolatorParams();
		// vIx stands for all four rows, since they are created together.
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

			vIangle = new InterpolatorParamView();
			vIangle.createContent(this, "a");
			add(vIangle);

			// Rows stack 18 px apart, from y = 40 down to 94 for the angle.
			vIx.setBounds(2, 40, 780, 18);
			vIy.setBounds(2, 58, 780, 18);
			vIz.setBounds(2, 76, 780, 18);
			vIangle.setBounds(2, 94, 780, 18);
		}

		ISFRotation lRotation = (ISFRotation) getVrmlParam();

		CSoundComposer lComposer = getCsoundComposer();

		vIx.refreshContent(lRotation.getRx(), lComposer, getStructure());
		vIy.refreshContent(lRotation.getRy(), lComposer, getStructure());
		vIz.refreshContent(lRotation.getRz(), lComposer, getStructure());

		vIangle.refreshContent(lRotation.getAngle(), lComposer, getStructure());
	}

	public void textChanged(JTextField c, DocumentEvent e)
	{
		// The parameter is cast on every change, including changes to fields passed to the
		// superclass.
		ISFRotation lRotation = (ISFRotation) getVrmlParam();

		// Only one branch runs. A value that fails to parse returns without touching the rotation,
		// and fields other than these four go to super.textChanged.
		if (c == vX)
			try { lRotation.x = checkDoubleValue(vX); } catch (NumberFormatException ex) { return; }
		else
			if (c == vY)
				try { lRotation.y = checkDoubleValue(vY); } catch (NumberFormatException ex) { return; }
			else
				if (c == vZ)
					try { lRotation.z = checkDoubleValue(vZ); } catch (NumberFormatException ex) { return; }
				else if (c == vAngle)
					try { lRotation.angle = checkDoubleValue(vAngle); } catch (NumberFormatException ex) { return; }
				else
					super.textChanged(c, e);
	}
}
