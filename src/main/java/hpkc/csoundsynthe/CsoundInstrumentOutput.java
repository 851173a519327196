/*
 * Holds one instrument's output routing (a stereo flag, four effect bus flags, a direct flag, and
 * level and pan sliders) and writes the closing Csound lines of the instrument body from them. The
 * sliders exist only after handleCreateNew, and generateEnd prints them through their text form.
 * When direct is set, which is the default, generateEnd writes nothing.
 */
package hpkc.csoundsynthe;

import hpkc.module.SynParam;
import hpkc.module.SynSlider;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

public class CsoundInstrumentOutput implements Serializable {

	private boolean stereo;
	/**
	 * One flag per effect bus 0..3, matching the global gaefbusl0..3 and gaefbusr0..3 names in
	 * generateEnd; other indexes throw.
	 */
	private boolean [] effectBus = new boolean[4];
	private SynSlider directLevel, effectLevel, pan;
	private boolean direct = true;
	public static final  transient String kEffectLevel = "Effect Level";
	public static final  transient String kPan = "pan";
	public static final  transient String kDirectLevel = "Direct Level";
	static final long serialVersionUID = 4527361654298273934L;

	public void generateEnd(PrintWriter theStream,  boolean theStereo) throws IOException {
		
			if(getDirect()) return;
			
			theStream.println();
			theStream.println("; final mix and effect routing");

			// A stereo instrument supplies aoutl and aoutr itself, so it skips panning; with
			// theStereo false the two channels are averaged into one output.
			if(isStereo()){
				for(int i = 0; i< 4; i++){
										if(effectBus[i]){
											theStream.println(new StringBuffer("gaefbusl").append(i).append(" = gaefbusl").append(i).append(" + aoutl * ").append(getEffectLevel()).toString());
											theStream.println(new StringBuffer("gaefbusr").append(i).append(" = gaefbusr").append(i).append(" + aoutr * ").append(getEffectLevel()).toString());
										}
									}
							
									if(!theStereo)theStream.println(new StringBuffer("out ((aoutl+aoutr)/2) *").append(getDirectLevel()).toString());
									else theStream.println(new StringBuffer("outs aoutl *").append(getDirectLevel()).append(",aoutr * ").append(getDirectLevel()).toString());
			return;
			}

			theStream.println("; pan and output");
			// Mono signal aout is panned by reading table 2 in normalized index mode, at the pan
			// value for the left gain and at 1 minus it for the right, then scaled by amplitude
			// p5.
			theStream.println(new StringBuffer("kpanl tablei ").append(pan).append(",2,1").toString());
			theStream.println(new StringBuffer("kpanr tablei 1.0-").append(pan).append(",2,1").toString());
			theStream.println("aoutmixl = aout * kpanl * p5");
			theStream.println("aoutmixr = aout * kpanr * p5");
			
			// Each enabled bus adds the mixed signal times the effect level into its global pair,
			// e.g. bus 1 writes gaefbusl1 = gaefbusl1 + aoutmixl * followed by the effect level.
			for(int i = 0; i< 4; i++){
										if(effectBus[i]){
											theStream.println(new StringBuffer("gaefbusl").append(i).append(" = gaefbusl").append(i).append(" + aoutmixl * ").append(getEffectLevel()).toString());
											theStream.println(new StringBuffer("gaefbusr").append(i).append(" = gaefbusr").append(i).append(" + aoutmixr * ").append(getEffectLevel()).toString());
										}
									}
							
									if(!theStereo)theStream.println(new StringBuffer("out ((aoutmixl+aoutmixr)/2) *").append(getDirectLevel()).toString());
									else theStream.println(new StringBuffer("outs aoutmixl *").append(getDirectLevel()).append(",aoutmixr * ").append(getDirectLevel()).toString());
	
}
/**
 * Returns the direct.
 * @return boolean
 */
public boolean getDirect(){
	return direct;
}

/**
 * Returns the directLevel.
 * @return SynSlider
 */
public SynSlider getDirectLevel() {
	return directLevel;
}

public boolean getEffectBusAt(int theBus){
return effectBus[theBus];
}
	/**
	 * Returns the effectLevel.
	 * @return SynSlider
	 */
	public SynSlider getEffectLevel() {
		return effectLevel;
	}

	/**
	 * Returns the pan.
	 * @return SynSlider
	 */
	public SynSlider getPan() {
		return pan;
	}
	
	public void handleCreateNew(){
		
		// Replaces any existing sliders, so a second call resets all three.
		effectLevel = new SynSlider(kEffectLevel,1.0,0.0,1.0,100,0,SynParam.kLeft);
		pan = new SynSlider(kPan,0.5,0.0,1.0,100,0,SynParam.kLeft);
		directLevel = new SynSlider(kDirectLevel,1.0,0.0,1.0,100,0,SynParam.kLeft);
		// the instrument defines ic1..ic16 for controllers 0..15
		effectLevel.setControllerOffset(1);
		pan.setControllerOffset(1);
		directLevel.setControllerOffset(1);
		
	}

	public boolean isDirect(){
		return direct;
	}
	/**
	 * Returns the stereo.
	 * @return boolean
	 */
	public boolean isStereo(){
	return stereo;
	}
	
	/**
	 * Sets the direct.
	 * @param direct The direct to set
	 */
	public void setDirect( boolean direct){
		this.direct = direct;
	}
	
	
	public void setEffectBusAt(int theBus, boolean theUse){
		effectBus[theBus] = theUse;
	}


/**
 * Sets the stereo.
 * @param stereo The stereo to set
 */
public void setStereo( boolean stereo){
	this.stereo = stereo;
}



	public boolean useEffect(int theNumber){
		return getEffectBusAt(theNumber);
	}
}
