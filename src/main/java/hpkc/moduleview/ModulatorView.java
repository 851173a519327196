package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.module.Modulator;
import hpkc.module.Module;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * View of a Modulator: a chooser of the "Modulators" group (a choice installs the module and tells
 * the switcher) over the view of the chosen module, one cached per module class.
 */
public class ModulatorView extends CompositePanel implements ModuleClassListener {
	private static final long serialVersionUID = 1L;
	private ModulatorSwitcherView fSwitcher;
	private Modulator fModulator;
	private ModuleClassPanel vChoice;
	/**
	 * Keyed by class name: one view per module class, reused when the modulator switches back to
	 * that class.
	 */
	private Hashtable vModuleViews = new Hashtable();
	private ModuleView vCurrent;

	public ModulatorView() {
		super();
	}

	public void createContent(ModulatorSwitcherView pSwitcher) {
		fSwitcher = pSwitcher;
		setBackground(CompositePanel.kBkgColor);
		vChoice = new ModuleClassPanel(Db.kModulators, this, true);
		vChoice.setBounds(5, 5, 250, 20);
		add(vChoice);
		vChoice.createContent();
		unLock();
	}

	/**
	 * The view of pModule's class, created under the chooser on first use.
	 */
	public ModuleView getModuleView(Module pModule) {
		String lName = pModule.getClass().getName();
		ModuleView lView = (ModuleView) vModuleViews.get(lName);
		if (lView == null) {
			Rectangle r = getBounds();
			lView = pModule.createView();
			// Placed below the chooser and sized from this view's bounds at first use; later
			// bounds changes don't resize it.
			lView.setBounds(0, 30, r.width, r.height - 30);
			vModuleViews.put(lName, lView);
			// Never removed. All cached views sit in the same place, so refreshContent must hide
			// the previous one.
			add(lView);
		}
		return lView;
	}

	public void refreshContent(Modulator pModulator) {
		lock();
		fModulator = pModulator;
		vChoice.refreshContent(fModulator.getModule());
		// Hidden before the new view is picked, because it may belong to another class.
		if (vCurrent != null) {
			vCurrent.setVisible(false);
		}
		vCurrent = getModuleView(fModulator.getModule());
		vCurrent.refreshContent(fModulator.getModule());
		vCurrent.setVisible(true);
		revalidate();
		repaint();
		unLock();
	}

	/**
	 * Any failure while creating the new module is shown in a dialog, and the old module is kept.
	 */
	public void newModuleInstance(Object pNewInstance) {
		try {
			// A non-Module instance fails the cast here and ends in the dialog too.
			Module lModule = (Module) pNewInstance;
			lModule.handleCreateNew();
			// Set only after handleCreateNew returns, so the switcher is told only of a fully
			// created module.
			fModulator.setModule(lModule);
			fSwitcher.moduleHasChanged();
			refreshContent(fModulator);
		} catch (Exception e) {
			// With no parent component, Swing centres the dialog on the screen.
			JOptionPane.showMessageDialog(null, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
		}
	}
}
