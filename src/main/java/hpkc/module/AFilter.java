package hpkc.module;

/**
 * Base of the filter modules held by a Filter: generate(out) reads and rewrites asig, using
 * kmodul1..3 only for the modulators it accepts.
 */
public class AFilter extends Module {
	private static final long serialVersionUID = 1L;

	/**
	 * Filter writes modulator n's code and tables only when this returns true; a subclass returns
	 * false for a modulator it does not read.
	 */
	public boolean acceptModulator1() {
		return true;
	}

	public boolean acceptModulator2() {
		return true;
	}

	public boolean acceptModulator3() {
		return true;
	}
}
