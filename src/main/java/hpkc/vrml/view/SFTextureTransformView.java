/*
 * Edits one texture-transform VRML parameter through a row of controls: an optional on/off box, an
 * image file field with a browse button, and two scale fields. createContent builds the controls
 * once, and refreshContent binds a parameter and calls refreshUI, which copies the parameter's
 * values into the controls inside lock/unLock. Edits flow back the other way: textChanged writes
 * typed text into the parameter, performCommand handles the browse button and the on/off box, and
 * browse stores a chosen image path and then refreshes. Every read and write goes through
 * getTextureTransform, which casts the bound parameter.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFTextureTransform;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParams;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SFTextureTransformView 
extends VrmlParamView
{
private JTextField vFileName;
private JButton vBrowse;
private JTextField vScaleX;
private JTextField vScaleY;
/**
 * Created only when the parameter's getEnableState is true during createContent; otherwise it
 * stays null.
 */
private JCheckBox vState;

// ********************************************************************
// Actions
// ********************************************************************
/**
 * Browse and open the image file.
 */
public void browse()
{
	SFTextureTransform theTextureTransform;
	JFileChooser	theFileChooser;
	String thePath;
	int	returnVal;
	
	// The chooser starts in the images directory from VrmlParams, lists files accepted by
	// ImageFileFilter and shows a previewer beside the list.
	theFileChooser = new JFileChooser(VrmlParams.getImagesDirectory());
	theFileChooser.setFileFilter(new ImageFileFilter());
	theFileChooser.setAccessory(new ImageFilePreviewer(theFileChooser));
	theFileChooser.setPreferredSize(new Dimension(600, 500));
	theFileChooser.setDialogTitle("Select an image file");
	returnVal = theFileChooser.showOpenDialog(this);
	// Cancelling leaves the parameter unchanged; only an approved selection is stored.
	if (returnVal == JFileChooser.APPROVE_OPTION)
	{
		thePath = theFileChooser.getSelectedFile().getPath();
		theTextureTransform = getTextureTransform();
		theTextureTransform.setTextureFile(thePath);
		// Reloads the fields from the parameter, so the file field shows the path just stored.
		refreshUI();
	}
}

/**
 * Create the Parameter UI components.
 */
public void createContent(VrmlParam aVrmlParam)
{
	super.createContent(aVrmlParam);

	SFTextureTransform theTextureTransform;
	theTextureTransform = getTextureTransform();
	int x;
	
	// Controls start just right of the label area; when the on/off box exists, x grows by 20 and
	// every later control moves 20 pixels right.
	x = kLabelWidth + 10;
	if (theTextureTransform.getEnableState())
	{
		vState = createOnOff(x, 2);
		x += 20;
	}
	vFileName = createTextField(x, 2, 350, 16, null, null);
	vFileName.setFont(CompositePanel.kSmallFont);
	vBrowse = createTextButton(x + 350, 2, 50, 16, "browse");
	vBrowse.setMargin(new Insets(0, 0, 0, 0));
	vBrowse.setFont(CompositePanel.kSmallFont);
	// The file field spans x to x+350 and the button x+350 to x+400, so scale x sits at x+410 and
	// scale y at x+500.
	vScaleX = createTextField4(x + 410, 2, 40, 16, "scale x", 40, "scale x",
		CompositePanel.kSmallFont);
	vScaleY = createTextField4(x + 500, 2, 40, 16, "scale y", 40, "scale y",
		CompositePanel.kSmallFont);
}

/**
 * Return the vrml param (a texture transform).
 */
public SFTextureTransform getTextureTransform()
{
	SFTextureTransform theTextureTransform;
	
	// The cast assumes the bound parameter is an SFTextureTransform; any other type throws
	// ClassCastException.
	theTextureTransform = (SFTextureTransform) getVrmlParam();
	return theTextureTransform;
}

/**
 * Perform a command.
 * @param src The UI component which caused an action.
 */
public void performCommand(JComponent src)
{
	SFTextureTransform theTextureTransform;

	if (src == vBrowse)
	{
		browse();
	}
	else
	if (src == vState)
	{
		theTextureTransform = getTextureTransform();
		// The checkbox state is written straight to the parameter, with no refresh.
		theTextureTransform.setState(vState.isSelected());
	}
	else
	{
		// Components this view does not own go to the superclass handler.
		super.performCommand(src);
	}
}

// **************************************************************************
// Display
// **************************************************************************
/**
 * Fill this view with the VrmlParam.
 * @param aVrmlParam VrmlParam.
 * @param aVrmlParamsView VrmlParamsView.
 * @param aComposer A reference to the composer for the score.
 */
public void refreshContent(VrmlParam aVrmlParam,
	VrmlParamsView aVrmlParamsView, CSoundComposer aComposer)
{
	// The superclass binds the new parameter first, so refreshUI reads from it rather than the
	// previous one.
	super.refreshContent(aVrmlParam, aVrmlParamsView, aComposer);
	refreshUI();
}

/**
 * Refresh the Parameter UI components.
 */
public void refreshUI()
{
	SFTextureTransform theTextureTransform;
	
	lock();
	theTextureTransform = getTextureTransform();
	// Same flag as in createContent, so vState is touched only when it was created.
	if (theTextureTransform.getEnableState())
	{
		vState.setSelected(theTextureTransform.getState());
	}
	vFileName.setText(theTextureTransform.getTextureFile());
	vScaleX.setText(String.valueOf(theTextureTransform.getScaleX()));
	vScaleY.setText(String.valueOf(theTextureTransform.getScaleY()));
	unLock();
}

/**
 * The text of a text field changed. Try to update the texture transform.
 * @param src The text field.
 * @param e Not Significant.
 */
public void textChanged(JTextField src, DocumentEvent e)
{
	SFTextureTransform theTextureTransform;
	
	theTextureTransform = getTextureTransform();
	// File text is stored exactly as typed; scale text goes through checkDoubleValue.
	if (src == vFileName)
	{
		theTextureTransform.setTextureFile(vFileName.getText());
	}
	else
	if (src == vScaleX)
	{
		// Text rejected with a NumberFormatException leaves the previous scale in place while the
		// field keeps the typed text.
		try 
		{
			theTextureTransform.setScaleX(checkDoubleValue(vScaleX));
		} 
		catch (NumberFormatException nfe) 
		{
		}
	}
	else
	if (src == vScaleY)
	{
		try 
		{
			theTextureTransform.setScaleY(checkDoubleValue(vScaleY));
		} 
		catch (NumberFormatException nfe) 
		{
		}
	}
}
}
