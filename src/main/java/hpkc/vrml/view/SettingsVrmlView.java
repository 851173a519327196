/*
 * Edits scene-wide VRML output settings plus the VRML browser path held by Db. refreshContent must
 * run before any handler, because it sets fScene, which every handler dereferences; it copies the
 * scene values and the Db browser path into the controls inside lock/unLock. Checkbox, button and
 * combo events arrive in performCommand, and text edits arrive in textChanged; each writes
 * straight back to the scene or to Db. browse and findBrowser open file choosers in the working
 * directory, store the chosen path and show it in the matching field.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.db.LoadException;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlBrowser;
import hpkc.vrml.VrmlFileFilter;

import java.awt.Graphics;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SettingsVrmlView 
extends CompositePanel
{
private Scene fScene;
private JCheckBox vGeneration, vIncludeWorld;
private JTextField vIncludedWorld;
private JButton vBrowse;
/**
 * Item order matters: the selected index is stored as the scene's presentation format, so index 0
 * is "Full screen - no HTML" and index 5 is "16/9 format - full 1024".
 */
private JComboBox vWorldSize;
private JTextField vInternetBrowser;
private JButton vFindBrowser;
private JTextField vTitle;

// **************************************************************************
// Actions
// **************************************************************************
/**
 * Browse and find a file.
 */
public void browse()
{
	File	currentDirectory = null;
	JFileChooser	theFileChooser;
	String thePath;
	int	returnVal;
	
	try 
	{
		// File(".") resolves against the working directory; if getCanonicalPath throws
		// IOException, the catch below ends the method without showing a dialog.
		currentDirectory = new File(".");
		theFileChooser = new JFileChooser(currentDirectory.
			getCanonicalPath());
		theFileChooser.setFileFilter(new VrmlFileFilter());
		theFileChooser.setDialogTitle("Select a VRML file");
		returnVal = theFileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			thePath = theFileChooser.getSelectedFile().getPath();
			// The path is stored in the scene and then read back, so the field shows the scene's
			// value rather than the raw selection.
			fScene.setWorldToInclude(thePath);
			vIncludedWorld.setText(fScene.getWorldToInclude());
		}
	} 
	catch(IOException ie) 
	{
	}
}

/**
 * Creation of the window.
 */
public void createContent()
{
	// Rows sit at fixed pixel positions, 30 pixels apart from y=20 down to y=140.
	vGeneration = createOnOff(10, 20, 200, 18, "Vrml File generation");
	vIncludeWorld = createOnOff(10, 50, 130, 18, "Include User World");
	vIncludedWorld = createTextField(150, 50, 300, 18, null, null);
	vBrowse = createImageButton(450, 50, "images/browse", "browse");
	vWorldSize = createComboBox(10, 80, 200, 18);
	vWorldSize.addItem("Full screen - no HTML");
	vWorldSize.addItem("Full screen - 800 x 600");
	vWorldSize.addItem("Full screen - 1024 x 780");
	vWorldSize.addItem("16/9 format - small");
	vWorldSize.addItem("16/9 format - full 800");
	vWorldSize.addItem("16/9 format - full 1024");
	vTitle = createTextField2(10, 110, 300, 18, "HTML page title", 100,
		"HTML page title");
	vInternetBrowser = createTextField2(10, 140, 300, 18, "VRML browser", 
		100, "VRML browser");
	vFindBrowser = createImageButton(410, 140, "images/browse", "browse");
}

/**
 * Find a db internet browser.
 */
public void findBrowser()
{
	File currentDirectory = null;
	JFileChooser	theFileChooser;
	String thePath;
	int	returnVal;
	
	try 
	{
		currentDirectory = new File(".");
		theFileChooser = new JFileChooser(currentDirectory.
			getCanonicalPath());
		// A VrmlBrowser instance serves as the chooser's file filter.
		theFileChooser.setFileFilter(new VrmlBrowser());
		theFileChooser.setDialogTitle("Select a VRML browser");
		returnVal = theFileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			thePath = theFileChooser.getSelectedFile().getPath();
			try 
			{
				// The field changes only if Db accepts the path; a LoadException is shown in an
				// error dialog instead.
				Db.getDb().setInternetBrowser(thePath);
				vInternetBrowser.setText(thePath);
			} 
			catch(LoadException le) 
			{
				JOptionPane.showMessageDialog(this, le.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
			}
		}
	} 
	catch(IOException ie) 
	{
	}
}

/**
 * Repaint the composite.
 * @param g the Graphic context.
 */
public void paintComponent(Graphics g)
{
	super.paintComponent(g);
	
	CompositePanel.kFond14.paintIcon(this, g, 0, 0);
}

/**
 * Perform a command.
 * @param src The UI component which caused an action.
 */
public void performCommand(JComponent src)
{
	// Only these five sources are handled and anything else is ignored; the three text fields are
	// handled in textChanged.
	if (src == vGeneration)
	{
		fScene.setGeneration(vGeneration.isSelected());
	}
	else
	if (src == vIncludeWorld)
	{
		fScene.setIncludeWorld(vIncludeWorld.isSelected());
	}
	else
	if (src == vBrowse)
	{
		browse();
	}
	else
	if (src == vFindBrowser)
	{
		findBrowser();
	}
	else
	if (src == vWorldSize)
	{
		// For example, choosing "16/9 format - small" stores format 3.
		fScene.setPresentationFormat(vWorldSize.getSelectedIndex());
	}
}

// **************************************************************************
// Display
// **************************************************************************
/**
 * Fill this window with arguments from the Scene.
 * @param aScene Scene.
 */
public void refreshContent(Scene aScene)
{
	lock();
	fScene = aScene;
	vGeneration.setSelected(fScene.getGeneration());
	vIncludeWorld.setSelected(fScene.getIncludeWorld());
	vIncludedWorld.setText(fScene.getWorldToInclude());
	// A stored format outside -1..5 makes setSelectedIndex throw IllegalArgumentException, and -1
	// clears the selection.
	vWorldSize.setSelectedIndex(fScene.getPresentationFormat());
	vTitle.setText(fScene.getTitle());
	try 
	{
		// If Db cannot be loaded, the browser field keeps its previous text and the refresh still
		// finishes.
		vInternetBrowser.setText(Db.getDb().getInternetBrowser());
	} 
	catch(LoadException le) 
	{
	}
	unLock();
}

/**
 * The text of a text field changed. Try to update the scene.
 * @param src The text field.
 * @param e Not Significant.
 */
public void textChanged(JTextField src, DocumentEvent e)
{
	// Each edit is written at once, so the scene receives every intermediate text as it is typed.
	if (src == vIncludedWorld)
	{
		fScene.setWorldToInclude(vIncludedWorld.getText());
	}
	else
	if (src == vTitle)
	{
		fScene.setTitle(vTitle.getText());
	}
	else
	if (src == vInternetBrowser)
	{
		try 
		{
			// A LoadException here is dropped without a message, unlike findBrowser, which shows
			// an error dialog.
			Db.getDb().setInternetBrowser(vInternetBrowser.getText());
		} 
		catch(LoadException le) 
		{
		}
	}
}
}
