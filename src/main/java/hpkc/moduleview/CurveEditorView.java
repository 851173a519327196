/*
 * Draws and edits breakpoint curves by mapping each point between the data ranges and the pixel
 * area inside a 10-pixel margin. A press either picks the first point within 4 pixels, deletes it
 * on a right click, or inserts a new point into the first curve. Dragging then moves the picked
 * point, and release ends the drag. The Vectors given to refreshContent are changed in place.
 * Until refreshContent has run, fCurves is null, so pressing does nothing and painting shows only
 * the frame.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Editor of breakpoint curves (each a Vector of Point2D.Double, sorted by x) within the given
 * ranges, edited in place: a click adds a point, a drag moves one (between its neighbours; the end
 * points keep their x), a right click deletes an inner one.
 */
public class CurveEditorView extends CompositePanel {
	private static final long serialVersionUID = 1L;
	private static final int kMargin = 10;
	private Vector fCurves;
	private double fXMin, fXMax, fYMin, fYMax;
	private Vector fDragCurve;
	/**
	 * -1 means no point is being dragged; fDragCurve and fDragIndex together name the point that
	 * dragged moves.
	 */
	private int fDragIndex = -1;

	public CurveEditorView() {
		super();
	}

	public void createContent() {
		setBackground(Color.white);
		MouseAdapter lMouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressed(e);
			}

			public void mouseDragged(MouseEvent e) {
				dragged(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				fDragIndex = -1;
			}
		};
		addMouseListener(lMouse);
		addMouseMotionListener(lMouse);
		unLock();
	}

	public void refreshContent(Vector pCurves, double pXMin, double pXMax, double pYMin, double pYMax) {
		lock();
		fCurves = pCurves;
		fXMin = pXMin;
		fXMax = pXMax;
		fYMin = pYMin;
		fYMax = pYMax;
		repaint();
		unLock();
	}

	private int toX(double pX) {
		// Example: with range 0..1 and width 220, the usable width is 200, so x 0.5 maps to 10 +
		// 100 = 110.
		return kMargin + (int) Math.round((pX - fXMin) / (fXMax - fXMin) * (getWidth() - 2 * kMargin));
	}

	private int toY(double pY) {
		// The y axis is flipped, so fYMin lands on the bottom margin line and fYMax lands on the
		// top one.
		return getHeight() - kMargin - (int) Math.round((pY - fYMin) / (fYMax - fYMin) * (getHeight() - 2 * kMargin));
	}

	private double fromX(int pX) {
		// The result is clamped to the range, so a click in the margin gives the nearest end
		// value.
		return Math.max(fXMin, Math.min(fXMax, fXMin + (pX - kMargin) * (fXMax - fXMin) / (getWidth() - 2 * kMargin)));
	}

	private double fromY(int pY) {
		return Math.max(fYMin, Math.min(fYMax, fYMin + (getHeight() - kMargin - pY) * (fYMax - fYMin) / (getHeight() - 2 * kMargin)));
	}

	/**
	 * Picks the point under the mouse (delete on a right click), or adds one in the first curve.
	 */
	private void pressed(MouseEvent e) {
		if (fCurves == null || fCurves.isEmpty()) {
			return;
		}
		for (int c = 0; c < fCurves.size(); c++) {
			Vector lCurve = (Vector) fCurves.elementAt(c);
			for (int i = 0; i < lCurve.size(); i++) {
				Point2D.Double p = (Point2D.Double) lCurve.elementAt(i);
				if (Math.abs(toX(p.x) - e.getX()) <= 4 && Math.abs(toY(p.y) - e.getY()) <= 4) {
					if (SwingUtilities.isRightMouseButton(e)) {
						// End points are never removed. A right click on an end point still
						// returns, so no point is inserted either.
						if (i > 0 && i < lCurve.size() - 1) {
							lCurve.removeElementAt(i);
						}
					} else {
						fDragCurve = lCurve;
						fDragIndex = i;
					}
					repaint();
					return;
				}
			}
		}
		Vector lCurve = (Vector) fCurves.elementAt(0);
		double x = fromX(e.getX());
		int i = 0;
		// i stops at the first point whose x is not below the click. For points at x 0, 0.5 and 1,
		// a click at 0.3 gives i = 1, so the curve stays sorted.
		while (i < lCurve.size() && ((Point2D.Double) lCurve.elementAt(i)).x < x) {
			i++;
		}
		// Requiring 0 < i < size means a click before the first point or past the last point adds
		// nothing.
		if (!SwingUtilities.isRightMouseButton(e) && i > 0 && i < lCurve.size()) {
			lCurve.insertElementAt(new Point2D.Double(x, fromY(e.getY())), i);
			fDragCurve = lCurve;
			// The new point becomes the drag target, so the same press-and-drag can place it.
			fDragIndex = i;
			repaint();
		}
	}

	private void dragged(int pX, int pY) {
		if (fDragIndex < 0) {
			return;
		}
		Point2D.Double p = (Point2D.Double) fDragCurve.elementAt(fDragIndex);
		// End points keep their x and only move in y. An inner point's x is clamped between its
		// neighbours, which keeps the curve sorted.
		if (fDragIndex > 0 && fDragIndex < fDragCurve.size() - 1) {
			double lLow = ((Point2D.Double) fDragCurve.elementAt(fDragIndex - 1)).x;
			double lHigh = ((Point2D.Double) fDragCurve.elementAt(fDragIndex + 1)).x;
			p.x = Math.max(lLow, Math.min(lHigh, fromX(pX)));
		}
		p.y = fromY(pY);
		repaint();
	}

	public void paintComponent(Graphics g) {
		// The frame is drawn even when there are no curves.
		super.paintComponent(g);
		g.setColor(Color.lightGray);
		g.drawRect(kMargin, kMargin, getWidth() - 2 * kMargin, getHeight() - 2 * kMargin);
		if (fCurves == null) {
			return;
		}
		for (int c = 0; c < fCurves.size(); c++) {
			Vector lCurve = (Vector) fCurves.elementAt(c);
			for (int i = 0; i < lCurve.size(); i++) {
				Point2D.Double p = (Point2D.Double) lCurve.elementAt(i);
				g.setColor(CompositePanel.kOrangeColor);
				g.fillRect(toX(p.x) - 3, toY(p.y) - 3, 7, 7);
				if (i > 0) {
					Point2D.Double q = (Point2D.Double) lCurve.elementAt(i - 1);
					g.setColor(Color.black);
					g.drawLine(toX(q.x), toY(q.y), toX(p.x), toY(p.y));
				}
			}
		}
	}
}
