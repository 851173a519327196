package hpkc.module;

import hpkc.moduleview.SynConstantView;
import hpkc.moduleview.SynParamView;

import java.math.BigDecimal;

/**
 * A numeric constant typed by the user; its Csound text is the value.
 */
public class SynConstant extends SynParam {
	private static final long serialVersionUID = 1L;
	private double fValue;

	public SynConstant(String pName, double pValue, int pLabelSize, int pPos) {
		super(pName, pLabelSize, pPos);
		fValue = pValue;
	}

	public SynParamView createView() {
		return new SynConstantView();
	}

	public void setValue(double pValue) {
		fValue = pValue;
	}

	public String toString() {
		// A double like 2.5E7 prints as "25000000", never with an exponent.
		return BigDecimal.valueOf(fValue).toPlainString();
	}
}
