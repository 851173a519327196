package hpkc.csoundsynthe;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositionView;
import hpkc.commonview.InstrumentView;

/**
 * Editor of a Csound-text instrument: its orchestra text, 16 parameters, function tables and output
 * routing, under the common instrument header.
 */
public class CsoundInstrumentView extends InstrumentView {
	public void createContent(CompositionView pParent) {
		super.createContent(pParent);
		unLock();
	}

	public void refreshContent(CSoundComposer pComposer, int pIndex) {
		super.refreshContent(pComposer, pIndex);
		lock();
		unLock();
	}
}
