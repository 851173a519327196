package hpkc.csoundsynthe;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositionView;
import hpkc.commonview.InstrumentView;
import hpkc.commonview.TextAreaListener;

import java.awt.Rectangle;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;

/**
 * Editor of a Csound-text instrument under the common instrument header: tabs for its orchestra
 * text (typed or imported from an .orc), its global text, 16 parameters, function tables and output
 * routing. Edits of the texts are stored in the instrument at once.
 */
public class CsoundInstrumentView extends InstrumentView {
	private static final long serialVersionUID = 1L;
	private CsoundInstrument fCsoundInstrument;
	private CsoundInstrumentTextView vOrc;
	private CsoundInstrumentTextView vGlobal;
	private CsoundInstrumentParametersView vParameters;
	private CsoundInstrumentFunctionsView vFunctions;
	private CsoundInstrumentOutputView vOutput;

	public void createContent(CompositionView pParent) {
		super.createContent(pParent);
		Rectangle r = getBounds();
		JTabbedPane lTabs = createTabbedPane();
		lTabs.setBounds(5, 30, r.width - 10, r.height - 35);
		// Each page is sized as the tab pane's content area before it is built from its bounds.
		Rectangle lPage = new Rectangle(0, 0, r.width - 20, r.height - 70);
		vOrc = new CsoundInstrumentTextView();
		vOrc.setBounds(lPage);
		vOrc.createContent();
		lTabs.addTab("Orchestra", vOrc);
		vGlobal = new CsoundInstrumentTextView();
		vGlobal.setBounds(lPage);
		vGlobal.createContent();
		lTabs.addTab("Global", vGlobal);
		vParameters = new CsoundInstrumentParametersView();
		vParameters.setBounds(lPage);
		vParameters.createContent();
		lTabs.addTab("Parameters", vParameters);
		vFunctions = new CsoundInstrumentFunctionsView();
		vFunctions.setBounds(lPage);
		lTabs.addTab("Functions", vFunctions);
		vFunctions.createContent();
		vOutput = new CsoundInstrumentOutputView();
		vOutput.setBounds(lPage);
		vOutput.createContent();
		lTabs.addTab("Output", vOutput);
		// Listeners are attached only after every page is built, so building the pages fires no
		// edit.
		vOrc.getTextArea().getDocument().addDocumentListener(new TextAreaListener(this, vOrc.getTextArea()));
		vGlobal.getTextArea().getDocument().addDocumentListener(new TextAreaListener(this, vGlobal.getTextArea()));
		unLock();
	}

	public void refreshContent(CSoundComposer pComposer, int pIndex) {
		super.refreshContent(pComposer, pIndex);
		// Locked so that the setText calls below are not copied back into the instrument by
		// TextAreaListener.
		lock();
		// Assigned before any setText, since textAreaChanged writes to this instrument.
		fCsoundInstrument = (CsoundInstrument) getInstrument();
		vOrc.getTextArea().setText(fCsoundInstrument.getOrc());
		// Caret moved to the start so the orchestra is shown from its first line.
		vOrc.getTextArea().setCaretPosition(0);
		vGlobal.getTextArea().setText(fCsoundInstrument.getGlobal());
		vOrc.refreshContent(fCsoundInstrument);
		vGlobal.refreshContent(fCsoundInstrument);
		vParameters.refreshContent(fCsoundInstrument);
		vFunctions.refreshContent(fCsoundInstrument);
		vOutput.refreshContent(fCsoundInstrument.getOutput());
		unLock();
	}

	public void textAreaChanged(JTextArea pTextArea, DocumentEvent e) {
		if (pTextArea == vOrc.getTextArea()) {
			// Each edit stores the whole text, so after every keystroke the instrument holds what
			// the area shows.
			fCsoundInstrument.setOrc(pTextArea.getText());
		} else if (pTextArea == vGlobal.getTextArea()) {
			fCsoundInstrument.setGlobal(pTextArea.getText());
		}
	}
}
