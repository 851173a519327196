package hpkc.composer;

/**
 * Thrown by Composer.getListIndex for a composer class with no list position.
 */
public class UnknownComposer extends Exception
{
	private static final long serialVersionUID = 1L;

	public UnknownComposer()
	{
		// Carries no message; the type alone tells which lookup failed.
		super();
	}
}
