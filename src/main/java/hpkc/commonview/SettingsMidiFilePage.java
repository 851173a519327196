/*
 * Edits the MIDI file settings: a check box for generation and one row per instrument with a
 * channel field and a number field. refreshContent rebuilds the rows from the settings'
 * InstrumentMidi entries every time. It keeps those entries and the two field lists in parallel
 * vectors. textChanged finds the edited field's index in one of the field lists and writes the
 * value to the InstrumentMidi at the same index.
 */
package hpkc.commonview;

import hpkc.common.InstrumentMidi;
import hpkc.common.SettingsMidiFile;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Settings page of the MIDI file: generation on or off, and the MIDI channel and number of each
 * instrument.
 */
public class SettingsMidiFilePage extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private SettingsMidiFile fSettingsMidiFile;
	/**
	 * Entry i of fInstrumentMidis, vChannels and vNumbers belong to the same row.
	 */
	private Vector fInstrumentMidis = new Vector();
	private JCheckBox vGeneration;
	private Vector vChannels = new Vector();
	private Vector vNumbers = new Vector();
	/**
	 * Every component of the instrument rows (label and both fields), kept so the next refresh can
	 * remove them.
	 */
	private Vector vRows = new Vector();

	public void createContent() {
		vGeneration = createTextCheckBox(20, 20, 300, 20, "Generate a MIDI file");
		createLabel(20, 50, 250, 20, "Instrument", null);
		createLabel(280, 50, 60, 20, "Channel", null);
		createLabel(350, 50, 60, 20, "Number", null);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vGeneration)
			fSettingsMidiFile.setGeneration(vGeneration.isSelected());
	}

	/**
	 * The instrument rows are rebuilt each time, since the orchestra may have changed.
	 */
	public void refreshContent(SettingsMidiFile pSettingsMidiFile) {
		lock();
		fSettingsMidiFile = pSettingsMidiFile;
		vGeneration.setSelected(fSettingsMidiFile.getGeneration());
		// The old rows come off the panel before the vectors are cleared; otherwise their
		// components would stay on screen.
		for (Enumeration e = vRows.elements(); e.hasMoreElements();)
			remove((Component) e.nextElement());
		vRows.removeAllElements();
		vChannels.removeAllElements();
		vNumbers.removeAllElements();
		fInstrumentMidis.removeAllElements();
		// Rows start at y 75, under the column headers at 50, and are 25 pixels apart.
		int y = 75;
		for (Enumeration e = fSettingsMidiFile.enumInstrumentMidi(); e.hasMoreElements();) {
			InstrumentMidi lMidi = (InstrumentMidi) e.nextElement();
			fInstrumentMidis.addElement(lMidi);
			// The label shows the instrument index plus one, so index 0 appears as "Instrument 1".
			vRows.addElement(createLabel(20, y, 250, 20, "Instrument " + (lMidi.getInstrumentIndex() + 1), null));
			JTextField lChannel = createTextField(280, y, 60, 20, "MIDI channel", null);
			lChannel.setText(String.valueOf(lMidi.getChannel()));
			JTextField lNumber = createTextField(350, y, 60, 20, "MIDI number", null);
			lNumber.setText(String.valueOf(lMidi.getNumber()));
			vChannels.addElement(lChannel);
			vNumbers.addElement(lNumber);
			vRows.addElement(lChannel);
			vRows.addElement(lNumber);
			y += 25;
		}
		repaint();
		unLock();
	}

	public void textChanged(JTextField pField, DocumentEvent e) {
		// The channel fields are searched first; a field found there is not looked up among the
		// numbers.
		int i = vChannels.indexOf(pField);
		if (i >= 0) {
			((InstrumentMidi) fInstrumentMidis.elementAt(i)).setChannel(checkIntValue(pField));
			return;
		}
		i = vNumbers.indexOf(pField);
		if (i >= 0)
			((InstrumentMidi) fInstrumentMidis.elementAt(i)).setNumber(checkIntValue(pField));
	}
}
