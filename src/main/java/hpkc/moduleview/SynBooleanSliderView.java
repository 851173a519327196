/*
 * Adds an on/off box to the left of the slider view: it moves the slider's components 20 pixels
 * right, and then the box drives the boolean state while every other command goes to the slider.
 */
package hpkc.moduleview;

import hpkc.module.SynBooleanSlider;
import hpkc.module.SynParam;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * View of a SynBooleanSlider (and SynModulatorBooleanSlider): an on/off box in front of the slider
 * view, switching the parameter's state.
 */
public class SynBooleanSliderView extends SynSliderView {
	private static final long serialVersionUID = 1L;
	private JCheckBox vState;

	public void createContent(int pX, int pY, SynParam pSynParam) {
		super.createContent(pX, pY, pSynParam);
		Component[] lChildren = getComponents();
		// getComponents is read before the box is created, so only the slider's own parts move;
		// creating the box first would push it 20 pixels right as well.
		for (int i = 0; i < lChildren.length; i++) {
			lChildren[i].setLocation(lChildren[i].getX() + 20, lChildren[i].getY());
		}
		vState = createOnOff(0, 1);
		setSize(getWidth() + 20, getHeight());
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vState) {
			((SynBooleanSlider) getSynParam()).setState(vState.isSelected());
		} else {
			super.performCommand(pComponent);
		}
	}

	public void refreshContent(int pX, int pY, SynParam pSynParam) {
		super.refreshContent(pX, pY, pSynParam);
		lock();
		vState.setSelected(((SynBooleanSlider) pSynParam).getState());
		unLock();
	}
}
