/*
 * Shows the database as tabs, one ModuleDbView for each group of Db.getDb() in stored order, each
 * titled with the group name.
 */
package hpkc.db;

import hpkc.commonview.CompositePanel;

import java.awt.Graphics;
import java.util.Enumeration;

import javax.swing.JTabbedPane;

public class DbView extends CompositePanel {

	private JTabbedPane vTabbedPane;

	public void createContent() {

		vTabbedPane = new JTabbedPane();
		vTabbedPane.setBounds (40, 20, 700, 450);
		add(vTabbedPane);
		// If getDb throws, no tabs are added this time, even when it has just built and cached a
		// default database.
		try {
			Enumeration lEnum = Db.getDb().enumGroups();
			while (lEnum.hasMoreElements()) {
				DbGroup lGroup = (DbGroup) lEnum.nextElement();
				ModuleDbView lModule = new ModuleDbView(lGroup);
				lModule.setBounds (0, 0, 500, 400);
				lModule.createContent();
				vTabbedPane.addTab(lGroup.getName(), null, lModule);
			}
		}
		catch (LoadException e) {
			System.out.println (e);
		}
		// Selecting index 0 needs at least one tab, which a database that failed to load has not.
		if (vTabbedPane.getTabCount() > 0)
			vTabbedPane.setSelectedIndex(0);
	}

	public void paintComponent(Graphics pG) {

		super.paintComponent(pG);

		kFond14.paintIcon(this, pG, 0, 0);
	}

	public void refreshContent() {

		// Returns to the first tab when one exists and lays out and repaints the tab pane again.
		if (vTabbedPane.getTabCount() > 0)
			vTabbedPane.setSelectedIndex(0);
		vTabbedPane.invalidate();
		vTabbedPane.validate();
		vTabbedPane.repaint();
	}
}
