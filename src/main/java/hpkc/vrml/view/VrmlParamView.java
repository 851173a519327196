/*
 * Base row view for one parameter: an optional name label on the left and a dark rule along the
 * bottom edge, with subclasses adding the value widgets. refreshContent records the parameter and
 * its parent list, and builds the widgets only on the first call.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlParam;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

public class VrmlParamView extends CompositePanel {
    private VrmlParamsView  	vParent;
    private VrmlParam			fVrmlParam;
    private JLabel				vName;
    private boolean	fInit;
    public static transient int	kLabelWidth = 150;

    public void createContent(VrmlParam vrmlParam) {
        setOpaque(false);
	    // Reads the field rather than the argument, so it relies on refreshContent having assigned
	    // it first. A parameter with a null name gets no label.
	    if (fVrmlParam.getName() != null) {
			vName = createLabel(0, 1, kLabelWidth, 18,
				fVrmlParam.getName(), null);
			vName.setFont(kSmallFont);
			vName.setForeground(Color.black);
		}
	    fInit = true;
    }

    public int getViewHeight() {
        return 20;
    }

    public VrmlParam getVrmlParam() {
        return fVrmlParam;
    }
    
    public VrmlParamsView getVrmlParamsView() {
    	return vParent;
    }
    
    public void paintComponent(Graphics g) {
    	super.paintComponent(g);
        Rectangle r = getBounds();
        g.setColor(Color.darkGray);
        g.drawLine(10, r.height - 1, r.width - 10, r.height - 1);   
    } 
    
    public void refreshContent(VrmlParam vrmlParam,	VrmlParamsView parent, CSoundComposer composer) {
    	lock();
    	vParent = parent;
    	fVrmlParam = vrmlParam;
    	if (!fInit)
    		createContent(vrmlParam);
    	unLock();
    }}
