package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.GlobalEffect;
import hpkc.common.Instrument;
import hpkc.common.SettingParam;
import hpkc.common.Settings;
import hpkc.common.Structure;
import hpkc.db.Db;
import hpkc.db.DbView;
import hpkc.db.LoadException;
import hpkc.synthe.HPKSynthe;
import hpkc.vrml.Scene;
import hpkc.vrml.view.SceneView;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main window's view: a command bar on top and, below it, the view being edited (the
 * composition structure first, then instruments, effects, structures, scene, settings and the
 * module database).
 */
public class CompositionView extends CompositePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Db.getInternetBrowser gives this text while no browser is set.
	 */
	private static final String kNoBrowser = "choice aVRML browser";
	/**
	 * The views sit below a 30 pixel command bar in an 800 x 600 area.
	 */
	private static final Rectangle kContentBounds = new Rectangle(0, 30, 800, 600);

	private JFrame fFrame;
	private CSoundComposer fComposer;
	private Vector fClips = new Vector();
	private Vector vCommands = new Vector();
	private JDialog vCsoundDialog;
	private JTextArea vCsoundOutput;

	private JComponent vCurrentView;
	private SynopticView vSynopticView;
	private Hashtable vInstrumentViews = new Hashtable();
	private StructureView vStructureView;
	private SceneView vSceneView;
	private SettingsPanel vSettingsPanel;
	private DbView vDbView;

	private JButton vNew;
	private JButton vOpen;
	private JButton vSave;
	private JButton vSaveAs;
	private JButton vGenerate;
	private JButton vRunCsound;
	private JButton vPlay;
	private JButton vShowScene;
	private JButton vSettings;
	private JButton vModuleDb;
	private JButton vStructure;

	/**
	 * pFrame is the window holding this view; it gets the document name as title and is passed
	 * on to the settings.
	 */
	public CompositionView(JFrame pFrame) {
		super();
		fFrame = pFrame;
		// 800 wide, 30 + 600 = 630 high.
		setPreferredSize(new Dimension(kContentBounds.width, kContentBounds.y + kContentBounds.height));
		setSize(getPreferredSize());
	}

	/**
	 * Builds the command bar and the composition structure view for pComposer, and shows it.
	 */
	public void createContent(CSoundComposer pComposer) {
		fComposer = pComposer;
		vNew = createCommandButton("New");
		vOpen = createCommandButton("Open");
		vSave = createCommandButton("Save");
		vSaveAs = createCommandButton("Save as");
		vGenerate = createCommandButton("Generate");
		vRunCsound = createCommandButton("Run Csound");
		vPlay = createCommandButton("Play");
		vShowScene = createCommandButton("Show scene");
		vSettings = createCommandButton("Settings");
		vModuleDb = createCommandButton("Module database");
		vStructure = createCommandButton("Composition structure");

		vSynopticView = new SynopticView();
		vSynopticView.setBounds(kContentBounds);
		vSynopticView.createContent(this);
		add(vSynopticView);
		// The synoptic view must be added before it is shown, and fComposer must be set before the
		// title is read.
		showSynopticView();
		refreshTitle();
		// Controls act only once the panel is unlocked (see Command), so events fired while the
		// content was built are ignored.
		unLock();
	}

	/**
	 * Text buttons of the command bar; doLayout places them.
	 */
	private JButton createCommandButton(String pTitle) {
		JButton lButton = createTextButton(0, 0, 0, 0, pTitle);
		lButton.setFont(kSmallFont);
		lButton.setMargin(new Insets(0, 2, 0, 2));
		vCommands.addElement(lButton);
		return lButton;
	}

	/**
	 * The command buttons are placed from left to right, each as wide as the look and feel asks,
	 * and the view asks for the width they take.
	 */
	public void doLayout() {
		int x = 2;
		for (Enumeration e = vCommands.elements(); e.hasMoreElements();) {
			JButton lButton = (JButton) e.nextElement();
			Dimension lSize = lButton.getPreferredSize();
			// The button height is capped at the bar height less 4 and centred. A button that asks
			// for 40 gets 26 pixels at y = 2.
			int h = Math.min(lSize.height, kContentBounds.y - 4);
			lButton.setBounds(x, (kContentBounds.y - h) / 2, lSize.width, h);
			x += lSize.width + 2;
		}
		// The view asks for more than 800 pixels only when the buttons need it.
		setPreferredSize(new Dimension(Math.max(kContentBounds.width, x), kContentBounds.y + kContentBounds.height));
	}

	public CSoundComposer getComposer() {
		return fComposer;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(kBkgToolbarColor);
		g.fillRect(0, 0, getWidth(), kContentBounds.y);
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vNew) {
			newComposition();
		} else if (pComponent == vOpen) {
			open();
		} else if (pComponent == vSave) {
			// A document still called "untitled" has never been named, so Save asks for a file.
			if (fComposer.getName().equals("untitled"))
				saveAs();
			else if (!fComposer.save())
				showMessage("Cannot save " + fComposer.getPersistentName(), true);
		} else if (pComponent == vSaveAs) {
			saveAs();
		} else if (pComponent == vGenerate) {
			Vector lFiles = generate();
			if (lFiles != null) {
				String lText = "Generated in " + getDocumentFolder() + ":";
				for (Enumeration e = lFiles.elements(); e.hasMoreElements();)
					lText += " " + new File((String) e.nextElement()).getName();
				showMessage(lText, false);
			}
		} else if (pComponent == vRunCsound) {
			runCsound();
		} else if (pComponent == vPlay) {
			play();
		} else if (pComponent == vShowScene) {
			showScene();
		} else if (pComponent == vSettings) {
			showSettings();
		} else if (pComponent == vModuleDb) {
			if (vDbView == null) {
				vDbView = new DbView();
				vDbView.setBounds(kContentBounds);
				vDbView.createContent();
				add(vDbView);
			}
			// The database view is built once and refreshed every time it is shown.
			vDbView.refreshContent();
			showView(vDbView);
		} else if (pComponent == vStructure) {
			showSynopticView();
		}
	}

	/**
	 * New: an untitled document in the working directory.
	 */
	public void newComposition() {
		setComposer(createUntitled());
	}

	/**
	 * The document the program starts with and New gives: "untitled" in the working directory.
	 */
	public static CSoundComposer createUntitled() {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(System.getProperty("user.dir") + File.separator + "untitled");
		return lComposer;
	}

	/**
	 * Replaces the document: the views built for the old one are dropped and the composition
	 * structure is shown for the new one.
	 */
	public void setComposer(CSoundComposer pComposer) {
		fComposer = pComposer;
		// The synoptic view is shown first so the current view is never one about to be removed.
		// The settings and database views are kept and refreshed when shown.
		showSynopticView();
		for (Enumeration e = vInstrumentViews.elements(); e.hasMoreElements();)
			remove((JComponent) e.nextElement());
		vInstrumentViews.clear();
		if (vStructureView != null)
			remove(vStructureView);
		vStructureView = null;
		if (vSceneView != null)
			remove(vSceneView);
		vSceneView = null;
		refreshTitle();
	}

	private void showSynopticView() {
		vSynopticView.refreshContent(fComposer);
		showView(vSynopticView);
	}

	private void refreshTitle() {
		if (fFrame != null)
			fFrame.setTitle(fComposer.getName());
	}

	/**
	 * Hides the view shown until now and shows pView. Leaving the settings or the scene writes the
	 * module database, which holds the program paths.
	 */
	private void showView(JComponent pView) {
		// Showing the current view again only refreshes it and writes no database.
		if (vCurrentView != null && vCurrentView != pView) {
			vCurrentView.setVisible(false);
			if (vCurrentView == vSettingsPanel || vCurrentView == vSceneView)
				saveDb();
		}
		vCurrentView = pView;
		pView.setVisible(true);
		revalidate();
		repaint();
	}

	/**
	 * pIndex is an orchestra position, the same as for instruments.
	 */
	public void switchToEffectView(int pIndex) {
		switchToInstrumentView(pIndex);
	}

	/**
	 * Shows the view of the instrument at orchestra position pIndex; one view is kept per
	 * instrument class and refreshed for the instrument shown.
	 */
	public void switchToInstrumentView(int pIndex) {
		Instrument lInstrument = fComposer.getOrchestra().getInstrumentAt(pIndex);
		String lName = lInstrument.getClass().getName();
		// Views are keyed by instrument class name, so two instruments of one class share a view.
		InstrumentView lView = (InstrumentView) vInstrumentViews.get(lName);
		if (lView == null) {
			lView = (InstrumentView) lInstrument.createInstrumentView();
			// An instrument without a view leaves the current view shown.
			if (lView == null)
				return;
			lView.setBounds(kContentBounds);
			lView.createContent(this);
			add(lView);
			vInstrumentViews.put(lName, lView);
		}
		lView.refreshContent(fComposer, pIndex);
		showView(lView);
	}

	private SceneView getSceneView() {
		if (vSceneView == null) {
			vSceneView = new SceneView();
			vSceneView.setBounds(kContentBounds);
			vSceneView.createContent(this);
			add(vSceneView);
		}
		vSceneView.refreshContent(fComposer.getScene(), fComposer);
		return vSceneView;
	}

	public void switchToKeyboardView() {
		SceneView lView = getSceneView();
		lView.showMidiLayers();
		showView(lView);
	}

	public void switchToStructureView(int pIndex) {
		if (vStructureView == null) {
			vStructureView = new StructureView();
			vStructureView.setBounds(kContentBounds);
			vStructureView.createContent(this);
			add(vStructureView);
		}
		vStructureView.refreshContent(fComposer, pIndex);
		showView(vStructureView);
	}

	public void switchToVrmlObjectView(int pIndex) {
		SceneView lView = getSceneView();
		lView.showVrmlObject(pIndex);
		showView(lView);
	}

	public void refreshGlobalEffectsState() {
		if (vSynopticView != null)
			vSynopticView.refreshGlobalEffectsState();
	}

	public void refreshGlobalEffectState(GlobalEffect pEffect) {
		refreshGlobalEffectsState();
	}

	private void showSettings() {
		if (vSettingsPanel == null) {
			vSettingsPanel = new SettingsPanel(fFrame);
			vSettingsPanel.setBounds(kContentBounds);
			vSettingsPanel.createContent(this);
			add(vSettingsPanel);
		}
		vSettingsPanel.refreshContent(fComposer);
		showView(vSettingsPanel);
	}

	private JFileChooser createChooser() {
		JFileChooser lChooser = new JFileChooser(getDocumentFolder());
		// FileNameExtensionFilter takes extensions without their dot, so the first character is
		// dropped.
		lChooser.setFileFilter(new FileNameExtensionFilter("Compositions (*" + fComposer.getExtension() + ")", fComposer.getExtension().substring(1)));
		return lChooser;
	}

	/**
	 * restore and save add the extension themselves, so it is taken off the chosen name.
	 */
	private String withoutExtension(File pFile) {
		String lPath = pFile.getPath();
		if (lPath.endsWith(fComposer.getExtension()))
			lPath = lPath.substring(0, lPath.length() - fComposer.getExtension().length());
		return lPath;
	}

	private void open() {
		JFileChooser lChooser = createChooser();
		lChooser.setDialogTitle("Open a composition");
		if (lChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		if (!openComposition(lChooser.getSelectedFile()))
			showMessage("Cannot open " + lChooser.getSelectedFile(), true);
	}

	/**
	 * Reads the document pFile and shows it; false when it cannot be read.
	 */
	public boolean openComposition(File pFile) {
		HPKSynthe lComposer = new HPKSynthe();
		if (!lComposer.restore(withoutExtension(pFile)))
			return false;
		// The lock state of the read document is settled before it is shown or generated.
		lComposer.initLock();
		setComposer(lComposer);
		return true;
	}

	private void saveAs() {
		JFileChooser lChooser = createChooser();
		lChooser.setDialogTitle("Save the composition");
		if (lChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION && !saveCompositionAs(lChooser.getSelectedFile()))
			showMessage("Cannot save " + lChooser.getSelectedFile(), true);
	}

	/**
	 * The document takes the name of pFile (with or without extension) and is written there; false
	 * when it cannot be written.
	 */
	public boolean saveCompositionAs(File pFile) {
		// The name changes even when writing fails, and the title follows the new name either way.
		fComposer.setFileName(withoutExtension(pFile));
		boolean lSaved = fComposer.save();
		refreshTitle();
		return lSaved;
	}

	/**
	 * Writes the Csound, MIDI and scene files and returns their names.
	 */
	public Vector generateFiles() throws Exception {
		// Generation errors reach the caller. The names are listed only after every file is
		// written.
		fComposer.generate();
		Vector lFiles = new Vector();
		lFiles.addElement(fComposer.getOrchestraFileName());
		for (Enumeration e = getSoundFileNames().elements(); e.hasMoreElements();)
			lFiles.addElement(getScoreFileName((String) e.nextElement()));
		if (fComposer.getSettings().getSettingsMidiFile().getGeneration())
			lFiles.addElement(fComposer.getWavFileName() + ".mid");
		if (fComposer.getScene().getGeneration()) {
			lFiles.addElement(fComposer.getWavFileName() + ".html");
			lFiles.addElement(fComposer.getWavFileName() + ".wrl");
		}
		return lFiles;
	}

	/**
	 * The command's generation: a failure is shown and null returned.
	 */
	private Vector generate() {
		try {
			return generateFiles();
		} catch (Exception e) {
			showMessage("Generation failed: " + e, true);
			return null;
		}
	}

	/**
	 * The sound files Csound renders: one per active structure when the scene plays separate
	 * sounds (numbered by structure position, as the score files), otherwise one.
	 */
	public Vector getSoundFileNames() {
		Vector lNames = new Vector();
		String lBase = fComposer.getWavFileName();
		String lExtension = fComposer.getSettings().getWaveTypeExtension();
		Scene lScene = fComposer.getScene();
		if (lScene.getGeneration() && !lScene.getUniqueSound()) {
			int i = 0;
			// i counts inactive structures too, so the numbers follow position. With only
			// structures 1 and 3 active, the files are base1 and base3.
			for (Enumeration e = fComposer.getScore().enumStructures(); e.hasMoreElements(); i++)
				if (((Structure) e.nextElement()).isActive())
					lNames.addElement(lBase + (i + 1) + lExtension);
		} else {
			lNames.addElement(lBase + lExtension);
		}
		return lNames;
	}

	/**
	 * The score Csound reads to render the sound file pSound: the same name ending in .sco.
	 */
	private String getScoreFileName(String pSound) {
		// pSound must end in the wave type extension, as every name from getSoundFileNames does.
		// For example, x2 plus that extension gives x2.sco.
		return pSound.substring(0, pSound.length() - fComposer.getSettings().getWaveTypeExtension().length()) + ".sco";
	}

	/**
	 * One command line per sound file: program, enabled options, -W or -A, -o sound file (left
	 * out when real-time audio is on), orchestra and score.
	 */
	public Vector buildCsoundCommands(String pProgram) {
		Vector lCommands = new Vector();
		Settings lSettings = fComposer.getSettings();
		// Options go in the order output, MIDI, audio, other. Each value is split on whitespace,
		// so no single argument can contain a space.
		SettingParam[] lParams = { lSettings.getCmdOutput(), lSettings.getCmdMidi(), lSettings.getCmdAudio(), lSettings.getCmdOther() };
		for (Enumeration e = getSoundFileNames().elements(); e.hasMoreElements();) {
			String lSound = (String) e.nextElement();
			Vector lArgs = new Vector();
			lArgs.addElement(pProgram);
			for (int i = 0; i < lParams.length; i++)
				if (lParams[i].getEnable() && lParams[i].getCustomValue() != null)
					for (StringTokenizer t = new StringTokenizer(lParams[i].getCustomValue()); t.hasMoreTokens();)
						lArgs.addElement(t.nextToken());
			lArgs.addElement(lSettings.getWaveType() ? "-W" : "-A");
			// An enabled audio option means real-time output, so no sound file is named.
			if (!lSettings.getCmdAudio().getEnable()) {
				lArgs.addElement("-o");
				lArgs.addElement(lSound);
			}
			lArgs.addElement(fComposer.getOrchestraFileName());
			lArgs.addElement(getScoreFileName(lSound));
			// Each command stays an argument array and is started without a shell.
			lCommands.addElement(lArgs.toArray(new String[lArgs.size()]));
		}
		return lCommands;
	}

	private File getDocumentFolder() {
		String lDir = fComposer.getDirectory();
		// A document without a directory uses the working directory.
		return new File(lDir != null ? lDir : System.getProperty("user.dir"));
	}

	/**
	 * Runs the command lines one after the other in the document folder, appending their output
	 * to pOutput; returns false when one cannot be started or ends with an error.
	 */
	public boolean runCommands(Vector pCommands, final JTextArea pOutput) {
		for (Enumeration e = pCommands.elements(); e.hasMoreElements();) {
			String[] lCommand = (String[]) e.nextElement();
			appendLater(pOutput, String.join(" ", lCommand) + "\n");
			try {
				ProcessBuilder lBuilder = new ProcessBuilder(lCommand);
				lBuilder.directory(getDocumentFolder());
				// Merging stderr into stdout lets one reader drain both. An unread stderr pipe
				// could fill and block the process.
				lBuilder.redirectErrorStream(true);
				Process lProcess = lBuilder.start();
				BufferedReader lReader = new BufferedReader(new InputStreamReader(lProcess.getInputStream()));
				String lLine;
				while ((lLine = lReader.readLine()) != null)
					appendLater(pOutput, lLine.replaceAll("\u001B\\[[;\\d]*m", "") + "\n");
				// waitFor comes after reading to end of stream, so the output is complete before
				// the exit code.
				int lResult = lProcess.waitFor();
				appendLater(pOutput, "Exit code " + lResult + "\n");
				// The first failing command stops the rest.
				if (lResult != 0)
					return false;
			} catch (IOException | InterruptedException ex) {
				appendLater(pOutput, ex + "\n");
				return false;
			}
		}
		return true;
	}

	/**
	 * The commands run outside the event thread, and Swing components may only be changed on it,
	 * so each append is queued there.
	 */
	private static void appendLater(final JTextArea pOutput, final String pText) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pOutput.append(pText);
			}
		});
	}

	private void runCsound() {
		String lProgram = null;
		try {
			lProgram = Db.getDb().getCsoundProgram();
		} catch (LoadException e) {
		}
		if (lProgram == null) {
			showMessage("No Csound program is set: choose it in the settings.", true);
			showSettings();
			return;
		}
		// Csound must read freshly generated files. A generation failure has already been shown.
		if (generate() == null)
			return;
		final Vector lCommands = buildCsoundCommands(lProgram);
		if (vCsoundDialog == null) {
			vCsoundOutput = new JTextArea();
			vCsoundOutput.setEditable(false);
			vCsoundDialog = new JDialog(fFrame, "Csound", false);
			vCsoundDialog.getContentPane().add(new JScrollPane(vCsoundOutput));
			vCsoundDialog.setSize(640, 400);
			vCsoundDialog.setLocationRelativeTo(this);
		}
		// The output of a previous run is cleared. The dialog is not modal, so the window stays
		// usable.
		vCsoundOutput.setText("");
		vCsoundDialog.setVisible(true);
		// The commands run on their own thread so the event thread is never blocked while Csound
		// renders.
		new Thread() {
			public void run() {
				runCommands(lCommands, vCsoundOutput);
			}
		}.start();
	}

	/**
	 * Plays the rendered files with the external player when it is on; otherwise they are played
	 * together with javax.sound.sampled.
	 */
	private void play() {
		Vector lFiles = new Vector();
		for (Enumeration e = getSoundFileNames().elements(); e.hasMoreElements();) {
			String lName = (String) e.nextElement();
			// Only rendered files are played, so a partial render plays what exists.
			if (new File(lName).exists())
				lFiles.addElement(lName);
		}
		if (lFiles.isEmpty()) {
			showMessage("Nothing to play: run Csound first.", true);
			return;
		}
		// Earlier clips are closed first, so playing again does not layer sounds or keep their
		// audio lines open.
		for (Enumeration e = fClips.elements(); e.hasMoreElements();)
			((Clip) e.nextElement()).close();
		fClips.removeAllElements();
		try {
			Db lDb = Db.getDb();
			if (lDb.getUseExternalPlayer() && lDb.getExternalPlayer() != null) {
				// The external player gets every file as an argument after its own path.
				lFiles.insertElementAt(lDb.getExternalPlayer(), 0);
				new ProcessBuilder((String[]) lFiles.toArray(new String[lFiles.size()])).directory(getDocumentFolder()).inheritIO().start();
				return;
			}
			// Every clip is opened before any starts, so they begin as close together as possible.
			for (Enumeration e = lFiles.elements(); e.hasMoreElements();) {
				Clip lClip = AudioSystem.getClip();
				lClip.open(AudioSystem.getAudioInputStream(new File((String) e.nextElement())));
				fClips.addElement(lClip);
			}
			for (Enumeration e = fClips.elements(); e.hasMoreElements();)
				((Clip) e.nextElement()).start();
		} catch (Exception e) {
			showMessage("Cannot play: " + e.getMessage(), true);
		}
	}

	private void showScene() {
		try {
			String lBrowser = Db.getDb().getInternetBrowser();
			if (lBrowser.length() == 0 || lBrowser.equals(kNoBrowser)) {
				showMessage("No VRML browser is set: choose it in the scene settings.", true);
				return;
			}
			// Full screen opens the VRML world directly, otherwise its HTML page.
			String lFile = fComposer.getWavFileName() + (fComposer.getScene().getPresentationFormat() == Scene.kFullScreen ? ".wrl" : ".html");
			if (!new File(lFile).exists()) {
				showMessage(lFile + " does not exist: turn the scene generation on and generate.", true);
				return;
			}
			new ProcessBuilder(lBrowser, lFile).directory(getDocumentFolder()).inheritIO().start();
		} catch (LoadException | IOException e) {
			showMessage("Cannot show the scene: " + e, true);
		}
	}

	private void showMessage(String pText, boolean pError) {
		// The HTML body width wraps long messages at 400 pixels.
		JOptionPane.showMessageDialog(this, "<html><body style='width: 400px'>" + pText, "Composition", pError ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}

	private void saveDb() {
		try {
			Db.getDb().save();
		} catch (LoadException e) {
		} catch (IOException e) {
			showMessage("Cannot save the settings in hpkc.db: " + e, true);
		}
	}

	/**
	 * The module database holds the program paths chosen in the settings, so it is written
	 * before the program ends.
	 */
	public void windowClosed(JFrame pFrame) {
		// The database is written before the window's own closing work runs.
		saveDb();
		super.windowClosed(pFrame);
	}
}
