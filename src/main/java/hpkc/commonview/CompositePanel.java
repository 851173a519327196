/*
 * Builds absolutely positioned Swing controls on a panel and gives subclasses one place to react
 * to them. Each create method makes a control, sets its bounds, usually attaches a Command, Change
 * or TextListener object constructed from this panel and that control, adds it here and returns it
 * so the subclass can keep it in a field. The empty performCommand, stateChanged, textChanged and
 * textAreaChanged hooks take a component argument, and subclasses such as EffectHolderView
 * override them and compare that argument with their own control fields. The check methods parse
 * text fields, color bad input red and rethrow. Fonts, colors and icons are shared statics, and a
 * lock flag lets subclasses mark a refresh in progress.
 */
package hpkc.commonview;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;


public class CompositePanel extends JPanel {
	
	/**
	 * Starts true, so a new panel reports isLocked() as true until unLock is first called;
	 * EffectHolderView.refreshContent sets it with lock() while it writes model values into its
	 * controls and clears it afterwards.
	 */
	private boolean fLock = true;
	
	public static final Font kLargeFont = new Font("Dialog", Font.BOLD, 14);
	public static final Font kSmallFont = new Font("Dialog", Font.PLAIN, 10);
	public static final Color kOrangeColor = new Color(235, 135, 19);
	public static final Color kBkgColor = new Color(196, 198, 185);
	public static final Color kBkgToolbarColor = new Color(140, 140, 140);
	public static final Color kGrayColor = new Color(72, 72, 72);

	/**
	 * Icons load once at class initialization from file paths relative to the working directory,
	 * so the images folder must be reachable from where the program starts; every panel shares
	 * these same instances.
	 */
	public static final ImageIcon kToggle = new ImageIcon("images/toggle.jpg");
	public static final ImageIcon kToggleH = new ImageIcon("images/toggleh.jpg");
	public static final ImageIcon kToggleOn = new ImageIcon("images/toggleon.jpg");
	public static final ImageIcon kWhiteBall = new ImageIcon("images/white-ball.gif");
	public static final ImageIcon kRedBall = new ImageIcon("images/red-ball.gif");
	public static final ImageIcon kSpin = new ImageIcon("images/spin.gif");
	public static final ImageIcon kModOn = new ImageIcon("images/modon.jpg");
	public static final ImageIcon kModOff = new ImageIcon("images/modoff.jpg");
	public static final ImageIcon kFond14 = new ImageIcon("images/fondm14.jpg");
	public static final ImageIcon kFond3 = new ImageIcon("images/fondm3.jpg");
	public static final ImageIcon kFond4 = new ImageIcon("images/fondm4.jpg");
	public static final ImageIcon kFond5 = new ImageIcon("images/fondm5.jpg");
	public static final ImageIcon kFond7 = new ImageIcon("images/fondm7.jpg");
	public static final ImageIcon kFond8 = new ImageIcon("images/fondm8.jpg");
	public static final ImageIcon kFond9 = new ImageIcon("images/fondm9.jpg");
	public static final transient ImageIcon kFond2 = new ImageIcon("images/fondm2.jpg");
	public static final transient ImageIcon kFond15 = new ImageIcon("images/fondm15.jpg");
	/**
	 * Only this constructor clears the layout manager; the setBounds calls in the create methods
	 * position controls only under a null layout, and with the other constructors the layout
	 * manager recomputes the bounds.
	 */
	public CompositePanel() {
		super();
		setLayout(null);
	}
	public CompositePanel(LayoutManager pLayout) {
		super(pLayout);
	}
	public CompositePanel(LayoutManager pLayout, boolean pBoolean) {
		super(pLayout, pBoolean);
	}
	public CompositePanel(boolean pBoolean) {
		super(pBoolean);
	}
	/**
	 * Places a title at the top edge (y 0, height 30) in the large font; a null title adds nothing
	 * and returns null, so callers must check the result before using it.
	 */
	public JLabel addDefaultLabel(int pX, int pW, String pTitle) {
		JLabel lLabel = null;
		if (pTitle != null) {
			lLabel = new JLabel(pTitle);
			lLabel.setFont(kLargeFont);
			lLabel.setBounds(pX, 0, pW, 30);
			lLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			add(lLabel);
		}
		return lLabel;
	}
	/**
	 * Double.valueOf accepts surrounding whitespace and forms such as 1e3, NaN or Infinity; on
	 * success the field goes back to black on white. On failure an empty field gets a red
	 * background, any other text gets red foreground, and the exception is rethrown for the caller
	 * to catch. For example 2.5 returns 2.5, while abc turns the text red and throws.
	 */
	public double checkDoubleValue(JTextField pTextField) throws NumberFormatException {
		double lReturn = 0.0d;
		String lText = pTextField.getText();
		try {
			lReturn = Double.valueOf(lText).doubleValue();
			pTextField.setForeground(Color.black);
			pTextField.setBackground(Color.white);
		} catch (NumberFormatException e) {
			// Colors are restored only on success, so a field that was left empty (red background)
			// and then given abc shows red text on the red background until it parses.
			if (lText.length() == 0) {
				pTextField.setBackground(Color.red);
			} else {
				pTextField.setForeground(Color.red);
			}
			throw e;
		}
		return lReturn;
	}
	/**
	 * Same color rules as checkDoubleValue, but Integer.valueOf takes only an optional sign and
	 * digits with no whitespace: 12 returns 12, while 12.0, 1e3 or 2147483648 (past the int range)
	 * throw and turn the text red.
	 */
	public int checkIntValue(JTextField pTextField) throws NumberFormatException {
		int lReturn = 0;
		String lText = pTextField.getText();
		try {
			lReturn = Integer.valueOf(lText).intValue();
			pTextField.setForeground(Color.black);
			pTextField.setBackground(Color.white);
		} catch (NumberFormatException e) {
			if (lText.length() == 0) {
				pTextField.setBackground(Color.red);
			} else {
				pTextField.setForeground(Color.red);
			}
			throw e;
		}
		return lReturn;
	}
	/**
	 * Bounds are inclusive. For pMin 0 and pMax 127, 127 is returned, while 128 parses but fails
	 * the check: the NumberFormatException thrown inside the try is caught by the same catch
	 * block, which paints the text red again and rethrows it, so callers see one exception type
	 * for bad text and out-of-range values alike.
	 */
	public int checkIntValueWithRange(JTextField pTextField, int pMin, int pMax) throws NumberFormatException {
		int lReturn = 0;
		String lText = pTextField.getText();
		try {
			lReturn = Integer.valueOf(lText).intValue();
			if ((lReturn < pMin) || (lReturn > pMax)) {
				pTextField.setForeground(Color.red);
				throw new NumberFormatException();
			}
			pTextField.setForeground(Color.black);
			pTextField.setBackground(Color.white);
		} catch (NumberFormatException e) {
			if (lText.length() == 0) {
				pTextField.setBackground(Color.red);
			} else {
				pTextField.setForeground(Color.red);
			}
			throw e;
		}
		return lReturn;
	}
	public JCheckBox createCheckBox(int pX, int pY, int pW, int pH, String pCaption) {
		JCheckBox lCheckBox = new JCheckBox(pCaption);
		lCheckBox.setBounds(pX, pY, pW, pH);
		lCheckBox.setBorder(null);
		lCheckBox.setOpaque(false);
		lCheckBox.addActionListener(new Command(this, lCheckBox));
		add(lCheckBox);
		return lCheckBox;
	}
	/**
	 * The box starts empty and the caller adds items; selection changes made from code with
	 * setSelectedItem also fire action events, so they reach the listener attached here.
	 */
	public JComboBox createComboBox(int pX, int pY, int pW, int pH) {
		JComboBox lComboBox = new JComboBox();
		lComboBox.setBounds(pX, pY, pW, pH);
		lComboBox.addActionListener(new Command(this, lComboBox));
		add(lComboBox);
		return lComboBox;
	}
	/**
	 * Derives three image files from one base path: pName.jpg normally, pNameh.jpg when selected
	 * and pNameon.jpg on rollover, so images/mute gives images/mute.jpg, images/muteh.jpg and
	 * images/muteon.jpg.
	 */
	public JCheckBox createIconCheckBox(int pX, int pY, int pW, int pH, String pName, String pToolTip) {
		JCheckBox lCheckBox = new JCheckBox(new ImageIcon(pName + ".jpg"));
		lCheckBox.setBounds(pX, pY, pW, pH);
		lCheckBox.setSelectedIcon(new ImageIcon(pName + "h.jpg"));
		lCheckBox.setRolloverIcon(new ImageIcon(pName + "on.jpg"));
		lCheckBox.setBorder(null);
		lCheckBox.setOpaque(false);
		if (pToolTip != null) {
			lCheckBox.setToolTipText(pToolTip);
		}
		lCheckBox.addActionListener(new Command(this, lCheckBox));
		add(lCheckBox);
		return lCheckBox;
	}
	/**
	 * Size comes from the loaded icon rather than from arguments, so pName.jpg must load for the
	 * button to get a usable size; images/up, as EffectHolderView passes it, uses images/up.jpg
	 * and images/upon.jpg for rollover.
	 */
	public JButton createImageButton(int pX, int pY, String pName, String pToolTip) {
		ImageIcon lIcon = new ImageIcon(pName + ".jpg");
		JButton lButton = new JButton(lIcon);
		lButton.setBorder(null);
		lButton.setRolloverIcon(new ImageIcon(pName + "on.jpg"));
		lButton.setBounds(pX, pY, lIcon.getIconWidth(), lIcon.getIconHeight());
		lButton.addActionListener(new Command(this, lButton));
		lButton.setBorder(null);
		if (pToolTip != null) {
			lButton.setToolTipText(pToolTip);
		}
		add(lButton);
		return lButton;
	}
	public JLabel createImageLabel(int pX, int pY, int pW, int pH, ImageIcon pImage) {
		JLabel lLabel = new JLabel(pImage);
		lLabel.setBounds(pX, pY, pW, pH);
		lLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lLabel);
		return lLabel;
	}
	/**
	 * Right-aligned black text; the text field helpers use it for their captions and pass it the
	 * same tooltip they give the field.
	 */
	public JLabel createLabel(int pX, int pY, int pW, int pH, String pCaption, String pToolTip) {
		JLabel lLabel = new JLabel(pCaption);
		lLabel.setBounds(pX, pY, pW, pH);
		lLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		lLabel.setForeground(Color.black);
		add(lLabel);
		if (pToolTip != null) {
			lLabel.setToolTipText(pToolTip);
		}
		return lLabel;
	}
	/**
	 * An empty label used only for its titled line border, which draws a captioned frame around
	 * the given bounds; no listener is attached.
	 */
	public JLabel createLabelBorder(int pX, int pY, int pW, int pH, String pCaption) {
		JLabel lLabel = new JLabel();
		lLabel.setBounds(pX, pY, pW, pH);
		lLabel.setBorder(new TitledBorder(new LineBorder(Color.darkGray, 1), pCaption));
		add(lLabel);
		return lLabel;

	}
	/**
	 * Fixed 18 by 18 toggle with no text, showing kToggle when off and kToggleH when selected.
	 */
	public JCheckBox createOnOff(int pX, int pY) {
		JCheckBox lCheckBox = new JCheckBox(kToggle);
		lCheckBox.setBounds(pX, pY, 18, 18);
		lCheckBox.setSelectedIcon(kToggleH);
		lCheckBox.setBorder(null);
		lCheckBox.setOpaque(false);
		lCheckBox.addActionListener(new Command(this, lCheckBox));
		add(lCheckBox);
		return lCheckBox;
	}
	public JCheckBox createOnOff(int pX, int pY, int pW, int pH, String pTitle) {
		JCheckBox lCheckBox = new JCheckBox(pTitle, kToggle);
		lCheckBox.setBounds(pX, pY, pW, pH);
		lCheckBox.setSelectedIcon(kToggleH);
		lCheckBox.setBorder(null);
		lCheckBox.setOpaque(false);
		lCheckBox.addActionListener(new Command(this, lCheckBox));
		add(lCheckBox);
		return lCheckBox;
	}
	public ParamView createParamView(StructureParameterView pStructureParameterView, int pX, int pY, int pW, int pH, String pLabel, String pToolTip) {
		ParamView lParamView = new ParamView();
		lParamView.setBounds(pX, pY, pW, pH);
		lParamView.createContent(pStructureParameterView, pLabel, pToolTip);
		add(lParamView);
		return lParamView;
	}
	/**
	 * pGroup must not be null here, because the button is added to it unconditionally; the group
	 * keeps at most one of its buttons selected.
	 */
	public JRadioButton createRadioButton(int pX, int pY, int pW, int pH, String pTitle, ButtonGroup pGroup) {
		JRadioButton lRadioButton = new JRadioButton(pTitle);
		lRadioButton.setBounds(pX, pY, pW, pH);
		lRadioButton.addActionListener(new Command(this, lRadioButton));
		pGroup.add(lRadioButton);
		add(lRadioButton);
		return lRadioButton;
	}
	/**
	 * The wrapper panel owns the bounds and its BoxLayout sizes the slider to fill it, so the
	 * slider's own setBounds is replaced at layout. Only the slider is returned, so removing it
	 * from this panel means removing its parent wrapper; its Change listener is built from the
	 * slider, not the wrapper.
	 */
	public JSlider createSlider(int pX, int pY, int pW, int pH, int pMin, int pMax) {
		JPanel lPanel = new JPanel();
		lPanel.setBounds(pX, pY, pW, pH);
		lPanel.setLayout(new BoxLayout(lPanel, BoxLayout.X_AXIS));
		JSlider lSlider = new JSlider(SwingConstants.HORIZONTAL);
		lSlider.setBounds(pX, pY, pW, pH);
		lSlider.setMaximum(pMax);
		lSlider.setMinimum(pMin);
		lSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
		lPanel.add(lSlider);
		lSlider.addChangeListener(new Change(this, lSlider));
		add(lPanel);
		return lSlider;
	}
	public JButton createSpinButton(int pX, int pY, int pW, int pH, String pTitle) {
		JButton lButton = new JButton(pTitle, kSpin);
		lButton.setMargin(new Insets(0, 0, 0, 0));
		lButton.setBounds(pX, pY, pW, pH);
		lButton.addActionListener(new Command(this, lButton));
		lButton.setHorizontalTextPosition(SwingConstants.LEFT);
		add(lButton);
		return lButton;
	}
	/**
	 * No bounds are set, so under the default null layout the pane has zero size until the caller
	 * calls setBounds on it.
	 */
	public JTabbedPane createTabbedPane() {
		JTabbedPane lTabbedPane = new JTabbedPane();
		lTabbedPane.addChangeListener(new Change(this, lTabbedPane));
		add(lTabbedPane);
		return lTabbedPane;
	}
	/**
	 * A null icon gives an empty toggle button and a null group leaves it ungrouped.
	 */
	public JToggleButton createTabButton(int pX, int pY, int pW, int pH, ImageIcon pImageIcon, ButtonGroup pGroup) {
		JToggleButton lToggleButton = null;
		if (pImageIcon != null) {
			lToggleButton = new JToggleButton(pImageIcon);
		} else {
			lToggleButton = new JToggleButton();
		}
		lToggleButton.setBounds(pX, pY, pW, pH);
		lToggleButton.addActionListener(new Command(this, lToggleButton));
		add(lToggleButton);
		if (pGroup != null) {
			pGroup.add(lToggleButton);
		}
		return lToggleButton;
	}
	public JButton createTextButton(int pX, int pY, int pW, int pH, String pTitle) {
		JButton lButton = new JButton(pTitle);
		lButton.setBounds(pX, pY, pW, pH);
		lButton.addActionListener(new Command(this, lButton));
		add(lButton);
		return lButton;
	}
	public JCheckBox createTextCheckBox(int pX, int pY, int pW, int pH, String pTitle) {
		JCheckBox lCheckBox = new JCheckBox(pTitle);
		lCheckBox.setBounds(pX, pY, pW, pH);
		lCheckBox.addActionListener(new Command(this, lCheckBox));
		add(lCheckBox);
		return lCheckBox;
	}
	/**
	 * With a caption, a fixed 20-pixel label takes the left end and the field is moved right and
	 * narrowed by 22, so the pair still spans pW: for pX 10 and pW 100 the label covers 10 to 30
	 * and the field starts at 32 with width 78.
	 */
	public JTextField createTextField(int pX, int pY, int pW, int pH, String pToolTip, String pCaption) {
		if (pCaption != null) {
			createLabel(pX, pY, 20, pH, pCaption, pToolTip).setForeground(Color.black);
			pX += 22;
			pW -= 22;
		}
		JTextField lTextField = new JTextField();
		lTextField.setBounds(pX, pY, pW, pH);
		add(lTextField);
		// The listener sits on the document, so it sees every change to the text, including
		// setText calls made from code, not only typing.
		lTextField.getDocument().addDocumentListener(new TextListener(this, lTextField));
		if (pToolTip != null) {
			lTextField.setToolTipText(pToolTip);
		}
		return lTextField;
	}
	/**
	 * Unlike createTextField, the field keeps its full width pW and the caption widens the total:
	 * for pX 10, pLabelWidth 40 and pW 60 the label covers 10 to 50 and the field 55 to 115,
	 * leaving a 5-pixel gap.
	 */
	public JTextField createTextField2(int pX, int pY, int pW, int pH, String pToolTip, int pLabelWidth, String pCaption) {
		if (pCaption != null) {
			createLabel(pX, pY, pLabelWidth, pH, pCaption, pToolTip);
			pX += pLabelWidth + 5;
		}
		JTextField lTextField = new JTextField();
		lTextField.setBounds(pX, pY, pW, pH);
		add(lTextField);
		lTextField.getDocument().addDocumentListener(new TextListener(this, lTextField));
		if (pToolTip != null) {
			lTextField.setToolTipText(pToolTip);
		}
		return lTextField;
	}
	/**
	 * Same layout as createTextField2, with the field's border removed.
	 */
	public JTextField createTextField2Black(int pX, int pY, int pW, int pH, String pToolTip, int pLabelWidth, String pCaption) {
		if (pCaption != null) {
			createLabel(pX, pY, pLabelWidth, pH, pCaption, pToolTip).setForeground(Color.black);
			pX += pLabelWidth + 5;
		}
		JTextField lTextField = new JTextField();
		lTextField.setBounds(pX, pY, pW, pH);
		lTextField.setBorder(null);
		add(lTextField);
		lTextField.getDocument().addDocumentListener(new TextListener(this, lTextField));
		if (pToolTip != null) {
			lTextField.setToolTipText(pToolTip);
		}
		return lTextField;
	}
	/**
	 * Same layout as createTextField2, with the small font on both caption and field.
	 */
	public JTextField createTextField3(int pX, int pY, int pW, int pH, String pToolTip, int pLabelWidth, String pCaption) {
		if (pCaption != null) {
			createLabel(pX, pY, pLabelWidth, pH, pCaption, pToolTip).setFont(kSmallFont);
			pX += pLabelWidth + 5;
		}
		JTextField lTextField = new JTextField();
		lTextField.setBounds(pX, pY, pW, pH);
		lTextField.setFont(kSmallFont);
		add(lTextField);
		lTextField.getDocument().addDocumentListener(new TextListener(this, lTextField));
		if (pToolTip != null) {
			lTextField.setToolTipText(pToolTip);
		}
		return lTextField;
	}
	public JTextField createTextField4(int pX, int pY, int pW, int pH, String pToolTip, int pLabelWidth, String pCaption) {
		if (pCaption != null) {
			createLabel(pX, pY, pLabelWidth, pH, pCaption, pToolTip);
			pX += pLabelWidth + 5;
		}
		JTextField lTextField = new JTextField();
		lTextField.setBounds(pX, pY, pW, pH);
		add(lTextField);
		lTextField.getDocument().addDocumentListener(new TextListener(this, lTextField));
		if (pToolTip != null) {
			lTextField.setToolTipText(pToolTip);
		}
		return lTextField;
	}
	/**
	 * Like createTextField2, but a non-null pFont is applied to both label and field; null keeps
	 * the default fonts.
	 */
	public JTextField createTextField4(int pX, int pY, int pW, int pH, String pToolTip, int pLabelWidth, String pCaption, Font pFont) {
		if (pCaption != null) {
			JComponent lLabel = createLabel(pX, pY, pLabelWidth, pH, pCaption, pToolTip);
			lLabel.setForeground(Color.black);
			if (pFont != null) {
				lLabel.setFont(pFont);
			}
			pX += pLabelWidth + 5;
		}
		JTextField lTextField = new JTextField();
		lTextField.setBounds(pX, pY, pW, pH);
		if (pFont != null) {
			lTextField.setFont(pFont);
		}
		add(lTextField);
		lTextField.getDocument().addDocumentListener(new TextListener(this, lTextField));
		if (pToolTip != null) {
			lTextField.setToolTipText(pToolTip);
		}
		return lTextField;
	}
	public JToggleButton createTextToggleButton(int pX, int pY, int pW, int pH, String pCaption, String pToolTip, ButtonGroup pGroup) {
		JToggleButton lToggleButton = new JToggleButton(pCaption);
		lToggleButton.setBounds(pX, pY, pW, pH);
		lToggleButton.addActionListener(new Command(this, lToggleButton));
		add(lToggleButton);
		if (pToolTip != null) {
			lToggleButton.setToolTipText(pToolTip);
		}
		if (pGroup != null) {
			pGroup.add(lToggleButton);
		}
		return lToggleButton;
	}
	/**
	 * Uses the same file naming as createIconCheckBox and, like createImageButton, takes its size
	 * from the normal image.
	 */
	public JToggleButton createToggleButton(int pX, int pY, String pName, String pToolTip, ButtonGroup pGroup) {
		ImageIcon lIcon = new ImageIcon(pName + ".jpg");
		JToggleButton lToggleButton = new JToggleButton(lIcon);
		lToggleButton.setSelectedIcon(new ImageIcon(pName + "h.jpg"));
		lToggleButton.setRolloverIcon(new ImageIcon(pName + "on.jpg"));
		lToggleButton.setBounds(pX, pY, lIcon.getIconWidth(), lIcon.getIconHeight());
		lToggleButton.addActionListener(new Command(this, lToggleButton));
		lToggleButton.setBorder(null);
		if (pToolTip != null) {
			lToggleButton.setToolTipText(pToolTip);
		}
		if (pGroup != null) {
			pGroup.add(lToggleButton);
		}
		add(lToggleButton);
		return lToggleButton;
	}
	/**
	 * Identical to createToggleButton except that every image path ends in .gif instead of .jpg.
	 */
	public JToggleButton createToggleButtonGif(int pX, int pY, String pName, String pToolTip, ButtonGroup pGroup) {
		ImageIcon lIcon = new ImageIcon(pName + ".gif");
		JToggleButton lToggleButton = new JToggleButton(lIcon);
		lToggleButton.setSelectedIcon(new ImageIcon(pName + "h.gif"));
		lToggleButton.setRolloverIcon(new ImageIcon(pName + "on.gif"));
		lToggleButton.setBounds(pX, pY, lIcon.getIconWidth(), lIcon.getIconHeight());
		lToggleButton.addActionListener(new Command(this, lToggleButton));
		lToggleButton.setBorder(null);
		if (pToolTip != null) {
			lToggleButton.setToolTipText(pToolTip);
		}
		if (pGroup != null) {
			pGroup.add(lToggleButton);
		}
		add(lToggleButton);
		return lToggleButton;
	}
	public boolean isLocked() {
		return fLock;
	}
	public void lock() {
		fLock = true;
	}
	/**
	 * Empty so that subclasses override only the hooks they need; EffectHolderView's overrides
	 * identify the source by comparing the component argument with their own control fields.
	 */
	public void performCommand(JComponent pComponent) {
	}
	public void stateChanged(JComponent pComponent, ChangeEvent e) {
	}
	public void textAreaChanged(JTextArea pTextArea, DocumentEvent e) {
	}
	public void textChanged(JTextField pTextField, DocumentEvent e) {
	}
	public void unLock() {
		fLock = false;
	}
	/**
	 * Ends the whole JVM with status 0, not just the given frame, which is not used.
	 */
	public void windowClosed(JFrame pFrame) {
		System.exit(0);
	}
}
