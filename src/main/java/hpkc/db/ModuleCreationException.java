package hpkc.db;

/**
 * Thrown when a catalogue entry's class cannot be instantiated or gives no description.
 */
public class ModuleCreationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ModuleCreationException()
	{
		super();
	}

	/**
	 * Takes text only; DbItem puts the class name and the cause into it.
	 */
	public ModuleCreationException(String pMessage)
	{
		super(pMessage);
	}
}
