package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Modulator N of a source, filter or pan: holds a modulator module (which writes kctrl) and turns
 * its output into kmodul<N>, N being the index given at construction.
 */
public class Modulator implements Serializable {
	/**
	 * Serialized together with the module it holds, so fModule's class must be Serializable as
	 * well.
	 */
	private static final long serialVersionUID = 1L;
	private int fIndex;
	private Module fModule;

	public Modulator(int pIndex) {
		super();
		fIndex = pIndex;
	}

	/**
	 * Default module: the enveloppe controlled LFO.
	 */
	public void handleCreateNew() {
		fModule = new LFOEnv();
		fModule.handleCreateNew();
	}

	public Module getModule() {
		return fModule;
	}

	public void setModule(Module pModule) {
		fModule = pModule;
	}

	/**
	 * The module's code (ending in kctrl), then kmodul<index>.
	 */
	public void generate(PrintWriter pOut) throws IOException {
		// fModule is set only by handleCreateNew or setModule; on a Modulator built by the
		// constructor alone it is null, and this line throws NullPointerException.
		pOut.println("; modulator " + fIndex + ": " + fModule.getDescription());
		fModule.generate(pOut);
		// Every modulator module writes the same kctrl, so it is copied here, right after this
		// module's code and before the next modulator writes kctrl again.
		pOut.println("kmodul" + fIndex + " = kctrl");
	}

	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		return fModule.handleGenerateFunctions(pOut, pTableNumber);
	}

	public String getControllerDescription(int pController) {
		String lDesc = fModule.getControllerDescription(pController);
		if (lDesc != null) {
			// Null means the module uses no such controller.
			return "modulator " + fIndex + " " + lDesc;
		}
		return null;
	}
}
