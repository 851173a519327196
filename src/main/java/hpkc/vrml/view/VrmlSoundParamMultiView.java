/*
 * Extends the sound-parameter row with controls for following a scene object and for MIDI control
 * of a VrmlSoundParamMulti. The controls are a follow toggle, an object picker, a volume-control
 * toggle, and program, layer, controller-type and value fields, all on a second line at y 28.
 * performCommand and textChanged write each widget's state straight into the parameter or its MIDI
 * controller. refreshContent fills the widgets back from those values and from the scene's object
 * list. createContent must run before either handler or a refresh.
 */
package hpkc.vrml.view;

import hpkc.midifile.MidiTool;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlMidiCtrl;
import hpkc.vrml.VrmlSoundParamMulti;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class VrmlSoundParamMultiView extends VrmlSoundParamView {

	JCheckBox		vFollow;
	JComboBox	 	vObjects; 
    
    private JComboBox	 	vMidiConfig; 
    private JComboBox	 	vMidiLayer; 
    private JComboBox		vMidiCtrlTypes;
    private JTextField		vMidiCtrlValue;
     
	private JCheckBox		vControlVolume;
    
    public void createContent(int index) {
        super.createContent();
        Rectangle r = getBounds();        
        // The icon file is chosen by index; for example, index 2 loads images/st2.jpg. It is 24
        // pixels square and centred vertically in the row.
        JLabel icon = new JLabel(new ImageIcon("images/st" + index + ".jpg"));
        icon.setBounds(0, (r.height - 24) / 2, 24, 24);
        add(icon);
	    vFollow = createOnOff(30, 28, 60, 18, "Follow");
	    vFollow.setFont(kSmallFont);
	    vObjects = createComboBox(90, 28, 80, 18);
	    vObjects.setFont(kSmallFont);
		vControlVolume = createOnOff(210, 28, 130, 18, "MIDI control volume");
		vControlVolume.setFont(kSmallFont);
	    vMidiConfig = createComboBox(340, 28, 80, 18);
	    vMidiConfig.setFont(kSmallFont);
	    vMidiConfig.addItem("Program 1");
	    vMidiConfig.addItem("Program 2");
	    vMidiConfig.addItem("Program 3");
	    vMidiConfig.addItem("Program 4");
	    vMidiLayer = createComboBox(420, 28, 80, 18);
	    vMidiLayer.setFont(kSmallFont);
	    vMidiLayer.addItem("Layer 1");
	    vMidiLayer.addItem("Layer 2");
	    vMidiLayer.addItem("Layer 3");
	    vMidiLayer.addItem("Layer 4");
	    vMidiCtrlTypes = createComboBox(500, 28, 150, 18);
	    vMidiCtrlTypes.setFont(kSmallFont);
	    int count = MidiTool.kCtrls.length;
	    // Entry 0 of the names is skipped, so combo item i shows kCtrlNames[i + 1]. The loop bound
	    // comes from the length of kCtrls.
	    for (int i = 1; i < count; i++)
	    	vMidiCtrlTypes.addItem(MidiTool.kCtrlNames[i]);
	    if (count != 0)
	    	vMidiCtrlTypes.setMaximumRowCount(8);
	    vMidiCtrlValue = createTextField(650, 28, 50, 18, null, null);
	 }

    public void performCommand(JComponent comp) {
    	VrmlSoundParamMulti ssp = (VrmlSoundParamMulti) getSoundParam();
		if (comp == vFollow) {
			ssp.followObject = vFollow.isSelected();
			return;
		}
		if (comp == vObjects) {
			// Stored as the zero-based position in the object list, which refreshContent fills in
			// scene order.
			ssp.objectIndex = vObjects.getSelectedIndex();
			return;
		}
		if (comp == vMidiCtrlTypes) {
			ssp.getMidiController().setMidiCtrlType(vMidiCtrlTypes.getSelectedIndex());
			// The value field is offered only while the first controller type is selected.
			// refreshContent applies the same rule.
			if (vMidiCtrlTypes.getSelectedIndex() == 0)
				vMidiCtrlValue.setVisible(true);
			else
				vMidiCtrlValue.setVisible(false);
			return;
		}
		if (comp == vControlVolume) {
			ssp.setControlVolume(vControlVolume.isSelected());
			return;
		}
		if(comp == vMidiConfig) {
			// The combo's zero-based position is passed as-is, so "Program 1" sends 0. The layer
			// combo below works the same way.
			ssp.getMidiController().setPerformance(vMidiConfig.getSelectedIndex());
			return;
		}
		if (comp == vMidiLayer) {
			ssp.getMidiController().setLayer(vMidiLayer.getSelectedIndex());
			return;
		}
    	super.performCommand(comp);
    }
    
    public void refreshContent(VrmlSoundParamMulti param, Scene scene) {
    	super.refreshContent(param, scene);
    	lock();
    	vFollow.setSelected(param.followObject);
    	// The object list is rebuilt on each refresh, labelled from "Object 1" upward in
    	// enumeration order, so positions match object indexes.
    	if (vObjects.getItemCount() != 0)
    		vObjects.removeAllItems();
    	int	index = 1;
		for(Enumeration o = scene.enumVrmlObjects(); o.hasMoreElements();) {
			o.nextElement();
			vObjects.addItem("Object " + index);		
			index++;
		}   
		vObjects.setSelectedIndex(param.objectIndex);	
		VrmlMidiCtrl ctrl = param.getMidiController();
		vMidiConfig.setSelectedIndex(ctrl.getPerformance());
		vMidiLayer.setSelectedIndex(ctrl.getLayer());
		vMidiCtrlTypes.setSelectedIndex(ctrl.getMidiCtrlType());
		vMidiCtrlValue.setText(String.valueOf(ctrl.getCtrlValue()));
		if (ctrl.getMidiCtrlType() == 0)
			vMidiCtrlValue.setVisible(true);
		else
			vMidiCtrlValue.setVisible(false);
		unLock();
    }

	/**
     *  Fired when text value changed
     *  signifiance for JTextField only
     */
	public void textChanged(JTextField field, DocumentEvent e) {
		if (field == vMidiCtrlValue) {
			try {
		    	VrmlSoundParamMulti ssp = (VrmlSoundParamMulti) getSoundParam();
		    	// Text that does not parse as an integer is ignored, leaving the controller's last
		    	// value in place.
		    	ssp.getMidiController().setCtrlValue(checkIntValue(vMidiCtrlValue));
			} catch (NumberFormatException ee) {}
			return;
		}
		super.textChanged(field, e);
	}
}
