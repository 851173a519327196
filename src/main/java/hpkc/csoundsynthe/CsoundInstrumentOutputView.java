/*
 * Edits the output routing of one CsoundInstrumentOutput: a direct switch, a stereo switch, four
 * effect-bus switches, a pan control and direct and effect level sliders, drawn over a background
 * with tube images that show the signal path. createContent must run first to build the widgets.
 * refreshContent then binds the model and copies its values into them, and performCommand writes
 * each switch change back to that same model. configUI shows or hides the tube labels from the
 * model's direct and stereo flags, so the drawing follows every change.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;
import hpkc.moduleview.PanView;
import hpkc.moduleview.SynSliderView;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class CsoundInstrumentOutputView extends CompositePanel {

	private CsoundInstrumentOutput fOutput;

	private JCheckBox vDirect;

	private JCheckBox vStereo;

	private SynSliderView vEffectLevel;

	private SynSliderView vDirectLevel;

	private PanView vPan;

	private JCheckBox[] vEffectBus;

	/**
	 * Both tube images are loaded once for the class from paths relative to the working directory,
	 * and every instance shares them.
	 */
	public static final ImageIcon kTubeH =
		new ImageIcon("images/tubeh.jpg");
		public static final ImageIcon kTubeV =
			new ImageIcon("images/tubev.jpg");

			private JLabel vTubeDirect;
			public JLabel vTubeNonDirect;
			private JLabel vTubeStereo;
			private JLabel vTubeMono;
			private JLabel vTubeMono2;

			/**
			 * Horizontal tubes always have a height of 7 to match the image, so only position and
			 * length vary; the label is added to this panel and returned so the caller can toggle
			 * its visibility.
			 */
			public JLabel addTubeH(int x, int y, int width) {
				JLabel lTube;
				lTube = new JLabel(kTubeH);
				lTube.setBounds(x, y, width, 7);
				add(lTube);
				return lTube;
			}
			/**
			 * Vertical tubes always have a width of 7, so only position and height vary.
			 */
			public JLabel addTubeV(int x, int y, int height) {
				JLabel lTube;
				lTube = new JLabel(kTubeV);
				lTube.setBounds(x, y, 7, height);
				add(lTube);
				return lTube;
			}
			/**
			 * Needs fOutput, which refreshContent sets. Exactly one of the direct and non-direct
			 * tubes is shown; stereo shows one tube, and mono shows the two mono segments instead.
			 */
			public void configUI() {
				if (fOutput.getDirect()) {
					vTubeDirect.setVisible(true);
					vTubeNonDirect.setVisible(false);
				} else {
					vTubeDirect.setVisible(false);
					vTubeNonDirect.setVisible(true);
				}
				if (fOutput.isStereo()) {
					vTubeStereo.setVisible(true);
					vTubeMono.setVisible(false);
					vTubeMono2.setVisible(false);
				} else {
					vTubeStereo.setVisible(false);
					vTubeMono.setVisible(true);
					vTubeMono2.setVisible(true);
				}
			}

			public void createContent() {
				setBackground(Color.black);

				getBounds();
				createLabel(10, 55, 140, 20, "output signal is direct", null);
				vDirect = createOnOff(155, 55);

				createLabel(220, 100, 120, 18, "signal is stereo", null);
				vStereo = createOnOff(345, 100);

				vPan = new PanView();
				vPan.createContent(405,115);
				add(vPan);

				// The level sliders get their positions in refreshContent, not here.
				vDirectLevel = new SynSliderView();
				add(vDirectLevel);

				vEffectLevel = new SynSliderView();
				add(vEffectLevel);

				// Checkbox i stands for effect bus i, and performCommand and refreshContent rely
				// on this order.
				vEffectBus = new JCheckBox[4];
				vEffectBus[0] = createOnOff(505, 165);
				vEffectBus[1] = createOnOff(525, 165);
				vEffectBus[2] = createOnOff(545, 165);
				vEffectBus[3] = createOnOff(565, 165);

				// All tubes start visible, and configUI in refreshContent hides the ones the model
				// doesn't use.
				vTubeDirect = addTubeH(195, 61, 500);
				vTubeNonDirect = addTubeH(195, 90, 50);
				vTubeStereo = addTubeH(375, 90, 125);
				vTubeMono = addTubeH(375, 120, 25);
				vTubeMono2 = addTubeH(450, 120, 50);
			}

			public void paintComponent(Graphics pG) {
				super.paintComponent(pG);

				kFond14.paintIcon(this, pG, 0, 0);

				pG.setColor(Color.lightGray);
				getBounds();
				pG.fillRect(20,50,175,60);
				pG.fillRect(245,80,130,60);
				kFond7.paintIcon(this, pG, 500, 80);
				kFond9.paintIcon(this, pG, 400, 110);
			}

			public void performCommand(JComponent pCommand) {
				super.performCommand(pCommand);

				// Direct and stereo changes alter which tubes show, so configUI runs again; bus
				// changes leave the tubes alone.
				if (pCommand == vDirect) {
					fOutput.setDirect(vDirect.isSelected());
					configUI();
					return;
				}
				if (pCommand == vStereo) {
					fOutput.setStereo(vStereo.isSelected());
					configUI();
					return;
				}
				for (int i=0; i<4; i++) {
					if (pCommand == vEffectBus[i]) {
						fOutput.setEffectBusAt(i, vEffectBus[i].isSelected());
						return;
					}
				}
			}

			public void refreshContent(CsoundInstrumentOutput pOutput) {
				lock();

				// The model is stored before anything is read, so configUI and later commands act
				// on it.
				fOutput = pOutput;
				vDirect.setSelected(fOutput.getDirect());
				vStereo.setSelected(fOutput.isStereo());
				vEffectBus[0].setSelected(fOutput.getEffectBusAt(0));
				vEffectBus[1].setSelected(fOutput.getEffectBusAt(1));
				vEffectBus[2].setSelected(fOutput.getEffectBusAt(2));
				vEffectBus[3].setSelected(fOutput.getEffectBusAt(3));
				vEffectLevel.refreshContent(505, 185, fOutput.getEffectLevel());
				vPan.refreshContent(fOutput.getPan());
				vDirectLevel.refreshContent(505, 105, fOutput.getDirectLevel());
				configUI();

				unLock();
			}
}
