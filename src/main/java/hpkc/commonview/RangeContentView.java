package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.RangeGenerator;

/**
 * Editor of a range generator: its minimum and maximum, each a value or a function of time.
 */
public class RangeContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private ParamView vMin;
	private ParamView vMax;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		vMin = createParamView(pParent, 0, 0, 400, 20, "m", "Minimum");
		vMax = createParamView(pParent, 0, 22, 400, 20, "M", "Maximum");
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		// No generator is kept: the ParamViews are handed its min and max objects, and this panel
		// has no textChanged.
		vMin.refreshContent(((RangeGenerator) pGenerator).getMin());
		vMax.refreshContent(((RangeGenerator) pGenerator).getMax());
		unLock();
	}
}
