/*
 * Edits a sound file parameter's path in two ways: typing in the text field stores the text at
 * each change, and the browse button opens a chooser whose approved file is stored and then shown
 * by refreshing the view.
 */
package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SynParam;
import hpkc.module.SynSoundFile;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * View of a sound file parameter: the file name in a text field and a browse button.
 */
public class SynSoundFileView extends SynParamView {
	private JTextField vFileName;
	private JButton vBrowse;

	public void createContent(int pX, int pY, SynParam pSynParam) {
		super.createContent(pX, pY, pSynParam);
		// Unlike the other parameter views, the 5-pixel gap stays even with no label; a 70-pixel
		// label puts the field at 75 and the button at 375, and makes the panel 435 wide.
		int lX = pSynParam.getLabelSize() + 5;
		vFileName = createTextField(lX, 2, 300, 16, null, null);
		vFileName.setFont(CompositePanel.kSmallFont);
		vBrowse = createTextButton(lX + 300, 2, 60, 16, "browse");
		vBrowse.setMargin(new Insets(0, 0, 0, 0));
		vBrowse.setFont(CompositePanel.kSmallFont);
		setBounds(pX, pY, lX + 360, 20);
	}

	public SynSoundFile getSoundFile() {
		return (SynSoundFile) getSynParam();
	}

	public void performCommand(JComponent pComponent) {
		if (pComponent == vBrowse) {
			// The chooser opens in the folder of the current path; for a bare name with no folder,
			// getParentFile is null and JFileChooser falls back to its default directory.
			JFileChooser lChooser = new JFileChooser(new File(getSoundFile().getFileName()).getParentFile());
			lChooser.setFileFilter(new SoundFileFilter());
			lChooser.setPreferredSize(new Dimension(600, 500));
			lChooser.setDialogTitle("Select a sound file");
			if (lChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				getSoundFile().setFileName(lChooser.getSelectedFile().getPath());
				// Refreshing copies the chosen path into the text field, so the field and the
				// parameter show the same file.
				refreshContent(getX(), getY(), getSynParam());
			}
		} else {
			super.performCommand(pComponent);
		}
	}

	public void refreshContent(int pX, int pY, SynParam pSynParam) {
		super.refreshContent(pX, pY, pSynParam);
		lock();
		vFileName.setText(getSoundFile().getFileName());
		unLock();
	}

	public void textChanged(JTextField pTextField, DocumentEvent e) {
		if (pTextField == vFileName) {
			getSoundFile().setFileName(vFileName.getText());
		}
	}
}
