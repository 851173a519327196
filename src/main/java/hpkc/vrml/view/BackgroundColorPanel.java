/*
 * Edits a set of four colors and two angles held in an SFMultiColors. Four swatch buttons each
 * open a color chooser and write the picked color back at their index, and two text fields write
 * angles 0 and 1. refreshContent binds the panel to a color set and repaints the swatches and
 * fields from it. performCommand and textChanged then write straight into that same object, so
 * refreshContent must run before any button or field event.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundMath;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFMultiColors;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class BackgroundColorPanel extends CompositePanel
{
	private JButton[] vColors;

	private JTextField vAngle1;
	private JTextField vAngle2;

	private SFMultiColors fColors;

	public void createContent()
	{
		setOpaque(false);

		// Swatches sit side by side, 30 px each, at x = 0, 30, 60 and 90, which leaves the angle
		// fields at 120 and 170.
		vColors = new JButton[4];
		for (int i = 0; i < 4; ++i)
			vColors[i] = createTextButton(i * 30, 0, 30, 16, null);

		vAngle1 = createTextField(120, 0, 50, 16, null, null);
		vAngle1.setFont(kSmallFont);

		vAngle2 = createTextField(170, 0, 50, 16, null, null);
		vAngle2.setFont(kSmallFont);
	}

	public void performCommand(JComponent c)
	{
		for (int i = 0; i < 4; ++i)
			if (c == vColors[i])
			{
				// The dialog opens on the stored color. The float Color constructor needs each
				// component in 0..1 and throws IllegalArgumentException otherwise.
				Color lColor = JColorChooser.showDialog(this, "Edit Color", new Color((float) fColors.getRed(i), (float) fColors.getGreen(i), (float) fColors.getBlue(i)));
				// A null result means the dialog was cancelled, so the stored color and the swatch
				// stay as they were.
				if (lColor != null)
				{
					// Each channel converts from 0..255 to 0..1 before rounding, e.g. a red of 255
					// gives 1.0 and 0 gives 0.0.
					fColors.setRed(i, CSoundMath.roundAsDouble(lColor.getRed() / 255.0));
					fColors.setGreen(i, CSoundMath.roundAsDouble(lColor.getGreen() / 255.0));
					fColors.setBlue(i, CSoundMath.roundAsDouble(lColor.getBlue() / 255.0));
					vColors[i].setBackground(lColor);
				}
				// A matched swatch ends the search, so only unmatched components reach the
				// superclass.
				return;
			}
		super.performCommand(c);
	}

	public void refreshContent(SFMultiColors pColors)
	{
		// lock() brackets the setText calls so the field updates are not treated as user edits.
		lock();
		fColors = pColors;

		Color lColor = new Color((float) fColors.getRed(0), (float) fColors.getGreen(0), (float) fColors.getBlue(0));
		vColors[0].setBackground(lColor);

		lColor = new Color((float) fColors.getRed(1), (float) fColors.getGreen(1), (float) fColors.getBlue(1));
		vColors[1].setBackground(lColor);

		lColor = new Color((float) fColors.getRed(2), (float) fColors.getGreen(2), (float) fColors.getBlue(2));
		vColors[2].setBackground(lColor);

		lColor = new Color((float) fColors.getRed(3), (float) fColors.getGreen(3), (float) fColors.getBlue(3));
		vColors[3].setBackground(lColor);

		vAngle1.setText(String.valueOf(fColors.getAngle(0)));
		vAngle2.setText(String.valueOf(fColors.getAngle(1)));
		unLock();
	}

	public void textChanged(JTextField c, DocumentEvent e)
	{
		// Text that does not parse leaves the stored angle unchanged. Fields other than the two
		// angle fields are ignored here.
		if (c == vAngle1)
			try { fColors.setAngle(0, checkDoubleValue(vAngle1)); } catch (NumberFormatException ex) { return; }
		else
			if (c == vAngle2)
				try { fColors.setAngle(1, checkDoubleValue(vAngle2)); } catch (NumberFormatException ex) { return; }
	}
}
