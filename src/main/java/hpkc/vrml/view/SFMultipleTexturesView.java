package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.SFMultiTextures;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParams;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Editor for a multi texture parameter: a combo picks a texture by index, and the file field and
 * browse button act on that texture only.
 */
public class SFMultipleTexturesView 
extends VrmlParamView
{
/**
 * Zero based index of the texture being edited. It matches the combo selection and is reset to 0
 * on each refresh.
 */
private int fIndex;
private JComboBox vTextures;
private JTextField vFileName;
private JButton vBrowse;
private JTextField vScaleX;
private JTextField vScaleY;
private JTextField vTimer;

// ********************************************************************
// Actions
// ********************************************************************
/**
 * Browse and open the image file.
 */
public void browse()
{
	SFMultiTextures theTextures;
	JFileChooser	theFileChooser;
	String thePath;
	int	returnVal;
	
	// The chooser opens in the images directory.
	theFileChooser = new JFileChooser(VrmlParams.getImagesDirectory());
	theFileChooser.setFileFilter(new ImageFileFilter());
	theFileChooser.setAccessory(new ImageFilePreviewer(theFileChooser));
	theFileChooser.setPreferredSize(new Dimension(600, 500));
	theFileChooser.setDialogTitle("Select an image file");
	returnVal = theFileChooser.showOpenDialog(this);
	if (returnVal == JFileChooser.APPROVE_OPTION)
	{
		thePath = theFileChooser.getSelectedFile().getPath();
		theTextures = getMultipleTextures();
		// The chosen path is stored at the current index before refreshUI shows it again in the
		// field.
		theTextures.setTextureFileAt(thePath, fIndex);
		refreshUI();
	}
}

/**
 * Create the Parameter UI components.
 */
public void createContent(VrmlParam aVrmlParam)
{
	super.createContent(aVrmlParam);

	SFMultiTextures theTextures;
	theTextures = getMultipleTextures();
	int x;
	
	x = kLabelWidth + 10;
	vTextures = createComboBox(x, 21, 100, 16);
	vTextures.setFont(CompositePanel.kSmallFont);
	int n = theTextures.getTextureNumber();
	// Entries are labelled from 1 while indexes start at 0, so "Texture 1" is index 0. The entry
	// count is fixed when the view is created.
	for (int i = 1 ; i <= n ; i++)
	{
		vTextures.addItem(new StringBuffer().append("Texture ").append(i).
			toString());
	}
	vScaleX = createTextField4(x, 2, 40, 16, "scale x", 40, "scale x", 
		CompositePanel.kSmallFont);
	vScaleY = createTextField4(x + 100, 2, 40, 16, "scale y", 40, "scale y", 
		CompositePanel.kSmallFont);
	vTimer = createTextField4(x + 190, 2, 40, 16, "switch time", 
		60, "switch time", CompositePanel.kSmallFont);
	vFileName = createTextField(x + 110, 21, 450, 16, null, null);
	vFileName.setFont(CompositePanel.kSmallFont);
	vBrowse = createTextButton(x + 560, 21, 50, 16, "browse");
	vBrowse.setMargin(new Insets(0, 0, 0, 0));
	vBrowse.setFont(CompositePanel.kSmallFont);
}

/**
 * Return the vrml param (a multiple textures).
 */
public SFMultiTextures getMultipleTextures()
{
	SFMultiTextures theTextures;
	
	theTextures = (SFMultiTextures) getVrmlParam();
	return theTextures;
}

/**
 * Return the height of this VrmlParamView.
 * @return int.
 */
public int getViewHeight()
{
	return 40;
}

/**
 * Perform a command.
 * @param src The UI component which caused an action.
 */
public void performCommand(JComponent src)
{
	SFMultiTextures theTextures;

	if (src == vBrowse)
	{
		browse();
	}
	else
	if (src == vTextures)
	{
		theTextures = getMultipleTextures();
		// Switching texture only reloads the file field; scale and timer are single values shared
		// by all textures.
		fIndex = vTextures.getSelectedIndex();
		vFileName.setText(theTextures.getTextureFileAt(fIndex));
	}
	else
	{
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
	super.refreshContent(aVrmlParam, aVrmlParamsView, aComposer);
	fIndex = 0;
	getMultipleTextures();
	refreshUI();
}

/**
 * Refresh the Parameter UI components.
 */
public void refreshUI()
{
	SFMultiTextures theTextures;
	
	lock();
	theTextures = getMultipleTextures();
	// lock brackets these updates so the edit handlers ignore the text and selection set here.
	vTextures.setSelectedIndex(fIndex);
	vFileName.setText(theTextures.getTextureFileAt(fIndex));
	vScaleX.setText(String.valueOf(theTextures.getScaleX()));
	vScaleY.setText(String.valueOf(theTextures.getScaleY()));
	vTimer.setText(String.valueOf(theTextures.getTimerCycle()));
	unLock();
}

/**
 * The text of a text field changed. Try to update the textures.
 * @param src The text field.
 * @param e Not Significant.
 */
public void textChanged(JTextField src, DocumentEvent e)
{
	SFMultiTextures theTextures;
	
	theTextures = getMultipleTextures();
	if (src == vFileName)
	{
		// Typing in the file field overwrites the path of the texture at fIndex only.
		theTextures.setTextureFileAt(vFileName.getText(), fIndex);
	}
	else
	if (src == vScaleX)
	{
		// A value that does not parse leaves the stored value unchanged, so the field can hold
		// text the model does not have until the next refresh.
		try 
		{
			theTextures.setScaleX(checkDoubleValue(vScaleX));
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
			theTextures.setScaleY(checkDoubleValue(vScaleY));
		} 
		catch (NumberFormatException nfe) 
		{
		}
	}
	else
	if (src == vTimer)
	{
		try 
		{
			theTextures.setTimerCycle(checkDoubleValue(vTimer));
		} 
		catch (NumberFormatException nfe) 
		{
		}
	}
}
}
