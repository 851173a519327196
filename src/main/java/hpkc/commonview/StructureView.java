package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.GlobalEffect;
import hpkc.common.Instrument;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.composer.ComposersView;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

/**
 * The structure screen: the structure's state, start and end times and instrument on top, one of
 * its parameters (chosen in a list: time, duration, pitch, amplitude, the polyphonic pitches, the
 * controllers named by the instrument) in a StructureParameterView, its composer at the bottom,
 * and the structure parameter pool shown instead of the parameter view when asked.
 */
public class StructureView extends NavigationView {

	private static final long serialVersionUID = 1L;

	/**
	 * First entries of the parameter list; the controllers follow.
	 */
	public static final transient String[] kParameterNames = { "time", "duration", "pitch", "amplitude",
			"pitch voice 2", "pitch voice 3", "pitch voice 4" };

	private Structure fStructure;
	private int fStructureIndex;
	/**
	 * Maps a position in vInstrument to an orchestra instrument index; global effects are left
	 * out, so the two can differ. Instruments 0, 1 (an effect) and 2 give {0, 2}.
	 */
	private Vector fInstrumentIndexes = new Vector();

	private JCheckBox vActive;
	private JTextField vStart;
	private JTextField vEnd;
	private JComboBox vInstrument;
	private JComboBox vParameter;
	private JCheckBox vVoiceOn;
	private StructureParameterView vParameterView;
	private ComposersView vComposersView;

	private JLabel vPoolTitle;
	private JList vPool;
	private JScrollPane vPoolScroll;
	private JButton vTake;
	private JButton vRemove;
	private JButton vBack;

	public void createContent(CompositionView pView) {
		super.createContent(pView);
		vActive = createOnOff(110, 6, 45, 18, "on");
		vStart = createTextField3(160, 5, 45, 20, "Start time (s)", 30, "start");
		vEnd = createTextField3(245, 5, 45, 20, "End time (s)", 25, "end");
		vInstrument = createComboBox(330, 5, 150, 20);
		vInstrument.setToolTipText("Instrument playing the structure");
		vParameter = createComboBox(490, 5, 200, 20);
		vParameter.setMaximumRowCount(24);
		vVoiceOn = createTextCheckBox(695, 5, 100, 20, "voice on");
		vVoiceOn.setOpaque(false);

		vParameterView = new StructureParameterView();
		vParameterView.setBounds(0, 30, 800, 440);
		add(vParameterView);
		vParameterView.createContent(this, pView);

		// The pool widgets share the area of the parameter view; showPool shows one or the other.
		vPoolTitle = createLabel(10, 40, 600, 20, "", null);
		vPoolTitle.setHorizontalAlignment(SwingConstants.LEFT);
		vPool = new JList();
		vPoolScroll = new JScrollPane(vPool);
		vPoolScroll.setBounds(10, 65, 400, 300);
		add(vPoolScroll);
		vTake = createTextButton(420, 65, 100, 20, "take");
		vTake.setToolTipText("Copy the selected pool entry into the parameter");
		vRemove = createTextButton(420, 90, 100, 20, "remove");
		vBack = createTextButton(420, 115, 100, 20, "back");
		showPool(false);

		vComposersView = new ComposersView();
		vComposersView.setBounds(0, 470, 800, 130);
		add(vComposersView);
		vComposersView.createContent();
		unLock();
	}

	/**
	 * Fills the parameter list; the controllers are named by the structure's instrument.
	 */
	private void fillParameters() {
		// The selected position is kept across instruments, -1 taken as 0, and clamped to the new
		// list: controller entries past the new count fall on the last one.
		int lSelected = Math.max(vParameter.getSelectedIndex(), 0);
		vParameter.removeAllItems();
		for (int i = 0; i < kParameterNames.length; i++)
			vParameter.addItem(kParameterNames[i]);
		Instrument lInstrument = fComposer.getOrchestra().getInstrument(fStructure.getInstrument());
		for (int i = 0; i < fStructure.getNumberOfParameters(); i++)
			vParameter.addItem("controller " + lInstrument.getParameterDescription(i));
		// The list always holds at least the seven fixed entries, so the index is never -1.
		vParameter.setSelectedIndex(Math.min(lSelected, vParameter.getItemCount() - 1));
	}

	/**
	 * The parameter at pIndex of the parameter list.
	 */
	public StructureParameter getParameter(int pIndex) {
		switch (pIndex) {
		case 0:
			return fStructure.getTimeParameter();
		case 1:
			return fStructure.getDurationParameter();
		case 2:
			return fStructure.getPitchParameter();
		case 3:
			return fStructure.getAmplitudeParameter();
		case 4:
		case 5:
		case 6:
			// Indexes 4..6 are polyphonic pitches 0..2; "pitch voice 2" is 0.
			return fStructure.getPolyphonicPitchAt(pIndex - 4).getStructureParameter();
		default:
			// Index 7 is the first controller.
			return fStructure.getParameterAt(pIndex - kParameterNames.length);
		}
	}

	public void performCommand(JComponent pComponent) {
		// Read before dispatch; only the voice and take commands use it.
		int lParameter = vParameter.getSelectedIndex();
		if (pComponent == vActive)
			fStructure.setActive(vActive.isSelected());
		else if (pComponent == vInstrument) {
			// The combo position goes through fInstrumentIndexes to the orchestra index. The
			// parameter list is rebuilt because controllers are named by the instrument.
			fStructure.setInstrument(((Integer) fInstrumentIndexes.elementAt(vInstrument.getSelectedIndex())).intValue());
			lock();
			fillParameters();
			unLock();
			// showParameter runs after unLock and takes the lock around its own controls.
			showParameter();
		} else if (pComponent == vParameter)
			showParameter();
		else if (pComponent == vVoiceOn)
			fStructure.getPolyphonicPitchAt(lParameter - 4).setOn(vVoiceOn.isSelected());
		else if (pComponent == vTake && vPool.getSelectedIndex() >= 0) {
			// Copies the chosen pool entry into the shown parameter, then returns to the parameter
			// view.
			getParameter(lParameter).copyFromStructureParameter(fComposer.getFromPoolAt(vPool.getSelectedIndex()));
			showPool(false);
			showParameter();
		} else if (pComponent == vRemove && vPool.getSelectedIndex() >= 0) {
			fComposer.removeFromPoolAt(vPool.getSelectedIndex());
			// The list is read again so its positions match the composer's pool.
			refreshPool();
		} else if (pComponent == vBack)
			showPool(false);
	}

	/**
	 * Called by the parameter view when the shown parameter's generator has changed: the graph
	 * shows the new generator's values.
	 */
	public void generatorHasChanged() {
		vParameterView.refreshGraph();
	}

	public void refreshContent(CSoundComposer pComposer, int pStructureIndex) {
		lock();
		// The composer is set first: fillParameters reads fComposer.
		super.refreshContent(pComposer);
		fStructureIndex = pStructureIndex;
		fStructure = pComposer.getScore().getStructure(pStructureIndex);
		// Titles count structures from 1.
		setTitle("Structure " + (pStructureIndex + 1));
		vActive.setSelected(fStructure.isActive());
		vStart.setText(String.valueOf(fStructure.getStartTime()));
		vEnd.setText(String.valueOf(fStructure.getEndTime()));
		vInstrument.removeAllItems();
		fInstrumentIndexes.removeAllElements();
		for (Enumeration e = fComposer.getOrchestra().enumInstruments(); e.hasMoreElements();) {
			Instrument lInstrument = (Instrument) e.nextElement();
			// Global effects are not offered, which is why fInstrumentIndexes maps positions to
			// indexes.
			if (!(lInstrument instanceof GlobalEffect)) {
				fInstrumentIndexes.addElement(Integer.valueOf(lInstrument.getIndex()));
				vInstrument.addItem(lInstrument.getDescription());
			}
		}
		// An instrument not in the list gives -1, which leaves nothing selected.
		vInstrument.setSelectedIndex(fInstrumentIndexes.indexOf(Integer.valueOf(fStructure.getInstrument())));
		fillParameters();
		// Every refresh returns to the parameter view.
		showPool(false);
		vComposersView.refreshContent(fStructure);
		unLock();
		showParameter();
	}

	private void refreshPool() {
		Vector lPool = new Vector();
		for (Enumeration e = fComposer.enumPool(); e.hasMoreElements();)
			lPool.addElement(e.nextElement());
		vPool.setListData(lPool);
	}

	/**
	 * Shows the current parameter again in the structure view holding pComponent, after a composer
	 * has changed the structure's parameters.
	 */
	public static void refreshParameterOf(Component pComponent) {
		((StructureView) SwingUtilities.getAncestorOfClass(StructureView.class, pComponent)).showParameter();
	}

	/**
	 * Shows the parameter chosen in the list, with its generated values. Types given to the
	 * parameter view: 0 time, 1 duration (no segments editor), 2 pitch, 3 amplitude, 4 polyphonic
	 * pitch, 5 controller.
	 */
	public void showParameter() {
		int i = vParameter.getSelectedIndex();
		lock();
		// The voice check box is shown only for the three polyphonic pitches.
		vVoiceOn.setVisible(i >= 4 && i < kParameterNames.length);
		if (vVoiceOn.isVisible())
			vVoiceOn.setSelected(fStructure.getPolyphonicPitchAt(i - 4).isOn());
		unLock();
		// Type is i for 0..3, 4 for the voices and 5 for controllers: index 8 gives 5. The boolean
		// is true only for the time parameter.
		vParameterView.refreshContent(fStructure, getParameter(i), i == 0, i < 4 ? i : (i < kParameterNames.length ? 4 : 5),
				"Structure " + (fStructureIndex + 1) + " - " + vParameter.getSelectedItem());
		// The graph follows the parameter view, so it plots the parameter just shown.
		vParameterView.refreshGraph();
	}

	private void showPool(boolean pShow) {
		// Exactly one of the parameter view and the pool is visible.
		vParameterView.setVisible(!pShow);
		vPoolTitle.setVisible(pShow);
		vPoolScroll.setVisible(pShow);
		vTake.setVisible(pShow);
		vRemove.setVisible(pShow);
		vBack.setVisible(pShow);
	}

	/**
	 * Shows the structure parameter pool to pick a parameter for the one named pParamName.
	 */
	public void switchToPoolView(String pParamName) {
		vPoolTitle.setText("Structure parameter pool: take an entry for " + pParamName);
		// The pool is read again each time it is shown.
		refreshPool();
		showPool(true);
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		if (pField == vStart)
			fStructure.setStartTime(checkDoubleValue(vStart));
		else if (pField == vEnd)
			fStructure.setEndTime(checkDoubleValue(vEnd));
	}
}
