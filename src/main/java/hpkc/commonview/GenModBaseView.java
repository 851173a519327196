/*
 * Base non-opaque parameter panel that stores its parent view in createContent and keeps the
 * StructureParameter last passed to refreshContent for subclasses.
 */
package hpkc.commonview;

import hpkc.common.StructureParameter;


public class GenModBaseView extends CompositePanel {

	protected StructureParameterView vParent;
	protected StructureParameter fStructureParameter;

	public void createContent(StructureParameterView pParent){
		vParent=pParent;
		setOpaque(false);
	}

	public void refreshContent(StructureParameter pStructureParameter) {
		fStructureParameter=pStructureParameter;
	}
}
