package hpkc.module;

import java.io.IOException;
import java.io.PrintWriter;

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

	public Modulator getModulator1() {
		return fModulator1;
	}

	public Modulator getModulator2() {
		return fModulator2;
	}

	public Modulator getModulator3() {
		return fModulator3;
	}

	public void generate(PrintWriter pOut) throws IOException {
	}

	public int handleGenerateFunctions(PrintWriter pOut, int pTableNumber) throws IOException {
		return pTableNumber;
	}

	public String getControllerDescription(int pController) {
		return null;
	}
}
