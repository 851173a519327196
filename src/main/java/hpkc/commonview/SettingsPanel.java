/*
 * Hosts the output, look-and-feel and midi-file settings pages as tabs of one JTabbedPane, centred
 * horizontally in the panel, and forwards a composer's Settings and Orchestra to them.
 * createContent builds the pages and must come before refreshContent. refreshContent hands each
 * page its part of the model and then shows the first tab.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.Settings;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * SettingsPanel shows the settings pages (output, look and feel, midi file) in tabs.
 */
public class SettingsPanel extends CompositePanel {
  // other views
  private CompositionView vParent;
  // internal use
  private JTabbedPane vTabbedPane;

  private SettingsOutputPage vSettingsOutputPage;
  private SettingsLookAndFeelPage vSettingsLookAndFeelPage;
  private SettingsMidiFilePage vSettingsMidiPage;

  /**
   * Passed to the look-and-feel page; stays null when the no-argument constructor is used.
   */
  private JFrame fFrame;

  public SettingsPanel() {
    super();
  }

  public SettingsPanel(JFrame f) {
    super();
    fFrame = f;
  }

  public void createContent(CompositionView theParent) {

    vParent = theParent;

    // Centring uses the panel's current width, so bounds must be set before createContent; e.g. a
    // width of 800 places the 640-wide tabs at x = 80.
    Rectangle r = getBounds();

    // create tabbed pane
    vTabbedPane = new JTabbedPane();
    vTabbedPane.setBounds((r.width - 640) / 2, 20, 640, 470);
    add(vTabbedPane);

    vSettingsOutputPage = new SettingsOutputPage();
    vSettingsOutputPage.setBounds(0, 0, 600, 470);
    vSettingsOutputPage.createContent();
    vTabbedPane.addTab("Output", null, vSettingsOutputPage);

    vSettingsLookAndFeelPage = new SettingsLookAndFeelPage(fFrame);
    vSettingsLookAndFeelPage.setBounds(0, 0, 600, 470);
    vSettingsLookAndFeelPage.createContent();
    vTabbedPane.addTab("Look and feel", null, vSettingsLookAndFeelPage);

    vSettingsMidiPage = new SettingsMidiFilePage();
    vSettingsMidiPage.setBounds(0, 0, 600, 470);
    vSettingsMidiPage.createContent();
    vTabbedPane.addTab("Midi file generation", null, vSettingsMidiPage);

    // Selects each tab once in turn, leaving the last one selected until refreshContent returns to
    // tab 0.
    for (int i = 0; i < vTabbedPane.getTabCount(); i++)
      vTabbedPane.setSelectedIndex(i);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    kFond14.paintIcon(this, g, 0, 0);
  }

  public void performCommand(JComponent theView) {
  }

  public void refreshContent(CSoundComposer composer) {
    lock();

    Settings settings = composer.getSettings();

    // output page
    vSettingsOutputPage.refreshContent(settings, composer.getOrchestra());
    vSettingsLookAndFeelPage.refreshContent(settings);
    vSettingsMidiPage.refreshContent(settings.getSettingsMidiFile());
    vTabbedPane.setSelectedIndex(0);

    unLock();
  }
}
