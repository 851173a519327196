package hpkc.db;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A named group of the module catalogue, holding DbItem entries in insertion order.
 */
public class DbGroup implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String fName;
	/**
	 * Insertion order is kept and duplicates are allowed; entries come back as Object and callers
	 * cast them to DbItem.
	 */
	private Vector fItems = new Vector();

	public DbGroup(String pName)
	{
		fName = pName;
	}

	public void addItem(DbItem pItem)
	{
		fItems.addElement(pItem);
	}

	public Enumeration enumItems()
	{
		return fItems.elements();
	}

	public String getName()
	{
		return fName;
	}
}
