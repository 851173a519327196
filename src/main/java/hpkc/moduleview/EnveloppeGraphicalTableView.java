/*
 * Shows an envelope table module as an editable curve over the shared background image.
 * refreshContent stores the module, builds the curve editor on the first call, and passes it the
 * table's points as a single curve.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.EnveloppeGraphicTable;
import hpkc.module.Module;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

public class EnveloppeGraphicalTableView extends ModuleView {
	private EnveloppeGraphicTable enveloppe;
	private CurveEditorView editor;

	public void createSynParamsUI() {
	}

	public EnveloppeGraphicTable getEnveloppe() {
		return enveloppe;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		ModuleViewPane.kFond.paintIcon(this, g, 0, 0);
	}

	public void refreshContent(Module module) {
		setBackground(CompositePanel.kBkgColor);
		setEnveloppe((EnveloppeGraphicTable) module);
		// The editor is built once, inset 5 pixels from the panel's bounds at that moment, so
		// bounds must be set before the first refresh and later resizes don't move it.
		if (editor == null) {
			editor = new CurveEditorView();
			Rectangle r = getBounds();
			editor.setBounds(5, 5, r.width - 10, r.height - 10);
			editor.createContent();
			add(editor);
		}

		Vector pts = new Vector();
		pts.addElement(getEnveloppe().getPoints());
		// Passes the limits 0.0 to 512.0 and 0.0 to 1.0 along with the points.
		editor.refreshContent(pts, 0.0, 512.0, 0.0, 1.0);
		unLock();
	}

	public void setEnveloppe(EnveloppeGraphicTable newV) {
		enveloppe = newV;
	}
}
