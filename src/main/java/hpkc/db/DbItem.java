package hpkc.db;

import java.io.Serializable;

/**
 * A catalogue entry naming a class; its description is read from a new instance of that class.
 */
public class DbItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String fClassName;

	public DbItem(String pClassName)
	{
		fClassName = pClassName;
	}

	public String getClassName()
	{
		return fClassName;
	}

	/**
	 * Instantiates the class with its no-argument constructor; any failure, or a class that is not
	 * an ItemDescription, gives a ModuleCreationException.
	 */
	public String getDescription() throws ModuleCreationException
	{
		try {
			// A fresh instance is made on every call, so nothing is cached and the class needs an
			// accessible no-argument constructor.
			Object lInstance = Class.forName(fClassName).getDeclaredConstructor().newInstance();
			return ((ItemDescription) lInstance).getDescription();
		} catch (Exception | LinkageError e) {
			// LinkageError is caught as well, so a class that fails to link or initialize also
			// ends here.
			throw new ModuleCreationException(fClassName + ": " + e);
		}
	}
}
