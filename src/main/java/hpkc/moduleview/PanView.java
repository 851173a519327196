/*
 * Edits a SynSlider with a combo box and a slider. Combo index 0 ("C") stands for controller -1,
 * which means a constant, and indices 1..16 stand for controllers 0..15, so the index is always
 * the controller plus one. The slider works in pixels from 0 to the slider's getMaxPixel. lock and
 * unLock mark changes made by code, so stateChanged writes the slider back to the model only on
 * user moves.
 */
package hpkc.moduleview;

import hpkc.common.CSoundMath;
import hpkc.commonview.CompositePanel;
import hpkc.module.SynSlider;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * Small (45 pixels wide) editor of a pan SynSlider (0 = left .. 1 = right): its controller ("C" for
 * a constant) above a slider and the value.
 */
public class PanView extends CompositePanel {
	private static final long serialVersionUID = 1L;
	private SynSlider fPan;
	private JComboBox vController;
	private JSlider vValue;
	private JLabel vLabelValue;

	public PanView() {
		super();
	}

	public void createContent(int pX, int pY) {
		setOpaque(false);
		setBounds(pX, pY, 45, 78);
		JLabel lLabel = createLabel(0, 0, 45, 16, "pan", null);
		lLabel.setFont(CompositePanel.kSmallFont);
		lLabel.setForeground(Color.white);
		lLabel.setHorizontalAlignment(JLabel.CENTER);
		vController = createComboBox(0, 18, 45, 18);
		vController.setFont(CompositePanel.kSmallFont);
		vController.addItem("C");
		for (int i = 0; i < 16; i++) {
			vController.addItem(String.valueOf(i + 1));
		}
		vController.setMaximumRowCount(17);
		vValue = createSlider(0, 38, 45, 18, 0, 100);
		vValue.setOpaque(false);
		((JComponent) vValue.getParent()).setOpaque(false);
		vLabelValue = createLabel(0, 58, 45, 16, "", null);
		vLabelValue.setFont(CompositePanel.kSmallFont);
		vLabelValue.setForeground(Color.white);
		vLabelValue.setHorizontalAlignment(JLabel.CENTER);
		unLock();
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vController) {
			// For example, index 0 ("C") gives -1, a constant, and the item "3" at index 3 gives
			// controller 2.
			fPan.setController(vController.getSelectedIndex() - 1);
			refreshValue();
		}
	}

	public void refreshContent(SynSlider pPan) {
		lock();
		fPan = pPan;
		// The maximum is set before refreshValue calls setValue, because a JSlider clamps its
		// value to the range it has at that moment.
		vValue.setMaximum(fPan.getMaxPixel());
		vController.setSelectedIndex(fPan.getController() + 1);
		refreshValue();
		unLock();
	}

	/**
	 * The slider and value show only for a constant pan.
	 */
	private void refreshValue() {
		// The caller's lock is kept. When called from refreshContent, the panel stays locked. When
		// called from performCommand, it locks just long enough that setValue does not feed back
		// through stateChanged.
		boolean lLock = isLocked();
		lock();
		boolean lConstant = fPan.getController() == -1;
		// The value is set even when hidden, so switching back to "C" shows the constant that was
		// kept.
		vValue.setValue(fPan.getPixelFromValue());
		vLabelValue.setText(CSoundMath.roundAsString(fPan.getConstantValue()));
		vValue.getParent().setVisible(lConstant);
		vLabelValue.setVisible(lConstant);
		if (!lLock) {
			unLock();
		}
	}

	public void stateChanged(JComponent pComponent, ChangeEvent e) {
		if (pComponent == vValue && !isLocked()) {
			fPan.setValueFromPixel(vValue.getValue());
			vLabelValue.setText(CSoundMath.roundAsString(fPan.getConstantValue()));
		}
	}
}
