/*
 * Stacks one CsoundInstrumentParameterView for each of the CSoundComposer.kControllersNumber
 * controllers, and refreshes each row from the matching parameter of an instrument.
 */
package hpkc.csoundsynthe;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class CsoundInstrumentParametersView extends CompositePanel {

	private CsoundInstrumentParameterView[] vParameters;

	public	void createContent() {
		// Row width comes from this panel's bounds, so they must be set before createContent.
		Rectangle lBounds = getBounds();
		vParameters = new CsoundInstrumentParameterView[CSoundComposer.kControllersNumber];
		for (int i=0; i<CSoundComposer.kControllersNumber; i++) {
			vParameters[i] = new CsoundInstrumentParameterView();
			// Rows sit 26 apart with a height of 24, leaving a 2-pixel gap; row 2 starts at 20 +
			// 2*26 = 72. Row labels count from 1.
			vParameters[i].setBounds(0, 20 + i*26, lBounds.width, 24);
			vParameters[i].createContent(i + 1);
			add (vParameters[i]);
		}
	}

	public void paintComponent(Graphics pG) {
		super.paintComponent(pG);

		kFond14.paintIcon(this, pG,0,0);
	}

	public void performCommand(JComponent pCommand) {
		super.performCommand(pCommand);
	}

	public void refreshContent(CsoundInstrument pInstrument) {
		lock();

		for (int i=0; i<CSoundComposer.kControllersNumber; i++)
			vParameters[i].refreshContent(pInstrument.getParameterAt(i));

		unLock();
	}
}
