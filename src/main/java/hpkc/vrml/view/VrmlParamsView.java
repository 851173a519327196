/*
 * Stacks one row view per visible parameter of a VrmlParams vertically, then sizes itself to the
 * stack so an enclosing scroll pane can scroll it. The row views are created once, on the first
 * refreshContent, in the order the parameters enumerate. Later refreshes and flow walk that list
 * in step with the parameters, so any params given later must enumerate the same kinds in the same
 * order.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlParam;
import hpkc.vrml.VrmlParams;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;

public class VrmlParamsView extends CompositePanel {
 
    private VrmlParams				fParams;
 
    private boolean			fInit;
    private Vector        fVrmlParamViews;

    public void createContent() {
        setOpaque(false);
    }
    
    public void createVrmlParamsUI() {
    	VrmlParam		vrmlParam;
    	JComponent valueComponent;
		Enumeration e = fParams.enumVrmlParams();
		while(e.hasMoreElements()) {
			vrmlParam = (VrmlParam) e.nextElement();
			valueComponent = vrmlParam.createView();
			valueComponent.setOpaque(false);
			add(valueComponent);
			// Views are kept in parameter order, one per parameter, hidden ones included, which
			// the layout loops rely on.
			fVrmlParamViews.addElement(valueComponent);
		}
    }
    
    public void flow() {
		Enumeration e = fVrmlParamViews.elements();
		Enumeration e2 = fParams.enumVrmlParams();
		Rectangle r = getBounds();
		int y = 0;
        VrmlParamView vrmlParamView;
		while(e2.hasMoreElements()) {
			// The view is taken before the hidden test so both enumerations stay aligned. Views of
			// hidden parameters are never placed.
			vrmlParamView = (VrmlParamView) e.nextElement();
			VrmlParam vrmlParam = (VrmlParam) e2.nextElement();
			if (vrmlParam.isHiddenField())
				continue;
			vrmlParamView.setBounds(0, y, r.width, vrmlParamView.getViewHeight());
			y += vrmlParamView.getViewHeight();
		}		
		setBounds(r.x, r.y, r.width, y);
		// Preferred and minimum size follow the summed height; for example, three visible 20-pixel
		// rows give 60.
		Dimension dim = new Dimension(r.width, y);
		setPreferredSize(dim);
		setMinimumSize(dim);
    }

    public int getViewHeight() {
    	return fParams.getViewHeight();
    }
    
    public void refreshContent(VrmlParams params, CSoundComposer composer) {
        fParams = params;
        lock();
        if(!fInit) {
			createContent();
			fVrmlParamViews = new Vector();
			createVrmlParamsUI();
			fInit = true;
        }
		Enumeration e = fVrmlParamViews.elements();
		Enumeration e2 = fParams.enumVrmlParams();
		Rectangle r = getBounds();
		int y = 0;
        VrmlParamView vrmlParamView;
		while(e2.hasMoreElements()) {
			vrmlParamView = (VrmlParamView) e.nextElement();
			VrmlParam vrmlParam = (VrmlParam) e2.nextElement();
			if (vrmlParam.isHiddenField())
				continue;
			// Refreshing first also builds a row's widgets on its first call, before the row is
			// sized and placed.
			vrmlParamView.refreshContent(vrmlParam, this, composer);
			vrmlParamView.setBounds(0, y, r.width, vrmlParamView.getViewHeight());
			y += vrmlParamView.getViewHeight();
		}
		setBounds(r.x, r.y, r.width, y);
		Dimension dim = new Dimension(r.width, y);
		setPreferredSize(dim);
		setMinimumSize(dim);
        unLock();
    }
}
