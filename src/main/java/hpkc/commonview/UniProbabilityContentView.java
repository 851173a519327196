package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.ProbabilityGenerator;

import javax.swing.SwingConstants;

/**
 * Editor of the uniform probability generator: it has no setting of its own, its values in 0..1
 * are spread by the mask.
 */
public class UniProbabilityContentView extends GeneratorContentView {

	private static final long serialVersionUID = 1L;

	private ProbabilityContentView vProbability;

	public void createContent(StructureParameterView pParent) {
		super.createContent(pParent);
		createLabel(0, 0, 400, 20, "uniform distribution in 0..1, spread by the mask", null)
				.setHorizontalAlignment(SwingConstants.LEFT);
		vProbability = new ProbabilityContentView();
		// Placed just below the 20-pixel label at y 0.
		vProbability.setBounds(0, 22, 400, 60);
		add(vProbability);
		vProbability.createContent();
	}

	public void refreshContent(Generator pGenerator) {
		// Locked so that filling the probability view is not taken as edits by the user.
		lock();
		vProbability.refreshContent((ProbabilityGenerator) pGenerator);
		unLock();
	}
}
