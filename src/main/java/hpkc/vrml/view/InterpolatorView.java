/*
 * Shows one VRML interpolator as a 20-pixel header (on/off, type combo, edit button) with an
 * optional expanded area below it. The expanded widgets are built lazily on the first edit click,
 * and a null vStructureChoice means they do not exist yet. The interpolator's type picks which
 * widget group showUI reveals: 0 user time/value text, 1 structure choice with trigger and tick
 * delay, 2 MIDI controls. refreshContent copies the model into the widgets, and performCommand and
 * textChanged write each widget change straight back into the Interpolator. fComposer is set in
 * refreshContent and is needed by createInterpolatorParams and getStructure, so refreshContent
 * must run before the first edit click.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.Structure;
import hpkc.midifile.MidiTool;
import hpkc.vrml.Interpolator;
import hpkc.vrml.VrmlMidiCtrl;
import hpkc.vrml.VrmlParam;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class InterpolatorView extends VrmlParamView {
private CSoundComposer 	fComposer;
private JCheckBox 		vState;
private JComboBox		vType;
private JButton 		vEdit;
private JComboBox		vStructureChoice;
private JTextField 		vTime;								// key (time) 
private JTextField 		vValue;								// key value
private JLabel 			vTimeLabel;
private JLabel 			vValueLabel;
private JCheckBox 		vTrigger;							// trigger mode

/**
 * Toggled by the edit button and reset to false on every refresh; getViewHeight and paintComponent
 * read it.
 */
private boolean 		fViewInterpolatorParameters;		// true if the interpolator parameter ui is visible

private JLabel 			vTickDelayLabel;
private JTextField 		vTickDelay;							// fraction delay 
private JCheckBox 		vMidiTrigger;						// trigger mode
private JComboBox 		vMidiEventChoice;					// midi event
private JComboBox 		vMidiConfig;						// midi program
private JComboBox 		vMidiLayer;
private JComboBox       vMidiCtrlTypes;
private JTextField  	vMidiCtrlValue;

public InterpolatorView() {
}

/**
* Created UI for the type user
*/
public void createContent(VrmlParam param) 
//----------------------------
{
	// The superclass binds the VrmlParam first, so getInterpolator works below.
	super.createContent(param);
	//
	vState  = createOnOff(500,1,80,16, "Interpolator");   						vState.setFont(kSmallFont);
	// Item positions equal the interpolator type values 0, 1 and 2 that performCommand stores and
	// showUI switches on.
	vType   = createComboBox(590,1,100,16);										vType.setFont(kSmallFont);
	vType.addItem("user");
	vType.addItem("follow structure");
	// "midi" is offered only when the interpolator has a MIDI controller, so type 2 cannot be
	// chosen otherwise.
	if (getInterpolator().getMidiCtrl()!=null) vType.addItem("midi");
	vEdit  = createImageButton(700,1,"images/updown", "Edit the interpolator parameters");
	vEdit.setBorder(null);
}

/**
* Creates ui for the timing and values
*/
public void createInterpolatorParams() {

// Several widget groups share the same coordinates at y = 22 (for example vTime at x 75 and
// vTickDelay at x 175). This works because showUI shows only one group for each type.
lock();

	vTickDelayLabel = createLabel(120,22,50,16,"tick delay",null);		vTickDelayLabel.setFont(kSmallFont);			
	vTickDelay = createTextField(175,22,50,16,null,null);				vTickDelay.setFont(kSmallFont);
	vTrigger = createTextCheckBox(250,22,50,16,"trigger");				vTrigger.setFont(kSmallFont); vTrigger.setBackground(Color.lightGray);
	vTimeLabel = createLabel(10,22,60,16,"time fraction",null);									vTimeLabel.setFont(kSmallFont);
	vTime = createTextField(75,22,300,16,null,null);													vTime.setFont(kSmallFont);
	vValueLabel = createLabel(400,22,50,16,"values",null);										vValueLabel.setFont(kSmallFont);
	vValue = createTextField(455,22,300,16,null,null);												vValue.setFont(kSmallFont);	
	vMidiTrigger = createOnOff(10,42,120,16,"Trigger mode");										vMidiTrigger.setFont(kSmallFont);
	vMidiConfig = createComboBox(10,22,80,16); 													vMidiConfig.setFont(kSmallFont);	
	vMidiConfig.addItem("Program 1");
	vMidiConfig.addItem("Program 2");
	vMidiConfig.addItem("Program 3");
	vMidiConfig.addItem("Program 4");
	vMidiLayer = createComboBox(100,22,80,16); 													vMidiLayer.setFont(kSmallFont);	
	vMidiLayer.addItem("Layer 1");
	vMidiLayer.addItem("Layer 2");
	vMidiLayer.addItem("Layer 3");
	vMidiLayer.addItem("Layer 4");
	vMidiEventChoice = createComboBox(190,22,70,16); 											vMidiEventChoice.setFont(kSmallFont);	
	vMidiEventChoice.addItem("Velocity");
	vMidiEventChoice.addItem("Note");
	vMidiEventChoice.addItem("Ctrl");
	vMidiCtrlTypes = createComboBox(190,42,150,16); 			vMidiCtrlTypes.setFont(kSmallFont);
	// Starts at 1, so entry 0 of kCtrlNames is not listed, and combo index k shows
	// kCtrlNames[k+1]. The bound is taken from kCtrls.length.
	int nb=MidiTool.kCtrls.length;
	for (int i=1; i<nb; i++) 								vMidiCtrlTypes
														     .addItem(MidiTool.kCtrlNames[i]);
	if (nb!=0) vMidiCtrlTypes.setMaximumRowCount(8);
	vMidiCtrlValue = createTextField(340,42,50,16,null,null);

	// Structure
	vStructureChoice = createComboBox(10,22,100,16); 			vStructureChoice.setFont(kSmallFont);
	// One entry per score structure, labelled from 1. With 3 structures the entries are
	// "Structure1" to "Structure3", and combo index i selects score structure i.
	nb=fComposer.getScore().getNumberOfStructure();
	for (int i=0; i<nb; i++) 	vStructureChoice.addItem(
		new StringBuffer("Structure").append(i+1).toString());


	unLock();
}

//-----------------------------------------------------------------------
public CSoundComposer getCsoundComposer() { return fComposer; }
//-----------------------------------------------------------------------

//-----------------------------------------------------------------------
public Interpolator getInterpolator() { return (Interpolator)getVrmlParam(); }
//-----------------------------------------------------------------------

//-----------------------------------------------------------------------
public int getInterpolatorParamsNumber() { return 0; }
//-----------------------------------------------------------------------

//-----------------------------------------------------------------------
public Structure getStructure() { return fComposer.getScore().getStructure(vStructureChoice.getSelectedIndex()); }
//-----------------------------------------------------------------------

//-----------------------------------------------------------------------
public int getViewHeight() {
//-----------------------------------------------------------------------
if (fViewInterpolatorParameters)
	return getInterpolatorParamsNumber()*20+40;
else return 20;
}

/**
* Shows or hides the follow structure parameters
*/
protected void handleShowInterpolatorParams(boolean state) 	{ 	
	// Group for type 1: structure choice, trigger and tick delay with its label.
	vStructureChoice.setVisible(state); 	vTrigger.setVisible(state); 			vTickDelay.setVisible(state); 					vTickDelayLabel.setVisible(state);	
	}

/**
* Shows or hides the midi parameters
*/
protected void handleShowMidiParams(boolean state) 				{
	// Group for type 2. The controller type and value fields are not set from state directly;
	// showMidiCtrlUI decides them from the chosen event.
	vMidiTrigger.setVisible(state); 		vMidiEventChoice.setVisible(state); 	vMidiConfig.setVisible(state); 	vMidiLayer.setVisible(state);
	if (state) showMidiCtrlUI();
	else { vMidiCtrlTypes.setVisible(false); vMidiCtrlValue.setVisible(false); }
	}

/**
* 
* @param g
*/
public void paintComponent(Graphics g) 
//---------------------------
{	 	
super.paintComponent(g);
Rectangle r=getBounds();
g.setColor(Color.lightGray);
// When expanded, the area below the 20-pixel header row is filled with a raised light-gray panel.
if (fViewInterpolatorParameters) g.fill3DRect(0,20,r.width,r.height-20,true);
}

/**
* Performs command of the view when action perfomed
*/
public void performCommand(JComponent src) 
//----------------------------------------------
{
// The combo index is stored as the interpolator type, then the visible group is switched.
if (src == vType) 				{ getInterpolator().setType(vType.getSelectedIndex()); showUI(); return; }
if (src == vState) 				{ getInterpolator().setState(vState.isSelected()); return; }
// The first expand builds the extra widgets and loads them from the model; later toggles only show
// or hide them. The enclosing params view is then told to flow, since getViewHeight depends on the
// flag.
if (src == vEdit) 				{ fViewInterpolatorParameters=!fViewInterpolatorParameters;
								  if (vStructureChoice==null) { createInterpolatorParams(); refreshInterpolatorParams(); }
								  showUI(); 
								  getVrmlParamsView().flow(); 
								  return; }
if (src == vTrigger) 			{ getInterpolator().setTrigger(vTrigger.isSelected()); return; }
// After a new structure choice, all expanded fields are reloaded from the interpolator.
if (src == vStructureChoice) 		{ getInterpolator().setStructureIndex(vStructureChoice.getSelectedIndex());
										refreshInterpolatorParams(); return; }
if (src == vMidiTrigger)			{ getInterpolator().getMidiCtrl().setTrigger(vMidiTrigger.isSelected()); return; }
// Combo indices 0, 1 and 2 store message types 0, 1 and 2 on the MIDI controller; the controller
// fields are then re-shown for the new event.
if (src == vMidiEventChoice) {
	switch (vMidiEventChoice.getSelectedIndex()) {
		case 0: getInterpolator().getMidiCtrl().setMidiMsgType(0); break;
		case 1: getInterpolator().getMidiCtrl().setMidiMsgType(1); break;
		case 2: getInterpolator().getMidiCtrl().setMidiMsgType(2); break;
		}
	showMidiCtrlUI();
	return;
	}
// Stores the combo index, which is one less than the kCtrlNames position shown, as the controller
// type.
if (src == vMidiCtrlTypes)	{ 
	getInterpolator().getMidiCtrl().setMidiCtrlType(vMidiCtrlTypes.getSelectedIndex()); 
	showMidiCtrlUI();
	return; 
	}
if (src == vMidiConfig)			{ getInterpolator().getMidiCtrl().setPerformance(vMidiConfig.getSelectedIndex()); return; }
if (src == vMidiLayer)			{ getInterpolator().getMidiCtrl().setLayer(vMidiLayer.getSelectedIndex()); return; }
// Any source not handled here goes to the superclass.
super.performCommand(src);
}

/**
* Refreshes the content of the view according with its related VRML container
*/
public void refreshContent(VrmlParam param, VrmlParamsView c, CSoundComposer composer) 
//--------------------------------------------------------------------------------------
{
// The superclass call comes first, so getInterpolator resolves to the new param for the lines
// below.
super.refreshContent(param,c,composer);
fComposer = composer;
lock();
vState.setSelected(getInterpolator().getState()); 
vType.setSelectedIndex(getInterpolator().getType());
// Each refresh collapses the expanded area.
fViewInterpolatorParameters=false;
// Expanded widgets are reloaded only if they have already been built.
if (vStructureChoice!=null) refreshInterpolatorParams();
showUI();
unLock();
}

/**
* Set the current interpolator parameters in the UI
*/
public void refreshInterpolatorParams() {
lock();	
	// The time and key value strings are shown exactly as stored.
	vTime.setText(getInterpolator().getTime());
	vValue.setText(getInterpolator().getKeyValue()); 
	vTrigger.setSelected(getInterpolator().getTrigger());
	vTickDelay.setText(String.valueOf(getInterpolator().getFractionDelay())); 			
	// The stored structure index must be within the current score's structure count.
	vStructureChoice.setSelectedIndex(getInterpolator().getStructureIndex());
	
	VrmlMidiCtrl midi=getInterpolator().getMidiCtrl();
	// MIDI widgets are filled only when a controller exists; otherwise they keep their previous
	// contents.
	if (midi!=null) {
		vMidiTrigger.setSelected(midi.getTrigger()); 
		vMidiConfig.setSelectedIndex(midi.getPerformance()); 
		vMidiLayer.setSelectedIndex(midi.getLayer());
		// Only message types 0 to 2 change the event selection; other values leave it as it was.
		switch (midi.getMidiMsgType()) {
			case 0: vMidiEventChoice.setSelectedIndex(0); break;
			case 1: vMidiEventChoice.setSelectedIndex(1); break;
			case 2: vMidiEventChoice.setSelectedIndex(2); break;
			}
		vMidiCtrlTypes.setSelectedIndex(midi.getMidiCtrlType());
		vMidiCtrlValue.setText(String.valueOf(midi.getCtrlValue()));
	}
unLock();
}

/**
* Refreshes the content of the view according with its related VRML container
*/
public void refreshInterpolators(VrmlParam param, VrmlParamsView c, CSoundComposer composer) 
//--------------------------------------------------------------------------------------
{
// Runs the same steps as refreshContent.
super.refreshContent(param,c,composer);
fComposer = composer;
lock();
vState.setSelected(getInterpolator().getState()); 
vType.setSelectedIndex(getInterpolator().getType());
fViewInterpolatorParameters=false;
if (vStructureChoice!=null) refreshInterpolatorParams();
showUI();
unLock();
}

/**
* Shows the controller fields only for the Ctrl midi event
*/
protected void showMidiCtrlUI() {
	// Velocity and Note hide both controller fields. Ctrl shows the controller type, and shows the
	// value field only for combo index 0. For example, Ctrl with entry 0 selected shows both
	// fields.
	switch (vMidiEventChoice.getSelectedIndex()) {
		case 0: vMidiCtrlTypes.setVisible(false); vMidiCtrlValue.setVisible(false); break;	
		case 1: vMidiCtrlTypes.setVisible(false); vMidiCtrlValue.setVisible(false); break;
		case 2: vMidiCtrlTypes.setVisible(true); 
			if (vMidiCtrlTypes.getSelectedIndex()==0) vMidiCtrlValue.setVisible(true);
			else vMidiCtrlValue.setVisible(false);
		}
}

/**
* Shows the view according with its definition
*/
public void showUI() {

// Before the expanded widgets are built there is nothing to arrange.
if (vStructureChoice==null) return;
// A type outside 0 to 2 leaves visibility unchanged.
switch (getInterpolator().getType()) {

	case 0 : 	// time - values user defined
		// Type 0 shows only the time and value texts with their labels and hides the other two
		// groups.
		vTime.setVisible(true);  vValue.setVisible(true); vTimeLabel.setVisible(true); vValueLabel.setVisible(true);
		handleShowInterpolatorParams(false);
		handleShowMidiParams(false);
		break;
	case 1 : 	// follow structure
		vTime.setVisible(false);
		vValue.setVisible(false);
		vTimeLabel.setVisible(false);
		vValueLabel.setVisible(false);
		handleShowInterpolatorParams(true);
		handleShowMidiParams(false);
		break;
	case 2 : 	// midi input
		vTime.setVisible(false);
		vValue.setVisible(false);
		vTimeLabel.setVisible(false);
		vValueLabel.setVisible(false);
		handleShowInterpolatorParams(false);
		handleShowMidiParams(true);
		break;
	}
}

//-----------------------------------------------------------------------
public void textChanged(JTextField t, DocumentEvent e) {
//-----------------------------------------------------------------------
if (t == vTime)						{ getInterpolator().setTime(vTime.getText()); return; }
// Key values are stored as raw text with no parsing here.
if (t == vValue)					{ getInterpolator().setKeyValue(vValue.getText()); return; }
if (t == vTickDelay) {
	// A tick delay that does not parse as a double is ignored, and the model keeps its previous
	// value.
	try { getInterpolator().setFractionDelay(checkDoubleValue(vTickDelay)); } catch (NumberFormatException nfe) {}
	return;
	}
if (t == vMidiCtrlValue) {
	// Needs a MIDI controller. This field is shown only for type 2, which is offered only when one
	// exists.
	try { getInterpolator().getMidiCtrl().setCtrlValue(checkIntValue(vMidiCtrlValue)); } catch (NumberFormatException nfe) {}
	return;
	}
// Other fields go to the superclass.
super.textChanged(t,e);
}

}
