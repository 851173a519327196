/*
 * Edits one StructureParameter of a Structure through three views on the left (generator, mask and
 * quantizer) and a graph of the parameter's values on the right. Buttons lock the values and copy
 * to or fetch from the composer's StructureParameter pool. refreshContent binds the structure,
 * parameter, time-event flag and type, then picks the editor through switchEditor. Types 0 and 1
 * get only the graph; other types follow fEditorMode, where the segments choice shows a
 * MaskEditorView in place of the three left views. Generator changes flow up to the StructureView
 * and back into refreshGenerator, which shows the mask and quantizer views only when the current
 * generator accepts them.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

public class StructureParameterView extends CompositePanel {
  // internal use
  private StructureView fStructureView;
  private Structure fStructure;
  private StructureParameter fParam;
  private boolean fTimeEvent;

  private GeneratorView vGenerator;
  private MaskContentView vMaskView;
  private QuantizerView vQuantizerView;

  // current initialisation
  private JLabel vDescription;
  private ParameterGraphPanel vGraph;
  private JButton vRefreshGraph;
  private JComboBox vGraphChoice;
  private JButton vGraphMode;
  private JButton vSegEditMode;
 
  /**
   * Holds kGraph or kSegments. It is not reset by refreshContent, so a newly bound parameter of a
   * type other than 0 or 1 opens in the last chosen editor.
   */
  private int fEditorMode = 0;

  private JButton vAddToPool;
  private JButton vGetFromPool;

  private JToggleButton vLockButton;

  private CompositionView fCompositionView;
  private MaskEditorView vMaskEditor;

  private int fType;

  final transient static public int kGraph = 0;
  final transient static public int kSegments = 1;

  /**
   * Pools a new StructureParameter filled by copyFromStructureParameter from the current one,
   * rather than fParam itself; does nothing while no parameter is bound.
   */
  public void addToPool() {
    if (fParam != null) {
      StructureParameter np = new StructureParameter();
      np.copyFromStructureParameter(fParam);
      fCompositionView.getComposer().addToPool(np);
    }
  }

  public void createContent(StructureView theStructureView,
      CompositionView theCompositionView) {

    fStructureView = theStructureView;
    fCompositionView = theCompositionView;

    //------------- modes panel
    vAddToPool = createImageButton(5, 15, "images/addsp",
        "Add to StructureParameter Pool");

    vGetFromPool = createImageButton(25, 15, "images/getsp",
        "Get from the StructureParameter Pool");
    
    vLockButton = createIconCheckBox(45, 15, 20, 20, "images/unlock",
        "Lock generator values");

    vDescription = createLabel(70, 15, 640, 18, "p", null);
    vDescription.setHorizontalAlignment(JLabel.LEFT);
    vDescription.setFont(kSmallFont);
    vDescription.setForeground(Color.black);

    vGenerator = new GeneratorView();
    vGenerator.setBounds(5, 60, 425, 120);
    add(vGenerator);
    vGenerator.createContent(this);

    vMaskView = new MaskContentView();
    vMaskView.setBounds(5, 180, 425, 118);
    add(vMaskView);
    vMaskView.createContent(this);

    vQuantizerView = new QuantizerView();
    vQuantizerView.setBounds(5, 295, 425, 140);
    add(vQuantizerView);
    vQuantizerView.createContent(this);

    vGraph = new ParameterGraphPanel();
    vGraph.setBounds(440, 50, 340, 380);
    add(vGraph);

    vRefreshGraph = createTextButton(440, 30, 100, 20, "refresh");
    vRefreshGraph.setToolTipText("refresh the grapical view");

    vGraphChoice = createComboBox(540, 30, 80, 20);
    vGraphChoice.addItem("points");
    vGraphChoice.addItem("lines");

    vGraphMode = createImageButton(740, 30, "images/graph",
        "Graphical output representation");

    vSegEditMode = createImageButton(760, 30, "images/segedit",
        "Segments editor");

    vMaskEditor = new MaskEditorView();
    // The segments editor spans the panel's width less 5 pixels on each side, so bounds must be
    // set before createContent; it starts hidden and switchEditor shows it.
    Rectangle r2 = getBounds();
    vMaskEditor.setBounds(5, 60, r2.width - 10, 400);
    vMaskEditor.createContent(fCompositionView);
    add(vMaskEditor);
    vMaskEditor.setVisible(false);

  }

  // call by the generator to pass back the event
  public void generatorHasChanged() {
    // Notifies the StructureView first, then re-checks which of the mask and quantizer views the
    // current generator accepts.
    fStructureView.generatorHasChanged();
    refreshGenerator();
  }

  public StructureParameter getStructureParameter() {
    return fParam;
  }

  public void invalidateGraph() {
    vGraph.invalidateDisplay();

    Rectangle r = vGraph.getBounds();
    repaint(r);
  }

  public boolean isTimeEvent() {
    return fTimeEvent;
  }

  public void makeGraphVisible(boolean flag) {
    vGraph.setVisible(flag);
    vRefreshGraph.setVisible(flag);
    vGraphChoice.setVisible(flag);
    refreshCurrent();
  }

  public void makeSegmentsEditorVisible(boolean flag) {
    // The segments editor takes the space of the generator, mask and quantizer views, so those
    // three are hidden exactly while it is shown.
    vGenerator.setVisible(!flag);
    vMaskEditor.setVisible(flag);
    vMaskView.setVisible(!flag);
    vQuantizerView.setVisible(!flag);

    if (flag) {
      Vector valuesList = new Vector();
      Vector segments = new Vector();

      StructureParameter p = getStructureParameter();
      // enumSegments fills the two empty vectors, which the mask editor then receives along with
      // the structure and type; leaving the editor instead refreshes the generator views.
      p.enumSegments(valuesList, segments);
      vMaskEditor.refreshContent(this, valuesList, segments, fStructure,
          fType);
    } else
      refreshCurrent();

    fStructureView.repaint();
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    kFond14.paintIcon(this, g, 0, 0);
  }

  public void performCommand(JComponent theView) {
    // --- CURRENT CONTENT NOT AUTOMATIQUE VIEWS ---

    if (theView == vLockButton) {
      // Toggles the locked flag; only the change to locked calls lockIt with the structure, while
      // unlocking just clears the flag. The rollover icon then follows the new state, as in
      // refreshContent.
      fParam.setLocked(!fParam.getLocked());
      if (fParam.getLocked()){
        fParam.lockIt(fStructure);
      }
      if (fParam.getLocked()) {
        vLockButton.setRolloverSelectedIcon(new ImageIcon("images/lockon.jpg"));
      } else
        vLockButton.setRolloverIcon(new ImageIcon("images/unlockon.jpg"));
    }

    // graph
    else if (theView == vRefreshGraph) {
      refreshGraph();
    }

    else if (theView == vGraphChoice) {
      vGraph.changeMode(vGraphChoice.getSelectedIndex());
    }

    else if (theView == vGraphMode) {
      fEditorMode = kGraph;
      switchEditor();
    }

    else if (theView == vSegEditMode) {
      fEditorMode = kSegments;
      switchEditor();
    }

    // Structure parameter pool
    else if (theView == vAddToPool) {
      addToPool();
    }

    else if (theView == vGetFromPool) {
      // The pool view receives the parameter's name exactly as shown in the description label.
      fStructureView.switchToPoolView(vDescription.getText());
    }
  }

  public void refreshContent(Structure structure, StructureParameter param,
      boolean timeEvent, int type, String name) {
    lock();
    fStructure = structure;
    fParam = param;
    fTimeEvent = timeEvent;
    fType = type;

    vDescription.setText(name);
    // The lock button is set from the newly bound parameter, not left from the previous one.
    vLockButton.setSelected(param.getLocked());
    if (param.getLocked()) {
      vLockButton.setRolloverSelectedIcon(new ImageIcon("images/lockon.jpg"));
    } else
      vLockButton.setRolloverIcon(new ImageIcon("images/unlockon.jpg"));
    refreshCurrent();

    // types 0 and 1 have no segments editor
    switch (fType) {
    case 0:
    case 1:
      vSegEditMode.setEnabled(false);
      break;
    default:
      vSegEditMode.setEnabled(true);
    }

    switchEditor();

    unLock();
  }

  /**
   * Reloads the generator view from fParam and then the mask and quantizer visibility.
   * makeGraphVisible and makeSegmentsEditorVisible(false) both call it, so every editor switch
   * ends with a refresh.
   */
  public void refreshCurrent() {
    lock();
    vGenerator.refreshContent(fParam);
    refreshGenerator();
    unLock();
  }

  public void refreshGenerator() {
    Generator g = fParam.getGenerator();

    if (g.acceptMask()) {
      vMaskView.setVisible(true);
      vMaskView.refreshContent(fParam.getMask());
    } else
      vMaskView.setVisible(false);

    if (g.acceptQuantification()) {
      vQuantizerView.setVisible(true);
      vQuantizerView.refreshContent(fParam);
    } else
      vQuantizerView.setVisible(false);

    // invalidate and validate lay the panel out again after the visibility changes, before the
    // repaint.
    invalidate();
    validate();
    repaint();
  }

  public void refreshGraph() {
    // Reached from the refresh button; unlike invalidateGraph, which only marks the graph and
    // repaints its area, this recomputes it from the structure and parameter.
    vGraph.refreshContent(fStructure, fParam);
    Rectangle r = vGraph.getBounds();
    repaint(r);
  }

  public void switchEditor() {

    // e.g. type 2 after the segments button: fEditorMode is 1, so the graph is hidden and the
    // segments editor shown, while types 0 and 1 always fall back to the graph.
    switch (fType) {
    case 0:
    case 1:

      makeGraphVisible(true);
      makeSegmentsEditorVisible(false);
      break;

    default:
      switch (fEditorMode) {
      case kGraph:
        makeGraphVisible(true);
        makeSegmentsEditorVisible(false);
        break;
      case kSegments:
        makeGraphVisible(false);
        makeSegmentsEditorVisible(true);
        break;
      }
    }
  }
}
