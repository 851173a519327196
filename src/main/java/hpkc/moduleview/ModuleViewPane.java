/*
 * Shows one module's parameters, one view per SynParam, over a background image. The first
 * refreshContent builds the views. Later calls only reposition them by walking views and
 * parameters in step, so any module passed later must have the same parameters in the same order.
 * Left-positioned parameters stack downward in the left half, and right-positioned ones sit in the
 * right half at the y of the last left one. The pane is then resized to the stacked height.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;
import hpkc.module.SynParam;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Visualisation de parametres de synthese par module
 */
public class ModuleViewPane extends CompositePanel {
	private Module fModule;
	private boolean fInit;
	private Vector fSynParamViews;
	public static final ImageIcon kFond = new ImageIcon("images/fondm11.jpg");
	public static final ImageIcon kFond12 = new ImageIcon("images/fondm12.jpg");

	public void createContent() {
		setOpaque(false);
	}

	public void createSynParamsUI() {
		Enumeration en = fModule.enumSynParams();
		while (en.hasMoreElements()) {
			SynParam p = (SynParam) en.nextElement();
			SynParamView pv = p.createView();
			add(pv);
			fSynParamViews.addElement(pv);
		}
	}

	public Module getModule() {
		return fModule;
	}

	public int getViewHeight() {
		return fModule.getViewHeight();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		kFond.paintIcon(this, g, 0, 0);
	}

	public void refreshContent(Module pModule) {
		int previousY;
		fModule = pModule;
		lock();
		// fInit makes the views get built only once per pane.
		if (!fInit) {
			createContent();
			fSynParamViews = new Vector();
			createSynParamsUI();
			fInit = true;
		}
		Enumeration views = fSynParamViews.elements();
		Enumeration en = fModule.enumSynParams();
		Rectangle r = getBounds();
		int currentY = 0;
		int maxY = 0;
		previousY = 0;
		int halfWidth = r.width / 2;
		while (en.hasMoreElements()) {
			// Throws NoSuchElementException if the module has more parameters than views were
			// built.
			SynParamView pv = (SynParamView) views.nextElement();
			SynParam p = (SynParam) en.nextElement();
			// Hidden parameters still use up their view but are not positioned.
			if (!p.isHiddenField()) {
				if (p.getPos() == SynParam.kLeft) {
					previousY = currentY;
					pv.refreshContent(0, previousY, p);
					currentY += pv.getViewHeight();
				} else {
					// E.g. with width 400, a left parameter 30 high at y 0 followed by a right one
					// puts the right one at 200,0, and the next left parameter at y 30.
					pv.refreshContent(halfWidth, previousY, p);
				}
			}
		}
		// The height is the bottom of the last left-hand view; right-hand views add nothing to it.
		maxY = Math.max(previousY, currentY);
		setBounds(r.x, r.y, r.width, maxY);
		Dimension block = new Dimension(r.width, maxY);
		setPreferredSize(block);
		setMinimumSize(block);
		unLock();
	}
}
