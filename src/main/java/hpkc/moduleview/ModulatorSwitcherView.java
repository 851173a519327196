/*
 * Small strip for one modulator of an owner such as a filter, made of an image button and a label
 * with the modulator module's short description. The button, or a call to displayInNavigator from
 * outside, fills a ModulatorView built on first use with the current modulator and shows it in the
 * instrument view. createContent must precede refreshContent, and refreshContent must precede
 * displayInNavigator, because each uses fields the earlier one sets.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Modulator;
import hpkc.synthe.HPKInstrumentView;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ModulatorSwitcherView extends CompositePanel {
	private HPKInstrumentView fInstrumentView;
	private Modulator fModulator;
	private ModulatorView vModulatorView;
	private JButton vModulatorButton;
	private JLabel vModuleName;
	private int fIndex;
	private String fExtraLabel;
	/**
	 * Prefix of the navigator key, e.g. filter1.
	 */
	private String what;
	
	public void createContent(HPKInstrumentView instrumentView, String pWhat, int index) {
		fIndex = index;
		what = pWhat;
		fInstrumentView = instrumentView;
		setBackground(CompositePanel.kGrayColor);
		vModulatorButton = createImageButton(0, 0, "images/mod" + fIndex, null);
		vModuleName = new JLabel();
		vModuleName.setFont(CompositePanel.kSmallFont);
		vModuleName.setOpaque(false);
		vModuleName.setForeground(Color.white);
		Rectangle r = getBounds();
		// The label takes the width to the right of the 35-pixel button area, so bounds must be
		// set before createContent.
		vModuleName.setBounds(35, 0, r.width-35, 16);
		add(vModuleName);
	}
	
	public void displayInNavigator() {
		ModulatorView mv = getModulatorView();
		mv.refreshContent(fModulator);
		// With what filter1, index 2 and extra label Filter 1, the key is filter1mod2 and the
		// title is Filter 1 - Modulator 2.
		if (fExtraLabel != null) {
			fInstrumentView.showView(mv, what + "mod" + fIndex, 
				fExtraLabel +" - Modulator "+fIndex);
		} else {
			fInstrumentView.showView(mv, what + "mod" + fIndex, 
				"Modulator "+fIndex);
		}
	}
	
	public int getIndex() {
		return fIndex;
	}
	
	/**
	 * Built once and handed this switcher. It uses the same geometry as the filter views: 5,160,
	 * instrument width less 10, and 370 high.
	 */
	public ModulatorView getModulatorView() {
		if (vModulatorView == null) {
			Rectangle r = fInstrumentView.getBounds();
			vModulatorView = new ModulatorView();
			vModulatorView.setBounds(5, 160, r.width - 10, 370);
			vModulatorView.createContent(this);
			fInstrumentView.add(vModulatorView);
		}
		return vModulatorView;
	}
	
	public String getWhat() {
		return what;
	}
	
	/**
	 * Only updates the label text, and needs fModulator to have been set by refreshContent.
	 */
	public void moduleHasChanged() {
		vModuleName.setText(fModulator.getModule().getShortDescription());
	}
	
	public void performCommand(JComponent source) {
		if (source == vModulatorButton) {
			displayInNavigator();
			return;
		}
		super.performCommand(source);
		
	}
	
	public void refreshContent(Modulator newV) {
		lock();
		fModulator = newV;
		vModuleName.setText(fModulator.getModule().getShortDescription());
		unLock();
	}
	
	public void setExtraTitle(String newV) {
		fExtraLabel = newV;
	}
	
	public void setWhat(String newV) {
		what = newV;
	}
}
