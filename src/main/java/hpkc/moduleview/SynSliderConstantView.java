/*
 * Shows a SynSliderConstant as a horizontal slider with a white value label beside it, both placed
 * by absolute bounds to the right of the parameter label. createContent builds the row once.
 * refreshContent and refreshConstantValueView copy the model's constant value into the slider and
 * label while the view is locked. stateChanged turns a user drag back into a value through
 * setValueFromPixel. Both widgets are hidden whenever the model's controller is anything other
 * than -1.
 */
package hpkc.moduleview;

import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;
import hpkc.module.SynSliderConstant;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class SynSliderConstantView extends SynParamView {
	private JSlider vConstantValue;
	private JLabel vLabelValue;

	public void createContent(int x, int y, SynParam synParam) {
		super.createContent(x, y, synParam);
		int offsetLabel = synParam.getLabelSize();
		int labelWidth = offsetLabel;
		// The slider runs from 0 to pixelMax in pixel steps, and the model converts between pixels
		// and values in both directions.
		int pixelMax = ((SynSliderConstant) synParam).getMaxPixel();
		JPanel vPanelSlider = new JPanel();
		vPanelSlider.setOpaque(false);
		// The slider panel starts 5 px after the label area and is exactly pixelMax wide and 18
		// high, inside a 20-high row.
		vPanelSlider.setBounds(offsetLabel + 5, 1, ((SynSliderConstant) synParam).getMaxPixel(), 18);
		vPanelSlider.setLayout(new BoxLayout(vPanelSlider, BoxLayout.X_AXIS));
		vPanelSlider.setBackground(CompositePanel.kBkgColor);
		vConstantValue = new JSlider(JSlider.HORIZONTAL);
		// synParam is cast to both SynSliderConstant and SynSlider, so it must be usable as both
		// or a ClassCastException is thrown.
		vConstantValue.setBounds(0, 0, ((SynSlider) synParam).getMaxPixel(), 18);
		vConstantValue.setMaximum(pixelMax);
		vConstantValue.setMinimum(0);
		vConstantValue.setOpaque(false);
		vConstantValue.putClientProperty("JSlider.isFilled", Boolean.TRUE);
		vConstantValue.setBackground(CompositePanel.kBkgColor);
		vPanelSlider.add(vConstantValue);
		// The listener is given this view and the slider, and stateChanged picks out slider events
		// by comparing action with vConstantValue.
		vConstantValue.addChangeListener(new Change(this, vConstantValue));
		this.add(vPanelSlider);
		// Wider value label for larger maximum values
		double maxValue = ((SynSlider) synParam).getMaxValue();
		// For example, a maximum of 2500 gives a 40 px label, 20000 gives 50 px and 999 keeps 30
		// px.
		int labelValue = 30;
		if (maxValue >= 10000)
			labelValue = 50;
		else if (maxValue >= 1000)
			labelValue = 40;
		// The value label starts just past the slider, so a 60 px label area with pixelMax 100
		// puts it at x = 165.
		labelWidth = offsetLabel + 5 + pixelMax;
		vLabelValue = new JLabel();
		vLabelValue.setBounds(labelWidth, 1, labelValue, 18);
		vLabelValue.setFont(CompositePanel.kSmallFont);
		vLabelValue.setForeground(Color.white);
		this.add(vLabelValue);
		// The row width is the sum of label area, gap, slider and value label, so 60 + 5 + 100 +
		// 40 gives 205.
		this.setBounds(x, y, offsetLabel + labelValue + 5 + pixelMax, 20);
	}

	public SynSliderConstant getSynSliderConstant() {
		return (SynSliderConstant) getSynParam();
	}

	public void performCommand(JComponent action) {
		super.performCommand(action);
	}

	/**
	 * A controller of -1 means the constant drives the parameter. The lock stops the change event
	 * fired by setValue from being written back.
	 */
	public void refreshConstantValueView() {
		lock();
		SynSliderConstant slider = getSynSliderConstant();
		if (slider.getController() == -1) {
			double d = slider.getConstantValue();
			int i = slider.getPixelFromValue();
			vConstantValue.setValue(i);
			vConstantValue.setVisible(true);
			// The label shows the unformatted double, unlike the formatted text in SynSliderView.
			vLabelValue.setText(String.valueOf(d));
			vLabelValue.setVisible(true);
		} else {
			vConstantValue.setVisible(false);
			vLabelValue.setVisible(false);
		}
		unLock();
	}

	public void refreshContent(int x, int y, SynParam synParam) {
		super.refreshContent(x, y, synParam);
		lock();
		refreshConstantValueView();
		unLock();
	}

	public void stateChanged(JComponent action, ChangeEvent event) {
		// Locked refreshes set the slider from the value; reading it back would round the value.
		if (action == vConstantValue && !isLocked()) {
			int i = vConstantValue.getValue();
			SynSliderConstant slider = getSynSliderConstant();
			// The label is then read back from the model, so it shows the converted value and not
			// the raw pixel.
			slider.setValueFromPixel(i);
			vLabelValue.setText(String.valueOf(slider.getConstantValue()));
		}
	}

}
