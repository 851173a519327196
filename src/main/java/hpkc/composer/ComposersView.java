/*
 * Hosts the composer chooser, an "update whole Structure" button and one composer view at a time
 * for the current structure. Views are cached by composer class name, built lazily by
 * getComposerView and swapped by refreshComposerView so that only the current one is visible.
 * refreshContent must run first, since every other path reads fStructure. Picking a composer in
 * the chooser arrives through newModuleInstance, which sets that composer on the structure and
 * shows its view.
 */
package hpkc.composer;

import hpkc.common.Structure;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.StructureView;
import hpkc.db.Db;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ComposersView extends CompositePanel implements ModuleClassListener {
	
	private ModuleClassPanel vComposerChoice;

		private Hashtable vComposerViews = new Hashtable();
	
		private ComposerView vCurrent;
		
		private JButton vUpdateAll;
		private Structure fStructure;

	
	public ComposersView(){
			super();
	}
	
	public void createContent(){

	
		setBackground(kBkgColor);
		
		vComposerChoice = new ModuleClassPanel(Db.kComposers,this,true);
		vComposerChoice.setBounds(4,9,520,20);
		add(vComposerChoice);
		
		vComposerChoice.createContent();
		
		vUpdateAll = createTextButton(570,9,180,20,"update whole Structure");


	}
	
		public ComposerView getComposerView(Composer theComposer){
			
			// Keyed by class name, so all composers of one class share a single view; the view is
			// sized once from this panel's bounds, e.g. an 800 by 500 panel gives a 790 by 470
			// view at (5,35).
			String vName = theComposer.getClass().getName();
			ComposerView vView = null;
			
			vView = (ComposerView) vComposerViews.get(vName);
			if(vView == null){
								vView = theComposer.createView();
								// A composer with no view of its own shows none.
								if(vView == null) return null;
								Rectangle r = getBounds();
								vView.setBounds(5,35,r.width - 10, r.height - 30);
								vComposerViews.put(vName,vView);
								vView.createContent();
								add(vView);
							}
			
			return vView;
			
		}
	
		public void newModuleInstance(Object theComposer){
		
			try{
				Composer lComposer = (Composer) theComposer;
				fStructure.setComposer(lComposer);
				refreshComposerView();
				return;
			}catch(Exception e){
							JOptionPane.showMessageDialog(null, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
						}
		}
		
		public void	paintComponent(Graphics theG){
		
				super.paintComponent(theG);
				kFond14.paintIcon(this,theG,0,0);

			}

		public void performCommand(JComponent theComponent){
		
				if(theComponent == vUpdateAll){
						fStructure.getComposer().updateAll(fStructure);
						StructureView.refreshParameterOf(this);
						return;
						}
				}
		
	public void refreshComposerView(){
	
			Composer vComposer = fStructure.getComposer();
				ComposerView vView = getComposerView(vComposer);
				if(vView == null) return;
				vView.refreshContent(fStructure,vComposer);
				
				// The previous view is hidden only when a different one takes its place, so the
				// same view is never hidden and shown again.
				if(vCurrent != null && vCurrent!= vView) vCurrent.setVisible(false);
				vCurrent = vView;
				vCurrent.setVisible(true);
				vCurrent.invalidate();
				vCurrent.validate();
				vCurrent.repaint();
				
		}
		
	public void refreshContent(Structure theStructure){
		
		
		fStructure = theStructure;
		
		// Locked while the chooser and the composer view are set programmatically.
		lock();
		
		Composer vComposer = fStructure.getComposer();
		
		vComposerChoice.refreshContent(vComposer);
		
		refreshComposerView();
		
		unLock();
		
	}
	
}
