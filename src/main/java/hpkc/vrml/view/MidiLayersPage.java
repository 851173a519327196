/*
 * Shows a scene's MIDI in and out device numbers as 1-based text fields, and below them a stack of
 * MidiPerformanceView panels, one per scene performance. The panels are built on the first
 * refreshContent and reused afterwards; each refresh pairs performances with panels in enumeration
 * order. Edits to the device fields are written back to the scene as 0-based indices.
 */
package hpkc.vrml.view;

import hpkc.commonview.CompositePanel;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlMidiPerformance;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class MidiLayersPage extends CompositePanel {

private Scene						fScene;
private Vector						vMidiPerformanceViews;

private JTextField 					vMidiIn;
private JTextField 					vMidiOut;
private JTextField 					vMidiDeviceIn;
private JTextField 					vMidiDeviceOut;

public MidiLayersPage() {
}

/**
* Creates the content of the midi layers page
*/
public void createContent() {

	// The device in/out fields are the only widgets made here; performance panels are added later
	// by refreshContent.
	vMidiIn     = createTextField2Black(10,5,40,20, "Midi In device",90, "Midi In device");	
	vMidiOut    = createTextField2Black(150,5,40,20, "Midi Out device",90, "Midi out device");

}

public void paintComponent(Graphics g) {
	
	super.paintComponent(g);
	// A background icon is painted at the origin after the normal panel painting.
	kFond14.paintIcon(this,g,0,0);
}

/**
* Performs command of the view when action perfomed
*/
public void performCommand(JComponent src) 
//----------------------------
{

}

/**
* Refreshes the content of the view according with the scene
* @param s
*/
public void refreshContent(Scene s) 
//-------------------------------------------
{
	lock();
	fScene = s;
 	// Device indices are shown 1-based: a stored 0 appears as "1".
 	vMidiIn.setText(String.valueOf(fScene.getMidiIn()+1));
	vMidiOut.setText(String.valueOf(fScene.getMidiOut()+1));	
	// Panels are created only once, so their count matches the performances present at the first
	// refresh.
	if (vMidiPerformanceViews==null) {
		vMidiPerformanceViews = new Vector();
		Rectangle uir=getBounds();
		int top=30;
		for (Enumeration i=fScene.enumMidiPerformances(); i.hasMoreElements();top+=110) {
			VrmlMidiPerformance p=(VrmlMidiPerformance)i.nextElement();
			MidiPerformanceView mpv=new MidiPerformanceView();
			// Each panel is 100 pixels tall and spaced 110 apart, starting at 30. For example, the
			// first three sit at y 30, 140 and 250.
			mpv.setBounds(0,top,uir.width,100);
			mpv.createContent();
			add(mpv);
			vMidiPerformanceViews.addElement(mpv);
		}		
	}
	// Both enumerations advance together; this needs at least as many panels as the scene now has
	// performances.
	for (Enumeration i=fScene.enumMidiPerformances(), j=vMidiPerformanceViews.elements(); i.hasMoreElements(); ) {
		VrmlMidiPerformance p=(VrmlMidiPerformance)i.nextElement();
		MidiPerformanceView mpv=(MidiPerformanceView)j.nextElement();
		mpv.refreshContent(p);
	}
	unLock();
}

//-----------------------------------------------------------------------
public void textChanged(JTextField t, DocumentEvent e) {
//-----------------------------------------------------------------------
try {
	// The entered value is checked against 1..256 and stored 0-based (for example, 3 becomes 2). A
	// NumberFormatException from the check leaves the scene unchanged.
	if (t == vMidiIn)  			{ int dpi=checkIntValueWithRange(vMidiIn,1,256); fScene.setMidiIn(dpi-1); return; }
	if (t == vMidiOut) 			{ int dpo=checkIntValueWithRange(vMidiOut,1,256);  fScene.setMidiOut(dpo-1); return; }
} catch (NumberFormatException nfe) {}
}

}
