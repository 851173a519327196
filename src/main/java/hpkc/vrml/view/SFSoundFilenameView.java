package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.moduleview.SoundFileFilter;
import hpkc.vrml.SFSoundFilename;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParams;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Editor for a sound file name parameter: a text field plus a browse button.
 */
public class SFSoundFilenameView 
extends VrmlParamView
{
private JTextField vFileName;
private JButton vBrowse;

// ********************************************************************
// Actions
// ********************************************************************
/**
 * Browse and open the sound file.
 */
public void browse()
{
	SFSoundFilename theSoundFilename;
	JFileChooser	theFileChooser;
	String thePath;
	int	returnVal;
	
	// The chooser opens in the images directory, filters for sound files and still attaches the
	// image previewer.
	theFileChooser = new JFileChooser(VrmlParams.getImagesDirectory());
	theFileChooser.setFileFilter(new SoundFileFilter());
	theFileChooser.setAccessory(new ImageFilePreviewer(theFileChooser));
	theFileChooser.setPreferredSize(new Dimension(600, 500));
	theFileChooser.setDialogTitle("Select a sound file");
	returnVal = theFileChooser.showOpenDialog(this);
	if (returnVal == JFileChooser.APPROVE_OPTION)
	{
		thePath = theFileChooser.getSelectedFile().getPath();
		theSoundFilename = getSoundFilename();
		// The model is updated first, then refreshUI copies its value back into the field.
		theSoundFilename.setFile(thePath);
		refreshUI();
	}
}

/**
 * Create the Parameter UI components.
 */
public void createContent(VrmlParam aVrmlParam)
{
	super.createContent(aVrmlParam);

	int x;
	
	x = kLabelWidth + 10;
	vFileName = createTextField(x, 2, 350, 16, null, null);
	vFileName.setFont(CompositePanel.kSmallFont);
	// The button sits straight after the 350 wide field, at the same row height.
	vBrowse = createTextButton(x + 350, 2, 50, 16, "browse");
	vBrowse.setMargin(new Insets(0, 0, 0, 0));
	vBrowse.setFont(CompositePanel.kSmallFont);
}

/**
 * Return the vrml param (a sound file name).
 */
public SFSoundFilename getSoundFilename()
{
	SFSoundFilename theSoundFilename;
	
	theSoundFilename = (SFSoundFilename) getVrmlParam();
	return theSoundFilename;
}

/**
 * Perform a command.
 * @param src The UI component which caused an action.
 */
public void performCommand(JComponent src)
{
	if (src == vBrowse)
	{
		browse();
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
	// Without this refresh the field would keep the previous parameter's file name.
	refreshUI();
}

/**
 * Refresh the Parameter UI components.
 */
public void refreshUI()
{
	SFSoundFilename theSoundFilename;
	
	lock();
	theSoundFilename = getSoundFilename();
	vFileName.setText(theSoundFilename.getFile());
	unLock();
}

/**
 * The text of a text field changed. Try to update the sound file name.
 * @param src The text field.
 * @param e Not Significant.
 */
public void textChanged(JTextField src, DocumentEvent e)
{
	SFSoundFilename theSoundFilename;
	
	theSoundFilename = getSoundFilename();
	if (src == vFileName)
	{
		// Every edit writes the whole field text to the model, including an empty string.
		theSoundFilename.setFile(vFileName.getText());
	}
}
}
