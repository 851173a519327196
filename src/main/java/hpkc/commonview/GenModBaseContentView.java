/*
 * Base non-opaque content panel that remembers its parent StructureParameterView and forwards
 * isTimeEvent to it, answering true when there is no parent.
 */
package hpkc.commonview;


public class GenModBaseContentView extends CompositePanel {
	
	protected StructureParameterView vParent;
	
	public void createContent(StructureParameterView pParent){
		vParent=pParent;
		setOpaque(false);
	}
	public boolean isTimeEvent(){
		if(vParent!=null){
			return vParent.isTimeEvent();
		}else{
			return true;
		}
	}


}
