/*
 * Renders a list cell by passing the default renderer a ModuleClassListItem's description, or any
 * other value as it is, then sets the cell to the list's font.
 */
package hpkc.moduleview;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a ModuleClassListItem by its description, in the list's font.
 */
public class ModuleClassRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;
	public Component getListCellRendererComponent(JList pList, Object pValue, int pIndex, boolean pSelected, boolean pFocus) {
		Object lText = pValue instanceof ModuleClassListItem ? ((ModuleClassListItem) pValue).getDescription() : pValue;
		Component lComponent = super.getListCellRendererComponent(pList, lText, pIndex, pSelected, pFocus);
		lComponent.setFont(pList.getFont());
		return lComponent;
	}
}
