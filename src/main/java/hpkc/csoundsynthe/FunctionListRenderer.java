package hpkc.csoundsynthe;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a CsoundInstrumentFunction of the list as "f<number>  <value>".
 */
public class FunctionListRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;
	public Component getListCellRendererComponent(JList pList, Object pValue, int pIndex, boolean pSelected, boolean pFocus) {
		return super.getListCellRendererComponent(pList, String.valueOf(pValue), pIndex, pSelected, pFocus);
	}
}
