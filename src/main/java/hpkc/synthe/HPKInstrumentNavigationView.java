/*
 * Builds a strip of image buttons, one for each entry of kViewIds, placed at fixed coordinates and
 * grouped so that only one is selected at a time. A click is matched back to its view id by
 * comparing the button reference, and the id is passed to the owning HPKInstrumentView's
 * navigationEvent. refreshContent hides the buttons for parts that the instrument's generators and
 * filters do not accept, and it selects the button of the view being shown. createContent must run
 * before the other methods, because it fills the button table and sets the owner that they use.
 */
package hpkc.synthe;

import hpkc.commonview.Command;
import hpkc.commonview.CompositePanel;

import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class HPKInstrumentNavigationView extends CompositePanel {
  private HPKInstrumentView fInstrumentView;

  /**
   * Maps each view id to its NavigationButton. createContent fills it, and performCommand,
   * refreshContent and setButtonState read from it.
   */
  private Hashtable vNavigationButtons;

  /** Les ressources */
  public static final transient String[] kViewIds = {
      "synoptic",
      "source1", "source2",    "source3", "source4",
      "source1pitch", "source2pitch", "source3pitch", "source4pitch",
      "source1amp", "source2amp", "source3amp", "source4amp",
      "source1mod1", "source2mod1", "source3mod1", "source4mod1",
      "source1mod2", "source2mod2", "source3mod2", "source4mod2",
      "ringmod",
      "cross-morphing",
      "filter1", "filter2",
      "filter1mod1", "filter1mod2", "filter1mod3",
      "filter2mod1", "filter2mod2", "filter2mod3",
      "panmod1", "panmod2"
      };
  /**
   * Image path prefix for each view id, at the same index as in kViewIds. createContent appends
   * ".jpg", "on.jpg" and "h.jpg" to it. Several ids share a prefix; for example, all four pitch
   * entries use images/pitchctrl.
   */
  public static final transient String[] kNavigationButtons = {
     "images/synopticb",
     "images/soundgen1","images/soundgen2","images/soundgen3","images/soundgen4",
     "images/pitchctrl","images/pitchctrl","images/pitchctrl","images/pitchctrl",
     "images/ampctrl","images/ampctrl","images/ampctrl","images/ampctrl",
     "images/mod1","images/mod1","images/mod1","images/mod1",
     "images/mod2","images/mod2","images/mod2","images/mod2",
     "images/ringmod",
     "images/cross",
     "images/filter1","images/filter2","images/mod1","images/mod2","images/mod3",
     "images/mod1","images/mod2","images/mod3",
     "images/panmod1","images/panmod2"
      };

  /**
   * X positions here and Y positions in the next array, indexed like kViewIds. All four arrays
   * must keep the same length (33), because the loop reads each one at every index below
   * kViewIds.length. For example, index 5, "source1pitch", sits at (230,10).
   */
  private final static transient int[] kNavigationButtonsX = {
      5,
      170, 170, 170, 170,
      230, 230, 230, 230,
      270, 270, 270, 270,
      310, 310, 310, 310,
      350, 350, 350, 350,
      460,
      460,
      460, 460,520,
      560,600,
      520, 560, 600,
      650, 650
      };

  private final static transient int[] kNavigationButtonsY = {
     40,
     10, 30,50,70,
     10, 30, 50, 70,
     10,30,50, 70,
     10,30, 50, 70,
     10,30, 50, 70,
     10,
     70,
     30,50,30,
     30,30,
     50,50,50,
     30,50

     };

     public static final ImageIcon kFond = new ImageIcon("images/fondm10.jpg");


    public void createContent(HPKInstrumentView pInstrumentView) {
      this.fInstrumentView = pInstrumentView;
      setBackground(kBkgColor);
      vNavigationButtons = new Hashtable();
      int i;
      int nb = kViewIds.length;
      ButtonGroup bg = new ButtonGroup();
      NavigationButton b;
      for(i=0;i<nb;i++) {
        // Each button gets a normal image and an "on" image. The plain ".jpg" is loaded once more
        // only so that the bounds can take its pixel width and height.
        b = new NavigationButton(kNavigationButtons[i]+".jpg",kNavigationButtons[i]+"on.jpg");
        b.setSelectedIcon(new ImageIcon(kNavigationButtons[i]+"h.jpg"));
        ImageIcon icon = new ImageIcon(kNavigationButtons[i]+".jpg");
        b.setBounds(
             kNavigationButtonsX[i],
             kNavigationButtonsY[i],
             icon.getIconWidth(),
             icon.getIconHeight());
        // The Command holds this panel and the button. performCommand later identifies the clicked
        // button by reference, not by name.
        b.addActionListener(new Command(this,b));
        b.setBorder(null);
        // The ButtonGroup deselects the previous button whenever another one is selected, so the
        // setSelected call in refreshContent leaves only the current view marked.
        bg.add(b);
        add(b);
        vNavigationButtons.put(kViewIds[i],b);
      }
    }

    /** Dessin du fond */
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      kFond.paintIcon(this,g,0,0);
    }

    /** Traitement des évènements */
    public void performCommand(JComponent pObject) {
      int i;
      int nb =  kViewIds.length;
      for(i=0;i<nb;i++) {
        // Checks each stored button in kViewIds order. The first match is forwarded and returns,
        // and any other component goes to the superclass.
        if (pObject == vNavigationButtons.get(kViewIds[i])) {
          this.fInstrumentView.navigationEvent(kViewIds[i]);
          return;
        }
      }
      super.performCommand(pObject);
    }


    /** Actualisation du contenu graphique */
    public void refreshContent(String pViewName, HPKInstrument pInstrument) {

      this.lock();
      // Each sub-view button of a source stays visible only while that source's generator accepts
      // that kind of pitch modulation, envelope or modulator. The synoptic, source, ringmod,
      // cross-morphing, filter and pan buttons are never hidden here.
      setButtonState("source1pitch",pInstrument.getSoundSource1().getGenerator().acceptPitchModulation());
      setButtonState("source1amp",pInstrument.getSoundSource1().getGenerator().acceptEnveloppe());
      setButtonState("source1mod1",pInstrument.getSoundSource1().getGenerator().acceptModulator1());
      setButtonState("source1mod2",pInstrument.getSoundSource1().getGenerator().acceptModulator2());
      setButtonState("source2pitch",pInstrument.getSoundSource2().getGenerator().acceptPitchModulation());
      setButtonState("source2amp",pInstrument.getSoundSource2().getGenerator().acceptEnveloppe());
      setButtonState("source2mod1",pInstrument.getSoundSource2().getGenerator().acceptModulator1());
      setButtonState("source2mod2",pInstrument.getSoundSource2().getGenerator().acceptModulator2());
      setButtonState("source3pitch",pInstrument.getSoundSource3().getGenerator().acceptPitchModulation());
      setButtonState("source3amp",pInstrument.getSoundSource3().getGenerator().acceptEnveloppe());
      setButtonState("source3mod1",pInstrument.getSoundSource3().getGenerator().acceptModulator1());
      setButtonState("source3mod2",pInstrument.getSoundSource3().getGenerator().acceptModulator2());
      setButtonState("source4pitch",pInstrument.getSoundSource4().getGenerator().acceptPitchModulation());
      setButtonState("source4amp",pInstrument.getSoundSource4().getGenerator().acceptEnveloppe());
      setButtonState("source4mod1",pInstrument.getSoundSource4().getGenerator().acceptModulator1());
      setButtonState("source4mod2",pInstrument.getSoundSource4().getGenerator().acceptModulator2());

      // Each filter has three modulator buttons, checked against the filter object instead of a
      // generator.
      setButtonState("filter1mod1",pInstrument.getFilter1().getFilter().acceptModulator1());
      setButtonState("filter1mod2",pInstrument.getFilter1().getFilter().acceptModulator2());
      setButtonState("filter1mod3",pInstrument.getFilter1().getFilter().acceptModulator3());
      setButtonState("filter2mod1",pInstrument.getFilter2().getFilter().acceptModulator1());
      setButtonState("filter2mod2",pInstrument.getFilter2().getFilter().acceptModulator2());
      setButtonState("filter2mod3",pInstrument.getFilter2().getFilter().acceptModulator3());

      NavigationButton b;
      // pViewName must be one of kViewIds. Any other name makes the lookup return null, and
      // setSelected then throws a NullPointerException.
      b = (NavigationButton)vNavigationButtons.get(pViewName);
      b.setSelected(true);

      this.unLock();
    }

    /** Actualisation de la visibilité/invisibilité d'un bouton graphique */
    public void setButtonState(String pViewName,boolean pState) {
      NavigationButton b;
      b = (NavigationButton)vNavigationButtons.get(pViewName);
      // The button is hidden, not disabled, so an unsupported sub-view cannot be reached from the
      // strip. The same rule on the name holds as in refreshContent.
      b.setVisible(pState);
    }
}
