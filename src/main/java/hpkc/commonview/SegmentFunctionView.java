/*
 * Shows a SegmentFunction as editable text. refreshContent writes each point as time:value,
 * separated by spaces. textChanged parses the whole text and replaces every point only when all
 * pairs parse. Otherwise the text turns red and the function is left as it was.
 */
package hpkc.commonview;

import hpkc.common.SegmentFunction;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * One-row editor of a breakpoint function: its points written as time:value pairs separated by
 * spaces, time in seconds from the structure's start ("0:8 10:9").
 */
public class SegmentFunctionView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private SegmentFunction fFunction;
	private JTextField vPoints;

	public SegmentFunctionView() {
		super();
	}

	public void createContent() {
		setOpaque(false);
		// The field takes the panel's width at the moment createContent runs, so the bounds must
		// be set before it is called.
		vPoints = createTextField(0, 0, getBounds().width, 20,
				"Points time:value separated by spaces, time in seconds from the structure start", null);
		unLock();
	}

	public void refreshContent(SegmentFunction pFunction) {
		lock();
		fFunction = pFunction;
		StringBuffer lText = new StringBuffer();
		// Example: points (0, 8) and (10, 9) give "0.0:8.0 10.0:9.0".
		for (int i = 0; i < fFunction.getNumberOfPoints(); i++)
			lText.append(i == 0 ? "" : " ").append(fFunction.getPointTime(i)).append(':')
					.append(fFunction.getPointValue(i));
		vPoints.setText(lText.toString());
		vPoints.setForeground(Color.black);
		unLock();
	}

	/**
	 * The function's points are replaced only when every pair parses.
	 */
	public void textChanged(JTextField pField, DocumentEvent e) {
		// An empty field becomes one empty word; parsing it throws NumberFormatException, so the
		// field turns red and the function keeps its points.
		String[] lPairs = vPoints.getText().trim().split("\\s+");
		double[][] lPoints = new double[lPairs.length][];
		try {
			for (int i = 0; i < lPairs.length; i++) {
				// A pair without a colon throws ArrayIndexOutOfBoundsException and is caught
				// below; a third part, as in "1:2:3", is ignored.
				String[] lPair = lPairs[i].split(":");
				lPoints[i] = new double[] { Double.parseDouble(lPair[0]), Double.parseDouble(lPair[1]) };
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
			vPoints.setForeground(Color.red);
			return;
		}
		vPoints.setForeground(Color.black);
		// The old points are removed only after every pair has parsed, then the new points are
		// added in the order they were typed.
		while (fFunction.getNumberOfPoints() > 0)
			fFunction.removePointAt(0);
		for (int i = 0; i < lPoints.length; i++)
			fFunction.addPoint(lPoints[i][0], lPoints[i][1]);
	}
}
