package hpkc.commonview;

import hpkc.common.SegmentFunction;

/**
 * One-row editor of a breakpoint function (its points as time/value pairs).
 */
public class SegmentFunctionView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	private SegmentFunction fFunction;

	public SegmentFunctionView() {
		super();
	}

	public void createContent() {
		setOpaque(false);
		unLock();
	}

	public void refreshContent(SegmentFunction pFunction) {
		lock();
		fFunction = pFunction;
		unLock();
	}
}
