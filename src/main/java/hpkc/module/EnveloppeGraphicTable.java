package hpkc.module;

import hpkc.moduleview.EnveloppeGraphicalTableView;
import hpkc.moduleview.ModuleView;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Modulator module whose enveloppe is drawn: a Vector of Point2D.Double breakpoints, x 0..512,
 * y 0..1, written as one table read once per note into kctrl.
 */
public class EnveloppeGraphicTable extends Module {
	private static final long serialVersionUID = 1L;
	private Vector fPoints = new Vector();

	public String getDescription() {
		return "Graphic enveloppe";
	}

	public String getShortDescription() {
		return "graphic env";
	}

	public void handleCreateNew() {
		fPoints.removeAllElements();
		fPoints.addElement(new Point2D.Double(0.0, 0.0));
		fPoints.addElement(new Point2D.Double(32.0, 1.0));
		fPoints.addElement(new Point2D.Double(256.0, 0.7));
		fPoints.addElement(new Point2D.Double(512.0, 0.0));
	}

	/**
	 * The Vector of Point2D.Double, edited in place by the curve editor.
	 */
	public Object getPoints() {
		return fPoints;
	}

	public ModuleView createView() {
		return new EnveloppeGraphicalTableView();
	}
}
