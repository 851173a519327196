/*
 * Shows a template chooser strip at the top of the page and, below it, the parameter editor for
 * the scene's current template. Picking a class in the chooser arrives through newModuleInstance,
 * which builds the template, installs it in the scene and calls refreshTemplateUI. refreshContent
 * does the same display step for a given scene. Editors are cached per template class, and only
 * one is visible at a time. createContent must run first, and refreshContent must set the scene
 * before a template can be chosen or shown.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.moduleview.ModuleClassListener;
import hpkc.moduleview.ModuleClassPanel;
import hpkc.vrml.Scene;
import hpkc.vrml.template.VrmlTemplate;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class TemplatePage extends CompositePanel implements ModuleClassListener {

	private CSoundComposer fComposer;
    private Scene fScene;
    
    private SceneView vSceneView;
   	private ModuleClassPanel	vTemplateChoice;

    /**
     * Maps a template's class name to its editor, so two templates of the same class share one
     * view, which is refreshed with whichever instance is current.
     */
    private Hashtable	vTemplateViews;
    private CompositePanel	vCurrent;

    public void createContent(SceneView sceneView) {
    	vSceneView = sceneView;
        setOpaque( false );        
        vTemplateChoice = new ModuleClassPanel(Db.kVrmlTemplates, this, false);
        vTemplateChoice.setBounds(10, 2, 250, 18);            
        add(vTemplateChoice);
        vTemplateChoice.createContent();
        vTemplateViews = new Hashtable();
 	}
    
    public VrmlTemplateView getVrmlTemplateView(VrmlTemplate	template) {
    	String className = template.getClass().getName();
    	VrmlTemplateView tv = null;
    	if ((tv = (VrmlTemplateView) vTemplateViews.get(className)) == null) {
    		tv = new VrmlTemplateView();
    		vTemplateViews.put(className, tv);
    		tv.setOpaque(false);
	        Rectangle r = getBounds();
			// Placed under the 28-pixel strip that holds the chooser (set at y 2, height 18),
			// filling the rest of the page as sized at that moment.
			tv.setBounds(0, 28, r.width, r.height - 28);    		
    		add(tv);
    	}
    	return tv;    	
    }
    
     /**
     * Create a new module instance and set it as the scene template
     */
    public void newModuleInstance(Object object) {       	
    	try {
    		VrmlTemplate template = (VrmlTemplate)  object;
    		template.handleCreateParams();
    		fScene.setTemplate(template);
			refreshTemplateUI();
    	} catch (Exception e) {
    		JOptionPane.showMessageDialog(
    				null,
    				e.toString(),
    				"Can't proceed",
    				JOptionPane.ERROR_MESSAGE);
    	}   	
    }
    
    public void paintComponent(Graphics g) {
    	super.paintComponent(g);
        kFond14.paintIcon(this, g, 0, 0);
    }

    public void performCommand(JComponent comp) {
    }
          
    public void refreshContent(Scene s, CSoundComposer composer) {
    	lock();
        fScene = s;
        fComposer = composer;
    	vTemplateChoice.refreshContent(fScene.getTemplate());
    	refreshTemplateUI();
    	unLock();
    }
    
    public void refreshTemplateUI() {
       	VrmlTemplateView tv = getVrmlTemplateView(fScene.getTemplate());
       	tv.refreshContent(fScene.getTemplate(), fComposer);
		// The previously shown editor is hidden before the current template's editor is shown, so
		// at most one is visible.
		if (vCurrent != null)
			vCurrent.setVisible(false);
		vCurrent = tv;
		vCurrent.setVisible(true);
   		invalidate();
		validate();
		repaint();   	
    }
}
