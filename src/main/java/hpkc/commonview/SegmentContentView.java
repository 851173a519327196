/*
 * Edits the breakpoint function of a segment generator by placing a one-row SegmentFunctionView
 * beside a label. refreshContent passes the generator's function to that view, which does all the
 * parsing and writing.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.SegmentGenerator;

/**
 * Editor of a segment generator: the points of its breakpoint function.
 */
public class SegmentContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private SegmentFunctionView vFunction;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		createLabel(0, 0, 50, 20, "points", "time:value pairs, time in seconds from the structure start");
		vFunction = new SegmentFunctionView();
		vFunction.setBounds(55, 0, 340, 20);
		// setBounds has to come before createContent, because SegmentFunctionView sizes its text
		// field from its own bounds width.
		add(vFunction);
		vFunction.createContent();
	}

	public void refreshContent(Generator pGenerator) {
		lock();
		vFunction.refreshContent(((SegmentGenerator) pGenerator).getFunction());
		unLock();
	}
}
