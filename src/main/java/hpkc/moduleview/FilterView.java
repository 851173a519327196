/*
 * Panel for one numbered filter slot of an instrument. It has an on/off box, a button that shows
 * the filter's parameters in the instrument view, a combo of filter classes from the Db filters
 * group, and up to three modulator switchers. Picking a class in the combo comes back through
 * newModuleInstance, which initialises the new filter, installs it in the Filter transformer and
 * refreshes the panel. Parameter views are cached per filter class. createContent must run before
 * any refresh, because refreshContent uses the widgets it creates.
 */
package hpkc.moduleview;

import hpkc.db.Db;
import hpkc.module.AFilter;
import hpkc.module.Filter;
import hpkc.module.Transformer;
import hpkc.synthe.HPKInstrumentView;

import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Visualisation d'un filterboard
 */
public class FilterView extends TransformerView implements ModuleClassListener {
	private HPKInstrumentView fInstrumentView;
	private JCheckBox vFilterState;
	private Hashtable vFilterViews = new Hashtable();
	private JButton vFilterButton;
	private ModulatorSwitcherView vModulator1Switcher;
	private ModulatorSwitcherView vModulator2Switcher;
	private ModulatorSwitcherView vModulator3Switcher;
	private ModuleClassPanel vFilterChoice;
	private int fIndex;

	public FilterView() {
		super();
	}

	/**
	 * The index names the button image, the navigator keys and the titles, e.g. index 2 gives
	 * images/filter2, switcher keys filter2mod1 to filter2mod3 and the title Filter 2.
	 */
	public void createContent(HPKInstrumentView instrumentView, int index) {
		super.createContent();
		fIndex = index;
		fInstrumentView = instrumentView;
		vFilterState = createOnOff(0, 0);
		vFilterButton = createImageButton(20, 0, "images/filter" + fIndex, null);
		vFilterChoice = new ModuleClassPanel(Db.kFilters, this, false);
		vFilterChoice.setBounds(75, 1, 220, 18);
		add(vFilterChoice);
		// The combo panel sizes its combo box from its own bounds, so setBounds must come before
		// createContent.
		vFilterChoice.createContent();
		String extraTitle = "Filter " + index;
		vModulator1Switcher = new ModulatorSwitcherView();
		vModulator1Switcher.setBounds(0, 20, 100, 20);
		vModulator1Switcher.createContent(fInstrumentView, "filter" + index, 1);
		vModulator1Switcher.setExtraTitle(extraTitle);
		add(vModulator1Switcher);
		vModulator2Switcher = new ModulatorSwitcherView();
		vModulator2Switcher.setBounds(105, 20, 100, 20);
		vModulator2Switcher.createContent(fInstrumentView, "filter" + index, 2);
		vModulator2Switcher.setExtraTitle(extraTitle);
		add(vModulator2Switcher);
		vModulator3Switcher = new ModulatorSwitcherView();
		vModulator3Switcher.setBounds(210, 20, 100, 40);
		vModulator3Switcher.createContent(fInstrumentView, "filter" + index, 3);
		vModulator3Switcher.setExtraTitle(extraTitle);
		add(vModulator3Switcher);
	}

	public void displayInNavigator() {
		AFilter f = ((Filter) getTransformer()).getFilter();
		refreshFilterView(f);
		// The key is filter plus the slot index, and the title appends the filter's description,
		// e.g. Filter 1 - followed by that description.
		fInstrumentView.showView(getFilterView(f), "filter" + fIndex, "Filter "
				+ fIndex + " - " + f.getDescription());
	}

	/**
	 * Indexes other than 1, 2 and 3 do nothing.
	 */
	public void displayModulatorInNavigator(int modulatorIndex) {
		switch (modulatorIndex) {
		case 1:
			vModulator1Switcher.displayInNavigator();
			break;
		case 2:
			vModulator2Switcher.displayInNavigator();
			break;
		case 3:
			vModulator3Switcher.displayInNavigator();
			break;
		}
	}

	/**
	 * Views are keyed by the filter's class name, so going back to an earlier filter type reuses
	 * its view instead of adding another to the instrument view. Each new view is placed at 5,160,
	 * as wide as the instrument view less 10 and 370 high.
	 */
	public ModuleView getFilterView(AFilter pFilter) {
		ModuleView result = null;
		String className = pFilter.getClass().getName();
		result = (ModuleView) vFilterViews.get(className);
		if (result == null) {
			result = new ModuleView();
			vFilterViews.put(className, result);
			result.setBounds(5, 160, fInstrumentView.getBounds().width - 10,
					370);
			fInstrumentView.add(result);
		}
		return result;
	}

	/**
	 * Any exception from the cast, initialisation or refresh ends in an error dialog. If it fails
	 * before setFilter, the transformer keeps its previous filter.
	 */
	public void newModuleInstance(Object newInstance) {
		try {
			AFilter f = (AFilter) newInstance;
			f.handleCreateNew();
			Filter t = (Filter) getTransformer();
			t.setFilter(f);
			refreshContent(t);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(),
					"Can't proceed", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void performCommand(JComponent source) {
		Transformer t = (Filter) getTransformer();
		if (source == vFilterState) {
			t.setState(vFilterState.isSelected());
		} else if (source == vFilterButton) {
			displayInNavigator();
		} else {
			super.performCommand(source);
		}
	}

	public void refreshContent(Transformer t) {
		super.refreshContent(t);
		// As in the combo panel's own refresh, the lock keeps selecting the current filter class
		// from being taken as a choice that creates a new instance.
		lock();
		Filter f = (Filter) t;
		AFilter aFilter = f.getFilter();
		vFilterState.setSelected(f.getState());
		vFilterChoice.refreshContent(aFilter);
		// A switcher is refreshed only when the filter accepts that modulator. Otherwise it is
		// hidden and keeps whatever modulator it held before.
		if (aFilter.acceptModulator1()) {
			vModulator1Switcher.refreshContent(f.getModulator1());
			vModulator1Switcher.setVisible(true);
		} else {
			vModulator1Switcher.setVisible(false);
		}
		if (aFilter.acceptModulator2()) {
			vModulator2Switcher.refreshContent(f.getModulator2());
			vModulator2Switcher.setVisible(true);
		} else {
			vModulator2Switcher.setVisible(false);
		}
		if (aFilter.acceptModulator3()) {
			vModulator3Switcher.refreshContent(f.getModulator3());
			vModulator3Switcher.setVisible(true);
		} else {
			vModulator3Switcher.setVisible(false);
		}
		unLock();
	}

	/**
	 * Fills the cached view for this filter's class with the filter's parameters.
	 */
	public void refreshFilterView(AFilter pFilter) {
		getFilterView(pFilter).refreshContent(pFilter);
	}
}
