/*
 * Opens a new HPKSynthe document for each test and builds a CompositionView over it, then drives
 * the editors the way a user would: switching views, navigating panels, installing modules through
 * the views' newModuleInstance, clicking check boxes and typing text. Components are found with a
 * depth-first search that skips hidden components, so a search finds only what the current
 * navigation shows. Each test then checks that the model holds what was chosen, and usually that
 * the generated orchestra text contains the matching code.
 */
package hpkc.synthe;

import static org.junit.Assert.*;

import hpkc.common.CSoundComposer;
import hpkc.common.EffectHolder;
import hpkc.common.GlobalEffect;
import hpkc.commonview.CompositionView;
import hpkc.commonview.EffectHolderView;
import hpkc.commonview.InstrumentView;
import hpkc.csoundsynthe.CsoundInstrument;
import hpkc.csoundsynthe.CsoundInstrumentTextView;
import hpkc.effect.Flanger;
import hpkc.module.EnveloppeGraphicTable;
import hpkc.module.FM;
import hpkc.module.FilterMoog;
import hpkc.module.Modulator;
import hpkc.module.Module;
import hpkc.module.SynSlider;
import hpkc.module.WgPluck;
import hpkc.moduleview.ModulatorView;
import hpkc.moduleview.RingModulationView;
import hpkc.moduleview.SynBooleanSliderView;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The instrument and effect editors, driven through the views CompositionView builds: what they
 * install is what the next orchestra uses.
 */
public class InstrumentEditorsTest {

	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	private HPKSynthe fComposer;
	private CompositionView fView;

	/**
	 * Runs before every test, so each test starts from a new document and view; the view is built
	 * with no parent.
	 */
	@Before
	public void open() throws Exception {
		fComposer = new HPKSynthe();
		fComposer.createNew(new File(fFolder.getRoot(), "piece").getPath());
		fView = new CompositionView(null);
		fView.createContent(fComposer);
	}

	/** The first visible component of class pClass under pRoot, depth first. */
	private static <T> T find(Container pRoot, Class<T> pClass) {
		// A hidden component is skipped together with everything inside it; the result is null
		// when nothing matches.
		for (Component c : pRoot.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			if (pClass.isInstance(c)) {
				return pClass.cast(c);
			}
			if (c instanceof Container) {
				T lFound = find((Container) c, pClass);
				if (lFound != null) {
					return lFound;
				}
			}
		}
		return null;
	}

	private String orchestra() throws Exception {
		fComposer.generate();
		return new String(Files.readAllBytes(new File(fComposer.getOrchestraFileName()).toPath()));
	}

	/**
	 * The view must be switched first, since the search finds only visible components.
	 */
	private HPKInstrumentView showInstrument(int pIndex) {
		fView.switchToInstrumentView(pIndex);
		return find(fView, HPKInstrumentView.class);
	}

	@Test
	public void hpkEditorChoicesReachTheOrchestra() throws Exception {
		HPKInstrumentView lView = showInstrument(0);
		HPKSchemaView lSchema = find(lView, HPKSchemaView.class);
		HPKInstrument lInstrument = (HPKInstrument) lView.getInstrument();
		// Modules go in through the views, while the filter and pan modulation switches are set on
		// the model directly.
		lSchema.getSource1View().newModuleInstance(new FM());
		lSchema.getTransformerOrderView().getFilter1View().newModuleInstance(new FilterMoog());
		lInstrument.getFilter1().setState(true);
		// Navigating first makes pan modulator 1's editor the first visible ModulatorView.
		lView.navigationEvent("panmod1");
		find(lView, ModulatorView.class).newModuleInstance(new EnveloppeGraphicTable());
		lInstrument.setPanMod1State(true);
		lInstrument.setTransformerIn(HPKInstrument.kSource[0]);
		lView.navigationEvent("filter1");
		// After navigating to filter 1, the click goes to the check box of the first visible
		// boolean slider view.
		find(find(lView, SynBooleanSliderView.class), JCheckBox.class).doClick();

		assertTrue(lInstrument.getSoundSource1().getGenerator() instanceof FM);
		assertTrue(lInstrument.getFilter1().getFilter() instanceof FilterMoog);
		assertTrue(lInstrument.getPanModulator1().getModule() instanceof EnveloppeGraphicTable);
		String lOrc = orchestra();
		assertTrue(lOrc, lOrc.contains("foscil"));
		assertTrue(lOrc, lOrc.contains("; Moog dB LPF"));
		assertTrue(lOrc, lOrc.contains("kfco = kfco + (kmodul1*"));
		assertTrue(lOrc, lOrc.contains("kctrl oscili 1, 1/p3"));
	}

	@Test
	public void effectEditorChoiceReachesTheOrchestra() throws Exception {
		// Global effects take the last places among the instruments, so this is the first of them:
		// with N instruments and G effects, index N-G.
		int lIndex = fComposer.getOrchestra().getNumberOfInstruments() - fComposer.getOrchestra().getNumberOfGlobalEffects();
		fView.switchToEffectView(lIndex);
		GlobalEffect lEffect = (GlobalEffect) fComposer.getOrchestra().getInstrumentAt(lIndex);
		EffectHolderView lHolderView = find(fView, EffectHolderView.class);
		EffectHolder lHolder = lHolderView.getEffectHolder();
		lHolderView.newModuleInstance(new Flanger());
		lHolder.setOn(true);
		HPKInstrument lInstrument = (HPKInstrument) fComposer.getOrchestra().getInstrumentAt(0);
		lInstrument.setOutput(HPKInstrument.kSource[0]);
		// Without source 1 on the output and a send to the effect's bus, the flanger would not be
		// reached.
		lInstrument.setEffectBus(lEffect.getBus(), true);

		assertTrue(lHolder.getEffect() instanceof Flanger);
		assertTrue(orchestra().contains("flanger"));
	}

	@Test
	public void savedInstrumentFileLoadsBack() throws Exception {
		HPKInstrumentView lView = showInstrument(2);
		find(lView, HPKSchemaView.class).getSource1View().newModuleInstance(new FM());
		lView.getInstrument().setDescription("bells");
		String lPath = new File(fFolder.getRoot(), "bells.hpki").getPath();
		lView.saveInstrument(lPath);
		// Changing the description after saving shows that the loaded value came from the file.
		lView.getInstrument().setDescription("changed");

		lView.loadInstrument(lPath);
		HPKInstrument lLoaded = (HPKInstrument) fComposer.getOrchestra().getInstrumentAt(2);
		assertEquals("bells", lLoaded.getDescription());
		// The loaded instrument takes place 2, and the shown view holds that same object.
		assertEquals(2, lLoaded.getIndex());
		assertTrue(lLoaded.getSoundSource1().getGenerator() instanceof FM);
		assertSame(lLoaded, find(fView, HPKInstrumentView.class).getInstrument());
	}

	@Test
	public void csoundTextInstrumentGeneratesItsEditedText() throws Exception {
		InstrumentView lView = showInstrument(1);
		JComboBox lEngine = null;
		// The engine selector is found as the combo box whose second item is "Csound orc";
		// selecting it puts a CsoundInstrument at place 1.
		for (Component c : lView.getComponents()) {
			if (c instanceof JComboBox && "Csound orc".equals(((JComboBox) c).getItemAt(1))) {
				lEngine = (JComboBox) c;
			}
		}
		lEngine.setSelectedIndex(1);
		CsoundInstrument lInstrument = (CsoundInstrument) fComposer.getOrchestra().getInstrumentAt(1);
		lInstrument.addFunction(7, "0 4096 10 1 0.5");
		CsoundInstrumentTextView lText = find(fView, CsoundInstrumentTextView.class);
		// Setting the text area's text updates the instrument's orc with no further call, as the
		// assertion below checks.
		lText.getTextArea().setText("aout oscili p5, cpspch(p4), <f7>");

		assertEquals("aout oscili p5, cpspch(p4), <f7>", lInstrument.getOrc());
		String lOrc = orchestra();
		// <f7> is written as the converted table number the instrument reports.
		int lTable = lInstrument.getConvertedFunctionNumber(7);
		assertTrue(lOrc, lOrc.contains("aout oscili p5, cpspch(p4), " + lTable));
	}

	@Test
	public void lockedRefreshesInstallNothing() throws Exception {
		HPKInstrument lInstrument = (HPKInstrument) fComposer.getOrchestra().getInstrumentAt(0);
		Module lGenerator = lInstrument.getSoundSource1().getGenerator();
		Modulator lModulator = lInstrument.getSoundSource1().getModulator1();
		Module lModule = lModulator.getModule();
		// The modulator's first parameter is used as a slider; its value must survive the visits
		// below.
		SynSlider lRate = (SynSlider) lModule.enumSynParams().nextElement();
		double lValue = lRate.getConstantValue();
		HPKInstrumentView lView = showInstrument(0);
		// Visiting every panel and switching to another instrument and back must neither replace
		// modules nor change values.
		for (String lId : HPKInstrumentNavigationView.kViewIds) {
			lView.navigationEvent(lId);
		}
		showInstrument(1);
		showInstrument(0);

		assertSame(lGenerator, lInstrument.getSoundSource1().getGenerator());
		assertSame(lModule, lModulator.getModule());
		assertEquals(lValue, lRate.getConstantValue(), 0.0);
	}

	@Test
	public void navigationHidesWhatAModuleDoesNotAccept() {
		HPKInstrumentView lView = showInstrument(0);
		// With WgPluck as source 2, the amplitude, modulator and pitch panels of source 2 are
		// hidden, while source 1's stay visible.
		find(lView, HPKSchemaView.class).getSource2View().newModuleInstance(new WgPluck());
		lView.navigationEvent("source2");
		HPKInstrumentNavigationView lNavigation = find(lView, HPKInstrumentNavigationView.class);
		java.util.List<String> lIds = Arrays.asList(HPKInstrumentNavigationView.kViewIds);
		for (String lId : new String[] { "source2amp", "source2mod1", "source2mod2", "source2pitch" }) {
			// The navigation view's components follow the order of kViewIds.
			assertFalse(lId, lNavigation.getComponent(lIds.indexOf(lId)).isVisible());
		}
		assertTrue(lNavigation.getComponent(lIds.indexOf("source1amp")).isVisible());
	}

	@Test
	public void ringModulationViewShowsTheStoredInput2() {
		HPKInstrument lInstrument = (HPKInstrument) fComposer.getOrchestra().getInstrumentAt(0);
		// input2 is a bit mask: sources 2 and 4 are set here.
		lInstrument.getRingMod().setInput2(HPKInstrument.kSource[1] | HPKInstrument.kSource[3]);
		HPKInstrumentView lView = showInstrument(0);
		lView.navigationEvent("ringmod");
		boolean[] lShown = new boolean[4];
		int i = 0;
		for (Component c : find(lView, RingModulationView.class).getComponents()) {
			// Only plain JCheckBox instances are read, in order, one for each of the four sources.
			if (c.getClass() == JCheckBox.class) {
				lShown[i++] = ((JCheckBox) c).isSelected();
			}
		}
		assertArrayEquals(new boolean[] { false, true, false, true }, lShown);
	}
}
