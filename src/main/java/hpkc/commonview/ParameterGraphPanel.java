/*
 * Shows how the generated values of one structure parameter fall over time. refreshContent stores
 * the structure and the parameter and runs generateValues on the structure. A failure keeps the
 * exception message for display instead of a plot. paintComponent reads the structure's gTimes and
 * the parameter's gValues, scales them into a box with labelled value and time bounds, and draws
 * points or connected lines depending on the mode set by changeMode.
 */
package hpkc.commonview;

import hpkc.common.CSoundMath;
import hpkc.common.InitErrorException;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.common.TimeNullException;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Plots a structure parameter's generated values (gValues) over the events' times, as points
 * (mode 0) or lines (mode 1). Refreshing generates the structure's values again.
 */
public class ParameterGraphPanel extends CompositePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * 0 draws a small square at each event, 1 joins the events with lines; any other value draws
	 * only the frame and the labels.
	 */
	private int fMode = 0;
	private Structure fStructure;
	private StructureParameter fParam;
	/**
	 * Non-null after a failed generation; it replaces the plot until the next refreshContent.
	 */
	private String fError;

	public void changeMode(int pMode) {
		fMode = pMode;
		repaint();
	}

	/**
	 * Marks the plot to be redrawn on the next paint.
	 */
	public void invalidateDisplay() {
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int w = getWidth(), h = getHeight();
		g.setColor(kGrayColor);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.white);
		g.setFont(kSmallFont);
		// The gray background is still painted when nothing is bound.
		if (fStructure == null || fParam == null)
			return;
		if (fError != null) {
			g.drawString(fError, 10, 20);
			return;
		}
		// Only the events present both in the structure and in the parameter's values are plotted.
		int n = Math.min(fStructure.gLength, fParam.gValues.length);
		// The end time is widened to the latest event, so events after the structure's end still
		// fit inside the box.
		double lT0 = fStructure.getStartTime(), lT1 = fStructure.getEndTime();
		double lMin = Double.MAX_VALUE, lMax = -Double.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			lMin = Math.min(lMin, fParam.gValues[i]);
			lMax = Math.max(lMax, fParam.gValues[i]);
			lT1 = Math.max(lT1, fStructure.gTimes[i]);
		}
		// The check comes after the scan, which does nothing when n is 0, and before any division.
		if (n == 0) {
			g.drawString("no event", 10, 20);
			return;
		}
		// A constant parameter is given a span of 2 units around its value, so it is drawn as a
		// flat middle line instead of dividing by zero.
		if (lMax - lMin < 1e-9) {
			lMin -= 1.0;
			lMax += 1.0;
		}
		if (lT1 <= lT0)
			lT1 = lT0 + 1.0;
		// plot area: 45 pixels on the left and 15 at the bottom for the scale
		int x0 = 45, y0 = 10, pw = w - x0 - 10, ph = h - y0 - 20;
		g.drawString(CSoundMath.roundAsString(lMax), 2, y0 + 8);
		g.drawString(CSoundMath.roundAsString(lMin), 2, y0 + ph);
		g.drawString(CSoundMath.roundAsString(lT0), x0, h - 4);
		String lEnd = CSoundMath.roundAsString(lT1);
		g.drawString(lEnd, x0 + pw - g.getFontMetrics().stringWidth(lEnd), h - 4);
		g.drawRect(x0, y0, pw, ph);
		// A locked parameter is drawn in cyan and any other in orange.
		g.setColor(fParam.getLocked() ? Color.cyan : kOrangeColor);
		int lx = 0, ly = 0;
		for (int i = 0; i < n; i++) {
			int x = x0 + (int) Math.round((fStructure.gTimes[i] - lT0) / (lT1 - lT0) * pw);
			// Example: with h 200 the box height is 170, so with lMin 0 and lMax 10 the value 5
			// lands at 10 + 170 - 85 = 95.
			int y = y0 + ph - (int) Math.round((fParam.gValues[i] - lMin) / (lMax - lMin) * ph);
			// In line mode the first event only sets the starting pixel.
			if (fMode == 1 && i > 0)
				g.drawLine(lx, ly, x, y);
			else if (fMode == 0)
				g.fillRect(x - 1, y - 1, 3, 3);
			lx = x;
			ly = y;
		}
	}

	public void refreshContent(Structure pStructure, StructureParameter pParam) {
		lock();
		fStructure = pStructure;
		fParam = pParam;
		fError = null;
		try {
			// generateValues fills the arrays that paintComponent reads; only its two checked
			// exceptions are caught, and their message is shown in the panel.
			fStructure.generateValues();
		} catch (InitErrorException | TimeNullException e) {
			fError = "no values: " + e.getMessage();
		}
		repaint();
		unLock();
	}
}
