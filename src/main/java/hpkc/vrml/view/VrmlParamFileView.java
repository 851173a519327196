/*
 * Shows one file-name row for a VrmlParamFile: a text field and a browse button placed after the
 * parameter's label. The name reaches the parameter in one of two ways. Typing goes through
 * textChanged. Picking an image in a file chooser also works, after which refreshUI copies the
 * stored name back into the field.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParamFile;
import hpkc.vrml.VrmlParams;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class VrmlParamFileView extends VrmlParamView {
    private JTextField	vFileName;
    private JButton		vBrowse;

	public void browse() {
      	JFileChooser theFileChooser = new JFileChooser(VrmlParams.getImagesDirectory());
      	theFileChooser.setFileFilter(new ImageFileFilter());
      	theFileChooser.setDialogTitle("Select an iamge file");
      	if (theFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      		String path = theFileChooser.getSelectedFile().getPath();
      		// Stores the chosen full path, then redisplays it. Cancelling the dialog leaves the
      		// parameter untouched.
      		getVrmlParamFile().setFileName(path);
        	refreshUI();
      	}
	}
    
    public void createContent(VrmlParam vrmlParam) {
        super.createContent(vrmlParam);		      
		// With kLabelWidth at 150, the field spans x 155 to 555, and the button, at 405 + 150,
		// starts right where the field ends.
		vFileName = createTextField(kLabelWidth + 5, 1, 400, 18, null, null);
		vFileName.setFont(kSmallFont);
		vBrowse = createTextButton(405 + kLabelWidth, 1, 70, 18,  "browse");
		vBrowse.setMargin(new Insets(0,0,0,0));
 		vBrowse.setFont(kSmallFont);
    }

    public VrmlParamFile getVrmlParamFile() {
        return (VrmlParamFile) getVrmlParam();    
    }
    
    public void performCommand(JComponent comp) {
    	if (comp == vBrowse) {
    		browse();
    		return;
    	}
    	super.performCommand(comp);
    }
    
    public void refreshContent(VrmlParam vrmlParam, VrmlParamsView parent, CSoundComposer composer) {
        super.refreshContent(vrmlParam, parent, composer);
        refreshUI();
    }
    
    public void refreshUI() {
    	lock();
    	  VrmlParamFile vf = getVrmlParamFile();
    	  vFileName.setText(vf.getFileName());
    	unLock();
    }
  
   /**
     *  Fired when text value changed
     *  signifiance for JTextField only
     */
	public void textChanged(JTextField field, DocumentEvent e) {    	
    	VrmlParamFile vf = getVrmlParamFile();
		if (field == vFileName) {
			// Each document change writes the whole field text back, so the parameter always
			// follows what is typed.
			vf.setFileName(vFileName.getText());
			return;
		}
	}

}
