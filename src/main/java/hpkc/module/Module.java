package hpkc.module;

import hpkc.db.ItemDescription;
import hpkc.moduleview.ModuleView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of every synthesis module (generators, filters, modulators, effects): an ordered list of
 * SynParams found by name, plus the Csound generation hooks, which here write nothing.
 */
public class Module implements Serializable, ItemDescription {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept in insertion order: tables are numbered and controllers matched in the order the
	 * parameters were added.
	 */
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
			// pName must not be null, since equals is called on it.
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
			// Each parameter returns the next free number; one that writes no table hands back the
			// number it was given.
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
			// hasController returns the description text rather than a boolean; null means this
			// parameter does not use the controller.
			String lDesc = ((SynParam) lEnum.nextElement()).hasController(pController);
			if (lDesc != null) {
				return lDesc;
			}
		}
		return null;
	}

	/**
	 * pCode with the variables it assigns, except those matching pShared, renamed with pSuffix. A
	 * second module writing the same names in one instrument would otherwise change the first one's
	 * values: an i-variable given to a k- or a-rate input is read during the performance, so its
	 * last assignment wins, and a-/k-variables read before they are written carry state.
	 */
	public static String renameVariables(String pCode, String pShared, String pSuffix) {
		TreeSet lNames = new TreeSet();
		// Matches lines whose first words are comma-separated names starting with a, i or k,
		// followed by "=" or an opcode. "kenv linen 1, .1, p3, .2" yields kenv, and "a1, a2 pan
		// asig" yields a1 and a2.
		Matcher lTargets = Pattern.compile("(?m)^\\s*([aik]\\w*(?:\\s*,\\s*[aik]\\w*)*)(?=\\s*=|\\s+[a-z])").matcher(pCode);
		while (lTargets.find()) {
			for (String lName : lTargets.group(1).split("\\s*,\\s*")) {
				// pShared must match the whole name, e.g. "kpitch|kamp" leaves those two
				// unrenamed. The TreeSet drops names assigned more than once.
				if (!lName.matches(pShared)) {
					lNames.add(lName);
				}
			}
		}
		// Reads are renamed as well as assignments. With suffix "_2", kenv becomes kenv_2
		// everywhere, while \b leaves kenvx alone.
		return lNames.isEmpty() ? pCode : pCode.replaceAll("\\b(" + String.join("|", lNames) + ")\\b", "$1" + pSuffix);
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
			// Hidden parameters and right-column parameters add nothing, so a module with no
			// visible left parameter is 0 high.
			if (!lParam.isHiddenField() && lParam.getPos() == SynParam.kLeft) {
				lHeight += 20;
			}
		}
		return lHeight;
	}
}
