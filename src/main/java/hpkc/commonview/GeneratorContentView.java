package hpkc.commonview;

import hpkc.common.Generator;

/**
 * Base of the editors of one generator type, shown by GeneratorView under its type chooser.
 */
public class GeneratorContentView extends GenModBaseContentView {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing to show in the base; each subclass casts pGenerator to its own generator type.
	 */
	public void refreshContent(Generator pGenerator) {
		lock();
		unLock();
	}
}
