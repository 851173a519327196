/*
 * Keeps a reference to the probability generator being edited; it adds no controls of its own.
 */
package hpkc.commonview;

import hpkc.common.ProbabilityGenerator;

public class ProbabilityContentView extends CompositePanel {

	protected ProbabilityGenerator fGenerator;

	public void createContent() {
		setOpaque(false);
	}
	
	public void refreshContent(ProbabilityGenerator generator) {
		fGenerator = generator;	
	}
}
