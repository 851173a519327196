/*
 * Holds a wrapping text area for Csound orchestra text and an Import button that appends a chosen
 * orchestra file to it. Text edits are reported through a TextAreaListener given this panel, and
 * refreshContent makes no change to the text.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;
import hpkc.commonview.TextAreaListener;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CsoundInstrumentTextView extends CompositePanel
{
	private JTextArea vText;

	private JButton vImport;

	/**
	 * Starting folder for the file chooser; it is set to the canonical working directory on the
	 * first import.
	 */
	private String fImportDir;

	public void createContent()
	{
		setBackground (kBkgColor);

		Rectangle lBounds = getBounds();
		vText = new JTextArea();
		vText.setLineWrap(true);
		// The scroll pane gets the same bounds and is the component that is added. The area stops
		// 20 pixels above the bottom, where the button sits: with a height of 400 the text spans y
		// 10 to 380 and the button 380 to 400.
		vText.setBounds (10, 10, lBounds.width - 20, lBounds.height - 30);
		vText.getDocument().addDocumentListener(new TextAreaListener(this, vText));

		JScrollPane lText = new JScrollPane(vText);
		lText.setBounds (10, 10, lBounds.width - 20, lBounds.height - 30);
		add(lText);

		vImport = createTextButton(10, lBounds.height - 20, 90, 20, "Import");
	}

	public JTextArea getTextArea()
	{
		return vText;
	}

	public void loadOrc()
	{
		try
		{
			if (fImportDir == null)
				fImportDir = new File (".").getCanonicalPath();

			JFileChooser lDialog = new JFileChooser (fImportDir);
			lDialog.setFileFilter (new OrcFileFilter());
			lDialog.setDialogTitle ("Load Csound Orchestra file");
			if (lDialog.showOpenDialog (this) == JFileChooser.APPROVE_OPTION) {
				String lFile = lDialog.getSelectedFile().getPath ();
				// Bytes are decoded with the platform's default charset.
				BufferedReader lReader = new BufferedReader (new InputStreamReader (new FileInputStream (lFile)));
				String lString = null;
				// The imported lines start on a line of their own, not at the end of the last one.
				if (vText.getText().length() > 0 && !vText.getText().endsWith("\n"))
					vText.append ("\n");
				// readLine strips line endings, so each line is appended with \n; after importing
				// a non-empty file, the text ends with a newline.
				while ((lString = lReader.readLine()) != null) {
					vText.append (lString);
					vText.append ("\n");
				}
				lReader.close();
			}
		}
		catch (IOException e) {
			// A failed read is only printed, and any lines appended before the failure stay in the
			// text.
			System.out.println(e);
		}
	}

	public void paintComponent(Graphics pG)
	{
		super.paintComponent(pG);

		kFond14.paintIcon (this, pG,0,0);
	}

	public void performCommand(JComponent pCommand)
	{
		// Only the Import button is handled; other commands aren't passed to the superclass.
		if (pCommand == vImport) {
			loadOrc();
			return;
		}
	}

	public void refreshContent(CsoundInstrument pInstrument)
	{
		lock();

		unLock();
	}
}
