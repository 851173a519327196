package hpkc.module;

import hpkc.db.ItemDescription;
import hpkc.moduleview.ModuleView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base of every synthesis module (generators, filters, modulators, effects): an ordered list of
 * SynParams found by name, plus the Csound generation hooks, which here write nothing.
 */
public class Module implements Serializable, ItemDescription {
	private static final long serialVersionUID = 1L;
	private Vector fSynParams = new Vector();

	public Module() {
		super();
	}

	public void addSynParam(SynParam pParam) {
		fSynParams.addElement(pParam);
	}

	/**
	 * Exact, case-sensitive lookup; null when no parameter has this name.
	 */
	public SynParam getSynParam(String pName) {
		Enumeration lEnum = fSynParams.elements();
		while (lEnum.hasMoreElements()) {
			SynParam lParam = (SynParam) lEnum.nextElement();
			if (pName.equals(lParam.getName())) {
				return lParam;
			}
		}
		return null;
	}

	public Enumeration enumSynParams() {
		return fSynParams.elements();
	}

	/**
	 * Subclasses add their parameters here.
	 */
	public void handleCreateNew() {
	}

	public String getDescription() {
		return "no description";
	}

	public String getShortDescription() {
		return getDescription();
	}

	public void generate(PrintWriter pOut) throws IOException {
	}

	/**
	 * Writes the tables of the parameters in order, from pTableNumber; returns the next free number.
	 */
	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		int lNumber = pTableNumber;
		Enumeration lEnum = enumSynParams();
		while (lEnum.hasMoreElements()) {
			lNumber = ((SynParam) lEnum.nextElement()).handleGenerateFunction(pOut, lNumber);
		}
		return lNumber;
	}

	/**
	 * The text of the first parameter using controller pController, or null.
	 */
	public String getControllerDescription(int pController) {
		Enumeration lEnum = enumSynParams();
		while (lEnum.hasMoreElements()) {
			String lDesc = ((SynParam) lEnum.nextElement()).hasController(pController);
			if (lDesc != null) {
				return lDesc;
			}
		}
		return null;
	}

	public ModuleView createView() {
		return new ModuleView();
	}

	/**
	 * 20 pixels per visible left-column parameter.
	 */
	public int getViewHeight() {
		int lHeight = 0;
		Enumeration lEnum = enumSynParams();
		while (lEnum.hasMoreElements()) {
			SynParam lParam = (SynParam) lEnum.nextElement();
			if (!lParam.isHiddenField() && lParam.getPos() == SynParam.kLeft) {
				lHeight += 20;
			}
		}
		return lHeight;
	}
}
