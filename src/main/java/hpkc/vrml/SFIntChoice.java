package hpkc.vrml;

import hpkc.vrml.view.SFIntChoiceView;
import hpkc.vrml.view.VrmlParamView;

/**
 * A choice of one index among a fixed number of entries.
 */
public class SFIntChoice extends VrmlParam {
	private static final long serialVersionUID = 1L;

	/**
	 * The chosen entry, zero-based.
	 */
	public int index;
	/**
	 * This is set only by the named constructor. The no-arg one leaves 0 choices, which gives an
	 * empty list in the view.
	 */
	private int fNumberOfChoices;

	public SFIntChoice() {
		super();
	}

	public VrmlParamView createView() {
		return new SFIntChoiceView();
	}

	public SFIntChoice(String pName, int pNumberOfChoices, int pIndex) {
		super(pName);
		fNumberOfChoices = pNumberOfChoices;
		// The index is not checked against the number of choices here.
		index = pIndex;
	}

	public int getNumberOfChoices() {
		return fNumberOfChoices;
	}
}
