/*
 * Combo box listing the module classes of one Db group. Picking an entry instantiates that class
 * by reflection through its no-argument constructor and passes the instance to the listener.
 * createContent builds the combo from the panel's bounds and then fills it, so setBounds must come
 * first. refreshContent selects the entry that matches an existing module.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.db.DbItem;
import hpkc.db.ItemDescription;
import hpkc.db.LoadException;
import hpkc.db.ModuleCreationException;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.ListModel;

/**
 * Panel generique destine a afficher une liste de classes modules associee a un panel
 * graphique de parametres et selectionner une instance (creation)
 */
public class ModuleClassPanel extends CompositePanel {
	private JComboBox vList;
	private String fGroupName;
	private ModuleClassListener fListener;
	private boolean fNormalFont;

	/**
	 * Passing false for pNormalFont switches the combo to the small font.
	 */
	public ModuleClassPanel(String groupName, ModuleClassListener listener,
			boolean pNormalFont) {
		fGroupName = groupName;
		fListener = listener;
		fNormalFont = pNormalFont;
	}

	/**
	 * Only the three reflection exceptions are caught and shown in a dialog. Other exceptions,
	 * including runtime ones from the listener, pass through.
	 */
	public void actionNewInstance(ModuleClassListItem choice) {
		Object newInstance = null;
		try {
			Class newClass = Class.forName(choice.getClassName());
			newInstance = newClass.newInstance();
			fListener.newModuleInstance(newInstance);
		} catch (IllegalAccessException x) {
			JOptionPane.showMessageDialog(null, x.toString(),
					"Can't proceed", JOptionPane.ERROR_MESSAGE);
		} catch (InstantiationException x) {
			JOptionPane.showMessageDialog(null, x.toString(),
					"Can't proceed", JOptionPane.ERROR_MESSAGE);
		} catch (ClassNotFoundException x) {
			JOptionPane.showMessageDialog(null, x.toString(),
					"Can't proceed", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Construction de la liste des classes modules
	 */
	public void buildList() {
		int count = 0;
		try {
			// A LoadException or ModuleCreationException ends the listing silently, and entries
			// added before it stay in the combo.
			Enumeration en = Db.getDb().getGroup(fGroupName).enumItems();
			while (en.hasMoreElements()) {
				DbItem item = (DbItem) en.nextElement();
				vList.addItem(new ModuleClassListItem(item.getDescription(), item
						.getClassName()));
				count++;
			}
		} catch (LoadException | ModuleCreationException e) {
		}
		// The row limit is never below 15 and grows with the list, so e.g. 40 classes show all 40
		// rows without scrolling.
		if (count != 0) {
			vList.setMaximumRowCount(Math.max(15, count));
		}
	}

	public void createContent() {
		setBackground(CompositePanel.kBkgColor);
		Rectangle r = getBounds();
		vList = createComboBox(0, 0, r.width, r.height);
		vList.setRenderer(new ModuleClassRenderer());
		if (!fNormalFont) {
			vList.setFont(CompositePanel.kSmallFont);
		}
		buildList();
	}

	public void performCommand(JComponent source) {
		if (source == vList) {
			ModuleClassListItem choice = (ModuleClassListItem) vList
					.getSelectedItem();
			// An empty combo gives a null selection and nothing happens.
			if (choice != null) {
				actionNewInstance(choice);
			}
		} else {
			super.performCommand(source);
		}
	}

	/**
	 * Selects the entry whose class name equals that of item; with no match the selection stays as
	 * it was. lock() keeps this from creating a new instance.
	 */
	public void refreshContent(ItemDescription item) {
		lock();
		String className = item.getClass().getName();
		ListModel model = vList.getModel();
		for (int i = 0; i < model.getSize(); i++) {
			ModuleClassListItem listItem = (ModuleClassListItem) model.getElementAt(i);
			if (listItem.getClassName().equals(className)) {
				vList.setSelectedIndex(i);
				break;
			}
		}
		unLock();
	}
	
	/**
	 * Applies the font to the combo only and not to the panel itself. Before createContent vList
	 * is null, so the font is ignored.
	 */
	public void setFont(Font newV) {
		if (vList != null) {
			vList.setFont(newV);
		}
	}
}
