package hpkc.common;

/**
 * Thrown when a generator or a structure parameter is not correctly initialised for generation.
 */
public class InitErrorException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InitErrorException()
	{
		super();
	}

	/**
	 * The shown callers always pass a message naming the setting that cannot give values.
	 */
	public InitErrorException(String pMessage)
	{
		super(pMessage);
	}
}
