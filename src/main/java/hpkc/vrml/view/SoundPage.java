/*
 * Lets the user choose between one ambient sound and one spatialized sound per score structure,
 * and shows the matching parameter views. refreshContent must run first: it stores the scene and
 * composer, selects the toggle matching the scene, builds and fills both kinds of views, and calls
 * showUI. Selecting a toggle in performCommand writes the mode to the scene, refills that kind of
 * view and calls showUI, which shows one kind and hides the other. Both kinds are created on first
 * use and kept, so later changes to the score's structure count add or remove no rows.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class SoundPage 
extends CompositePanel
{
private Scene fScene;
/**
 * Both toggles share one ButtonGroup, so selecting one deselects the other.
 */
private JToggleButton
	vUniqueSound, vMultipleSound;
private CompositePanel vCurrent;
private VrmlSoundParamView vUniqueSoundParam;
/**
 * Stays null until getMultipleSoundParamViews first runs; showUI iterates it, so that method must
 * have run first.
 */
private Vector vMultipleSoundParams;
private CSoundComposer fComposer;

// **************************************************************************
// Creation
// **************************************************************************
/**
 * Create the sound page UI components.
 */
public void createContent()
{
	JLabel theLabel;
	ButtonGroup theGroup;
	
	theGroup = new ButtonGroup();
	vUniqueSound = createToggleButton(5, 5, "images/toggle", null, theGroup);
	theLabel = createLabel(25, 5, 140, 18, "Unique ambient sound", null);
	theLabel.setForeground(Color.black);
	theLabel.setHorizontalAlignment(SwingConstants.LEFT);
	vMultipleSound = createToggleButton(170, 5, "images/toggle", null, 
		theGroup);
	theLabel = createLabel(190, 5, 200, 18, "Multiple spatialized sounds", 
		null);
	theLabel.setForeground(Color.black);
	theLabel.setHorizontalAlignment(SwingConstants.LEFT);
}

/**
 * Get the multiple spatialized sound param views.
 */
public void getMultipleSoundParamViews()
{
	VrmlSoundParamMultiView theParam;
	int n, y;

	if (null == vMultipleSoundParams)
	{
		getBounds();
		vMultipleSoundParams = new Vector();
		// Rows start below the toggle row at y=30 and stack 56 pixels apart; for example, the
		// third structure's row is at y=142 and is numbered 3.
		y = 30;
		// Row numbers passed to createContent are 1-based, while the refresh loops index the
		// scene's parameters from 0.
		n = 1;
		for (Enumeration e = fComposer.getScore().enumStructures() ; 
			e.hasMoreElements() ;) 
		{
			e.nextElement();
			theParam = new VrmlSoundParamMultiView();
			theParam.setBounds(5, y, 750, 56);
			theParam.createContent(n);
			add(theParam);
			vMultipleSoundParams.addElement(theParam);
			y += 56;
			n++;
		}
	}
}

/**
 * Get the unique sound param view.
 */
public VrmlSoundParamView getUniqueSoundParamView()
{
	if (null == vUniqueSoundParam)
	{
		vUniqueSoundParam = new VrmlSoundParamView();
		getBounds();
		// Same top position as the first multiple-sound row, so both alternatives use the same
		// area, and showUI shows only one.
		vUniqueSoundParam.setBounds(5, 30, 750, 42);
		vUniqueSoundParam.createContent();
		add(vUniqueSoundParam);
	}
	return vUniqueSoundParam;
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
	if (src == vUniqueSound)
	{
		// The toggle also fires when it is deselected; only selection acts.
		if (vUniqueSound.isSelected())
		{
			// The mode is written before showUI, which reads it back from the scene.
			fScene.setUniqueSound(true);
			lock();
			getUniqueSoundParamView().refreshContent(
				fScene.getUniqueSoundParam(), fScene);
			unLock();
			showUI();
		}
	}
	else
	if (src == vMultipleSound)
	{
		if (vMultipleSound.isSelected())
		{
			fScene.setUniqueSound(false);
			getMultipleSoundParamViews();
			int i = 0;
			lock();
			// Row i, counting from 0, is filled from the scene's multiple-sound parameter i,
			// passing the score's current structure count.
			for (Enumeration e = vMultipleSoundParams.elements() ; 
				e.hasMoreElements() ;) 
			{
				((VrmlSoundParamMultiView) e.nextElement()).
					refreshContent(
						fScene.getMultipleSoundParamAt(i, 
							fComposer.getScore()
								.getNumberOfStructure()), fScene);
				i++;
			}
			unLock();
			showUI();
		}
	}
}

// **************************************************************************
// Display
// **************************************************************************
/**
 * Fill this page with arguments from the Scene.
 * @param aScene Scene.
 * @param aComposer A reference to the composer for the score.
 */
public void refreshContent(Scene aScene, CSoundComposer aComposer)
{
	int i = 0;
	
	lock();
	fScene = aScene;
	fComposer = aComposer;
	if (fScene.getUniqueSound())
	{
		vUniqueSound.setSelected(true);
	}
	else
	{
		vMultipleSound.setSelected(true);
	}
	// Both kinds are filled whatever the mode; showUI then decides which is visible.
	getUniqueSoundParamView().refreshContent(fScene.getUniqueSoundParam(), 
			fScene);
	getMultipleSoundParamViews();
	i = 0;
	for (Enumeration e = vMultipleSoundParams.elements() ; e.hasMoreElements() ;)
	{
		((VrmlSoundParamMultiView) e.nextElement()).refreshContent(
			fScene.getMultipleSoundParamAt(i, 
				fComposer.getScore().getNumberOfStructure()), fScene);
		i++;
	}
	showUI();
	unLock();
}

/**
 * Show the UI according to fScene.
 */
public void showUI()
{
	boolean uniqueSound;
	
	uniqueSound = false;
	if (fScene.getUniqueSound())
	{
		uniqueSound = true;
	}
	// Exactly one kind is visible: the unique view when the scene is in unique mode, all multiple
	// rows otherwise.
	getUniqueSoundParamView().setVisible(uniqueSound);
	for (Enumeration e = vMultipleSoundParams.elements() ; e.hasMoreElements() ;)
	{
		((VrmlSoundParamMultiView) e.nextElement()).setVisible(!uniqueSound);
	}
	// Visibility changes alter the layout, so the panel is revalidated and repainted to drop the
	// hidden rows from view.
	invalidate();
	validate();
	repaint();
}
}
