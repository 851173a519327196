/*
 * Panel for the transformer section of an HPKInstrument: a ring-modulation on/off box and button
 * above two filter rows. createContent records the parent view and builds the widgets.
 * refreshContent binds an instrument and copies the ring-mod and filter state into them.
 * performCommand writes the ring-mod state back or opens the ring-mod detail view, which is
 * created once, hidden, and added to the parent HPKInstrumentView rather than to this panel.
 */
package hpkc.synthe;

import hpkc.commonview.CompositePanel;
import hpkc.moduleview.FilterView;
import hpkc.moduleview.RingModulationView;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class TransformerOrderView extends CompositePanel 
 {
     /**
      * Null until refreshContent, so the ring-mod commands need a refresh first.
      */
     private HPKInstrument fInstrument;
     
     private RingModulationView vRingMod;
     private JButton vRingModButton;
     private JCheckBox vRingModState;
     private HPKInstrumentView fParent;
     private FilterView vFilter1;
     private FilterView vFilter2;
     
     public static final ImageIcon kFond = 
         new ImageIcon("images/fondm6.jpg");
     
     public TransformerOrderView() 
     {
     }
     
     
     /**
      * fParent is set first because getRingModulationView and the filter views read it.
      */
     public void createContent(HPKInstrumentView parent)
     {
         fParent = parent;
         vRingModState = createOnOff(5, 5);
         vRingModButton = createImageButton(24, 5, "images/ringmod", null);
         getRingModulationView();
         
         getFilter1View();
         getFilter2View();

     }
     
     public void displayRingModulationInNavigator()
     {
         getRingModulationView().refreshContent(fInstrument.getRingMod());
         fParent.showView(vRingMod, "ringmod", "Ring modulation");
     }
     
     public FilterView getFilter1View()
     {
         if (vFilter1 == null)
         {
             Rectangle bounds = getBounds();
             vFilter1 = new FilterView();
             // Width comes from this panel's bounds at creation time, so setBounds must precede
             // createContent: with a width of 350 each filter row is 345 wide.
             vFilter1.setBounds(5, 35, bounds.width - 5, 40);
             vFilter1.createContent(fParent, 1);
             add(vFilter1);
         }
         return vFilter1;
     }
     
     public FilterView getFilter2View()
     {
         if (vFilter2 == null)
         {
             Rectangle bounds = getBounds();
             vFilter2 = new FilterView();
             vFilter2.setBounds(5, 85, bounds.width - 5, 40);
             vFilter2.createContent(fParent, 2);
             add(vFilter2);
         }
         return vFilter2;
     }
     
     /**
      * Lazy getter that sizes the view from the parent's width minus 10 and adds it hidden to the
      * parent; it stays hidden until showView is called on the parent.
      */
     public RingModulationView getRingModulationView()
     {
         if (vRingMod == null)
         {
             Rectangle bounds = fParent.getBounds();
             vRingMod = new RingModulationView();
             vRingMod.setBounds(5, 160, bounds.width - 10, 370);
             vRingMod.createContent();
             vRingMod.setVisible(false);
             fParent.add(vRingMod);
         }
         return vRingMod; 
     }

     public void paintComponent(Graphics g)
     {
         super.paintComponent(g);
          kFond.paintIcon(this, g, 0, 0);
     }
     
     /**
      * The checkbox writes its selected state to the ring modulator, while the button only opens
      * the detail view.
      */
     public void performCommand(JComponent source)
     {
         if (source == vRingModState)
         {
             fInstrument.getRingMod().setState(vRingModState.isSelected());
         }
         else
         if (source == vRingModButton)
         {
             displayRingModulationInNavigator();
         }
     }
     
     public void refreshContent(HPKInstrument instrument)
     {
         fInstrument = instrument;
         lock();
         
         // Refreshes the ring-mod detail view even if it is not shown, so it is current when
         // opened.
         getRingModulationView().refreshContent(fInstrument.getRingMod());
         vRingModState.setSelected(fInstrument.getRingMod().getState());
         
         // Both filter views are normally already built by createContent.
         if (vFilter1 != null)
            vFilter1.refreshContent(fInstrument.getFilter1());
         
         if (vFilter2 != null)
            vFilter2.refreshContent(fInstrument.getFilter2());
         
         unLock();
     }
 }
