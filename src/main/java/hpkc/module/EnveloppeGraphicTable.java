package hpkc.module;

import hpkc.common.CSoundMath;
import hpkc.moduleview.EnveloppeGraphicalTableView;
import hpkc.moduleview.ModuleView;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Modulator module whose enveloppe is drawn: a Vector of Point2D.Double breakpoints, x 0..512,
 * y 0..1, written as one table read once per note into kctrl.
 */
public class EnveloppeGraphicTable extends Module {
	private static final long serialVersionUID = 1L;
	private Vector fPoints = new Vector();
	private int fTableNumber;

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

	/**
	 * The points, sorted by x and clamped to 0..512 / 0..1, as one GEN07 table (unscaled) of 512
	 * points; remembers its number for generate.
	 */
	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		// Sorted on a copy, so the editor's own point order is left as drawn.
		Vector lPoints = new Vector(fPoints);
		Collections.sort(lPoints, new Comparator() {
			public int compare(Object pA, Object pB) {
				return Double.compare(((Point2D) pA).getX(), ((Point2D) pB).getX());
			}
		});
		// The negative GEN number skips normalisation, so y values reach the table as drawn, 0..1.
		StringBuffer lTable = new StringBuffer("f" + pTableNumber + " 0 512 -7");
		int lX = 0;
		double lY = 0.0;
		for (int i = 0; i < lPoints.size(); i++) {
			Point2D lPoint = (Point2D) lPoints.elementAt(i);
			int lNewX = (int) Math.round(Math.max(0.0, Math.min(512.0, lPoint.getX())));
			lY = Math.max(0.0, Math.min(1.0, lPoint.getY()));
			if (i > 0) {
				// GEN07 takes segment lengths, not positions: points at x 0, 32 and 256 give
				// lengths 32 and 224.
				lTable.append(" " + (lNewX - lX));
			}
			lTable.append(" " + CSoundMath.roundAsString(lY));
			// The first value is always placed at x 0 whatever its own x, so lengths count from 0.
			lX = i == 0 ? 0 : lNewX;
		}
		// With no points the table is 0 held over all 512 points.
		if (lPoints.isEmpty()) {
			lTable.append(" 0");
		}
		// Holds the last y up to 512, so the lengths always add up to the table size.
		if (lX < 512) {
			lTable.append(" " + (512 - lX) + " " + CSoundMath.roundAsString(lY));
		}
		pOut.println(lTable);
		fTableNumber = pTableNumber;
		// Uses one table number and returns the next free one.
		return pTableNumber + 1;
	}

	/**
	 * The table read once over the note.
	 */
	public void generate(PrintWriter pOut) throws IOException {
		// Frequency 1/p3 reads the table exactly once across the note.
		pOut.println("kctrl oscili 1, 1/p3, " + fTableNumber);
	}
}
