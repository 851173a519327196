package hpkc.module;

/**
 * A module of the HPK transformer chain (ring modulation, filters) that can be switched on; off by
 * default.
 */
public class Transformer extends Module {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the parameters, so switching off keeps them.
	 */
	private boolean fState;

	public boolean getState() {
		return fState;
	}

	public void setState(boolean pState) {
		fState = pState;
	}
}
