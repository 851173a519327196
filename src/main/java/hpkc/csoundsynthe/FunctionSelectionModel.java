package hpkc.csoundsynthe;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Single selection of the function list; a user selection tells the view its new index. Changes
 * made while the view is locked (its own refresh) are ignored.
 */
public class FunctionSelectionModel extends DefaultListSelectionModel implements ListSelectionListener {
	private static final long serialVersionUID = 1L;
	private CsoundInstrumentFunctionsView fView;

	public FunctionSelectionModel(CsoundInstrumentFunctionsView pView) {
		fView = pView;
		// With single selection, the minimum selected index is the selected row.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addListSelectionListener(this);
	}

	public void valueChanged(ListSelectionEvent e) {
		// Skips selections still being dragged, changes made during the view's own refresh, and an
		// empty selection (index -1).
		if (!e.getValueIsAdjusting() && !fView.isLocked() && getMinSelectionIndex() >= 0) {
			fView.setIndex(getMinSelectionIndex());
		}
	}
}
