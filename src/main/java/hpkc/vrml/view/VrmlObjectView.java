/*
 * Edits one scene object, with a title line naming the object and a scrollable list of its
 * parameters below it. The widgets are built on the first refreshContent from the panel's bounds
 * at that moment, then reused. Each refresh updates the title and hands the object to the
 * parameter list.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.vrml.VrmlObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class VrmlObjectView extends CompositePanel {
 
    private VrmlParamsView	fViewPane;
    private JScrollPane		fScrollPane;

   	private JLabel	vTitle;

    public void createContent() {
 	}

    public int getViewHeight() {
    	return fViewPane.getViewHeight();
    }
 
    public void refreshContent(VrmlObject object, CSoundComposer composer) {
    	if (fScrollPane == null) {
    		setOpaque(false);
    		Rectangle r = getBounds();
			vTitle = new JLabel();
			vTitle.setBounds(10, 0, r.width, 20);
			vTitle.setForeground(Color.black);
			add(vTitle);

    		fViewPane = new VrmlParamsView();
      		fViewPane.setOpaque(false);
    		fScrollPane = new JScrollPane(fViewPane);
    		fScrollPane.setOpaque(false);
    		add(fScrollPane);
    		Dimension vDim = fScrollPane.getVerticalScrollBar().getPreferredSize();
    		Dimension hDim = fScrollPane.getHorizontalScrollBar().getPreferredSize();
    		// The scroll pane sits under the 20-pixel title. The inner view is narrowed by the
    		// scrollbars' preferred sizes.
    		fScrollPane.setBounds(
    						0, 20,
    						r.width, r.height - 20);
    		fViewPane.setBounds(
    						0, 0,
    						r.width - vDim.width, r.height - hDim.height);
    	}
    	// Indexes are zero-based, so index 0 shows as "Object 1".
    	vTitle.setText("Object " + (object.getIndex() + 1) + " - " + object.getDescription());
    	fViewPane.refreshContent(object, composer);
    }
}
