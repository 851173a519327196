/*
 * Builds a sound source's schema block, with a generator chooser, three image buttons and two
 * modulator switchers. refreshContent binds a SoundSource and shows only the buttons and switchers
 * the current generator accepts. The buttons open detail views that are created lazily and added
 * to the parent instrument view. Generator views are cached per generator class, while the pitch
 * and envelope views are each built once. createContent must run before refreshContent, and
 * refreshContent must run before any show method or newModuleInstance, since those use
 * fSoundSource.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.db.Db;
import hpkc.module.Module;
import hpkc.module.SoundGenerator;
import hpkc.module.SoundSource;
import hpkc.synthe.HPKInstrumentView;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Schema block of sound source N: a chooser of the "Sound Generators" group (a choice installs the
 * generator), buttons to its generator, pitch control and enveloppe views, and modulators 1-2. The
 * detail views are shown under the ids "source<N>", "source<N>pitch" and "source<N>amp".
 */
public class SoundSourceView extends CompositePanel implements ModuleClassListener {
	private static final long serialVersionUID = 1L;
	private int fIndex;
	private HPKInstrumentView fParent;
	private SoundSource fSoundSource;
	private ModuleClassPanel vGeneratorChoice;
	private JButton vGeneratorButton;
	private JButton vPitchButton;
	private JButton vEnveloppeButton;
	private ModulatorSwitcherView vModulator1Switcher;
	private ModulatorSwitcherView vModulator2Switcher;
	/**
	 * Keyed by generator class name, so going back to an earlier generator class reuses its view.
	 * That view is refreshed with the current generator every time it is shown.
	 */
	private Hashtable vGeneratorViews = new Hashtable();
	private ModuleView vPitchView;
	private ModuleView vEnveloppeView;

	public SoundSourceView() {
		super();
	}

	public void createContent(int pIndex, HPKInstrumentView pParent) {
		fIndex = pIndex;
		fParent = pParent;
		setBackground(CompositePanel.kBkgColor);
		vGeneratorButton = createImageButton(5, 5, "images/soundgen" + fIndex, "Source " + fIndex + " generator");
		vGeneratorChoice = new ModuleClassPanel(Db.kSoundGenerators, this, false);
		vGeneratorChoice.setBounds(65, 5, 225, 18);
		add(vGeneratorChoice);
		vGeneratorChoice.createContent();
		vPitchButton = createImageButton(5, 30, "images/pitchctrl", "Pitch control");
		vEnveloppeButton = createImageButton(45, 30, "images/ampctrl", "Amplitude enveloppe");
		String lTitle = "Source " + fIndex;
		vModulator1Switcher = new ModulatorSwitcherView();
		vModulator1Switcher.setBounds(5, 55, 140, 20);
		// Both switchers get the same "source<N>" id and differ only in their modulator number, 1
		// or 2.
		vModulator1Switcher.createContent(fParent, "source" + fIndex, 1);
		vModulator1Switcher.setExtraTitle(lTitle);
		add(vModulator1Switcher);
		vModulator2Switcher = new ModulatorSwitcherView();
		vModulator2Switcher.setBounds(150, 55, 140, 20);
		vModulator2Switcher.createContent(fParent, "source" + fIndex, 2);
		vModulator2Switcher.setExtraTitle(lTitle);
		add(vModulator2Switcher);
		createLabel(95, 30, 195, 18, lTitle, null).setForeground(Color.darkGray);
		unLock();
	}

	/**
	 * A detail view placed where the instrument view shows them; FilterView places its own the same
	 * way.
	 */
	private ModuleView addDetailView(Module pModule) {
		ModuleView lView = pModule.createView();
		Rectangle r = fParent.getBounds();
		// The view is sized from the parent's width; for example, a 600-pixel parent gives a 590
		// by 370 view at (5, 160). It stays hidden until showView is called.
		lView.setBounds(5, 160, r.width - 10, 370);
		lView.setVisible(false);
		// Detail views belong to the instrument view rather than this block, so they appear in its
		// shared display area.
		fParent.add(lView);
		return lView;
	}

	public void refreshContent(SoundSource pSoundSource) {
		lock();
		fSoundSource = pSoundSource;
		SoundGenerator lGenerator = fSoundSource.getGenerator();
		vGeneratorChoice.refreshContent(lGenerator);
		// Visibility follows the generator's accept flags, so changing the generator can hide
		// controls that were visible before.
		vPitchButton.setVisible(lGenerator.acceptPitchModulation());
		vEnveloppeButton.setVisible(lGenerator.acceptEnveloppe());
		vModulator1Switcher.refreshContent(fSoundSource.getModulator1());
		vModulator1Switcher.setVisible(lGenerator.acceptModulator1());
		vModulator2Switcher.refreshContent(fSoundSource.getModulator2());
		vModulator2Switcher.setVisible(lGenerator.acceptModulator2());
		unLock();
	}

	public void refreshAndShowGeneratorView() {
		SoundGenerator lGenerator = fSoundSource.getGenerator();
		String lName = lGenerator.getClass().getName();
		ModuleView lView = (ModuleView) vGeneratorViews.get(lName);
		if (lView == null) {
			lView = addDetailView(lGenerator);
			vGeneratorViews.put(lName, lView);
		}
		lView.refreshContent(lGenerator);
		fParent.showView(lView, "source" + fIndex, "Source " + fIndex + " - " + lGenerator.getDescription());
	}

	public void refreshAndShowPitchControlView() {
		if (vPitchView == null) {
			// The pitch view is built from the first pitch control seen, then reused and refreshed
			// with whatever getPitchControl returns now.
			vPitchView = addDetailView(fSoundSource.getPitchControl());
		}
		vPitchView.refreshContent(fSoundSource.getPitchControl());
		fParent.showView(vPitchView, "source" + fIndex + "pitch", "Source " + fIndex + " - Pitch control");
	}

	public void refreshAndShowEnveloppeView() {
		if (vEnveloppeView == null) {
			vEnveloppeView = addDetailView(fSoundSource.getEnveloppe());
		}
		vEnveloppeView.refreshContent(fSoundSource.getEnveloppe());
		fParent.showView(vEnveloppeView, "source" + fIndex + "amp", "Source " + fIndex + " - Amplitude enveloppe");
	}

	public void displayModulatorInNavigator(int pModulator) {
		// Any number other than 1 selects modulator 2.
		if (pModulator == 1) {
			vModulator1Switcher.displayInNavigator();
		} else {
			vModulator2Switcher.displayInNavigator();
		}
	}

	/**
	 * Any failure while creating the new generator is shown in a dialog, and the old one is kept.
	 */
	public void newModuleInstance(Object pNewInstance) {
		try {
			SoundGenerator lGenerator = (SoundGenerator) pNewInstance;
			// handleCreateNew runs before setGenerator, so the source is only given the instance
			// after its setup has finished.
			lGenerator.handleCreateNew();
			fSoundSource.setGenerator(lGenerator);
			// The refresh reapplies the accept flags, so the buttons and switchers match the new
			// generator.
			refreshContent(fSoundSource);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void performCommand(JComponent pComponent) {
		// Only the three buttons are handled; any other component passed in is ignored.
		if (pComponent == vGeneratorButton) {
			refreshAndShowGeneratorView();
		} else if (pComponent == vPitchButton) {
			refreshAndShowPitchControlView();
		} else if (pComponent == vEnveloppeButton) {
			refreshAndShowEnveloppeView();
		}
	}
}
