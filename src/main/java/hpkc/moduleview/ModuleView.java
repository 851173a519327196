package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;

/**
 * View of the parameters of one module class (a ModuleViewPane); callers cache one per class.
 */
public class ModuleView extends CompositePanel {
	private Module fModule;
	private boolean fInit;

	public ModuleView() {
		super();
	}

	public Module getModule() {
		return fModule;
	}

	public void createSynParamsUI() {
	}

	public void refreshContent(Module pModule) {
		lock();
		fModule = pModule;
		if (!fInit) {
			fInit = true;
			createSynParamsUI();
		}
		unLock();
	}
}
