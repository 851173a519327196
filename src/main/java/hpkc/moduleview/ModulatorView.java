package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Modulator;

/**
 * View of a Modulator: a chooser of the "Modulators" group and the view of the chosen module.
 */
public class ModulatorView extends CompositePanel implements ModuleClassListener {
	private ModulatorSwitcherView fSwitcher;
	private Modulator fModulator;

	public ModulatorView() {
		super();
	}

	public void createContent(ModulatorSwitcherView pSwitcher) {
		fSwitcher = pSwitcher;
		unLock();
	}

	public void refreshContent(Modulator pModulator) {
		lock();
		fModulator = pModulator;
		unLock();
	}

	public void newModuleInstance(Object pNewInstance) {
	}
}
