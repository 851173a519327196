/*
 * Edits one numeric parameter that is either a constant value or a function. A button toggles the
 * mode, and either a value field or a segment function view is shown in the same place. The mode
 * is stored on the Param itself, and after each toggle the view redraws from that flag.
 */
package hpkc.commonview;

import hpkc.common.Param;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ParamView extends CompositePanel {
	
	private JButton vMode;
	private JTextField vValue;
	private SegmentFunctionView vSegmentFunctionView;
	private Param fParam;
	
	/**
	 * The redraw reads the new flag from the Param to choose between the value field and the
	 * function view.
	 */
	public void changeMode() {
		
		if (fParam.isConstant()) {
			fParam.setConstant(false);
		} else {
			fParam.setConstant(true);
		}	
		refreshContent(fParam);
	}
	
	/**
	 * The value field and the function view both start at x 62, and refreshContent shows only one
	 * of them; the function view spans the panel width minus 65, so the panel needs its bounds
	 * before this call.
	 */
	public void createContent(StructureParameterView parent, String pLabel, String pToolTip){
	
		setOpaque(false);
		Rectangle r = getBounds();
		JLabel label = createLabel(0, 0, 20, 20, pLabel, pToolTip);
	    label.setForeground(Color.black);
		vMode = createSpinButton(22, 0, 40, 20, "v");
		vValue = createTextField(62, 0, 200, 20, null, null);
		vSegmentFunctionView = new SegmentFunctionView();
		vSegmentFunctionView.setBounds(62, 0, r.width - 65, 20);
		add(vSegmentFunctionView);
		vSegmentFunctionView.createContent();
	}
	
	
	public void performCommand(JComponent component){
		if (component == vMode) {
			changeMode();
			return;
		}
	}

	/**
	 * The button text shows the mode: v for a constant whose value goes in the text field, f for a
	 * function drawn from getBpf().
	 */
	public void refreshContent(Param param){
		
		lock();
	
		fParam = param;
		
		if (fParam.isConstant()) {
			vMode.setText("v");
			vValue.setText(String.valueOf(fParam.getValue()));
			vValue.setVisible(true);
			vSegmentFunctionView.setVisible(false);
		} else {
			vMode.setText("f");
			vValue.setVisible(false);
			vSegmentFunctionView.refreshContent(fParam.getBpf());
			vSegmentFunctionView.setVisible(true);
		}
		unLock();
	}

	/**
	 * Unparsable text leaves the parameter's value unchanged.
	 */
	public void textChanged(JTextField component, DocumentEvent event){
		if (component == vValue) {
			try {
				fParam.setValue(checkDoubleValue(vValue));
			} catch (NumberFormatException e) {
			}
			return;
		}
	}
	
}
