package hpkc.db;

import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Read-only catalogue of one database group: one row per item with its description and class
 * name; an item whose class cannot be created is shown by class name as unavailable.
 */
public class ModuleDbView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private DbGroup fGroup;

	public ModuleDbView(DbGroup pGroup) {
		super();
		fGroup = pGroup;
	}

	public void createContent() {
		setOpaque(false);
		// Rows start 10 px down and are 20 px apart: row n sits at y = 10 + 20n.
		int y = 10;
		Enumeration lEnum = fGroup.enumItems();
		while (lEnum.hasMoreElements()) {
			DbItem lItem = (DbItem) lEnum.nextElement();
			JLabel lDescription;
			try {
				String lText = lItem.getDescription();
				lDescription = createLabel(10, y, 300, 20, lText, lText);
			} catch (ModuleCreationException e) {
				// A failing item still gets its row, so one broken class does not hide the rest of
				// the group.
				lDescription = createLabel(10, y, 300, 20, "unavailable", null);
				lDescription.setForeground(Color.gray);
			}
			lDescription.setHorizontalAlignment(SwingConstants.LEFT);
			createLabel(320, y, 360, 20, lItem.getClassName(), null).setHorizontalAlignment(SwingConstants.LEFT);
			y += 20;
		}
		unLock();
	}
}
