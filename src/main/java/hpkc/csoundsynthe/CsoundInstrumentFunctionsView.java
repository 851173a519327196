/*
 * Edits the function list of one CsoundInstrument through a number field, a value field, Add,
 * Delete and Change buttons, and a list mirroring the instrument's functions. The list model and
 * the instrument's function vector are kept index-aligned, and fIndex names the selected entry in
 * both; setIndex moves it and reloads the fields. refreshContent must run before any button is
 * used, since every command reads fInstrument.
 */
package hpkc.csoundsynthe;

import hpkc.commonview.CompositePanel;

import java.awt.Graphics;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/*
 * This is a view to handle a set of functions
 * 
 */
public class CsoundInstrumentFunctionsView extends CompositePanel{

	private JTextField vNumber, vValue;
	private JList vList; 
	private DefaultListModel vListModel;
	private JButton vAdd, vDelete,vChange;
	private int fIndex;
	private CsoundInstrument fInstrument;

public CsoundInstrumentFunctionsView(){
	super();
}

public void createContent(){
	
		int vX=10, vW=400, vH=380, vY=80;
		
			setOpaque(false);
			getParent().getBounds();
			vNumber = createTextField2(10,20,40,20,"Function number",100,"Function number");
			vValue = createTextField2(180,20,400,20,"Value",40,"Value");
			
			Insets vIn = new Insets(0,0,0,0);
			
			vAdd = createTextButton(vX,50,50,20,"Add");
			vAdd.setMargin(vIn);
			vX += 50;
			vDelete = createTextButton(vX,50,50,20,"Delete");
			vDelete.setMargin(vIn);
			vX += 50;
			vChange = createTextButton(vX,50,50,20,"Change");
			vChange.setMargin(vIn);
			// Steps back to x 10 so the list lines up under the Add button.
			vX -= 100;
			
			vListModel = new DefaultListModel();

			vList = new JList(vListModel);

			vList.setCellRenderer(new FunctionListRenderer());
 
			vList.setSelectionModel(new FunctionSelectionModel(this));
 
			vList.setBounds(vX,vY,vW,vH);

			JScrollPane vSp = new JScrollPane(vList);
			vSp.createHorizontalScrollBar();
			vSp.setBounds(vX,vY,vW,vH);
			vSp.createVerticalScrollBar();
			vSp.setAlignmentX(0.0f); 
			vSp.setAlignmentY(0.0f);

			add(vSp);

			vSp.validate();
	
}



	public void	paintComponent(Graphics theG){
		
				super.paintComponent(theG);
				kFond14.paintIcon(this,theG,0,0);

			}

public void performCommand(JComponent theComponent){

	
	super.performCommand(theComponent);
	
	if(theComponent == vAdd){
		
		try{
			// The entry goes to the instrument and to the list model together to keep their
			// indices aligned; if checkIntValue throws NumberFormatException, nothing is added.
			CsoundInstrumentFunction vF = fInstrument.addFunction(checkIntValue(vNumber),vValue.getText());
			vListModel.addElement(vF);
			vList.invalidate();
			vList.validate();
			vList.repaint();
		
							}catch(NumberFormatException e){}
							
		return;
		
	}
	
	if(theComponent == vDelete){
		
		fInstrument.removeFunction(fIndex);
		vListModel.removeElementAt(fIndex);
		vList.invalidate();
		vList.validate();
		vList.repaint();
		// Selection moves to the previous entry, e.g. deleting index 2 of three selects 1; at 0 it
		// stays and shows the new first entry, or empty fields with Delete disabled once the list
		// is empty.
		if(fIndex!=0)fIndex--;
		refreshEditFields();
		
		return;
	}
	
	if(theComponent == vChange){
		
		CsoundInstrumentFunction vF = fInstrument.getFunctionAt(fIndex);
		
		if(vF!= null){
				try{
					// The value is stored before the number is parsed, so a rejected number still
					// leaves the new value in place.
					vF.setValue(vValue.getText());
					vF.setNumber(checkIntValue(vNumber));
				
					vList.invalidate();
					vList.validate();
				vList.repaint();
			
								}catch(NumberFormatException e){}
								}
		return;
	}
	
	
}

public void refreshContent(CsoundInstrument theInstrument){
	
		lock();

		fInstrument = theInstrument;
		fIndex = 0;
		vListModel.removeAllElements();
		
		Enumeration vEnum = fInstrument.enumFunctions();
		CsoundInstrumentFunction vF;
		
		while(vEnum.hasMoreElements()){
										vF = (CsoundInstrumentFunction) vEnum.nextElement();
										vListModel.addElement(vF);
		
									}
		refreshEditFields();
		
		unLock();
		

		}

public void refreshEditFields(){

		lock();
		
		// getFunctionAt returns null for an index past the end, including on an empty list, which
		// clears the fields and disables Delete.
		CsoundInstrumentFunction vF = fInstrument.getFunctionAt(fIndex);

		if(vF!= null){

			vNumber.setText(String.valueOf(vF.getNumber()));
			vValue.setText(vF.getValue());
			vDelete.setEnabled(true);
			vList.setSelectedIndex(fIndex);

						}else{
						vNumber.setText("");
						vValue.setText("");
						vDelete.setEnabled(false);
						}

		unLock();
}

public void setIndex(int theIndex){
	
	fIndex = theIndex;
	
	refreshEditFields();
}

public void textChanged(JTextField theField, DocumentEvent theEvent){

		if(theField == vNumber){
				try{
					checkIntValue(vNumber);
							}catch(NumberFormatException e){}
			
			return;
		}
}


}
