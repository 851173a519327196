/*
 * Shows up to four update buttons for a composer, for event time, duration, pitch and amplitude,
 * each with optional "update generator" and "update mask" checkboxes, and turns a click into the
 * matching update call on the composer. The controls are built by addUpdates or by the individual
 * add methods, and refreshContent supplies the structure and composer. On a click, performCommand
 * reads the two checkbox flags for the clicked button, calls the composer with the structure, then
 * asks StructureView to refresh. The panel is transparent so the parent's background shows
 * through.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.StructureView;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ComposerView extends CompositePanel {

	private Composer fComposer;
	private Structure fStructure;

	private JButton vUpdateTime;
	private JButton vUpdateDuration;
	private JButton vUpdatePitch;
	private JButton vUpdateAmplitude;

	private JCheckBox vUpdateTimeGen;
	private JCheckBox vUpdateTimeMask;

	private JCheckBox vUpdateDurationGen;
	private JCheckBox vUpdateDurationMask;

	private JCheckBox vUpdatePitchGen;
	private JCheckBox vUpdatePitchMask;

	private JCheckBox vUpdateAmplitudeGen;
	private JCheckBox vUpdateAmplitudeMask;

/**
 * Each update button is 160 pixels wide with zero margin, so the label gets the full width;
 * addUpdates places the buttons 165 pixels apart.
 */
public void addUpdateAmplitudeButton(int x, int y){

	vUpdateAmplitude = createTextButton(x,y,160,20,"update event amplitude");
	vUpdateAmplitude.setMargin(new Insets(0,0,0,0));
}
/**
 * Checkboxes start selected, so an update touches both generator and mask until the user clears
 * one.
 */
public void addUpdateAmplitudeGenCheckBox(int x, int y){
	
	vUpdateAmplitudeGen = createTextCheckBox(x,y,150,20,"update generator");
	vUpdateAmplitudeGen.setSelected(true);
}

public void addUpdateAmplitudeMaskCheckBox(int x, int y){
	
	vUpdateAmplitudeMask = createTextCheckBox(x,y,150,20,"update mask");
	vUpdateAmplitudeMask.setSelected(true);
}

public void addUpdateDurationButton(int x, int y){

	vUpdateDuration = createTextButton(x,y,160,20,"update event duration");
	vUpdateDuration.setMargin(new Insets(0,0,0,0));
}
public void addUpdateDurationGenCheckBox(int x, int y){
	
	vUpdateDurationGen = createTextCheckBox(x,y,150,20,"update generator");
	vUpdateDurationGen.setSelected(true);
}

public void addUpdateDurationMaskCheckBox(int x, int y){
	
	vUpdateDurationMask = createTextCheckBox(x,y,150,20,"update mask");
	vUpdateDurationMask.setSelected(true);
}

public void addUpdatePitchButton(int x, int y){

	vUpdatePitch = createTextButton(x,y,160,20,"update event pitch");
	vUpdatePitch.setMargin(new Insets(0,0,0,0));
}
public void addUpdatePitchGenCheckBox(int x, int y){
	
	vUpdatePitchGen = createTextCheckBox(x,y,150,20,"update generator");
	vUpdatePitchGen.setSelected(true);
	// Only the time and pitch checkboxes are made transparent; the duration and amplitude ones
	// keep their default opacity.
	vUpdatePitchGen.setOpaque(false);
}

public void addUpdatePitchMaskCheckBox(int x, int y){
	
	vUpdatePitchMask = createTextCheckBox(x,y,150,20,"update mask");
	vUpdatePitchMask.setSelected(true);
	vUpdatePitchMask.setOpaque(false);
}

public void addUpdateTimeButton(int x, int y){

	vUpdateTime = createTextButton(x,y,160,20,"update event time");
	vUpdateTime.setMargin(new Insets(0,0,0,0));
}
public void addUpdateTimeGenCheckBox(int x, int y){
	
	vUpdateTimeGen = createTextCheckBox(x,y,150,20,"update generator");
	vUpdateTimeGen.setSelected(true);
	vUpdateTimeGen.setOpaque(false);
}

public void addUpdateTimeMaskCheckBox(int x, int y){
	
	vUpdateTimeMask = createTextCheckBox(x,y,150,20,"update mask");
	vUpdateTimeMask.setSelected(true);
	vUpdateTimeMask.setOpaque(false);
}




/**
 * Adds no controls itself; the buttons and checkboxes exist only after addUpdates or the
 * individual add methods run, and performCommand treats any that were never added as absent.
 */
public void createContent(){

		setOpaque(false);
		

}

/**
 * The four update buttons side by side, each over its "update generator" and "update mask" boxes;
 * a composer's own fields go from y 72 down.
 */
public void addUpdates(){
	addUpdateTimeButton(0, 0);
	addUpdateTimeGenCheckBox(0, 22);
	addUpdateTimeMaskCheckBox(0, 44);
	addUpdateDurationButton(165, 0);
	addUpdateDurationGenCheckBox(165, 22);
	addUpdateDurationMaskCheckBox(165, 44);
	addUpdatePitchButton(330, 0);
	addUpdatePitchGenCheckBox(330, 22);
	addUpdatePitchMaskCheckBox(330, 44);
	addUpdateAmplitudeButton(495, 0);
	addUpdateAmplitudeGenCheckBox(495, 22);
	addUpdateAmplitudeMaskCheckBox(495, 44);
}


/**
 * Null until refreshContent has been called.
 */
public Composer getComposer(){
	return fComposer;
}

/**
 * Matches the clicked component by identity against each button. A checkbox that was never added
 * stays null and leaves its flag true, so a composer that omits the checkboxes always updates both
 * generator and mask. After an update the structure view shows the changed parameter.
 */
public void performCommand(JComponent theComponent){
	
	boolean vGen = true, vMask = true;

		// Each branch ends in return, so at most one update runs per click; a component that
		// matches no button does nothing.
		if(theComponent == vUpdateTime){
				
				if(vUpdateTimeGen != null) vGen = vUpdateTimeGen.isSelected();
				if(vUpdateTimeMask != null) vMask = vUpdateTimeMask.isSelected();
				// fComposer and fStructure come from refreshContent; a click before that call
				// throws NullPointerException here.
				fComposer.updateEventTime(fStructure,vGen,vMask);
				StructureView.refreshParameterOf(this);
				return;
				}
		if(theComponent == vUpdateDuration){
				
				if(vUpdateDurationGen != null) vGen = vUpdateDurationGen.isSelected();
				if(vUpdateDurationMask != null) vMask = vUpdateDurationMask.isSelected();
				fComposer.updateEventDuration(fStructure,vGen,vMask);
				StructureView.refreshParameterOf(this);
				return;
				}
		if(theComponent == vUpdatePitch){
				
				if(vUpdatePitchGen != null) vGen = vUpdatePitchGen.isSelected();
				if(vUpdatePitchMask != null) vMask = vUpdatePitchMask.isSelected();
				fComposer.updateEventPitch(fStructure,vGen,vMask);
				StructureView.refreshParameterOf(this);
				return;
				}
		if(theComponent == vUpdateAmplitude){
				
				if(vUpdateAmplitudeGen != null) vGen = vUpdateAmplitudeGen.isSelected();
				if(vUpdateAmplitudeMask != null) vMask = vUpdateAmplitudeMask.isSelected();
				fComposer.updateEventAmplitude(fStructure,vGen,vMask);
				StructureView.refreshParameterOf(this);
				return;
				}

	}
	
	/**
	 * Stores references only and touches no control, so checkbox states survive a switch;
	 * ComposersView reuses one view per composer class across structures.
	 */
	public void refreshContent(Structure theStructure,Composer theComposer){
		
		fComposer = theComposer;
		fStructure=theStructure;
		
	}

}
