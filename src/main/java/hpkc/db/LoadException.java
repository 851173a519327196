package hpkc.db;

/**
 * Thrown when the module database (hpkc.db) cannot be loaded. kDefaultBuilt is followed by the
 * version of the default database rebuilt in its place; kNotReadOrWritten reports a read or write
 * failure.
 */
public class LoadException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Callers append the rebuilt database's version to this text, which is why it ends with a
	 * space.
	 */
	public static final String kDefaultBuilt = "The database hpkc.db could not be read, a default database was built, version ";
	public static final String kNotReadOrWritten = "The database hpkc.db could not be read or written";

	public LoadException(String pMessage)
	{
		super(pMessage);
	}
}
