package hpkc.db;

import java.io.Serializable;

/**
 * A MIDI controller entry of the database (kept in Db's list; no member is used yet).
 */
public class MidiControler implements Serializable
{
	/**
	 * A fixed value lets databases saved now still deserialize after the class gains fields.
	 */
	private static final long serialVersionUID = 1L;
}
