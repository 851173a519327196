/*
 * Edits one orchestra slot: its title, its description, the synthesizer kind in the slot, and
 * saving or loading the slot's instrument as a serialized file. refreshContent binds the view to
 * the instrument at an index and adapts the controls, hiding the kind, save and load controls for
 * global effects. Choosing a kind in the combo replaces the slot with a new instrument of that
 * kind at the same index, and loading replaces it with the deserialized one. Both pass the new
 * instrument to the orchestra's changeInstrument and then ask the composition view to switch to
 * that index.
 */
package hpkc.commonview;

import hpkc.common.CSoundComposer;
import hpkc.common.GlobalEffect;
import hpkc.common.Instrument;
import hpkc.common.Orchestra;
import hpkc.csoundsynthe.CsoundInstrument;
import hpkc.synthe.HPKInstrument;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class InstrumentView extends NavigationView {

	private JTextField vDescription;
	private Instrument fInstrument;
	private JComboBox vList;
	private JButton vSave;
	private JButton vLoad;

	/**
	 * The view starts hidden; the description field is built only when hasEditableDescription
	 * returns true, so a subclass returning false leaves vDescription null.
	 */
	public void createContent(CompositionView parent) {
		super.createContent(parent);		

		setVisible(false);
		
		if (hasEditableDescription()) {
			vDescription = createTextField(120, 2, 230, 20, "Description", null);
			vDescription.setBackground(Color.lightGray);
			vDescription.setBorder(null);
		}
		
		Rectangle r = getBounds();
		// The buttons are placed from the right edge; the setBounds that follows moves each one to
		// y 2, in line with the combo.
		vSave = createImageButton(r.width - 160, 30, "images/savefile", "save Instrument");
		vSave.setBounds(r.width - 160, 2, 20, 20);
		vSave.setBorder(null);
		vLoad = createImageButton(r.width - 140, 30, "images/load", "load Instrument");
		vLoad.setBounds(r.width - 140, 2, 20, 20);
		vLoad.setBorder(null);
		
		vList = createComboBox(r.width - 120, 2, 110, 20);	
		// The entries are added inside lock()/unLock(), and their order matches the kind indices
		// used in performCommand and refreshContent.
		lock();
		
		vList.addItem("HPKSynthe");
		vList.addItem("Csound orc");
		
		unLock();	
	}
	
	/**
	 * Joins the working directory and an instruments folder, ending with the separator, e.g.
	 * /work/instruments/ on Unix.
	 */
	public String getDirectory() {
		StringBuffer dir = new StringBuffer();
		dir.append(System.getProperties().getProperty("user.dir"));
		dir.append(System.getProperties().getProperty("file.separator"));
		dir.append("instruments");
		dir.append(System.getProperties().getProperty("file.separator"));
		return dir.toString();
	}

	public Instrument getInstrument() {
		return fInstrument;
	}
	
	/**
	 * Matches exact class names only; any other class, including a global effect or a subclass,
	 * gives null, and save and load then return without a dialog.
	 */
	public String getInstrumentExtension(){
		String name = fInstrument.getClass().getName();
		if (name.compareTo("hpkc.synthe.HPKInstrument") == 0) return "hpki";
		if (name.compareTo("hpkc.csoundsynthe.CsoundInstrument") == 0) return "csound";
		return null;
	}

	public boolean hasEditableDescription() {
		return true;
	}
	
	public void loadInstrument(){
		
		String extension = getInstrumentExtension();
		if (extension == null) return;
				
		JFileChooser dialog = new JFileChooser(getDirectory());		
		dialog.setFileFilter(new InstrumentFileFilter(extension));
		dialog.setDialogTitle("Load this instrument");
		if (dialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			loadInstrument(dialog.getSelectedFile().getPath());
		}
	}

	/**
	 * Reads the instrument file and puts the instrument in this slot, then shows its view.
	 */
	public void loadInstrument(String filePath) {
		{
			// The InvalidClassException thrown in resolveClass is an IOException, so a file naming
			// a disallowed class ends in the outer catch and is printed, leaving the slot
			// unchanged.
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(filePath);
				// Each class named in the stream must pass isInstrumentClassName before it is
				// resolved.
				ObjectInputStream ois = new ObjectInputStream(fis) {
					protected Class resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						if (!isInstrumentClassName(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "class not allowed in instrument file");
						}
						return super.resolveClass(desc);
					}
				};
				try {
					Instrument newInst = (Instrument) ois.readObject();
					// The loaded instrument takes over this slot's index, so changeInstrument puts
					// it in place of the current one.
					int index = fInstrument.getIndex();
					newInst.setIndex(index);
					fComposer.getOrchestra().changeInstrument(newInst);
					fCompositionView.switchToInstrumentView(index);
				} catch (ClassNotFoundException e) {
					System.out.println(e);
				}
			} catch (IOException e) {
				System.out.println(e);
			} finally {
				try {
					if (fis != null) fis.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Strips array markers before the prefix check: "[[Lhpkc.synthe.HPKInstrument;" becomes
	 * "hpkc.synthe.HPKInstrument" and passes, primitive arrays such as "[D" pass at once, and
	 * plain names pass only when they start with hpkc. or java.
	 */
	private static boolean isInstrumentClassName(String name) {
		int i = 0;
		while (i < name.length() && name.charAt(i) == '[') i++;
		if (i > 0) {
			if (i < name.length() && name.charAt(i) == 'L' && name.endsWith(";")) {
				name = name.substring(i + 1, name.length() - 1);
			} else {
				return true;
			}
		}
		return name.startsWith("hpkc.") || name.startsWith("java.");
	}
	
	public void performCommand(JComponent component){
		super.performCommand(component);
		
		// Any combo selection builds a new instrument of the chosen kind at this slot's index,
		// even when the kind matches the current one, and handleCreateNew runs before it goes into
		// the orchestra.
		if (component == vList) {
			int index = vList.getSelectedIndex();
			Instrument newInst = null;
			int iIndex = fInstrument.getIndex();
			switch (index) {
				case 0:
					newInst = new HPKInstrument(iIndex);
					break;
				case 1:
					newInst = new CsoundInstrument(iIndex);
					break;
			}
			
			if (newInst != null) {
				newInst.handleCreateNew();
				fComposer.getOrchestra().changeInstrument(newInst);
				fCompositionView.switchToInstrumentView(iIndex);
			}
			return;
		}
		
		if (component == vSave) {
			saveInstrument();
			return;
		}
		
		if (component == vLoad) {
			loadInstrument();
			return;
		}
	}
			
	/**
	 * Calls the one-argument super refresh, then binds fInstrument and fComposer, which saving,
	 * loading and kind switching rely on.
	 */
	public void refreshContent(CSoundComposer composer, int index) {		

		super.refreshContent(composer);
		
		lock();
		
		Orchestra o = composer.getOrchestra();
		
		fInstrument = o.getInstrumentAt(index);
		fComposer = composer;
		
		if (fInstrument instanceof GlobalEffect ) {
			
			// Global effects are numbered from 1 among themselves: with n = 10 and p = 2, index 8
			// is titled Global Effect 1.
			int n = o.getNumberOfInstruments();
			int p = o.getNumberOfGlobalEffects();	
			setTitle("Global Effect " +(index - n + p + 1));
			vList.setVisible(false);
			vSave.setVisible(false);
			vLoad.setVisible(false);
		} else {
			setTitle("Instrument " + (index + 1));
			vList.setVisible(true);

			vSave.setVisible(true);
			vLoad.setVisible(true);
			
			String name = fInstrument.getClass().getName();
			
			// The combo entry follows the exact class; any other class leaves the combo's
			// selection unchanged.
			if (name.compareTo("hpkc.synthe.HPKInstrument") == 0) {
				vList.setSelectedIndex(0);
			}
			
			if (name.compareTo("hpkc.csoundsynthe.CsoundInstrument") == 0) {
				vList.setSelectedIndex(1);
			}
		}
		
		getCompositionView().refreshGlobalEffectsState();
		if (vDescription != null){
			vDescription.setText(fInstrument.getDescription());
		}
		
		unLock();
	}
	
	/**
	 * A chosen name without the extension gets it appended, so "bass" is saved as bass.hpki for an
	 * HPKSynthe instrument; a write failure is shown in an error dialog.
	 */
	public void saveInstrument(){
		
		String extension = getInstrumentExtension();
		if (extension == null) return;

		// The folder may not exist yet in a new working directory.
		new File(getDirectory()).mkdirs();
		JFileChooser dialog = new JFileChooser(getDirectory());
		dialog.setFileFilter(new InstrumentFileFilter(extension));
		dialog.setDialogTitle("Save this instrument");
		if (dialog.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			String filePath = dialog.getSelectedFile().getPath();
			if (!filePath.endsWith(extension)) filePath = filePath.concat("."+extension);
			try {
				saveInstrument(filePath);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(this, e.toString(), "Can't proceed", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Writes fInstrument as one serialized object and closes the stream even when writing fails;
	 * the file loads back only when every class in the object graph passes isInstrumentClassName.
	 */
	public void saveInstrument(String filePath) throws IOException {
		{
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(filePath);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(fInstrument);
				oos.flush();
			} finally {
				if (fos != null) fos.close();
			}
		}
	}
	
	/**
	 * Each document change writes the whole field text back as the instrument's description.
	 */
	public void textChanged(JTextField component, DocumentEvent event) {
		if (component == vDescription) {
			fInstrument.setDescription(vDescription.getText());
			return;
		}
	}
}
