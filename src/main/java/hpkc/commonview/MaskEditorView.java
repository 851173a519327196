/*
 * Draws the breakpoint functions of one structure parameter on a fixed-height plot and edits them
 * with the mouse. refreshContent hands over parallel vectors of names and SegmentFunctions
 * together with the structure, and refills the function chooser from the names. getRanges computes
 * the time and value span, and paintComponent and editAt both map between values and pixels
 * through toX and toY. A press adds a point to the chosen function, or removes a point, and then
 * repaints.
 */
package hpkc.commonview;

import hpkc.common.CSoundMath;
import hpkc.common.SegmentFunction;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Segments editor of a structure parameter, shown instead of the generator, mask and quantizer
 * views: draws the parameter's breakpoint functions (StructureParameter.enumSegments: their names
 * and SegmentFunctions) over the structure's time and the parameter's range; a click adds a point
 * to the function chosen in the list, a right (or shift) click on one of its points removes it.
 */
public class MaskEditorView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Left margin of the plot in pixels, which leaves room for the value labels.
	 */
	private static final int kX = 45;
	/**
	 * Top margin of the plot, below the chooser and hint row.
	 */
	private static final int kY = 30;

	private StructureParameterView fParent;
	private Structure fStructure;
	/**
	 * fNames and fSegments are parallel: entry k of each describes the same function, and index k
	 * is also the chooser's index.
	 */
	private Vector fNames = new Vector();
	private Vector fSegments = new Vector();
	private JComboBox vFunction;
	private JLabel vHint;

	public void createContent(CompositionView pCompositionView) {
		setOpaque(false);
		vFunction = createComboBox(0, 0, 150, 20);
		vHint = createLabel(160, 0, 620, 20, "", null);
		vHint.setHorizontalAlignment(SwingConstants.LEFT);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// A right click, or any click with shift held, removes a point; every other press
				// adds one.
				editAt(e.getX(), e.getY(), SwingUtilities.isRightMouseButton(e) || e.isShiftDown());
			}
		});
		unLock();
	}

	/**
	 * Adds a point at pixel (pX, pY) to the chosen function, or removes its point nearest to it
	 * (within 6 pixels).
	 */
	public void editAt(int pX, int pY, boolean pRemove) {
		// Returns without a change when no function is chosen (index -1) or the press lies outside
		// the plot rectangle.
		int k = vFunction.getSelectedIndex();
		double[] r = getRanges();
		if (k < 0 || pX < kX || pX > kX + getPlotWidth() || pY < kY || pY > kY + getPlotHeight())
			return;
		SegmentFunction lFunction = (SegmentFunction) fSegments.elementAt(k);
		// Removal deletes only the first point that lies within 6 pixels on both axes. Adding
		// inverts toX and toY: with a width of 800 the plot width is 745, so with r = {0, 10, ...}
		// a press at x 417 gives time (417 - 45) * 10 / 745, about 4.99 s, which is then passed
		// through roundAsDouble.
		if (pRemove) {
			for (int i = 0; i < lFunction.getNumberOfPoints(); i++)
				if (Math.abs(toX(lFunction.getPointTime(i), r) - pX) <= 6 && Math.abs(toY(lFunction.getPointValue(i), r) - pY) <= 6) {
					lFunction.removePointAt(i);
					break;
				}
		} else
			lFunction.addPoint(CSoundMath.roundAsDouble(r[0] + (pX - kX) * (r[1] - r[0]) / getPlotWidth()),
					CSoundMath.roundAsDouble(r[2] + (kY + getPlotHeight() - pY) * (r[3] - r[2]) / getPlotHeight()));
		repaint();
	}

	/**
	 * The plot height is fixed at 320 pixels and does not follow the panel's height.
	 */
	private int getPlotHeight() {
		return 320;
	}

	private int getPlotWidth() {
		// The plot width follows the panel width, less the left margin and a 10-pixel right
		// margin.
		return getWidth() - kX - 10;
	}

	/**
	 * Time from 0 to the structure's length, values over the parameter's range widened to every
	 * point: {t0, t1, v0, v1}.
	 */
	private double[] getRanges() {
		StructureParameter lParam = fParent.getStructureParameter();
		// The time span is at least 1.0 s, so toX never divides by zero for a structure of zero or
		// negative length.
		double[] r = { 0.0, Math.max(fStructure.getEndTime() - fStructure.getStartTime(), 1.0), lParam.getMinValue(), lParam.getMaxValue() };
		// Every point of every function widens the span, so no point is drawn outside the plot.
		for (int k = 0; k < fSegments.size(); k++) {
			SegmentFunction lFunction = (SegmentFunction) fSegments.elementAt(k);
			for (int i = 0; i < lFunction.getNumberOfPoints(); i++) {
				r[1] = Math.max(r[1], lFunction.getPointTime(i));
				r[2] = Math.min(r[2], lFunction.getPointValue(i));
				r[3] = Math.max(r[3], lFunction.getPointValue(i));
			}
		}
		// A value span under 1e-9 is opened to one unit, which keeps toY from dividing by zero.
		if (r[3] - r[2] < 1e-9)
			r[3] = r[2] + 1.0;
		return r;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (fStructure == null)
			return;
		// Labels and every function are drawn from the same getRanges result that editAt uses, so
		// a pixel means the same thing in both.
		int w = getPlotWidth(), h = getPlotHeight();
		double[] r = getRanges();
		g.setColor(kGrayColor);
		g.fillRect(kX, kY, w, h);
		g.setColor(Color.black);
		g.setFont(kSmallFont);
		g.drawString(CSoundMath.roundAsString(r[3]), 2, kY + 8);
		g.drawString(CSoundMath.roundAsString(r[2]), 2, kY + h);
		g.drawString("0 s", kX, kY + h + 12);
		g.drawString(CSoundMath.roundAsString(r[1]) + " s", kX + w - 40, kY + h + 12);
		for (int k = 0; k < fSegments.size(); k++) {
			SegmentFunction lFunction = (SegmentFunction) fSegments.elementAt(k);
			// The function chosen in the combo box is drawn in orange and the others in white.
			g.setColor(k == vFunction.getSelectedIndex() ? kOrangeColor : Color.white);
			int lx = kX, ly = 0;
			for (int i = 0; i < lFunction.getNumberOfPoints(); i++) {
				int x = toX(lFunction.getPointTime(i), r), y = toY(lFunction.getPointValue(i), r);
				// The first point gets a flat line from the left edge at its own height; each
				// later point is joined to the point before it.
				g.drawLine(i == 0 ? kX : lx, i == 0 ? y : ly, x, y);
				g.fillRect(x - 2, y - 2, 5, 5);
				if (i == 0)
					g.drawString((String) fNames.elementAt(k), x + 4, y - 4);
				lx = x;
				ly = y;
			}
			// The last value is held as a flat line to the right edge; a function with no points
			// draws nothing.
			if (lFunction.getNumberOfPoints() > 0)
				g.drawLine(lx, ly, kX + w, ly);
		}
	}

	public void refreshContent(StructureParameterView pParent, Vector pNames, Vector pSegments,
			Structure pStructure, int pType) {
		lock();
		fParent = pParent;
		fStructure = pStructure;
		fNames = pNames;
		fSegments = pSegments;
		// The chooser is rebuilt from pNames at each refresh, so the selection falls back to
		// whatever the combo box picks for the new items.
		vFunction.removeAllItems();
		for (int i = 0; i < fNames.size(); i++)
			vFunction.addItem(fNames.elementAt(i));
		// With no names, the hint tells the user how to get a function to edit.
		vHint.setText(fNames.size() == 0 ? "No function to edit: choose a segment generator or set a mask boundary to f."
				: "Click: add a point to the chosen function; right or shift click on a point: remove it.");
		repaint();
		unLock();
	}

	private int toX(double pTime, double[] r) {
		// Example: plot width 745 and r[1] = 10, so time 2 maps to 45 + round(0.2 * 745) = 194.
		return kX + (int) Math.round((pTime - r[0]) / (r[1] - r[0]) * getPlotWidth());
	}

	private int toY(double pValue, double[] r) {
		// Y grows downward, so the value is subtracted from the bottom edge: range 0..100 puts
		// value 25 at 30 + 320 - 80 = 270.
		return kY + getPlotHeight() - (int) Math.round((pValue - r[2]) / (r[3] - r[2]) * getPlotHeight());
	}

	public void performCommand(JComponent pComponent) {
		// Choosing another function changes only which line is orange, so a repaint is enough.
		if (pComponent == vFunction)
			repaint();
	}
}
