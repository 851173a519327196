/*
 * Draws a synoptic diagram of the composition: a background image with image buttons for four
 * global effects, eight instruments, eight structures, sixteen graphical objects and the MIDI
 * performances, plus lines showing links read from the composer's score, orchestra and scene.
 * createContent builds the controls. refreshContent copies the score length and the on/off states
 * into the text field and button icons between lock() and unLock(). paintComponent redraws every
 * link line on each repaint, reusing the same coordinate tables as the buttons so that lines end
 * on them. performCommand sends a clicked button to the matching editor on the composition view,
 * and textChanged writes a typed length back to the score.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.GlobalEffect;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;
import hpkc.common.Score;
import hpkc.common.Structure;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlObject;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SynopticView extends NavigationView
{
	private JCheckBox vUseLength;
	private JTextField vLength;
	private JButton [] vEffectsButtons;
	private JButton [] vInstrumentButtons;
	private JButton [] vStructureButtons;
	private JButton [] vVrmlObjButtons;
	private JButton [] vKeyboards;
	public final static transient ImageIcon kFond = new ImageIcon("images/main2.jpg");


	/**
	 * Top-left pixel of each of the four effect buttons; paintComponent also ends effect lines at
	 * (kEx[i], kEy[i]+15).
	 */
	private static final transient int [] kEx = { 629,639,612,549 };
	private static final transient int [] kEy = { 190,268,336,386 };
	/**
	 * Top-left pixel of each of the eight structure buttons; paintComponent also uses these as
	 * structure line ends.
	 */
	private static final transient int [] kSx = { 453,389,328,281,257,263,280,316};
	private static final transient int [] kSy = { 76,95,122,170,223,284,336,386 };
	/**
	 * Top-left pixel of each of the sixteen graphical-object buttons, laid out along an arc;
	 * paintComponent places the number labels and link lines from these positions.
	 */
	private static final transient int [] kVOx = { 354,312,267,222,179,143,119,108,108,116,133,158,193,229,269,310 };
	private static final transient int [] kVOy = { 27,41,60,82,107,144,185,227,268,307,347,384,418,443,465,480 };
	
	
	public void buildEffectsButtons()
	{
		vEffectsButtons = new JButton[4];
		for (int i=0;i<4;i++)
			vEffectsButtons[i] = createImageButton(kEx[i],kEy[i],new StringBuffer("images/effectbut").append(i+1).toString(),new StringBuffer("Edit Global Effect ").append(i+1).toString());
	}

	public void buildInstrumentButtons()
	{
		vInstrumentButtons = new JButton[8];
		// Buttons step diagonally, so button i sits at (524-14i, 134+35i); for example, button 3
		// is at (482, 239). paintComponent recomputes the same positions.
		int x = 524;
		int y = 134;
		for (int i=0;i<8;i++)
		{
			vInstrumentButtons[i] = createImageButton(x,y,new StringBuffer("images/inst").append(i+1).toString(),new StringBuffer("Edit Instrument ").append(i+1).toString());
			x -= 14;
			y += 35;
		}
	}

	public void buildKeyboardButtons()
	{
		vKeyboards = new JButton[Scene.kMidiPerformanceNumber];
		// Keyboard u sits at (15+20u, 370+30u); paintComponent starts its MIDI lines at (55+20u,
		// 380+30u), which is 40 pixels right of and 10 below that corner.
		for (int i=0;i<Scene.kMidiPerformanceNumber;i++)
			vKeyboards[i] = createImageButton(15+(i*20),370+(30*i),"images/keyb",new StringBuffer("Edit MIDI performance ").append(i+1).toString());
	}

	public void buildStructureButtons()
	{
		vStructureButtons = new JButton[8];
		for (int i=0;i<8;i++)
			vStructureButtons[i] = createImageButton(kSx[i],kSy[i],new StringBuffer("images/st").append(i+1).toString(),new StringBuffer("Edit Structure ").append(i+1).toString());
	}

	public void buildVrmlObjButtons()
	{
		vVrmlObjButtons = new JButton[16];
		for (int j=0;j<16;j++)
			vVrmlObjButtons[j] = createImageButton(kVOx[j],kVOy[j],"images/synoptvrml",new StringBuffer("Edit graphical object ").append(j+1).toString());
	}
	
	public void createContent(CompositionView pView)
	{
		super.createContent(pView);
		vUseLength = createOnOff(10,40,85,18,"Score length");
		vUseLength.setFont(CompositePanel.kSmallFont);
		vUseLength.setForeground(Color.white);
		vUseLength.setToolTipText("Force the overall score length to this value");

		vLength = createTextField(95,40,50,18,"Score total length",null);
		vLength.setForeground(Color.black);
		vLength.setBorder(null);

		// All five button arrays are created here. refreshContent and performCommand index them
		// without null checks, so createContent must run before either of them.
		buildInstrumentButtons();
		buildEffectsButtons();
		buildStructureButtons();
		buildVrmlObjButtons();
		buildKeyboardButtons();

		setTitle("Composition structure");
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

			// The background is painted before any line, so the link lines appear on top of it.
			kFond.paintIcon(this,g,0,0);


			g.setColor(Color.white);
			// Lien entre les structures et les instruments
			int x = 524;
			int y = 134;
			// The structure index i also indexes kSx/kSy, so this drawing relies on the score
			// holding at most eight structures.
			int lNumberOfStructure = getComposer().getScore().getNumberOfStructure();
			for (int i=0;i<lNumberOfStructure;i++)
			{
				Structure lStructure = getComposer().getScore().getStructure(i);
				int lInstrument = lStructure.getInstrument();
				// The instrument end is found with the same 14/35 step as buildInstrumentButtons,
				// using the structure's instrument number as the index.
				g.drawLine(kSx[i]+24,kSy[i]+15,x - (lInstrument*14),y+15 + (lInstrument*35));
			}

			// Lien entre les instruments et les effets
			g.setColor(Color.blue);
			// ei counts every instrument the orchestra enumerates, global effects included, and
			// positions the line start with the 14/35 step; effect index i picks the end point
			// from kEx/kEy.
			int lNumberOfGlobalEffects = getComposer().getOrchestra().getNumberOfGlobalEffects();
			int ei = 0;
			for (Enumeration e = getComposer().getOrchestra().enumInstruments();e.hasMoreElements();ei++)
			{
				Instrument ins = (Instrument) e.nextElement();
				for (int i=0;i<lNumberOfGlobalEffects;i++)
					if (ins.useEffect(i))
						g.drawLine(x+24 - (ei*14),y+15 + (ei*35),kEx[i],kEy[i]+15);
			}

			g.setColor(Color.white);
			g.setFont(CompositePanel.kSmallFont);
			// Label offsets change by group so that the numbers follow the arc. For example, label
			// 9 is drawn at (kVOx[8]-10, kVOy[8]+10), which is (98, 278).
			for (int i=0;i<8;i++)
				g.drawString(String.valueOf(i+1),kVOx[i]-10,kVOy[i]);
			g.drawString(String.valueOf(9),kVOx[8]-10,kVOy[8]+10);
			for (int i=9;i<13;i++)
				g.drawString(String.valueOf(i+1),kVOx[i]-15,kVOy[i]+10);
			for (int i=13;i<15;i++)
				g.drawString(String.valueOf(i+1),kVOx[i]-15,kVOy[i]+20);
			g.drawString(String.valueOf(16),kVOx[15]-15,kVOy[15]+25);

			// Lien entre les objets  graphique et les stuctures
			int i = 0;
			// i follows the scene's enumeration order, the same order refreshVrmlButtons uses to
			// index the object buttons.
			for (Enumeration e = getComposer().getScene().enumVrmlObjects();e.hasMoreElements();i++)
			{
				VrmlObject lVrml = (VrmlObject) e.nextElement();
				for (int j=0;j<lNumberOfStructure;j++)
					if (lVrml.linkToStructure(j))
						g.drawLine(kVOx[i]+15,kVOy[i]+15,kSx[j]+15,kSy[j]+12);

				for (int u=0;u<Scene.kMidiPerformanceNumber;u++)
					if (lVrml.controlledByMIDIPerformance(u))
						g.drawLine(55+u*20,380+30*u,kVOx[i]+15,kVOy[i]+15);
			}
		
	}
	
	public void performCommand(JComponent pComponent)
	{
		if (pComponent == vUseLength)
		{
			// Only the flag changes here; the length value is written separately by textChanged.
			getComposer().getScore().setUseLength(vUseLength.isSelected());
			return;
		}

		// Effect views are addressed by instrument index, with the global effects taken as the
		// last entries of the orchestra. For example, with 10 instruments and 4 effects, effect
		// button 0 opens instrument 6.
		int lFirstEffectIndex = getComposer().getOrchestra().getNumberOfInstruments()-getComposer().getOrchestra().getNumberOfGlobalEffects();
		for (int i=0;i<vEffectsButtons.length;i++)
			if (pComponent == vEffectsButtons[i])
			{
				fCompositionView.switchToEffectView(lFirstEffectIndex+i);
				return;
			}

		for (int i=0;i<vInstrumentButtons.length;i++)
			if (pComponent == vInstrumentButtons[i])
			{
				fCompositionView.switchToInstrumentView(i);
				return;
			}

		for (int i=0;i<vStructureButtons.length;i++)
			if (pComponent == vStructureButtons[i])
			{
				fCompositionView.switchToStructureView(i);
				return;
			}

		for (int i=0;i<vVrmlObjButtons.length;i++)
			if (pComponent == vVrmlObjButtons[i])
			{
				fCompositionView.switchToVrmlObjectView(i);
				return;
			}


		// Every keyboard button opens the same keyboard view, with no index passed.
		for (int i=0;i<vKeyboards.length;i++)
			if (pComponent == vKeyboards[i])
			{
				fCompositionView.switchToKeyboardView();
				return;
			}


		// Components that match none of this view's controls are handled by NavigationView.
		super.performCommand(pComponent);
	}
	
	public void refreshContent(CSoundComposer pComposer)
	{
		super.refreshContent(pComposer);
	
		lock();
		vLength.setText(String.valueOf(getComposer().getScore().getLength()));
		vUseLength.setSelected(getComposer().getScore().isUseLength());
		refreshGlobalEffectsState();
		refreshStructureButtons();
		refreshVrmlButtons();
		unLock();
	}
	
	
	/**
	 * j counts only GlobalEffect instances, so the j-th effect in orchestra order drives button j.
	 * An effect that is on gets the "h" image; for example, the second effect on shows
	 * images/effectbut2h.jpg.
	 */
	public void refreshGlobalEffectsState()
	{
		Orchestra lOrc = fComposer.getOrchestra();
		int j = 0;
		for(Enumeration en = lOrc.enumInstruments();en.hasMoreElements();)
		{
			Instrument lIns = (Instrument)en.nextElement();
			if (lIns instanceof GlobalEffect)
			{
				if (((GlobalEffect)lIns).isEffectOn())
				{
					vEffectsButtons[j].setIcon(new ImageIcon(new StringBuffer("images/effectbut").append(j+1).append("h.jpg").toString()));
					vEffectsButtons[j].setSelectedIcon(new ImageIcon(new StringBuffer("images/effectbut").append(j+1).append("h.jpg").toString()));
				}
				else
				{
					vEffectsButtons[j].setSelectedIcon(new ImageIcon(new StringBuffer("images/effectbut").append(j+1).append(".jpg").toString()));
					vEffectsButtons[j].setIcon(new ImageIcon(new StringBuffer("images/effectbut").append(j+1).append(".jpg").toString()));
				}
				j++;
			}
		}
	}
	
	/**
	 * Unlike refreshGlobalEffectsState, j here advances for every structure, and the icon shows
	 * whether that structure is active.
	 */
	public void refreshStructureButtons()
	{
		Score lScore = fComposer.getScore();
		int j = 0;
		for (Enumeration e = lScore.enumStructures();e.hasMoreElements();j++)
		{
			Structure lStructure = (Structure) e.nextElement();
			if (lStructure.isActive())
			{
				vStructureButtons[j].setIcon(new ImageIcon(new StringBuffer("images/st").append(j+1).append("h.jpg").toString()));
				vStructureButtons[j].setSelectedIcon(new ImageIcon(new StringBuffer("images/st").append(j+1).append("h.jpg").toString()));
			}
			else
			{
				vStructureButtons[j].setIcon(new ImageIcon(new StringBuffer("images/st").append(j+1).append(".jpg").toString()));
				vStructureButtons[j].setSelectedIcon(new ImageIcon(new StringBuffer("images/st").append(j+1).append(".jpg").toString()));
			}
		}
	}
	
	public void refreshVrmlButtons()
	{
		int j= 0;
		// Both icons are loaded once and shared by every object button.
		ImageIcon lIconOff = new ImageIcon("images/synoptvrml.jpg");
		ImageIcon lIconOn = new ImageIcon("images/synoptvrmlh.jpg");
		
		for (Enumeration e = getComposer().getScene().enumVrmlObjects();e.hasMoreElements();j++)
		{
			VrmlObject lVrml = (VrmlObject) e.nextElement();
			if (lVrml.getState())
			{
				vVrmlObjButtons[j].setIcon(lIconOn);
				vVrmlObjButtons[j].setSelectedIcon(lIconOn);
			}
			else
			{
				vVrmlObjButtons[j].setIcon(lIconOff);
				vVrmlObjButtons[j].setSelectedIcon(lIconOff);
			}
		}
	}
	
	public void textChanged(JTextField pText,DocumentEvent pEvent)
	{		
		// A NumberFormatException while the text is being typed is swallowed, so the score keeps
		// its previous length until the field holds a valid number.
		if (pText == vLength)
			try { getComposer().getScore().setLength(checkDoubleValue(vLength)); } catch(NumberFormatException e) { };
	}
}
