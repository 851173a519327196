/*
 * Shows a SynSlider as a controller combo box followed by a slider and a value label, all in one
 * 20-high row. The combo offers "C" plus controllers 1 to 16. Choosing "C" sets controller -1,
 * which shows the slider and label; any other choice hides them. Refreshes push the model's state
 * into the widgets while the view is locked. User drags write back through setValueFromPixel, and
 * getLabelValue formats the displayed text in both paths.
 */
package hpkc.moduleview;

import hpkc.common.CSoundMath;
import hpkc.commonview.Change;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;
import hpkc.module.SynSlider;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class SynSliderView extends SynParamView {
	private JComboBox vController;
	private JSlider vConstantValue;
	private JLabel vLabelValue;

	public void createContent(int x, int y, SynParam synParam) {
		super.createContent(x, y, synParam);
		this.setOpaque(false);
		int offsetLabel = synParam.getLabelSize();
		// The 5 px gap is added only when there is a label, so a zero label size puts the combo
		// box at x = 0.
		if (offsetLabel != 0)
			offsetLabel += 5;
		vController = createComboBox(offsetLabel, 1, 40, 18);
		vController.setFont(CompositePanel.kSmallFont);
		int pixelMax = ((SynSlider) synParam).getMaxPixel();
		JPanel vPanelSlider = new JPanel();
		vPanelSlider.setOpaque(false);
		// The combo box is 40 wide, so starting the slider at offsetLabel + 45 leaves a 5 px gap.
		vPanelSlider.setBounds(offsetLabel + 45, 1, ((SynSlider) synParam).getMaxPixel(), 18);
		vPanelSlider.setLayout(new BoxLayout(vPanelSlider, BoxLayout.X_AXIS));
		vConstantValue = new JSlider(JSlider.HORIZONTAL);
		vConstantValue.setBounds(0, 0, ((SynSlider) synParam).getMaxPixel(), 18);
		vConstantValue.setMaximum(pixelMax);
		vConstantValue.setMinimum(0);
		vPanelSlider.add(vConstantValue);
		vConstantValue.putClientProperty("JSlider.isFilled", Boolean.TRUE);
		vConstantValue.setOpaque(false);
		vConstantValue.addChangeListener(new Change(this, vConstantValue));
		this.add(vPanelSlider);
		int labelValue = 30;
		// Sliders wider than 100 px get a 150 px label for the longer formatted text.
		if (pixelMax > 100)
			labelValue = 150;
		vLabelValue = new JLabel();
		vLabelValue.setBounds(offsetLabel + 45 + pixelMax, 1, labelValue, 18);
		vLabelValue.setFont(CompositePanel.kSmallFont);
		vLabelValue.setForeground(Color.white);
		this.add(vLabelValue);
		// For example, offsetLabel 65 and pixelMax 200 give a width of 65 + 45 + 200 + 150 = 460.
		this.setBounds(x, y, offsetLabel + 45 + pixelMax + labelValue, 20);
		// Now add the controller list
		vController.addItem("C");
		// Index 0 is "C" and indices 1 to 16 show "1" to "16". 17 visible rows show the whole list
		// without scrolling.
		for (int i = 0; i < 16; i++)
			vController.addItem(String.valueOf(i + 1));
		vController.setMaximumRowCount(17);
	}

	/**
	 * Large ranges (maximum above 1 or slider above 100 px) show getValueAsParameter rounded by
	 * CSoundMath.roundAsString. Others show the raw constant, so a maximum of 1 with 100 px shows
	 * the plain double.
	 */
	public String getLabelValue() {
		SynSlider slider = getSynSlider();
		double maxValue = slider.getMaxValue();
		String stringValue = null;
		double realValue;
		int pixelMax = slider.getMaxPixel();
		if (maxValue > 1 || pixelMax > 100) {
			realValue = slider.getValueAsParameter();
			stringValue = CSoundMath.roundAsString(realValue);
		} else {
			realValue = slider.getConstantValue();
			stringValue = String.valueOf(realValue);
		}
		return stringValue;
	}

	public SynSlider getSynSlider() {
		return (SynSlider) getSynParam();
	}

	public void performCommand(JComponent action) {
		if (action == vController) {
			SynSlider slider = getSynSlider();
			// The combo index maps to the controller by subtracting one, so "C" (index 0) gives -1
			// and "5" (index 5) gives controller 4.
			slider.setController(vController.getSelectedIndex() - 1);
			refreshConstantValueView();
		} else
			super.performCommand(action);
	}

	public void refreshConstantValueView() {
		lock();
		SynSlider slider = getSynSlider();
		if (slider.getController() == -1) {
			int i = slider.getPixelFromValue();
			vConstantValue.setValue(i);
			vConstantValue.setVisible(true);
			vLabelValue.setText(getLabelValue());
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
		// This is the inverse mapping, so controller -1 selects index 0 ("C").
		vController.setSelectedIndex((getSynSlider().getController() + 1));
		refreshConstantValueView();
		unLock();
	}

	public void stateChanged(JComponent action, ChangeEvent event) {
		// Locked refreshes set the slider from the value; reading it back would round the value.
		if (action == vConstantValue && !isLocked()) {
			int i = vConstantValue.getValue();
			SynSlider slider = getSynSlider();
			slider.setValueFromPixel(i);
			// Using getLabelValue keeps the text after a drag formatted the same way as after a
			// refresh.
			vLabelValue.setText(getLabelValue());
		}
	}

}
