/*
 * Builds and drives the routing diagram for one HPKInstrument. It shows four sound-source views,
 * level sliders, checkbox mixers, a routing combo box, pan modulation controls, a cross-morphing
 * entry point and a nested TransformerOrderView. createContent must run first to build every
 * widget. refreshContent then binds an instrument and copies its state into the widgets, between
 * lock() and unLock(). performCommand goes the other way: it maps a clicked widget to a change on
 * that instrument. Most mixer checkboxes stand for bits of an integer mask, indexed through
 * HPKInstrument.kSource, and a click toggles its bit with XOR.
 */
package hpkc.synthe;

import hpkc.commonview.CompositePanel;
import hpkc.module.Module;
import hpkc.moduleview.ModulatorSwitcherView;
import hpkc.moduleview.ModuleView;
import hpkc.moduleview.PanView;
import hpkc.moduleview.SoundSourceView;
import hpkc.moduleview.SynSliderView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class HPKSchemaView extends CompositePanel 
{
    /**
     * Stays null until refreshContent runs, so performCommand, refreshOrder and
     * showCrossMorphingView must not be called before a first refresh.
     */
    private HPKInstrument   fInstrument;
    /**
     * Set at the start of createContent, before anything reads it: the source views are built with
     * it and it supplies the effect count.
     */
    private HPKInstrumentView vParent;
    
    private SoundSourceView vSoundSource1;
    private SoundSourceView vSoundSource2;
    private SoundSourceView vSoundSource3;
    private SoundSourceView vSoundSource4;
    private JLabel vSource1Info;
    private JLabel vSource2Info;
    private JLabel vTransformInfo;
    private SynSliderView vSourcesOut;                         
    private SynSliderView vEffectBusIn;
    private SynSliderView vXformOut;
    private SynSliderView vDirectOut;

    private SynSliderView vCrossMorphingAmp;
    /**
     * Four boxes per side, where box i stands for the kSource[i] bit of the cross-morphing source
     * A or source B mask.
     */
    private JCheckBox [] vCrossMorphingSourceA;
    private JCheckBox [] vCrossMorphingSourceB;

    private PanView vPan;
    private ModulatorSwitcherView vPanModulator1Switcher;
    private ModulatorSwitcherView vPanModulator2Switcher;
    private JCheckBox vPanMod1State;
    private JCheckBox vPanMod2State;
    private SynSliderView vPanMod1Amount;
    private SynSliderView vPanMod2Amount;
    
    /**
     * Five boxes each for the instrument output mask (vDout) and the transformer input mask (vIn);
     * box i maps to kSource[i].
     */
    private JCheckBox [] vDout;
    /**
     * One box per global effect, sized by the composer's effect count when createContent runs.
     */
    private JCheckBox [] vEffectBus;
    private JCheckBox [] vIn;
    private TransformerOrderView vTransformerOrderView;
    private JComboBox   vOrder;
    private JLabel      vOrderLabel;
    private JButton     vCrossMorphingSettings;
    private ModuleView     vCrossMorphingView;
    
    /**
     * ImageIcon(String) loads from a file path, so these images resolve against the process
     * working directory; being static, one copy is shared by every panel.
     */
    public static final ImageIcon kTubeH = 
        new ImageIcon("images/tubeh.jpg");
    public static final ImageIcon kTubeV = 
        new ImageIcon("images/tubev.jpg");
    public static final ImageIcon kTubeHg = 
        new ImageIcon("images/tubehg.jpg");
    public static final ImageIcon kTubeVg = 
        new ImageIcon("images/tubevg.jpg");
    
    /**
     * The position of each name is the combo index passed to setOrder and expected back from
     * getOrder, so this order must match the instrument's order values.
     */
    private static final String [ ] kOrderNames = {
        "RM-Filters",
        "Filters-RM",
        "All parallel",
        "RM - parallel filters",
        "parallel filters - RM"};
    
    /**
     * Draws a horizontal segment of tube 7 pixels high and length pixels wide; addTubeH(325, 95,
     * 10) covers x 325 to 335 at y 95 to 102.
     */
    public void addTubeH(int x, int y, int length)
    {
        Component item = new JLabel(kTubeH);
        item.setBounds(x, y, length, 7);
        add(item);
    }
    
    public void addTubeHg(int x, int y, int length)
    {
        Component item = new JLabel(kTubeHg);
        item.setBounds(x, y, length, 7);
        add(item);
    }
    
    /**
     * Vertical counterpart: 7 pixels wide, so addTubeV(320, 95, 360) spans y 95 to 455.
     */
    public void addTubeV(int x, int y, int length)
    {
        Component item = new JLabel(kTubeV);
        item.setBounds(x, y, 7, length);
        add(item);
    }
    
    public void addTubeVg(int x, int y, int length)
    {
        Component item = new JLabel(kTubeVg);
        item.setBounds(x, y, 7, length);
        add(item);
    }
    
    /**
     * Must run once before refreshContent, which dereferences every widget made here; vParent is
     * assigned first because the source-view getters pass it on.
     */
    public void createContent(HPKInstrumentView parent)
    {
        setBackground(Color.black);
        vParent = parent;

        // The lazy getters create the source views here, stacked at y 5, 125, 245 and 365 with
        // height 115, leaving 5-pixel gaps.
        getSource1View();
        getSource2View();
        getSource3View();
        getSource4View();
        
        
        // Sources output
        vSourcesOut  = new SynSliderView();
        add(vSourcesOut);
        
        // Direct output
        vDirectOut   = new SynSliderView();
        add(vDirectOut);
        
        // Effects bus input
        vEffectBusIn = new SynSliderView();
        add(vEffectBusIn);
        
        // XForm output
        vXformOut    = new SynSliderView();
        add(vXformOut);
        
        // Pan
        vPan         = new PanView();
        vPan.createContent(545, 10);
        add(vPan);
        
        
        // Source output mixer
        vDout = new JCheckBox [5];
        // Rows are spaced 20 pixels apart starting at y 7, one per kSource entry.
        vDout [0] = createOnOff(340, 7 );
        vDout [1] = createOnOff(340, 27);
        vDout [2] = createOnOff(340, 47);
        vDout [3] = createOnOff(340, 67);
        vDout [4] = createOnOff(340, 87);
       
        // Effects bus input mixer
        int effectsNumber = parent.getComposer().getEffectsNumber();
        vEffectBus = new JCheckBox [effectsNumber];

        for(int i = 0 ; i < effectsNumber; i++)
        {
            // Boxes run left to right, 20 pixels apart: effect 2 sits at x 652.
            vEffectBus [i] = createOnOff(612 + i * 20, 115);
        }

        // Transformer input mixer
        vIn = new JCheckBox [5];
        vIn [0] = createOnOff(340, 122);
        vIn [1] = createOnOff(340, 142);
        vIn [2] = createOnOff(340, 162);
        vIn [3] = createOnOff(340, 182);
        vIn [4] = createOnOff(340, 202);
        
        // The tubes are fixed decoration; nothing here changes them when the routing changes.
        addTubeVg(305, 37, 440);
        addTubeHg(295, 56,10);
        addTubeHg(295, 176,10);
        addTubeHg(295, 296,10);
        addTubeHg(295, 416,10);
        addTubeHg(310, 37,25);
        addTubeHg(310, 147,25);
        addTubeHg(310, 470,25);
        addTubeV(320, 95, 360);
        addTubeH(325, 95, 10);
        addTubeH(325, 210, 10);
        addTubeH(325, 450, 10);
        
        // Direct output to Effects Bus
        addTubeHg(530, 53,10);
        
        // XForm output to Effects Bus
        addTubeHg(530, 147,10);
        
        // Pan to Effects Bus
        addTubeHg(590, 89,18);
        
        // Cross morphing settings button and amp slider
        vCrossMorphingSettings = createImageButton(340, 425, "images/cross", null);
        vCrossMorphingAmp      = new	SynSliderView();
        add(vCrossMorphingAmp);
       
        // Cross morphing input mixer
        vCrossMorphingSourceA    = new JCheckBox[4];
        // Source A boxes occupy x 380 to 440 and source B boxes x 490 to 550, all on row y 465.
        for(int i = 0; i < 4; i++) 
            vCrossMorphingSourceA[i] = createOnOff(380 + i * 20, 465);
        
        vCrossMorphingSourceB    = new JCheckBox[4];
        for(int i = 0; i < 4; i++) 
            vCrossMorphingSourceB[i] = createOnOff(490 + i * 20, 465);
        
        vTransformerOrderView = new TransformerOrderView();
        // Bounds are set before createContent because TransformerOrderView sizes its filter rows
        // from its own width.
        vTransformerOrderView.setBounds(335, 275, 350, 130);
        vTransformerOrderView.createContent(parent);
        add(vTransformerOrderView);
        
        vOrderLabel = createLabel (340, 230, 40, 18, "routing",  null);
        vOrderLabel.setFont(kSmallFont);
        vOrderLabel.setForeground(Color.white);
        vOrder = createComboBox(385, 230, 130, 18);
        vOrder.setFont(kSmallFont);
        
        vOrder.addItem(kOrderNames [0]);
        vOrder.addItem(kOrderNames [1]);
        vOrder.addItem(kOrderNames [2]);
        vOrder.addItem(kOrderNames [3]);
        vOrder.addItem(kOrderNames [4]);
        
        // Pan modulation
        String extraTitle = "Pan ";
        // The box is placed at x 545 and its switcher at x 565, just to its right; the second pair
        // repeats this 40 pixels lower.
        vPanMod1State = createOnOff(545, 190);
        
        vPanMod1State.setBackground(CompositePanel.kBkgColor);
        vPanModulator1Switcher = new ModulatorSwitcherView();
        vPanModulator1Switcher.setBounds(565, 190, 100, 20);
        vPanModulator1Switcher.createContent(parent, "pan", 1);
        vPanModulator1Switcher.setExtraTitle(extraTitle);
        add(vPanModulator1Switcher);
        
        vPanMod1Amount = new SynSliderView();
        add(vPanMod1Amount);
    
        vPanMod2State = createOnOff(545, 230);
        vPanMod2State.setBackground(CompositePanel.kBkgColor);
        vPanModulator2Switcher = new ModulatorSwitcherView();
        vPanModulator2Switcher.setBounds(565, 230, 100, 20);
        vPanModulator2Switcher.createContent(parent, "pan", 2);
        vPanModulator2Switcher.setExtraTitle(extraTitle);
        add(vPanModulator2Switcher);
        
        vPanMod2Amount = new SynSliderView();
        add(vPanMod2Amount);
        
       }
    
    /**
     * Only 1 and 2 are handled; any other number does nothing.
     */
    public void displayPanModulatorInNavigator(int sourceNumber)
    {
        switch(sourceNumber)
        {
            case 1 :
                vPanModulator1Switcher.displayInNavigator();
                break;
            case 2 :
                vPanModulator2Switcher.displayInNavigator();
                break;
        }
    }
    
    /**
     * Lazy getter: the first call creates the view, adds it to the panel and builds it as source 1
     * with vParent, and later calls return the same view. If it is called before createContent,
     * vParent is still null.
     */
    public SoundSourceView getSource1View()
    {
        if (vSoundSource1 == null)
        {
            vSoundSource1 = new SoundSourceView();
            vSoundSource1.setBounds(0, 5, 295, 115);
            add(vSoundSource1);
            vSoundSource1.createContent(1, vParent);
        }
        return vSoundSource1;
    }   
    
    public SoundSourceView getSource2View()
    {
        if (vSoundSource2 == null)
        {
            vSoundSource2 = new SoundSourceView();
            vSoundSource2.setBounds(0, 125, 295, 115);
            add(vSoundSource2);
            vSoundSource2.createContent(2, vParent);
        }
        return vSoundSource2;
    }   
    
    public SoundSourceView getSource3View()
    {
        if (vSoundSource3 == null)
        {
            vSoundSource3 = new SoundSourceView();
            vSoundSource3.setBounds(0, 245, 295, 115);
            add(vSoundSource3);
            vSoundSource3.createContent(3, vParent);
        }
        return vSoundSource3;
    }   
    
    public SoundSourceView getSource4View()
    {
        if (vSoundSource4 == null)
        {
            vSoundSource4 = new SoundSourceView();
            vSoundSource4.setBounds(0, 365, 295, 115);
            add(vSoundSource4);
            vSoundSource4.createContent(4, vParent);
        }
        return vSoundSource4;
    }   
    
    public TransformerOrderView getTransformerOrderView()
    {
        return vTransformerOrderView;
    }
    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        Rectangle bounds = getBounds();
        kFond3.paintIcon(this, g, 335, 415);
        kFond4.paintIcon(this, g, 335, 5);
        kFond5.paintIcon(this, g, 335, 120);
        
        
        // Anchored to the right edge: on an 800-pixel-wide panel this image starts at x 625.
        kFond7.paintIcon(this, g, bounds.width - 175, 35);
        
        kFond8.paintIcon(this, g, 540, 185);
        kFond9.paintIcon(this, g, 540,   5);
    }
    
    
    /**
     * Checks the widget groups in turn and returns at the first match, so each click changes at
     * most one instrument setting.
     */
    public void performCommand(JComponent source)
    {
        for(int i = 0; i < 5; i++)
        {
            if (source == vDout [i])
            {
                // XOR flips only box i's bit: if the mask holds kSource[0] | kSource[2] and box 2
                // is clicked, the result is kSource[0]. This relies on refreshContent having kept
                // the checkbox and mask in step.
                int out = fInstrument.getOutput() ^ HPKInstrument.kSource [i];
                fInstrument.setOutput(out);
                return;
            }
        }
        
        // The bound is read from the composer again, so it must still equal the length of
        // vEffectBus built in createContent.
        for(int i = 0; i < vParent.getComposer().getEffectsNumber(); i++)
        {
            if (source == vEffectBus [i])
            {
                // Unlike the mask mixers, effect bus routing follows the checkbox's own selected
                // state.
                fInstrument.setEffectBus(i, vEffectBus [i].isSelected());
                return;
            }
        }
        
        for(int i = 0; i < 5; i++)
        {
            if (source == vIn [i])
            {
                int in = fInstrument.getTransformerIn() ^ HPKInstrument.kSource [i];
                fInstrument.setTransformerIn(in);
                return;
            }
        }
        
        
        for(int i = 0; i < 4; i++)
        {
            if (source == vCrossMorphingSourceA [i])
            {
                int crossSources 
                = fInstrument.getCrossMorphing().getSourceA() ^ HPKInstrument.kSource [i];
                fInstrument.getCrossMorphing().setSourceA(crossSources);
                return;
            }
        }
        
        for(int i = 0; i < 4; i++)
        {
            if (source == vCrossMorphingSourceB [i])
            {
                int crossSources 
                = fInstrument.getCrossMorphing().getSourceB() ^ HPKInstrument.kSource [i];
                fInstrument.getCrossMorphing().setSourceB(crossSources);
                return;
            }
        }
        
        
        if (source == vOrder)
        {
            // The combo index is stored, then refreshOrder reselects whatever the instrument
            // reports.
            fInstrument.setOrder(vOrder.getSelectedIndex());
            refreshOrder();
            return;
        }
        
        if (source == vCrossMorphingSettings)
        {
            showCrossMorphingView();
            return;
        }
 
        if (source == vPanMod1State)
        {
            fInstrument.setPanMod1State(vPanMod1State.isSelected());
            return;
        }
        
        if (source == vPanMod2State)
        {
            fInstrument.setPanMod2State(vPanMod2State.isSelected());
            return;
        }
     }
    
    /**
     * Binds the instrument that later commands will change, then pushes its values into every
     * widget.
     */
    public void refreshContent(HPKInstrumentView parent, HPKInstrument instrument)
    {
        fInstrument = instrument;
        lock();
 
        // Out
        vEffectBusIn.refreshContent(613, 135, fInstrument.getEffectBusIn());
        vXformOut.refreshContent(360, 160, fInstrument.getXformOut());
        vPan.refreshContent(instrument.getPan());
        vSourcesOut.refreshContent(360, 50, fInstrument.getSourcesOut());
        vDirectOut.refreshContent(613, 60, fInstrument.getDirectOut());
        vCrossMorphingAmp.refreshContent(485, 425, fInstrument.getCrossMorphingAmp());
        
        for(int i = 0 ; i < 4 ; i++)
        {
            vCrossMorphingSourceA[i].setSelected(fInstrument.getCrossMorphing().sourceAuse(i));
            vCrossMorphingSourceB[i].setSelected(fInstrument.getCrossMorphing().sourceBuse(i));
        }

        // Pan Modulations
        vPanMod1Amount.refreshContent(545, 210, fInstrument.getPanMod1Amount());
        vPanMod2Amount.refreshContent(545, 250, fInstrument.getPanMod2Amount());
        vPanMod1State.setSelected(fInstrument.isPanMod1State());
        vPanMod2State.setSelected(fInstrument.isPanMod2State());
        
        // Set output mixer
        int out = fInstrument.getOutput();
        for(int i = 0; i < 5; i++)
        {
            // A box is ticked only when every bit of kSource[i] is present in the mask, e.g. out =
            // kSource[1] ticks box 1 alone.
            if ((out & HPKInstrument.kSource [i]) == HPKInstrument.kSource [i])
            {
                vDout [i].setSelected(true);
            }
            else
            {
                vDout [i].setSelected(false);
            }
        }
        
        // Like the effect bus handler in performCommand, this assumes the composer's count still
        // matches the array length.
        for(int i = 0; i < vParent.getComposer().getEffectsNumber(); i++)
        {
            if (fInstrument.getEffectBus(i))
            {
                vEffectBus [i].setSelected(true);
            }
            else
            {
                vEffectBus [i].setSelected(false);
            }
        }
        
        // Set transformer input mixer
        int in = fInstrument.getTransformerIn();
        for(int i = 0; i < 5; i++)
        {
            if ((in & HPKInstrument.kSource [i]) == HPKInstrument.kSource [i])
            {
                vIn [i].setSelected(true);
            }
            else
            {
                vIn [i].setSelected(false);
            }
        }
        
        // Set Cross morphing mixers
        int crossMorphingMix = fInstrument.getCrossMorphing().getSourceA();
        for(int i = 0; i < 4; i++)
        {
            if ((crossMorphingMix & HPKInstrument.kSource [i])
                 == HPKInstrument.kSource [i])
                vCrossMorphingSourceA [i].setSelected(true);
            else
                vCrossMorphingSourceA [i].setSelected(false);
        }
        crossMorphingMix = fInstrument.getCrossMorphing().getSourceB();
        for(int i = 0; i < 4; i++)
        {
            if ((crossMorphingMix & HPKInstrument.kSource [i])
                 == HPKInstrument.kSource [i])
                vCrossMorphingSourceB [i].setSelected(true);
            else
                vCrossMorphingSourceB [i].setSelected(false);
        }
        
        refreshOrder();
        
        vTransformerOrderView.refreshContent(fInstrument);

        
        // These views are non-null because createContent built all four through the getters.
        vSoundSource2.refreshContent(fInstrument.getSoundSource2());
        vSoundSource1.refreshContent(fInstrument.getSoundSource1());
        vSoundSource3.refreshContent(fInstrument.getSoundSource3());
        vSoundSource4.refreshContent(fInstrument.getSoundSource4());
        
        vPanModulator1Switcher.refreshContent(fInstrument.getPanModulator1());
        vPanModulator2Switcher.refreshContent(fInstrument.getPanModulator2());
        
        unLock();
     }
    
    
    /**
     * Needs fInstrument set; JComboBox.setSelectedIndex throws IllegalArgumentException for an
     * order below -1 or at least the item count of five.
     */
    public void refreshOrder()
    {
        int order = fInstrument.getOrder();
        lock();
        vOrder.setSelectedIndex(order);
        unLock();
    }
    
    
    /**
     * Creates the cross-morphing view once from the module, adds it to the parent, then refreshes
     * it and shows it on every call.
     */
    public void showCrossMorphingView()
    {
        Module crossMorphing = fInstrument.getCrossMorphing();
        
        if (vCrossMorphingView == null)
        {
            vCrossMorphingView = crossMorphing.createView();
            
            Rectangle bounds = vParent.getBounds();
            // Uses the parent's width minus a 5-pixel margin on each side: a parent 800 wide gives
            // a view 790 wide.
            vCrossMorphingView.setBounds(5, 160, bounds.width - 10, 370);
            vParent.add(vCrossMorphingView);
        }
        
        vCrossMorphingView.refreshContent(crossMorphing);
        vParent.showView(vCrossMorphingView, "cross-morphing", "FFT Cross-Morphing");
    }
    
}
