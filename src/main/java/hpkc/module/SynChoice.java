package hpkc.module;

import hpkc.moduleview.SynFunctionChoiceView;
import hpkc.moduleview.SynParamView;

import java.util.Vector;

/**
 * A choice among labels; modules print getIndex()+1 themselves, and its Csound text is that number.
 */
public class SynChoice extends SynParam {
	private static final long serialVersionUID = 1L;
	private int fIndex;
	private int fWidth;
	private Vector fChoices = new Vector();

	public SynChoice(String pName, int pSelectedIndex, int pLabelSize, int pWidth, int pPos) {
		super(pName, pLabelSize, pPos);
		// The index must be one of the choices added later; 0 is the first.
		fIndex = pSelectedIndex;
		fWidth = pWidth;
	}

	public SynParamView createView() {
		return new SynFunctionChoiceView();
	}

	public void addChoice(String pLabel) {
		fChoices.addElement(pLabel);
	}

	public int getChoiceCount() {
		return fChoices.size();
	}

	public String getChoiceAt(int pIndex) {
		return (String) fChoices.elementAt(pIndex);
	}

	public int getIndex() {
		return fIndex;
	}

	public void setIndex(int pIndex) {
		fIndex = pIndex;
	}

	/**
	 * Width in pixels of the choice box.
	 */
	public int getWidth() {
		return fWidth;
	}

	public String toString() {
		// One-based: index 0 prints "1" and index 2 prints "3".
		return String.valueOf(fIndex + 1);
	}
}
