package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Page listing one info row per scene object, and one detail view per object class that replaces
 * the rows when an object is shown.
 */
public class ObjectsPage 
extends CompositePanel
{
private CSoundComposer fComposer;
private Scene fScene;
private Vector 
	vVrmlObjectInfoViews;
private CompositePanel vCurrent;
private Hashtable fVrmlObjectViews;

// **************************************************************************
// Creation
// **************************************************************************
/**
 * Create the vrml objects page UI components.
 */
public void createContent()
{
	// Only the view cache is made here; the info rows wait for refreshContent, which needs a
	// scene.
	fVrmlObjectViews = new Hashtable();
}

/**
 * Create the VrmlObjectInfoViews
 */
public void createVrmlObjectInfoViews()
{
	VrmlObjectInfo theVrmlObjectInfoView;
	int h = 20, w = 420;
	int x, y;

	x = 20;
	y = 20;
	// Rows are stacked 25 pixels apart (20 high plus a 5 gap), so the third row sits at y = 70.
	for (Enumeration e = fScene.enumVrmlObjects() ; e.hasMoreElements() ;) 
	{
		// The object itself is not kept; a row is linked to its object only by position, as the
		// index passed later in refreshVrmlObjectInfoViews.
		e.nextElement();
		theVrmlObjectInfoView = new VrmlObjectInfo();
		theVrmlObjectInfoView.setBounds(x, y, w, h);
		theVrmlObjectInfoView.createContent(this);
		vVrmlObjectInfoViews.addElement(theVrmlObjectInfoView);
		add(theVrmlObjectInfoView);
		y += h + 5;
	}
}

/**
 * Return the VrmlObjectView which can show this VrmlObject.
 * Views are cached by the class name of the object.
 * @param aVrmlObject VrmlObject.
 */
public VrmlObjectView getVrmlObjectView(VrmlObject aVrmlObject)
{
	String className;
	VrmlObjectView theVrmlObjectView = null;
	int hFeuille = 20;
	
	// Objects of the same class share one view, so showing a second object of that class reuses
	// and refills the first view.
	className = aVrmlObject.getClass().getName();
	theVrmlObjectView = (VrmlObjectView) fVrmlObjectViews.get(className);
	if (null == theVrmlObjectView)
	{
		theVrmlObjectView = new VrmlObjectView();
		Rectangle r = getBounds();
		// The view fills the page below a 20 pixel strip; on a 400 high page it is 380 high. The
		// page bounds are read only once, when the view is first made.
		theVrmlObjectView.setBounds(0, hFeuille, r.width, r.height - 
			hFeuille);
		fVrmlObjectViews.put(className, theVrmlObjectView);
		add(theVrmlObjectView);
	}
	return theVrmlObjectView;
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
	lock();
	fScene = aScene;
	fComposer = aComposer;
	// The rows are built only on the first refresh, so the row count is fixed by the first scene
	// and never follows later scenes.
	if (null == vVrmlObjectInfoViews)
	{
		vVrmlObjectInfoViews = new Vector();
		createVrmlObjectInfoViews();
	}
	refreshVrmlObjectInfoViews();
	// Coming back to the list also needs showVrmlObjectView(false) to hide the current detail
	// view.
	showVrmlObjectInfoViews(true);
	unLock();
}

/**
 * Refresh the VrmlObjectInfoViews with VrmlObjects from the Scene.
 */
public void refreshVrmlObjectInfoViews()
{
	VrmlObjectInfo theVrmlObjectInfoView;
	int i = 0;

	if (vVrmlObjectInfoViews.size() == 0)
	{
		return;
	}
	for (Enumeration e = vVrmlObjectInfoViews.elements() ; 
		e.hasMoreElements() ;) 
	{
		theVrmlObjectInfoView = (VrmlObjectInfo) e.nextElement();
		theVrmlObjectInfoView.refreshContent(i, fComposer);
		i++;
	}
}

/**
 * Show the VrmlObjectInfoViews with visibility set on/off.
 * @param visible New visibility.
 */
public void showVrmlObjectInfoViews(boolean visible)
{
	VrmlObjectInfo theVrmlObjectInfoView;

	if (vVrmlObjectInfoViews.size() == 0)
	{
		return;
	}
	for (Enumeration e = vVrmlObjectInfoViews.elements() ; 
		e.hasMoreElements() ;) 
	{
		theVrmlObjectInfoView = (VrmlObjectInfo) e.nextElement();
		theVrmlObjectInfoView.setVisible(visible);
	}
}

/**
 * Show the VrmlObjectView matching this VrmlObject.
 * @param aVrmlObject VrmlObject.
 */
public void showVrmlObjectView(VrmlObject aVrmlObject)
{
	VrmlObjectView theVrmlObjectView;
	
	theVrmlObjectView = getVrmlObjectView(aVrmlObject);
	// The view is filled before it is shown, so it never appears with the previous object's
	// values.
	theVrmlObjectView.refreshContent(aVrmlObject, fComposer);
	if (null != vCurrent)
	{
		vCurrent.setVisible(false);
	}
	vCurrent = theVrmlObjectView;
	showVrmlObjectInfoViews(false);
	vCurrent.setVisible(true);

	// Validating and repainting the page makes the swap between rows and detail view take effect
	// at once.
	invalidate();
	validate();
	repaint();
}

/**
 * Show the selected VrmlObjectView.
 * @param visible New visibility.
 */
public void showVrmlObjectView(boolean visible)
{
	if (null != vCurrent)
	{
		vCurrent.setVisible(visible);
	}
}
}
