package hpkc.csoundsynthe;

import javax.swing.DefaultListCellRenderer;

/**
 * Shows a CsoundInstrumentFunction of the list by its text, "f<number>  <value>".
 */
public class FunctionListRenderer extends DefaultListCellRenderer {
	/**
	 * No override: the default renderer shows each function through its toString.
	 */
	private static final long serialVersionUID = 1L;
}
