/*
 * Edits a global effect slot: a vertical stack of effect holder rows, and below them a parameter
 * panel and description line for the effect chosen in one holder. The rows are built once, on the
 * first refreshContent, and later refreshes pair the n-th holder with the n-th row.
 * moveEffectViewUp and moveEffectViewDown reorder the fEffectHolderViews vector, then lay it out
 * again with orderEffectViews. Parameter panels are cached per effect class and swapped by
 * switchToEffectParamater, which needs the description label that refreshContent creates.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Effect;
import hpkc.common.EffectHolder;
import hpkc.common.GlobalEffect;
import hpkc.common.Orchestra;
import hpkc.moduleview.ModuleView;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class GlobalEffectView extends InstrumentView{

	private JLabel vEffectDescription;
	/**
	 * Row views in display order; both the layout and the up/down refresh follow this order. It
	 * stays null until the first refreshContent.
	 */
	private Vector fEffectHolderViews;
	private ModuleView vCurrent;
	/**
	 * Maps an effect's class name to its parameter panel, so an effect type shown again reuses its
	 * panel.
	 */
	private Hashtable fEffectParametersViews = new Hashtable();
	private Effect vCurrentEffect;
	
	private static final int kY = 50;
	private static final int kDY = 100;
	
	public void createContent(CompositionView parent) {

		super.createContent(parent);
		
	}
	
	/**
	 * Each new panel sits at y 320, with a 10-pixel margin on both sides of this view's current
	 * width.
	 */
	public ModuleView getEffectParametersView(Effect e) {
		String className = e.getClass().getName();
		ModuleView view = null;
		view = (ModuleView)fEffectParametersViews.get(className);
		if (view == null) {
			view = new ModuleView();
			view.setBounds(10, 320, getBounds().width - 20, 200);
			fEffectParametersViews.put(className, view);
			add(view);
		}
		return view;
	}

	public GlobalEffect getGlobalEffect() {
		return ((GlobalEffect)getInstrument());
	}
	
	/**
	 * Returning false keeps InstrumentView.createContent from adding the description text field.
	 */
	public boolean hasEditableDescription() {
		return false;
	}
	
	/**
	 * At the last position the order is left as it is; either way every row is laid out again and
	 * refreshed, so its up/down controls match its new place.
	 */
	public void moveEffectViewDown(EffectHolderView view) {
		int n = fEffectHolderViews.indexOf(view);
		if (n!=fEffectHolderViews.size() - 1) {
			++n;
			fEffectHolderViews.removeElement(view);
			fEffectHolderViews.insertElementAt(view, n);
		}
		
		orderEffectViews();
		
		Enumeration enumeration = fEffectHolderViews.elements();
		while (enumeration.hasMoreElements()) {
			EffectHolderView v = (EffectHolderView) enumeration.nextElement();
			v.refreshUpDown();
		}
	}
	
	/**
	 * At position 0 nothing moves; the layout and the row refresh still run.
	 */
	public void moveEffectViewUp(EffectHolderView view) {
		
		int n = fEffectHolderViews.indexOf(view);
		if (n != 0) {
			--n;
			fEffectHolderViews.removeElement(view);
			fEffectHolderViews.insertElementAt(view, n);
		}

		orderEffectViews();
		Enumeration enumeration = fEffectHolderViews.elements();
		while (enumeration.hasMoreElements()) {
			EffectHolderView v = (EffectHolderView) enumeration.nextElement();
			v.refreshUpDown();
		}		
	}
	
	/**
	 * Rows start at y 30 and step 45 pixels, each 40 tall with a 5-pixel gap: the third row lands
	 * at y 120.
	 */
	public void orderEffectViews(){
		
		int y = 30;
		Enumeration enumeration = fEffectHolderViews.elements();

		while(enumeration.hasMoreElements()) {
			EffectHolderView v = (EffectHolderView)enumeration.nextElement();
			v.setBounds(170, y, 480, 40);
			y += 45;
		}
		invalidate();
        validate();
		repaint();
	}
	
	public void performCommand(JComponent component) {
		super.performCommand(component);
	}
	
	public void refreshContent(CSoundComposer composer, int index) {
		
		super.refreshContent(composer, index);
		
		lock();
		
		Orchestra o = composer.getOrchestra();
		GlobalEffect e = (GlobalEffect)o.getInstrumentAt(index);
		
		// Row views are created only on the first refresh, one for each holder the effect has at
		// that time.
		if (fEffectHolderViews == null) {
			fEffectHolderViews = new Vector();
			Enumeration enumeration = e.enumEffectHolders();
			while (enumeration.hasMoreElements()) {
				EffectHolder h = (EffectHolder)enumeration.nextElement();
				EffectHolderView v = new EffectHolderView();
				if (v != null) {
					v.setBounds(0, 0, 480, 40);
					v.createContent(this);
					add(v);
					fEffectHolderViews.addElement(v);					
				}
			}
		}
		
		orderEffectViews();
		Enumeration enumeration = e.enumEffectHolders();
		Enumeration enumeration2 = fEffectHolderViews.elements();
				
		// The holder and row enumerations advance together, so holder n is shown in row n.
		while (enumeration.hasMoreElements()) {
			EffectHolder h = (EffectHolder)enumeration.nextElement();
			EffectHolderView v = (EffectHolderView)enumeration2.nextElement();
			v.refreshContent(h, e);
		}
		// The first holder's effect decides whether a parameter panel is shown right away.
		vCurrentEffect = e.getEffectHolderAt(0).getEffect();
		// The description label and its background image are added only once, even when the
		// first holder has no effect, since an effect picked later in any holder is described there.
		if (vEffectDescription == null) {
			vEffectDescription = new JLabel();
			vEffectDescription.setBounds(15, 300, 300, 20);
			vEffectDescription.setForeground(Color.black);
			vEffectDescription.setHorizontalAlignment(JLabel.LEFT);
			add(vEffectDescription);
			Rectangle r = getBounds();
			JLabel l = new JLabel();
			l.setBounds(10, 300, r.width - 20, 20);
			Icon bg = new ImageIcon("images/fondm12.jpg");
			l.setIcon(bg);
			add(l);
		}
		if (vCurrentEffect != null) {
			switchToEffectParamater(e.getEffectHolderAt(0));
		}
		unLock();
	}
	
	/**
	 * The previous panel is only hidden. The holder must carry an effect, and the description
	 * label must already exist, which refreshContent ensures before its own call.
	 */
	public void switchToEffectParamater(EffectHolder holder){
		
		vCurrentEffect = holder.getEffect();
		//  keep the current view to reuse if effect come back to this one
		if (vCurrent != null) {
			vCurrent.setVisible(false);
		}
		
		vCurrent = getEffectParametersView(vCurrentEffect);
		vCurrent.refreshContent(vCurrentEffect);
		vCurrent.setVisible(true);
		// Holder positions count from 0, so the first holder is labelled "1 - " followed by its
		// effect's description.
		int n = getGlobalEffect().getPosition(holder) + 1;
		vEffectDescription.setText(n + " - " + vCurrentEffect.getDescription());

		invalidate();
		validate();
		repaint();
	}

	public void updateEffectButton() {
		getCompositionView().refreshGlobalEffectState(getGlobalEffect());
	}
}
