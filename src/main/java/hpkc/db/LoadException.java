package hpkc.db;

/**
 * Thrown when the module database (hpkc.db) cannot be loaded. kS1 is followed by the version of the
 * default database rebuilt in its place; kS2 reports a read or write failure.
 */
public class LoadException extends Exception
{
	private static final long serialVersionUID = 1L;

	public static final String kS1 = "The database hpkc.db could not be read, a default database was built, version ";
	public static final String kS2 = "The database hpkc.db could not be read or written";

	public LoadException(String pMessage)
	{
		super(pMessage);
	}
}
