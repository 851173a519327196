package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One filter slot of the HPK instrument: the chosen AFilter and its three modulators (kmodul1..3).
 * Writes nothing while off, since some routing orders call it unconditionally.
 */
public class Filter extends Transformer {
	private static final long serialVersionUID = 1L;
	private AFilter fFilter;
	private Modulator fModulator1;
	private Modulator fModulator2;
	private Modulator fModulator3;
	/**
	 * Transient, so it is null again after deserialization until set.
	 */
	private transient String fSuffix;

	public Filter() {
		super();
	}

	/**
	 * Default filter: the first of the Filters catalogue.
	 */
	public void handleCreateNew() {
		fFilter = new FilterRezzy();
		fFilter.handleCreateNew();
		fModulator1 = new Modulator(1);
		fModulator1.handleCreateNew();
		fModulator2 = new Modulator(2);
		fModulator2.handleCreateNew();
		fModulator3 = new Modulator(3);
		fModulator3.handleCreateNew();
	}

	public AFilter getFilter() {
		return fFilter;
	}

	public void setFilter(AFilter pFilter) {
		fFilter = pFilter;
	}

	/**
	 * Suffix of the filter's own variables (filter 2 of an instrument, which filter 1 may also
	 * write); null leaves them as they are.
	 */
	public void setVariableSuffix(String pSuffix) {
		fSuffix = pSuffix;
	}

	public Modulator getModulator1() {
		return fModulator1;
	}

	public Modulator getModulator2() {
		return fModulator2;
	}

	public Modulator getModulator3() {
		return fModulator3;
	}

	/**
	 * Nothing while off; else the accepted modulators (kmodul1..3), then the filter on asig.
	 */
	public void generate(PrintWriter pOut) throws IOException {
		if (!getState()) {
			return;
		}
		pOut.println();
		pOut.println("; filter: " + fFilter.getDescription());
		// Modulator code is written before the filter because the filter reads kmodul1..3.
		if (fFilter.acceptModulator1()) {
			fModulator1.generate(pOut);
		}
		if (fFilter.acceptModulator2()) {
			fModulator2.generate(pOut);
		}
		if (fFilter.acceptModulator3()) {
			fModulator3.generate(pOut);
		}
		if (fSuffix == null) {
			fFilter.generate(pOut);
		} else {
			// The filter writes into a buffer so its asig can be renamed with fSuffix before
			// reaching pOut.
			StringWriter lCode = new StringWriter();
			fFilter.generate(new PrintWriter(lCode));
			pOut.print(renameVariables(lCode.toString(), "asig", fSuffix));
		}
	}

	/**
	 * The filter's tables, then those of the accepted modulators (same conditions as generate).
	 */
	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		// Each part takes the next free table number and returns the one after its own tables.
		int lNumber = fFilter.handleGenerateFunctions(pOut, pTableNumber);
		if (fFilter.acceptModulator1()) {
			lNumber = fModulator1.handleGenerateFunctions(pOut, lNumber);
		}
		if (fFilter.acceptModulator2()) {
			lNumber = fModulator2.handleGenerateFunctions(pOut, lNumber);
		}
		if (fFilter.acceptModulator3()) {
			lNumber = fModulator3.handleGenerateFunctions(pOut, lNumber);
		}
		return lNumber;
	}

	public String getControllerDescription(int pController) {
		// First match wins: the filter, then modulators 1 to 3, which are asked even when the
		// filter does not accept them.
		String lDesc = fFilter.getControllerDescription(pController);
		if (lDesc == null) {
			lDesc = fModulator1.getControllerDescription(pController);
		}
		if (lDesc == null) {
			lDesc = fModulator2.getControllerDescription(pController);
		}
		if (lDesc == null) {
			lDesc = fModulator3.getControllerDescription(pController);
		}
		if (lDesc != null) {
			return fFilter.getDescription() + " " + lDesc;
		}
		return null;
	}
}
