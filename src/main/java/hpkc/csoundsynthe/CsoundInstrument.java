/*
 * Holds one Csound instrument's settings: a fixed set of controller parameters, a list of numbered
 * function tables, orchestra and global text, and the output routing, most of them created lazily
 * on first access. Score writing goes in two steps. First handleGenerateFunctions writes the
 * functions and gives each a converted number. Then handleGenerate writes the ic controller lines,
 * the orchestra with each <fN> tag replaced by that converted number, and the output's closing
 * mix. Effect use is answered by the output's bus flags.
 */
package hpkc.csoundsynthe;

import hpkc.common.CSoundComposer;
import hpkc.common.Instrument;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class CsoundInstrument extends Instrument {

	static final long serialVersionUID =  1576223511474924631L;

	private CsoundInstrumentParameter[] parameters;
	private Vector functions;
	private String orc;
	private CsoundInstrumentOutput output;
	private String global;

public CsoundInstrument(int theIndex){
	super(theIndex);
}

public CsoundInstrumentFunction addFunction(int theNumber, String theValue){
	
	CsoundInstrumentFunction vFun = new CsoundInstrumentFunction(theNumber,theValue);
	
	getFunctions().addElement(vFun);
	
	return vFun;
}

public Object createInstrumentView(){
	return new CsoundInstrumentView();
}

public Enumeration enumFunctions(){
	return getFunctions().elements();
}

public void generateGlobalVariables(PrintWriter theStream, boolean theStereo) throws IOException{
	
	theStream.println(getGlobal());
	
}

	public String getControllerDescription(int theIndex){
		return new StringBuffer(" - ").append(getParameterAt(theIndex).getDescription()).toString();
	}
	
/**
 * Linear search by the user-given number; returns -1 when none matches, and that -1 is what the
 * orchestra text then receives.
 */
public int getConvertedFunctionNumber(int theNumber){
	
		Enumeration vEnum = enumFunctions();
		CsoundInstrumentFunction vF;
		
		while(vEnum.hasMoreElements()){
										vF = (CsoundInstrumentFunction) vEnum.nextElement();
										if(vF.getNumber() == theNumber)	return vF.getConvertedNumber();
									}
		return -1;
		}

public CsoundInstrumentFunction getFunctionAt(int theIndex){
	try{
		return (CsoundInstrumentFunction) getFunctions().elementAt(theIndex);
	}catch(ArrayIndexOutOfBoundsException e){
		return null;
	}
}

public Vector getFunctions(){
	
	if(functions == null) functions = new Vector();
	return functions;
}

	/**
	 * Returns the global.
	 * @return String
	 */
	public String getGlobal() {
		
		// The default global text is a comment naming the instrument by 1-based index, e.g. index
		// 0 gives ";global for instrument 1" after a newline.
		if(global == null) global = new String(new StringBuffer("\n;global for instrument ").append(getIndex()+1).toString());
		
		return global;
	}

	/**
	 * Returns the orc.
	 * @return String
	 */
	public String getOrc() {
		
		if(orc == null) orc = new String("; p4 and p5 are reserved: p4=pitch (use cpspch), p5=amplitude\n; For using effects the ouput signal must be aout for mono and aoutl/aoutr for stereo\n; For using pan the ouput signal must mono aout\n; Instrument parameters must be replaced by icx, x = 1..16\n; Functions must be replaced - see the documentation");
		
		return orc;
	}


public CsoundInstrumentOutput getOutput(){
	
			if(output == null) output = new CsoundInstrumentOutput();
			return output;
		
	}

public CsoundInstrumentParameter getParameterAt(int theIndex){
	return getParameters()[theIndex];
}

public CsoundInstrumentParameter[] getParameters(){
	
	if(parameters == null){
							// One parameter per controller, created on first access; indexes
							// outside 0..kControllersNumber-1 throw from getParameterAt.
							parameters = new CsoundInstrumentParameter[CSoundComposer.kControllersNumber];
							for(int p=0; p<CSoundComposer.kControllersNumber; p++) parameters[p] = new CsoundInstrumentParameter();
						}
	return parameters;
	}


	public void handleCreateNew(){
		
		getOutput().handleCreateNew();
		
	}

public void handleGenerate(PrintWriter theStream, boolean theStereo, int theEffects)  throws IOException{
		
		super.handleGenerate(theStream,theStereo,theEffects);

			for(int p=0; p< CSoundComposer.kControllersNumber;p++){
										
				CsoundInstrumentParameter vParam = getParameterAt(p);
				
				// p4 and p5 are reserved for pitch and amplitude, so controller p maps to pfield
				// p+6 and is scaled from 0..127 to minimum..maximum; for p 0 this writes ic1 = p6
				// * ((max-min)/127)+min.
				if(vParam.useDefaultValue){
				theStream.println(new StringBuffer("ic").append(p+1).append(" = ").append(vParam.defaultValue).append("\n").toString());
							}else{
								theStream.println(new StringBuffer("ic").append(p+1).append(" = p").append(p+6).append(" * ((").append(vParam.maximum).append("-").append(vParam.minimum).append(")/127)+").append(vParam.minimum).append("\n").toString());
								}
						}
						
		// replace each <fN> reference in the orchestra by the converted function number
		int vIndex=0, vIndex2=0;
		String vOrc = getOrc();
		String vConverted = new String();
		
			// Copies the text between tags and replaces each tag with its converted number: with
			// function 3 converted to 12, f<f3>x finds the tag at index 1 and the closing > at 4,
			// parses 3, appends 12 and resumes at 5, ending as f12x. The text between <f and >
			// must parse as an int, or NumberFormatException leaves this method.
			while((vIndex = vOrc.indexOf("<f",vIndex)) != -1){
								
								vConverted= vConverted.concat(vOrc.substring(vIndex2,vIndex));
								vIndex2= vOrc.indexOf(">",vIndex);
								int vFNumber = Integer.parseInt(vOrc.substring(vIndex+2,vIndex2));
								vConverted= vConverted.concat(String.valueOf(getConvertedFunctionNumber(vFNumber)));
								vIndex=++vIndex2;
							}

		vConverted= vConverted.concat(vOrc.substring(vIndex2));
		theStream.println(vConverted);
		
		getOutput().generateEnd(theStream,theStereo);
		
}

public int handleGenerateFunctions(PrintWriter theStream, int theFirstNumber) throws IOException{
							
							// Numbers functions consecutively from theFirstNumber in list order
							// and stores each converted number for later <fN> replacement; the
							// return is one past the next free number, e.g. 10 with two functions
							// numbers them 10 and 11 and returns 13.
							int vFirst = theFirstNumber;
							Enumeration vEnum = enumFunctions();
							CsoundInstrumentFunction vF;
							
							while(vEnum.hasMoreElements()){
															vF = (CsoundInstrumentFunction) vEnum.nextElement();
															vF.setConvertedNumber(vFirst++);
															vF.generate(theStream);
															}
							
							return ++vFirst;
						}

	public void removeFunction(int theIndex){
		getFunctions().removeElementAt(theIndex);
	}

	/**
	 * Sets the global.
	 * @param global The global to set
	 */
	public void setGlobal( String global) {
		
		this.global = global;
		
	}

	/**
	 * Sets the orc.
	 * @param orc The orc to set
	 */
	public void setOrc( String orc) {
		this.orc = orc;
	}
	
	

	public boolean useEffect(int theNumber){
		return getOutput().useEffect(theNumber);
	}
}
