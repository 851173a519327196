/*
 * Lets the user pick one of eight generator kinds for a structure parameter and shows a matching
 * editor panel below the picker. A combo choice goes through performCommand to changeGenerator,
 * which builds a new generator, stores it on the parent's StructureParameter, refreshes this view
 * and notifies the parent. refreshContent reads the generator back, selects its combo entry and
 * shows the content view for its class. One content view is cached per generator class, so
 * switching back to a kind reuses its panel.
 */
package hpkc.commonview;

import hpkc.common.ConstGenerator;
import hpkc.common.FractalGenerator;
import hpkc.common.Generator;
import hpkc.common.ListGenerator;
import hpkc.common.OscillatorGenerator;
import hpkc.common.ProbabilityGenerator;
import hpkc.common.RandomPatternGenerator;
import hpkc.common.RangeGenerator;
import hpkc.common.SegmentGenerator;
import hpkc.common.StructureParameter;
import hpkc.common.UniProbabilityGenerator;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class GeneratorView extends GenModBaseView{

	protected Generator fGenerator;
	private JComboBox vType;
	private GeneratorContentView vCurrent;
	private Hashtable fGeneratorContentViews = new Hashtable();

	/**
	 * Combo labels; position i must name the generator that changeGenerator builds for index i and
	 * that convertGeneratorToIndex maps back to i.
	 */
	public static final transient String[] kDescriptions = {
		"constant",
		"list",
		"segment",
		"range",
		"probability",
		"oscillator",
		"fractal",
		"random patterns"
	};
	
	/**
	 * Number of combo entries; it equals the length of kDescriptions.
	 */
	public static final transient int kN = 8;
	
	/**
	 * An index outside 0..7, such as -1 when nothing is selected, keeps the current generator but
	 * still stores it on the parameter, refreshes and notifies the parent.
	 */
	public void changeGenerator(int index) {
		switch (index) {
			case 0:
				fGenerator = new ConstGenerator();
				break;
			case 1:
				fGenerator = new ListGenerator();
				break;
			case 2:
				fGenerator = new SegmentGenerator();
				break;
			case 3:
				fGenerator = new RangeGenerator();
				break;
			case 4:
				fGenerator = new UniProbabilityGenerator();
				break;
			case 5:
				fGenerator = new OscillatorGenerator();
				break;
			case 6:
				fGenerator = new FractalGenerator();
				break;
			case 7:
				fGenerator = new RandomPatternGenerator();
				break;
		}
		StructureParameter param = vParent.getStructureParameter();
		param.setGenerator(fGenerator);
		refreshContent(param);
		vParent.generatorHasChanged();	
	}
	
	/**
	 * The checks run in this order and the first match wins; a null or unlisted generator maps to
	 * 0, the constant entry.
	 */
	public int convertGeneratorToIndex() {
		if (fGenerator instanceof ConstGenerator){
			return 0;
		}
		if (fGenerator instanceof ListGenerator) {
			return 1;
		}
		if (fGenerator instanceof SegmentGenerator) {
			return 2;
		}
		if (fGenerator instanceof RangeGenerator) {
			return 3;
		}
		if (fGenerator instanceof ProbabilityGenerator) {
			return 4;
		}
		if (fGenerator instanceof OscillatorGenerator) {
			return 5;
		}
		if (fGenerator instanceof FractalGenerator) {
			return 6;
		}
		if (fGenerator instanceof RandomPatternGenerator) {
			return 7;
		}
		return 0;
	}
	
	public void createContent(StructureParameterView parent) {
		
		super.createContent(parent);
		vType = createComboBox(0, 0, 150, 20);
		
		for (int i = 0; i < kN; i++) {
			vType.addItem(kDescriptions[i]);
		}
		
		vType.setMaximumRowCount(kN);
	}
	
	/**
	 * Views are cached by generator class name, so each class gets one content view, built, sized
	 * and added on first request; when the generator offers no content view, null is returned and
	 * nothing is cached.
	 */
	public GeneratorContentView getGeneratorContentView() {
		GeneratorContentView view = (GeneratorContentView) fGeneratorContentViews.get(
			fGenerator.getClass().getName());
		if (view == null) {
			view = fGenerator.createContentView();
			if (view == null) {
				return null;
			}
			view.setBounds(10, 20, 400, getBounds().height - 20);
			add(view);

			view.createContent(vParent);
			fGeneratorContentViews.put(fGenerator.getClass().getName(), view);
		}
		return view;
	}
	
	public void performCommand(JComponent component) {
		if (component == vType) {
			changeGenerator(vType.getSelectedIndex());
			return;
		}
	}

	/**
	 * The previously shown view is hidden rather than removed, so it stays in the cache; when the
	 * new generator has no content view, the old one stays visible.
	 */
	public void refreshContent(StructureParameter pParam) {

		super.refreshContent(pParam);
		lock();
		
		fGenerator = pParam.getGenerator();
		int index = convertGeneratorToIndex();
		// The combo selection is set inside the lock()/unLock() pair that wraps this whole
		// refresh.
		vType.setSelectedIndex(index);
		
		GeneratorContentView gView = getGeneratorContentView();
		if (gView != null) {
			gView.refreshContent(fGenerator);
			if (vCurrent != null && vCurrent != gView) {
				vCurrent.setVisible(false);
			}
			
			vCurrent = gView;
			
			Rectangle bounds = getBounds();
			// The panel height follows the height of the content view now shown, placed 20 pixels down.
			setBounds(bounds.x, bounds.y, bounds.width, vCurrent.getHeight() + 20);
			vCurrent.setVisible(true);
			vCurrent.invalidate();
			vCurrent.validate();
			vCurrent.repaint();
		}
		unLock();
	}
}
