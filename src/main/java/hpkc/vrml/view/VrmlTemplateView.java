/*
 * Scrollable parameter editor for one template, used by TemplatePage. The scroll pane fills the
 * whole panel and is built from the panel's bounds on the first refreshContent. Every refresh then
 * passes the template to the same VrmlParamsView.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.template.VrmlTemplate;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

public class VrmlTemplateView extends CompositePanel {
 
    private VrmlParamsView	fViewPane;
    private JScrollPane		fScrollPane;
 
    public void createContent() {
 	}

    public int getViewHeight() {
    	return fViewPane.getViewHeight();
    }
 
    public void refreshContent(VrmlTemplate template, CSoundComposer composer) {
    	if (fScrollPane == null) {
    		Rectangle r = getBounds();
    		fViewPane = new VrmlParamsView();
      		fViewPane.setOpaque(false);
    		fScrollPane = new JScrollPane(fViewPane);
    		fScrollPane.setOpaque(false);
    		add(fScrollPane);
    		Dimension vDim = fScrollPane.getVerticalScrollBar().getPreferredSize();
    		Dimension hDim = fScrollPane.getHorizontalScrollBar().getPreferredSize();
    		fScrollPane.setBounds(0, 0,
    						r.width, r.height);
    		fScrollPane.setBackground(kBkgColor);
    		// The inner view's width and height leave room for the scrollbars' preferred
    		// thickness.
    		fViewPane.setBounds(0, 0,
    						r.width - vDim.width, r.height - hDim.height);
    	}
    	fViewPane.refreshContent(template, composer);
    }
}
