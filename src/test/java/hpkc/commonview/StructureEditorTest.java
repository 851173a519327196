/*
 * Opens the structure editor for the first structure through the main window and works it as a
 * user would, by selecting combo box items, typing and clicking buttons found by their text or
 * tooltip. Each test then checks the document's Structure directly, or the Csound score text from
 * score(). open runs before each test on a new document, so no state carries over. The tests cover
 * generator choice, composers updating parameters, the parameter pool, which editors show for each
 * generator, and locked values.
 */
package hpkc.commonview;

import static org.junit.Assert.*;

import hpkc.common.ConstGenerator;
import hpkc.common.ListGenerator;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;
import hpkc.common.UniProbabilityGenerator;
import hpkc.composer.ComposerAnalogSequencerView;
import hpkc.synthe.HPKSynthe;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The structure editor as the main window opens it for structure 1: generators, composers, pool,
 * then which editors show and locking.
 */
public class StructureEditorTest {

	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	private HPKSynthe fDoc;
	private StructureView fView;
	private Structure fStructure;

	@Before
	public void open() {
		fDoc = new HPKSynthe();
		fDoc.createNew(new File(fFolder.getRoot(), "piece").getPath());
		CompositionView lMain = new CompositionView(null);
		lMain.createContent(fDoc);
		lMain.switchToStructureView(0);
		// The first StructureView found depth first is the editor that switchToStructureView(0)
		// opened.
		fView = (StructureView) all(lMain, c -> c instanceof StructureView).get(0);
		fStructure = fDoc.getScore().getStructure(0);
	}

	private static List<Component> all(Container pParent, Predicate<Component> pWanted) {
		// Collects every matching component below pParent, depth first and in component order; the
		// parent itself is not tested.
		List<Component> lFound = new ArrayList<Component>();
		for (Component c : pParent.getComponents()) {
			if (pWanted.test(c))
				lFound.add(c);
			if (c instanceof Container)
				lFound.addAll(all((Container) c, pWanted));
		}
		return lFound;
	}

	private Component named(String pText) {
		// Matches a tooltip on any JComponent or a button's text and returns the first match. An
		// empty result throws from get(0).
		return all(fView, c -> c instanceof JComponent && (pText.equals(((JComponent) c).getToolTipText())
				|| c instanceof AbstractButton && pText.equals(((AbstractButton) c).getText()))).get(0);
	}

	private JComboBox combo(Object pFirstItem) {
		// The parameter list starts with "time" and the generator type list with "constant", so
		// the first item is enough to tell them apart.
		return (JComboBox) all(fView, c -> c instanceof JComboBox && pFirstItem.equals(((JComboBox) c).getItemAt(0))).get(0);
	}

	/**
	 * Shows parameter pParameter (index in the list) with a new generator of type pType.
	 */
	private void choose(int pParameter, int pType) {
		combo("time").setSelectedIndex(pParameter);
		combo("constant").setSelectedIndex(pType);
	}

	private JComboBox composers() {
		return (JComboBox) all(fView, c -> c instanceof JComboBox && ((JComboBox) c).getItemCount() > 0
				&& "Cloud".equals(((JComboBox) c).getItemAt(0).toString())).get(0);
	}

	private String score() throws Exception {
		// Values are generated before writing, and the score goes to a string instead of a file.
		fDoc.getScore().generateValues();
		StringWriter lText = new StringWriter();
		fDoc.getScore().generateCsound(new PrintWriter(lText), false, 0);
		return lText.toString();
	}

	@Test
	public void aGeneratorChosenAndEditedGivesTheScoresPitches() throws Exception {
		choose(2, 1);
		// Parameter 2 is the pitch, here given a list generator whose values this field sets.
		JTextField lValues = (JTextField) all(fView, c -> c instanceof JTextField
				&& "Values separated by spaces".equals(((JTextField) c).getToolTipText())).get(0);
		lValues.setText("8.01 8.05");
		String[] lLines = score().trim().split("\n");
		assertEquals("i1 0 1 8.01 0.5", lLines[1].substring(0, 15));
		assertEquals("i1 1 1 8.05 0.5", lLines[2].substring(0, 15));
		assertEquals("i1 2 1 8.01 0.5", lLines[3].substring(0, 15));
	}

	@Test
	public void composerUpdatesSetTheParametersTheyName() {
		List<Component> lMaskBoxes = all(fView, c -> c instanceof AbstractButton && "update mask".equals(((AbstractButton) c).getText()));
		((AbstractButton) lMaskBoxes.get(2)).setSelected(false);
		// The third update mask box is cleared before the pitch is shown and its update button
		// clicked.
		combo("time").setSelectedIndex(2);
		((AbstractButton) named("update event pitch")).doClick();
		StructureParameter lPitch = fStructure.getPitchParameter();
		assertTrue(lPitch.getGenerator() instanceof UniProbabilityGenerator);
		// Pitch gets a UniProbabilityGenerator with a mask top of 13, while time keeps its
		// constant generator. Index 4 in the type combo is that generator.
		assertEquals(13.0, lPitch.getMask().getHigh().getValue(), 0.0);
		assertTrue(fStructure.getTimeParameter().getGenerator() instanceof ConstGenerator);
		// the view shows the new generator
		assertEquals(4, combo("constant").getSelectedIndex());

		composers().setSelectedIndex(2);
		((AbstractButton) named("update whole Structure")).doClick();
		// Composer 2 updates all four parameters: time 0.25, duration 0.125, and list generators
		// for pitch and amplitude.
		assertEquals(0.25, ((ConstGenerator) fStructure.getTimeParameter().getGenerator()).getValue(), 0.0);
		assertEquals(0.125, ((ConstGenerator) fStructure.getDurationParameter().getGenerator()).getValue(), 0.0);
		assertTrue(fStructure.getPitchParameter().getGenerator() instanceof ListGenerator);
		assertTrue(fStructure.getAmplitudeParameter().getGenerator() instanceof ListGenerator);
	}

	@Test
	public void aMaskUpdatedAloneSpansTheComposersValuesUnderAGeneratorTakingIt() {
		composers().setSelectedIndex(2);
		Container lSequencer = (Container) all(fView, c -> c instanceof ComposerAnalogSequencerView).get(0);
		((AbstractButton) all(lSequencer, c -> c instanceof AbstractButton
				&& "update generator".equals(((AbstractButton) c).getText())).get(2)).setSelected(false);
		((AbstractButton) all(lSequencer, c -> c instanceof AbstractButton
				&& "update event pitch".equals(((AbstractButton) c).getText())).get(0)).doClick();
		// With the sequencer's third update generator box cleared, pitch keeps a
		// UniProbabilityGenerator and gets a mask of 8.0 to 8.1.
		StructureParameter lPitch = fStructure.getPitchParameter();
		assertTrue(lPitch.getGenerator() instanceof UniProbabilityGenerator);
		assertEquals(8.0, lPitch.getMask().getLow().getValue(), 0.0);
		assertEquals(8.1, lPitch.getMask().getHigh().getValue(), 0.0);
	}

	@Test
	public void poolAddAndTake() {
		choose(2, 1);
		((AbstractButton) named("Add to StructureParameter Pool")).doClick();
		// The pitch parameter with its list generator goes into the pool; amplitude is then shown
		// with a constant.
		assertEquals(1, fDoc.getStructureParameterPool().size());
		choose(3, 0);
		((AbstractButton) named("Get from the StructureParameter Pool")).doClick();
		JList lPool = (JList) all(fView, c -> c instanceof JList).get(0);
		// The pool list sits two containers down, in a panel that Get from the pool makes visible.
		assertTrue(lPool.getParent().getParent().isVisible());
		lPool.setSelectedIndex(0);
		((AbstractButton) named("take")).doClick();
		ListGenerator lTaken = (ListGenerator) fStructure.getAmplitudeParameter().getGenerator();
		// Take gives amplitude a list generator that is a different object from both the pitch's
		// generator and the pool entry's.
		assertNotSame(fStructure.getPitchParameter().getGenerator(), lTaken);
		assertNotSame(fDoc.getFromPoolAt(0).getGenerator(), lTaken);
		assertEquals(1, combo("constant").getSelectedIndex());
	}

	@Test
	public void eachGeneratorShowsItsEditorAndTheMaskOrQuantizerItAccepts() {
		String[] lEditors = { "ConstContentView", "ListContentView", "SegmentContentView", "RangeContentView",
				"UniProbabilityContentView", "OscillatorGeneratorContentView", "FractalContentView", "RandomPatternContentView" };
		boolean[] lMask = { false, false, false, false, true, true, true, true };
		for (int i = 0; i < lEditors.length; i++) {
			choose(2, i);
			List<Component> lShown = all(fView, c -> c instanceof GeneratorContentView && c.isVisible());
			assertEquals(1, lShown.size());
			assertEquals(lEditors[i], lShown.get(0).getClass().getSimpleName());
			// The mask shows only for the last four types, and the quantizer shows for every type
			// but the constant.
			assertEquals(lMask[i], all(fView, c -> c instanceof MaskContentView).get(0).isVisible());
			assertEquals(i > 0, all(fView, c -> c instanceof QuantizerView).get(0).isVisible());
			// the editor placed 20 pixels down is not clipped
			assertEquals(120, all(fView, c -> c instanceof GeneratorView).get(0).getHeight());
		}
		// The Segments editor button is enabled for pitch and disabled for parameter 1.
		assertTrue(named("Segments editor").isEnabled());
		combo("time").setSelectedIndex(1);
		assertFalse(named("Segments editor").isEnabled());
	}

	@Test
	public void lockedValuesStayUntilUnlocked() throws Exception {
		choose(2, 4);
		AbstractButton lLock = (AbstractButton) named("Lock generator values");
		lLock.doClick();
		// Locked values give the same score on each generation.
		String lLocked = score();
		assertEquals(lLocked, score());
		// a longer structure keeps the frozen events and draws the ones beyond, a shorter keeps their start
		String[] lLockedLines = lLocked.split("\n");
		fStructure.setEndTime(25.0);
		String[] lLonger = score().split("\n");
		// Moving the end to 25 keeps the locked lines as a prefix and adds five; cutting it to 10
		// drops the last ten lines.
		assertEquals(lLockedLines.length + 5, lLonger.length);
		assertArrayEquals(lLockedLines, Arrays.copyOf(lLonger, lLockedLines.length));
		fStructure.setEndTime(10.0);
		String[] lShorter = Arrays.copyOf(lLockedLines, lLockedLines.length - 10);
		assertArrayEquals(lShorter, score().split("\n"));
		lLock.doClick();
		// After unlocking, the values are drawn again and the score differs.
		assertFalse(Arrays.equals(lShorter, score().split("\n")));
	}
}
