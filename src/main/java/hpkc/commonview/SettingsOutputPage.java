/*
 * Builds a settings page whose widgets edit three stores: a Settings object (stereo or mono, wav
 * or aiff, and the text, midi, audio and other command parameters), an Orchestra (sample and
 * control rates), and the Db singleton (Csound type, program path, external-player flag and path).
 * createContent must run first to create the widgets. refreshContent then binds the Settings and
 * Orchestra and copies all three stores into the widgets between lock() and unLock(). After that,
 * performCommand and textChanged write user edits back: Settings and Orchestra changes go to the
 * bound objects, while Db changes go through Db.getDb().
 */
package hpkc.commonview;

import hpkc.common.Orchestra;
import hpkc.common.SettingParam;
import hpkc.common.Settings;
import hpkc.db.Db;
import hpkc.db.LoadException;

import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class SettingsOutputPage extends CompositePanel {
    /**
     * Bound by refreshContent; performCommand and textChanged dereference it, so they rely on
     * refreshContent having run first.
     */
    private Settings fSettings = null;
    /**
     * Orchestra whose sampling and control rates the two rate fields edit; also bound by
     * refreshContent.
     */
    private Orchestra fOrchestra = null;

    // view objects
    private JRadioButton vStereo;
    private JRadioButton vMono;
    private JRadioButton vAiff;
    private JRadioButton vWav;
    private SettingParamPanel vTextOutput;
    private SettingParamPanel vMidi;
    private SettingParamPanel vAudio;
    private JCheckBox vOther;
    private JTextField vOtherValue;
    private JTextField vSampleRate;
    private JTextField vKRate;

    private JRadioButton vMaldonado;
    private JRadioButton vCsound;
    private JTextField vCsoundProgram;
    private JButton vBrowseProgram;

    private JCheckBox vUseExternalPlayer;
    private JTextField vExternalPlayer;
    private JButton vBrowseExternalPlayer;

    /**
     * Opens a file chooser at the canonical path of the current directory. On approval it stores
     * the chosen path in the Db first and only then shows it in the read-only program field, so a
     * LoadException leaves the field unchanged and just prints a console line. Cancelling the
     * dialog changes nothing.
     */
    public void browse() {
        //choose the csound program
        try {
            JFileChooser chooser;
            File file = new File(".");
            chooser = new JFileChooser(file.getCanonicalPath());
            chooser.setDialogTitle("Choose the Csound executable");
            String path = null;
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                file = chooser.getSelectedFile();
                if (file != null) {
                    path = file.getPath();

                    try {
                        Db.getDb().setCsoundProgram(path);
                        vCsoundProgram.setText(path);
                    } catch (LoadException ex) {
                        System.out.println("error loading db in settings output page ");
                    }
                }
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Same flow as browse, but the chosen path is saved as the external player in the Db and shown
     * in its read-only field.
     */
    public void browseExternalPlayer() {
        // choose the external player
        try {
            JFileChooser chooser;
            File file = new File(".");
            chooser = new JFileChooser(file.getCanonicalPath());
            chooser.setDialogTitle("Choose the external player");
            String path = null;
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                file = chooser.getSelectedFile();
                if (file != null) {
                    path = file.getPath();

                    try {
                        Db.getDb().setExternalPlayer(path);
                        vExternalPlayer.setText(path);
                    } catch (LoadException ex) {
                        System.out.println("error loading db in settings output page ");
                    }
                }
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Places every widget at absolute pixel positions inside three bordered groups, using the
     * CompositePanel helper calls. Must run before refreshContent, which dereferences these
     * fields.
     */
    public void createContent() {
        createLabelBorder(5, 10, 615, 95, "Audio outpout format");
        // Stereo and Mono share one ButtonGroup, so selecting one clears the other; Wav/Aiff and
        // the two Csound types each get a group of their own.
        ButtonGroup group = new ButtonGroup();

        vStereo = createRadioButton(20, 30, 100, 20, "Stereo",group);
        vMono = createRadioButton(20, 50, 100, 20, "Mono",group);

        ButtonGroup group2 = new ButtonGroup();

        vWav = createRadioButton(140, 30, 100, 20, "Wav",group2);
        vAiff = createRadioButton(140, 50, 100, 20, "Aiff",group2);

        vUseExternalPlayer = createTextCheckBox(20, 75, 140, 20, "External player");
        vExternalPlayer = createTextField(160, 75, 370, 18, null, null);
        // The path fields are read-only; their text changes only through the browse buttons or
        // refreshContent.
        vExternalPlayer.setEditable(false);
        vBrowseExternalPlayer = createImageButton(540, 75, "images/browse", "browse");

        createLabelBorder(5, 110, 615, 140, "Csound generation command");
        // Each SettingParamPanel is added before createContent is called on it, and is later
        // filled by refreshContent from its own SettingParam.
        vTextOutput = new SettingParamPanel();
        vTextOutput.setBounds(20, 130, 390, 30);
        add(vTextOutput);
        vTextOutput.createContent("Text output");

        vMidi = new SettingParamPanel();
        vMidi.setBounds(20, 160, 390, 30);
        add(vMidi);
        vMidi.createContent("Midi");

        vAudio = new SettingParamPanel();
        vAudio.setBounds(20, 190, 390, 30);
        add(vAudio);
        vAudio.createContent("Real time audio");

        // other custom command settings
        vOther = createTextCheckBox(20, 220, 140, 20, "Other");
        vOtherValue = createTextField(165, 220, 240, 20, null, null);

        vSampleRate = createTextField2(250, 30, 60, 20, null, 100,
                "sample rate");
        vKRate = createTextField2(250, 50, 60, 20, null, 100, "control rate");

        createLabelBorder(5, 260, 615, 90, "Csound program (HPKComposer general setup)");

        ButtonGroup group3 = new ButtonGroup();
        vMaldonado = createRadioButton(20, 290, 200, 20,
                "DirectCsound - Maldonado",group3);
        vCsound = createRadioButton(240, 290, 100, 20, "Csound",group3);
        vCsoundProgram = createTextField2(20, 320, 380, 18, null, 80, "Program");
        vCsoundProgram.setEditable(false);
        vBrowseProgram = createImageButton(490, 320, "images/browse", "browse");

    }

    // events
    public void performCommand(JComponent view) {
        // Each radio branch writes only when its own button is selected, so an event from a button
        // that is not selected changes nothing; e.g. choosing Mono writes setStereo(false).
        if (view == vStereo) {
            if (vStereo.isSelected()) {
                fSettings.setStereo(true);
            }
        } else if (view == vMono) {
            if (vMono.isSelected()) {
                fSettings.setStereo(false);
            }
        } else if (view == vWav) {
            if (vWav.isSelected()) {
                fSettings.setToWav();
            }
        } else if (view == vAiff) {
            if (vAiff.isSelected()) {
                fSettings.setToAiff();
            }
        } else if (view == vOther) {
            // Unlike the radio buttons, the Other checkbox writes both states: the enable flag
            // follows the box whether it is ticked or cleared.
            fSettings.getCmdOther().setEnable(vOther.isSelected());
        } else if (view == vMaldonado) {
            // directcsound, we set the type
            if (vMaldonado.isSelected()) {
                try {
                    // refreshContent maps kMaldonado back to vMaldonado and any other type to vCsound.
                    Db.getDb().setCsoundType(Db.kMaldonado);
                } catch (LoadException ex) {
                    JOptionPane.showMessageDialog(this, ex.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else if (view == vCsound) {
            // regular csound, we set the type
            if (vCsound.isSelected()) {
                try {
                    Db.getDb().setCsoundType(Db.kCsound);
                } catch (LoadException ex) {
                    JOptionPane.showMessageDialog(this, ex.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else if (view == vBrowseProgram) {
            // set up the Csound program
            browse();
        } else if (view == vBrowseExternalPlayer) {
            browseExternalPlayer();
        } else if (view == vUseExternalPlayer) {
            try {
                // Db errors here and in the Csound type branches are shown to the user in a modal
                // error dialog, whereas the browse methods only print them.
                Db.getDb().setUseExternalPlayer(vUseExternalPlayer.isSelected());
            } catch (LoadException ex) {
                JOptionPane.showMessageDialog(this, ex.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    /**
     * Copies the model into the widgets: Settings and Orchestra are kept for later edits, each
     * radio pair is set from a boolean, and the three command panels and the Other row each read
     * their own SettingParam.
     */
    public void refreshContent(Settings settings, Orchestra orchestra) {
        lock();
        fSettings = settings;
        fOrchestra = orchestra;

        if (fSettings.getStereo()) {
            vStereo.setSelected(true);
        } else {
            vMono.setSelected(true);
        }

        if (fSettings.getWaveType()) {
            vWav.setSelected(true);
        } else {
            vAiff.setSelected(true);
        }

        SettingParam p = null;

        p = fSettings.getCmdOutput();
        vTextOutput.refreshContent(p);

        p = fSettings.getCmdMidi();
        vMidi.refreshContent(p);

        p = fSettings.getCmdAudio();
        vAudio.refreshContent(p);

        p = fSettings.getCmdOther();
        vOther.setSelected(p.getEnable());
        vOtherValue.setText(p.getCustomValue());

        // Rates are shown as decimal integers via String.valueOf; textChanged reads them back with
        // checkIntValue.
        vSampleRate.setText(String.valueOf(fOrchestra.getSamplingRate()));
        vKRate.setText(String.valueOf(fOrchestra.getControlRate()));

        // All Db reads share one try, so a LoadException at any step skips the remaining Db-backed
        // widgets, which keep their previous values, and is only printed.
        try {
            int type = Db.getDb().getCsoundType();
            if (type == Db.kMaldonado) {
                vMaldonado.setSelected(true);
            } else {
                vCsound.setSelected(true);
            }
            String path = Db.getDb().getCsoundProgram();
            // A null program path leaves whatever text the field already holds.
            if (path != null) {
                vCsoundProgram.setText(path);
            }
            // external player  -> Boolean
            vUseExternalPlayer.setSelected(Db.getDb().getUseExternalPlayer());

            // external player program
            path = Db.getDb().getExternalPlayer();
            if (path != null) {
                vExternalPlayer.setText(path);
            }        
            
        } catch (LoadException ex) {
            System.out.println("error in Settings output page " + ex);
        }

        unLock();
    }

    /**
     * Writes typed text back as it changes: the Other field goes into the bound Settings' custom
     * value, and the rate fields go through checkIntValue into the Orchestra. Since a source
     * matches at most one field, each event causes at most one write.
     */
    public void textChanged(JTextField source, DocumentEvent e) {
                                             
        if (source == vOtherValue) {
            fSettings.getCmdOther().setCustomValue(vOtherValue.getText());
        }
         else if (source == vSampleRate) {
            fOrchestra.setSamplingRate(checkIntValue(vSampleRate));
            }
        if (source == vKRate) {
            fOrchestra.setControlRate(checkIntValue(vKRate));
            } 
    }



}
