/*
 * Shows and edits one interpolator parameter as a single row: a name label, a mode button, a combo
 * of structure parameters, and min/max value fields each paired with a "p" field. createContent
 * must build the widgets first, and refreshContent must bind an InterpolatorParam and a Structure
 * before any other method runs, because the methods read fParam and fStructure without null
 * checks. The mode flag in fParam decides which widgets showUI reveals. The combo's index layout
 * (0 pitch, 1–3 polyphony, 4 amplitude, 5 and up structure parameters) is built by
 * refreshParametersList and read back the same way by setDefault.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.InterpolatorParam;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class InterpolatorParamView extends CompositePanel {

/**
 * The owning interpolator view, stored by createContent.
 */
private InterpolatorView 		vParent;
/**
 * The edited model, rebound on each refreshContent; every edit handler writes straight into it.
 */
private InterpolatorParam 		fParam;
private JButton 				vMode;
private JComboBox 				vSpIndex;
private JTextField 				vMinVal;
private JTextField 				vMaxVal;
private JTextField 				vMinValP;
private JTextField 				vMaxValP;
private JLabel 					vMinValLabel;
private JLabel 					vMaxValLabel;
/**
 * Source of the parameter list and of the default min/max ranges; set together with fParam in
 * refreshContent.
 */
private Structure				fStructure;

public InterpolatorParamView() {
}

/**
* Changes the mode default <-> follow structure
*/
public void changeMode() {
	// Flips the follow-structure flag. The button text becomes "p" when following and "default"
	// when not, matching refreshContent.
	if (fParam.getFollowStructure()) { 		
		fParam.setFollowStructure(false); 
		vMode.setText("default"); 	
		}
	else {	
		fParam.setFollowStructure(true); 	
		vMode.setText("p"); 		
		}
	// Re-shows or hides the value widgets to match the new flag.
	showUI();
	}
	
/**
* Creates the view of an interpolator parameter
* @param parent
* @param param
*/
public void createContent(InterpolatorView parent, String param) 
//--------------------------------------------------------------
{
setBackground(Color.lightGray);
vParent=parent;
// The returned bounds are not used.
getBounds();

// All widgets sit on one 18-pixel row and are placed left to right by fixed x offsets.
JLabel rl = createLabel(0, 0, 40, 18, param, null); 						rl.setFont(kSmallFont);
vMode = createSpinButton(45,0,70,18,"p"); 									vMode.setFont(kSmallFont);
vSpIndex = createComboBox(115,0,400,18);									vSpIndex.setFont(kSmallFont);
vMinValLabel = createLabel(520,0,20,18,"min",null); 						vMinValLabel.setFont(kSmallFont);
vMinValP = createTextField(545,0,50,18,"p value for the minimun",null);  	vMinValP.setFont(kSmallFont);
vMinVal = createTextField(595,0,50,18,"minimun value",null);  				vMinVal.setFont(kSmallFont);
vMaxValLabel = createLabel(650,0,20,18,"max",null); 						vMaxValLabel.setFont(kSmallFont);
vMaxValP = createTextField(675,0,50,18,"p value for the maximum",null); 	vMaxValP.setFont(kSmallFont);
vMaxVal = createTextField(725,0,50,18,"maximum value",null); 				vMaxVal.setFont(kSmallFont);

// adapts the UI to default model
vMode.setVisible(false); 	
// Only the mode button, combo and plain min/max fields are hidden here. The labels and p fields
// stay visible until showUI sets every widget from fParam.
vSpIndex.setVisible(false);  
vMinVal.setVisible(false); 	 
vMaxVal.setVisible(false);	 
}

//-----------------------------------------------------------------------
public void performCommand(JComponent src) { 
//-----------------------------------------------------------------------
if ( src==vMode ) 				 { changeMode(); return; }
// Saves the chosen combo index as the parameter's structure index, then fills the p fields with
// that parameter's own range.
if ( src==vSpIndex ) 			 { fParam.setSpIndex(vSpIndex.getSelectedIndex()); setDefault(); return; }
}

/**
* Takes into account the parameter choice (user or follow structure)
* @param param : the parameter value to display
* @param composer : the composer giving the instrument parameter descriptions
* @param struct: the control structure used to follow the score
*/
public void refreshContent(InterpolatorParam param, CSoundComposer composer, Structure struct) 
//----------------------------------------------------------------------------
{
	// Programmatic updates in this method, including the nested refreshParametersList, run between
	// lock() and unLock().
	lock();
	fParam = param;
	fStructure=struct;
	
	// Sets the button label from the bound parameter, using the same texts as changeMode.
	if (fParam.getFollowStructure()) vMode.setText("p"); else vMode.setText("default");
	// The list is rebuilt on every refresh, because the bound structure can differ from the
	// previous one.
	refreshParametersList(composer);
	vMinVal.setText(String.valueOf(fParam.getMinVal())); 				
	vMaxVal.setText(String.valueOf(fParam.getMaxVal())); 	
	vMinValP.setText(String.valueOf(fParam.getMinValP())); 				
	vMaxValP.setText(String.valueOf(fParam.getMaxValP())); 				
	showUI(); 		
	unLock();
}

/**
* Updates the parameters lists
*/
public void refreshParametersList(CSoundComposer composer) {
int i=0;
StructureParameter sp;

	lock();
	// Clears the old entries so the list is not appended to a previous structure's list.
	if (vSpIndex.getItemCount()!=0) vSpIndex.removeAllItems();
	int npl=fStructure.getNumberOfParameters();
	// The instrument is looked up by the structure's instrument index and supplies one description
	// for each structure parameter.
	Instrument inst=composer.getOrchestra().getInstrumentAt(fStructure.getInstrument());
	
	sp=fStructure.getPitchParameter();
	vSpIndex.addItem(new StringBuffer("pitch - ").append(sp).toString());
	// Expects the structure to have at least three polyphonic pitches (indices 0 to 2).
	sp=fStructure.getPolyphonicPitchAt(0).getStructureParameter();
	vSpIndex.addItem(new StringBuffer("polyphony 1 - ").append(sp).toString());
	sp=fStructure.getPolyphonicPitchAt(1).getStructureParameter();
	vSpIndex.addItem(new StringBuffer("polyphony 2 - ").append(sp).toString());
	sp=fStructure.getPolyphonicPitchAt(2).getStructureParameter();
	vSpIndex.addItem(new StringBuffer("polyphony 3 - ").append(sp).toString());
	sp=fStructure.getAmplitudeParameter();
	vSpIndex.addItem(new StringBuffer("amplitude - ").append(sp).toString());
	
	// Example: with npl = 3 the combo holds 8 entries, and entries 5 to 7 show parameters 0 to 2,
	// each prefixed by its instrument description.
	for (i=0; i<npl; i++) {
		sp=fStructure.getParameterAt(i);
		vSpIndex.addItem(
			new StringBuffer(String.valueOf(inst.getParameterDescription(i))).append(" - ").append(sp).toString());
	}
	vSpIndex.setMaximumRowCount(8);
	// fParam's stored index must fall in 0..npl+4, or selection fails.
	vSpIndex.setSelectedIndex(fParam.getSpIndex());
	unLock();
	invalidate(); 
	validate(); 
	repaint();
}

/**
* Sets default min and max values of the structure parameter
*/
public void setDefault() {
StructureParameter sp;

// Maps the combo index back to a structure parameter with the same layout refreshParametersList
// builds. For example, index 6 gives getParameterAt(1).
int i=fParam.getSpIndex();
switch (i) {
	case 0 : sp=fStructure.getPitchParameter(); break;
	case 1 : sp=fStructure.getPolyphonicPitchAt(0).getStructureParameter(); break;
	case 2 : sp=fStructure.getPolyphonicPitchAt(1).getStructureParameter(); break;
	case 3 : sp=fStructure.getPolyphonicPitchAt(2).getStructureParameter(); break;
	case 4 : sp=fStructure.getAmplitudeParameter(); break;
	default: sp=fStructure.getParameterAt(i-5); break;
	}

// Only the p fields receive the range; the plain min/max value fields keep their text.
vMaxValP.setText(String.valueOf(sp.getMaxValue()));
vMinValP.setText(String.valueOf(sp.getMinValue()));
}

/**
* Basic behavior 
* @param state : true if active ; else false
*/
public void setEnabled(boolean state) {

	// Only the mode button and the combo are switched; the text fields keep their own enabled
	// state.
	vMode.setEnabled(state);
	vSpIndex.setEnabled(state);
	invalidate();
	validate();
	repaint();
}

/**
* Adapt the UI to the parameter definition
*/
public void showUI() {

	// The mode button is always shown once a parameter is bound, even though createContent hid it.
	vMode.setVisible(true);
	// Following a structure reveals the combo, both labels and all four value fields; the default
	// mode hides them all.
	if (fParam.getFollowStructure()) {
		vSpIndex.setVisible(true);
		vMinVal.setVisible(true);
		vMaxVal.setVisible(true);
		vMinValLabel.setVisible(true);
		vMaxValLabel.setVisible(true);
		vMinValP.setVisible(true);
		vMaxValP.setVisible(true);
	} else {
		vSpIndex.setVisible(false);
		vMinVal.setVisible(false);
		vMaxVal.setVisible(false);
		vMinValLabel.setVisible(false);
		vMaxValLabel.setVisible(false);
		vMinValP.setVisible(false);
		vMaxValP.setVisible(false);
		}
}

//-----------------------------------------------------------------------
public void textChanged(JTextField t, DocumentEvent e) {
//-----------------------------------------------------------------------
try {

	// Each field is parsed as a double and written to its own fParam setter. If parsing throws
	// NumberFormatException, the exception is swallowed, so the model keeps its last value while
	// the text is not a number.
	if (t == vMinVal) {
		double v=checkDoubleValue(vMinVal);
		fParam.setMinVal(v); return;
	}
	if (t == vMaxVal) {
		double v=checkDoubleValue(vMaxVal);
		fParam.setMaxVal(v); return;
	}
	if (t == vMinValP) {
		double v=checkDoubleValue(vMinValP);
		fParam.setMinValP(v); return;
	}
	if (t == vMaxValP) {
		double v=checkDoubleValue(vMaxValP);
		fParam.setMaxValP(v); return;
	}
} catch (NumberFormatException nfe) {}

}

}
