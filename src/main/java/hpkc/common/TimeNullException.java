package hpkc.common;

/**
 * Thrown when the time between two events of a structure is null or negative, so its events cannot be generated.
 */
public class TimeNullException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * StructureParameter.lockIt catches it and then freezes the values it already has.
	 */
	public TimeNullException()
	{
		super();
	}

	public TimeNullException(String pMessage)
	{
		super(pMessage);
	}
}
