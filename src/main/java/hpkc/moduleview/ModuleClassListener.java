package hpkc.moduleview;

/**
 * Told of the module instance created from a ModuleClassPanel choice (not yet handleCreateNew'd).
 */
public interface ModuleClassListener {
	/**
	 * The instance comes as an Object, and each listener casts it to the module type it takes.
	 */
	void newModuleInstance(Object pNewInstance);
}
