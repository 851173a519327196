/*
 * Holds two alternative displays for one instrument. One is the synoptic schema view. The other,
 * used for a sub-view, is a navigation strip with a title bar above a chosen child panel. vCurrent
 * tracks the visible main panel, and showSchemaView and showView swap it and reset the visibility
 * of the strip, the title and its background. navigationEvent turns a view id from the strip into
 * a call on the matching part of the schema view. refreshContent reloads the schema from the
 * instrument and always returns to it. createContent must run first, because every other method
 * uses the components it builds.
 */
package hpkc.synthe;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.CompositionView;
import hpkc.commonview.InstrumentView;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Description d'un instrument de synthé HPK. <br>
 *
 */
public class HPKInstrumentView extends InstrumentView {
  /**
   * Both are created once in createContent, and the schema is the first vCurrent.
   */
  private HPKSchemaView vSchema;
  private HPKInstrumentNavigationView vNavigation;

  /// Les variables d'instances

  /** etat pour savoir quelle vue est affichée */
  private CompositePanel vCurrent;
  /**
   * The title label and its background image, visible only while a sub-view is displayed.
   */
  private JLabel vCurrentTitle;
  private JLabel vCurrentFond;





  ///////////////////////////////////////////////////////////////////////////////////////
  //  METHODES DE CREATION
  ///////////////////////////////////////////////////////////////////////////////////////

  /**  Creation de la vue globale du schéma de synthèse */
  public void createContent(CompositionView pCompositionView) {
    super.createContent(pCompositionView);

    // The bounds are read after super.createContent, so the children are sized from this panel's
    // current size. For example, a width of 800 gives the schema and the strip a width of 790.
    Rectangle r = getBounds();

    // vue du schéma synoptique
    vSchema = new HPKSchemaView();
    // The schema and the navigation strip both start at y=30 and are never visible together. The
    // strip is hidden right after it is added and is 100 pixels tall, which leaves room for the
    // title bar at y=140.
    vSchema.setBounds(5, 30, r.width - 10, r.height - 30);
    vSchema.createContent(this);
    this.add(vSchema);
    this.vCurrent = vSchema;

    // vue navigationnelle
    vNavigation = new HPKInstrumentNavigationView();
    vNavigation.setBounds(5, 30, r.width - 10,100);
    vNavigation.createContent(this);
    this.add(vNavigation);
    vNavigation.setVisible(false);

    // Le titre courant
    vCurrentTitle = new JLabel();
    // The title sits at y=142, 2 pixels inside the 20-pixel background at y=140. Both start
    // hidden.
    vCurrentTitle.setBounds(10, 142, 500, 18);
    vCurrentTitle.setForeground(Color.black);
    vCurrentTitle.setFont(kLargeFont);
    this.add(vCurrentTitle);
    vCurrentTitle.setVisible(false);

     // It is added after the title. In Swing, components added earlier paint on top, so the title
     // stays above this background.
     vCurrentFond =new JLabel();
     vCurrentFond.setBounds(5,140,r.width - 10,20);
     vCurrentFond.setIcon(new ImageIcon("images/fondm12.jpg"));
     this.add(vCurrentFond);
     vCurrentFond.setVisible(false);

  }


  ///////////////////////////////////////////////////////////////////////////////////////
  //  GESTION NAVIGATION
  ///////////////////////////////////////////////////////////////////////////////////////

  /** La grosse gestion navigationnelle */
  public void navigationEvent(String pEventName) {
     // Ids are tested one at a time in a fixed order; the first that matches dispatches and
     // returns, and an unknown id does nothing. Index 0 is "synoptic" and indexes 1 to 4 are
     // "source1" to "source4". The other ids are written as literals and must stay equal to the
     // kViewIds entries.
     if (pEventName.equals(HPKInstrumentNavigationView.kViewIds[0])) {
       this.showSchemaViewAndRefresh();
       return;
     }

     if (pEventName.equals(HPKInstrumentNavigationView.kViewIds[1])) {
       this.vSchema.getSource1View().refreshAndShowGeneratorView();
       return;
     }

     // For each source, the pitch, amplitude and two modulator ids go to that source's own view,
     // and the modulators are given by number, 1 or 2.
     if (pEventName.equals("source1pitch")) {
       this.vSchema.getSource1View().refreshAndShowPitchControlView();
       return;
     }
     if (pEventName.equals("source1amp")) {
       this.vSchema.getSource1View().refreshAndShowEnveloppeView();
       return;
     }
     if (pEventName.equals("source1mod1")) {
       this.vSchema.getSource1View().displayModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("source1mod2")) {
       this.vSchema.getSource1View().displayModulatorInNavigator(2);
       return;
     }

     if (pEventName.equals(HPKInstrumentNavigationView.kViewIds[2])) {
       this.vSchema.getSource2View().refreshAndShowGeneratorView();
       return;
     }
     if (pEventName.equals("source2pitch")) {
       this.vSchema.getSource2View().refreshAndShowPitchControlView();
       return;
     }
     if (pEventName.equals("source2amp")) {
       this.vSchema.getSource2View().refreshAndShowEnveloppeView();
       return;
     }
     if (pEventName.equals("source2mod1")) {
       this.vSchema.getSource2View().displayModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("source2mod2")) {
       this.vSchema.getSource2View().displayModulatorInNavigator(2);
       return;
     }

     if (pEventName.equals(HPKInstrumentNavigationView.kViewIds[3])) {
       this.vSchema.getSource3View().refreshAndShowGeneratorView();
       return;
     }
     if (pEventName.equals("source3pitch")) {
       this.vSchema.getSource3View().refreshAndShowPitchControlView();
       return;
     }
     if (pEventName.equals("source3amp")) {
       this.vSchema.getSource3View().refreshAndShowEnveloppeView();
       return;
     }
     if (pEventName.equals("source3mod1")) {
       this.vSchema.getSource3View().displayModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("source3mod2")) {
       this.vSchema.getSource3View().displayModulatorInNavigator(2);
       return;
     }

     // la source4
     if (pEventName.equals(HPKInstrumentNavigationView.kViewIds[4])) {
       this.vSchema.getSource4View().refreshAndShowGeneratorView();
       return;
     }
     if (pEventName.equals("source4pitch")) {
       this.vSchema.getSource4View().refreshAndShowPitchControlView();
       return;
     }
     if (pEventName.equals("source4amp")) {
       this.vSchema.getSource4View().refreshAndShowEnveloppeView();
       return;
     }
     if (pEventName.equals("source4mod1")) {
       this.vSchema.getSource4View().displayModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("source4mod2")) {
       this.vSchema.getSource4View().displayModulatorInNavigator(2);
       return;
     }
     // les filtres
     if (pEventName.equals("filter1")) {
       this.vSchema.getTransformerOrderView().getFilter1View().displayInNavigator();
       return;
     }
     if (pEventName.equals("filter1mod1")) {
       this.vSchema.getTransformerOrderView().getFilter1View().displayModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("filter1mod2")) {
       this.vSchema.getTransformerOrderView().getFilter1View().displayModulatorInNavigator(2);
       return;
     }
     if (pEventName.equals("filter1mod3")) {
       this.vSchema.getTransformerOrderView().getFilter1View().displayModulatorInNavigator(3);
       return;
     }
     if (pEventName.equals("filter2")) {
       this.vSchema.getTransformerOrderView().getFilter2View().displayInNavigator();
       return;
     }
     if (pEventName.equals("filter2mod1")) {
       this.vSchema.getTransformerOrderView().getFilter2View().displayModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("filter2mod2")) {
       this.vSchema.getTransformerOrderView().getFilter2View().displayModulatorInNavigator(2);
       return;
     }
     if (pEventName.equals("filter2mod3")) {
       this.vSchema.getTransformerOrderView().getFilter2View().displayModulatorInNavigator(3);
       return;
     }

     // ringmod
     if (pEventName.equals("ringmod")) {
       this.vSchema.getTransformerOrderView().displayRingModulationInNavigator();
       return;
     }

     // morphing
     if (pEventName.equals("cross-morphing")) {
       this.vSchema.showCrossMorphingView();
       return;
     }

     // panmod
     if (pEventName.equals("panmod1")) {
       this.vSchema.displayPanModulatorInNavigator(1);
       return;
     }
     if (pEventName.equals("panmod2")) {
       this.vSchema.displayPanModulatorInNavigator(2);
       return;
     }

  }

  /**  Les évènements */
  public void performCommand(JComponent pTarget) {

    // Only delegates, because navigation clicks are handled by HPKInstrumentNavigationView and
    // arrive through navigationEvent.
    super.performCommand(pTarget);
  }


  /** Le rafraichissement du contenu graphique.
   * Methode appelée lorsqu'on met à jour les
   * Contenu graphique.
   */
   public void refreshContent(CSoundComposer pComposer,int pIndex) {
     super.refreshContent(pComposer,pIndex);
     this.lock();
     // This view works only with an HPKInstrument. Any other instrument type makes the cast throw
     // a ClassCastException.
     HPKInstrument instrument = (HPKInstrument)this.getInstrument();
     vSchema.refreshContent(this,instrument);
     // After every refresh, any sub-view that was open is closed and the schema is shown again.
     this.showSchemaView();
     this.unLock();
   }

   /** Actualisation du schéma de synthétiseur */
   public void showSchemaView() {
     // vCurrent may be a child panel set by showView. Hiding it before pointing vCurrent back at
     // the schema keeps only one main panel visible. The invalidate, validate and repaint calls
     // make the layout and the screen follow these visibility changes.
     if (vCurrent !=null) vCurrent.setVisible(false);
     vCurrent = vSchema;
     vCurrent.setVisible(true);
     vNavigation.setVisible(false);
     vCurrentFond.setVisible(false);
     vCurrentTitle.setVisible(false);
     this.invalidate();
     this.validate();
     this.repaint();
   }

   /**
    * Used for the "synoptic" button. Unlike refreshContent, it skips the superclass refresh and
    * only rebuilds the schema from the current instrument before showing it.
    */
   public void showSchemaViewAndRefresh() {
     HPKInstrument instrument = (HPKInstrument)this.getInstrument();
     vSchema.refreshContent(this,instrument);
     this.showSchemaView();
   }

   /** Actualisation de la vue de navigation */
   public void showView(CompositePanel pChildView,String pViewName,String pTitle) {
     // pChildView becomes vCurrent, so the schema has to be hidden by its own call. pViewName must
     // be a navigation id, because the strip selects that button and hides the ones the instrument
     // does not accept.
     if (vCurrent !=null) vCurrent.setVisible(false);
     vCurrent = pChildView;

     vSchema.setVisible(false);
     vNavigation.setVisible(true);
     vNavigation.refreshContent(pViewName,(HPKInstrument)this.getInstrument());
     vCurrentTitle.setText(pTitle);
     // The title text is set before the label is shown, so it appears with the new text.
     vCurrent.setVisible(true);
     vCurrentFond.setVisible(true);
     vCurrentTitle.setVisible(true);
     this.invalidate();
     this.validate();
     this.repaint();

   }
   /** Changement de titre */
   public void updateParameterTitle(String pTitle) {
     // Changes only the title text and leaves the visible view as it is.
     this.vCurrentTitle.setText(pTitle);
   }
}
