/*
 * Places a 220 by 16 BackgroundColorPanel after the label column, builds it once and passes it the
 * parameter on each refresh.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.SFMultiColors;
import hpkc.vrml.VrmlParam;

/**
 * Row hosting a BackgroundColorPanel for the four colours and two angles of an SFMultiColors.
 */
public class SFMultiColorsView extends VrmlParamView {
	private static final long serialVersionUID = 1L;

	private BackgroundColorPanel vColors;

	public void createContent(VrmlParam pParam) {
		super.createContent(pParam);
		vColors = new BackgroundColorPanel();
		// The bounds are set before the panel's createContent runs, and the panel is added to this
		// row only after it is built.
		vColors.setBounds(kLabelWidth + 10, 1, 220, 16);
		vColors.createContent();
		add(vColors);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pParent, CSoundComposer pComposer) {
		super.refreshContent(pParam, pParent, pComposer);
		vColors.refreshContent((SFMultiColors) pParam);
	}
}
