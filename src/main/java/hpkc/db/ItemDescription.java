package hpkc.db;

/**
 * Anything listed in a catalogue or chooser by its description.
 */
public interface ItemDescription
{
	/**
	 * ModuleDbView shows this text as a row's label and tooltip.
	 */
	public String getDescription();
}
