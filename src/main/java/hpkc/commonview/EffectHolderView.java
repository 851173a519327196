/*
 * Shows one effect holder of a global effect as a single row: an on/off toggle, up and down
 * buttons, an output level slider with its numeric value, an effect class chooser and a parameters
 * button. createContent builds the controls once, and refreshContent binds the row to a holder and
 * its GlobalEffect; it must run before any user action, because the handlers use both. Reordering
 * changes the GlobalEffect model first and then the GlobalEffectView rows.
 */
package hpkc.commonview;

import hpkc.common.Effect;
import hpkc.common.EffectHolder;
import hpkc.common.GlobalEffect;
import hpkc.db.Db;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.synthe.HPKInstrumentNavigationView;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;


public class EffectHolderView extends CompositePanel implements ModuleClassListener {
	
	private EffectHolder fEffectHolder;
	private GlobalEffect fGlobalEffect;
	private GlobalEffectView fGlobalEffectView;
	private JCheckBox vState;
	private JSlider vOutLevel;
	private ModuleClassPanel vChoice;
	private JButton vUp;
	private JButton vDown;
	private JButton vParameters;

	private JLabel vLabelValue;
	
	/**
	 * Must run after this panel's bounds are set, since lY centers the 20-pixel-high controls in
	 * the current height.
	 */
	public void createContent(GlobalEffectView pGlobalEffectView) {
		
		fGlobalEffectView=pGlobalEffectView;

		// With a height of 30, as getPreferredHeight reports, lY is 5; the up and down buttons use
		// fixed y values 2 and 20 instead.
		int lY=(getBounds().height-20)/2;
			
		vState=createOnOff(5, lY);
		vState.setBackground(kBkgColor);
		
		vUp=createImageButton(30, 2, "images/up", null);
		vDown=createImageButton(30, 20, "images/down", null);
		
			JPanel lPanel=new JPanel();
			lPanel.setBounds(50, lY, 100,20);
			lPanel.setOpaque(false);
			lPanel.setLayout(new BoxLayout(lPanel,BoxLayout.Y_AXIS));
				vOutLevel=new JSlider(JSlider.HORIZONTAL);
				vOutLevel.setBounds(50, 5, 100, 20);
				vOutLevel.putClientProperty("JSlider.isFilled", Boolean.TRUE);
				vOutLevel.setOpaque(false);
				lPanel.add(vOutLevel);
				vOutLevel.addChangeListener(new Change(this, vOutLevel));
			add(lPanel);
			
			vLabelValue=new JLabel();
			vLabelValue.setBounds(155, lY, 30, 20);
			vLabelValue.setForeground(Color.white);
		add(vLabelValue);
			
		vChoice=new ModuleClassPanel(Db.kEffects, this, false);
		vChoice.setBounds(185,lY,210,20);
		add(vChoice);
		vChoice.createContent();
		
		vParameters=createImageButton(405,lY, "images/parameters", null);
	}

	 
	public EffectHolder getEffectHolder(){
		return fEffectHolder;
	}
	
	public int getPreferredHeight(){
		return 30;	
	}
		
	/**
	 * A non-Effect instance fails the cast, and any exception from handleCreateNew is shown in an
	 * error dialog; in both cases setEffect is not reached, so the holder keeps its previous
	 * effect.
	 */
	public void newModuleInstance(Object pInstance){
		try{
			Effect lEffect=(Effect)pInstance;
			lEffect.handleCreateNew();
			fEffectHolder.setEffect(lEffect);
			fGlobalEffectView.switchToEffectParamater(fEffectHolder);
		}catch (Exception e0){
			JOptionPane.showMessageDialog(null, e0.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
		}
	}
	

	/**
	 * The background image is drawn after super.paintComponent and before Swing paints the
	 * children, so it sits under the controls.
	 */
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		HPKInstrumentNavigationView.kFond.paintIcon(this,g,0,0);	
	}


	public void performCommand(JComponent c){
		// Not part of the else chain below, so it is checked on its own before the other buttons; a
		// holder with no effect has no parameters to show.
		if (c==vParameters && fEffectHolder.getEffect()!=null){
			fGlobalEffectView.switchToEffectParamater(fEffectHolder);
		}
		if (c==vState){
			fEffectHolder.setOn(vState.isSelected());
			fGlobalEffectView.updateEffectButton();			
		}else if (c==vUp){
			fGlobalEffect.moveEffectUp(fEffectHolder);
			fGlobalEffectView.moveEffectViewUp(this);
		}else if (c==vDown){
			fGlobalEffect.moveEffectDown(fEffectHolder);
			fGlobalEffectView.moveEffectViewDown(this);
		}else {
			super.performCommand(c);
		}
	}


	public void refreshContent(EffectHolder pEffectHolder, GlobalEffect pGlobalEffect) {
		
		fEffectHolder=pEffectHolder;
		fGlobalEffect=pGlobalEffect;

		// The lock is held while model values are pushed into the controls; an exception before
		// unLock leaves the panel locked.
		lock();
		vState.setSelected(fEffectHolder.getOn());
		int lValue=fEffectHolder.getOutLevel();
		vLabelValue.setText(String.valueOf(lValue));
		vOutLevel.setValue(lValue);

		refreshUpDown();
					
		vChoice.setFont(kSmallFont);
		vChoice.refreshContent(fEffectHolder.getEffect());
		unLock();
	}
	 
	/**
	 * Both buttons are hidden, then shown by position: with 3 holders, position 0 shows only down,
	 * 1 shows both and 2 shows only up; a lone holder shows neither.
	 */
	public void refreshUpDown() {
		vUp.setVisible(false);
		vDown.setVisible(false);
		int lPos=fGlobalEffect.getPosition(fEffectHolder);
		if (lPos!=0)vUp.setVisible(true);
		if (lPos!=fGlobalEffect.getEffectHoldersNumber()-1)vDown.setVisible(true);
	}


	/**
	 * Only the slider is handled, and the holder's level and the label are both set to the slider
	 * value.
	 */
	public void stateChanged(JComponent c, ChangeEvent e) {
		if (c==vOutLevel){
			int lValue=vOutLevel.getValue();
			fEffectHolder.setOutLevel(lValue);
			vLabelValue.setText(String.valueOf(lValue));
		}
	}
}
