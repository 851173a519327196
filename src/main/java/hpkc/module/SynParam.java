package hpkc.module;

import hpkc.moduleview.SynParamView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Base class for one synthesis parameter; subclasses override the view, generation and controller
 * hooks, which here do nothing.
 */
public class SynParam implements Serializable {
	private String fName;
	private int fLabelSize;
	/**
	 * Defaults to the left column; ModuleViewPane starts a new row only for kLeft parameters.
	 */
	private int fPos = kLeft;

	public final static transient int kRight = 0;
	public final static transient int kLeft = 1;

	public final static transient String crlf = System.getProperties().getProperty("line.separator");

	public SynParam() {
		super();
	}

	public SynParam(String pName, int pLabelSize, int pPos) {
		super();
		fName = pName;
		fLabelSize = pLabelSize;
		fPos = pPos;
	}

	/**
	 * Initialisation graphique d'un parametre
	 */
	public SynParamView createView() {
		return null;
	}

	public int getLabelSize() {
		return fLabelSize;
	}

	public String getName() {
		return fName;
	}

	public int getPos() {
		return fPos;
	}

	/**
	 * Redefinition de l'evenement de generation
	 */
	public int handleGenerateFunction(PrintWriter pOut, int pTableNumber)
			throws IOException {
		// Writes nothing, so the table number comes back unchanged for the next parameter.
		return pTableNumber;
	}

	/**
	 * Redefinition de details pour les controleurs
	 */
	public String hasController(int pController) {
		return null;
	}

	/**
	 * Permet de definir un champ ou non
	 */
	public boolean isHiddenField() {
		return false;
	}

	public void setLabelSize(int pLabelSize) {
		fLabelSize = pLabelSize;
	}

	public void setPos(int pPos) {
		fPos = pPos;
	}

}
