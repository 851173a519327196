/*
 * Describes an interpolator as a VRML parameter and writes it out as VRML 97 text. generate first
 * calls the handleInitForGeneration hook and then either hands off to the MIDI controller or
 * writes a DEF node whose key and keyValue arrays generateKeys builds. generateRoute then wires
 * the shared timer's fraction into that node and sends its output to a field of the target object.
 * Subclasses supply the node signature, the default value and the value at each structure time.
 * The matching index arguments add one, so node names are numbered from 1.
 */
package hpkc.vrml;

import hpkc.common.CSoundMath;
import hpkc.common.Score;
import hpkc.common.Structure;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Moteur d'interpolation d'un VrmlInterpolatorObject
 * Cette classe doit être utilisée à travers le concept de délégation.
 * Elle s'applique à l'objet VrmlObject ou à un Param de l'objet
 */

public class Interpolator extends VrmlParam {
    /**
     * Whether the interpolator is on; linkToStructure and controlledByMIDIPerformance both return
     * false while it is off.
     */
    private boolean fState = false;
    /**
     * Selects the key-generation mode and is one of kUser, kFollowStructure or kMidi; any other
     * value writes empty key and keyValue arrays.
     */
    private int fType = kFollowStructure;
    /**
     * Raw key list written as-is in user mode.
     */
    private String fTime;
    private String fKeyValue;
    /**
     * When set, each structure time gets an extra key carrying the default value just before its
     * own value, so the output returns to the default between events.
     */
    private boolean fTrigger = false;
    /**
     * Index passed to Score.getStructure in generate and compared in linkToStructure.
     */
    private int fStructureIndex;
    /**
     * Offset in seconds added to each structure time before it is scaled to a fraction.
     */
    private double fractionDelay;
    /**
     * Name of the target field in the second ROUTE; getOnWhat fills it lazily when null.
     */
    private String onWhat;
    private String DEFName;
    /**
     * Prefix of the target node name in the ROUTE, numbered the same way as DEFName.
     */
    private String onObject;
    protected VrmlMidiCtrl midiCtrl;

    static final long serialVersionUID = 8019417914291764439L;

    // Type de Timer Interpolator
    public static final transient int kUser = 0;
    /**
     * Default mode: keys follow the times of one score structure.
     */
    public static final transient int kFollowStructure = 1;
    public static final transient int kMidi = 2;

    // On portes par défaut
    public static final transient String kOnTransform = "HpkcObj";
    public static final transient String kOnMaterial = "HpkcMaterial";
    public static final transient String kOnSound = "HpkcSound";

    /**
    *
    * Constructeurs
    */

    public Interpolator() {
        super();
    }

    /**
     * DEFName and onObject are prefixes; generate and generateRoute append the 1-based object
     * number to both.
     */
    public Interpolator(String name, String DEFName, String onObject, String onWhat) {
        super(name);
        this.onWhat = onWhat;
        this.onObject = onObject;
        this.DEFName = DEFName;
    }

    /**
     * controlledByMIDIPerformance()
     *
     * @return true si l'interpolator est à l'état on, de type MIDI, et piloté par la performance donnée.
     */

    public boolean controlledByMIDIPerformance(int performance) {
        // A controller must be set when the state is on and the type is MIDI, since its
        // performance is read without a null check.
        if ((getState()) && (getType() == kMidi)) {
            if (getMidiCtrl().getPerformance() == performance)
                return true;
            else
                return false;
        } else
            return false;
    }

    /*
     * generate(PrintWriter writer, Score score, int objNumber, Scene scene)
     * Cette méthode génère l'interpolator dans le
     * format VRML 97 via un DEF. Elle prend en paramètre le writer dans lequel on effectue
     * la génération, la partition, l'index de l'objet et la scène.
     */

    public void generate(PrintWriter writer, Score score, int objNumber, Scene scene) throws IOException {
        // The structure is resolved on every call, so a changed structure index takes effect on
        // the next generation.
        Structure structure = score.getStructure(getStructureIndex());
        // Runs before any key value is requested, so subclass state needed by
        // handleGenerateKeyValue is ready first.
        handleInitForGeneration(structure); // methodes à redefinir

        if (fType == kMidi) {
            getMidiCtrl().generate(writer, objNumber, this, scene);
        } else {

            // The signature comes from the subclass; the base version returns null, which would be
            // printed as the text null.
            writer.println("DEF " + DEFName + (objNumber + 1) + " " + getInterpolatorSignature() + " {");

            // The score's maximum end time is the timer length, so each key is a time divided by
            // the whole score duration.
            generateKeys(writer, structure, score.getMaxEndTime());

            writer.println("}");
        }
    }

    /*
     * generateKeys()
     *
     * Méthode effective pour la Génération d'interpolator
     * L'objet n'a pas être spécifié : le VrmlInterpolatorObject possède un delegate
     * Donc l'Interpolator n'a pas besoin de connaître son porteur, il travaille en collaboration
     * on sépare les types de génération
     */

    public void generateKeys(PrintWriter writer, Structure structure, double totalDuration) throws IOException {

        // A nonzero start time gets a leading pair of keys that hold the default value until the
        // structure begins.
        double bTime = structure.getStartTime();
        // Used only to decide whether the structure ends before the score does.
        double totalEndInSecond = structure.getMaxEndTime();

        writer.println("  key [ ");

        // Worked example for follow-structure mode: start 2, score length 10, times 2 and 4, delay
        // 0.5, trigger off, and a structure ending at 6 give keys 0, 0.2, 0.25, 0.45, 0.7, 1.
        switch (fType) {
            // User mode prints the stored key text unchanged, or "0, 1" when none was set.
            case kUser : writer.print(getTime());
                         break;
            case kFollowStructure : {
                                      // A structure starting at 0 needs no lead-in, since its
                                      // first time is already the start.
                                      if (bTime != 0)
                                          writer.print("0, " + CSoundMath.roundAsString(bTime / totalDuration) + ",");
                                      double currentTime = bTime;
                                      int columnIndex = 0;

                                      for (int i = 0; i < structure.gLength; i++) {
                                          currentTime = structure.gTimes[i];
                                          if (fTrigger) // trigger
                                              writer.print(" " + CSoundMath.roundAsString(currentTime / totalDuration) + ",");
                                          // The delay shifts only the value key and not the
                                          // trigger key, so the default holds for fractionDelay
                                          // seconds before each value.
                                          writer.print(" " + CSoundMath.roundAsString((currentTime +
                                          fractionDelay)                       / totalDuration) +
                                                       ",");
                                          // A line break after every sixth entry keeps long arrays
                                          // readable; it does not change the VRML.
                                          if (columnIndex == 5) {
                                              columnIndex = 0;
                                              writer.println();
                                          } else {
                                              columnIndex++;
                                          }
                                      }

                                      // A structure that ends before the score gets a key halfway
                                      // between its last time and the end, so the default can be
                                      // restored before fraction 1.
                                      if (totalEndInSecond < totalDuration) {
                                          // clé intermédiaire entre le dernier temps et la fin du timer
                                          currentTime = currentTime + (totalDuration - currentTime) / 2;
                                          writer.print(" " + CSoundMath.roundAsString(currentTime / totalDuration) + ", 1");
                                      }

                                      else
                                          writer.print(" 1");

                                      break;
                                  }

            case kMidi : break;
            default :
                break;
        }

        writer.print(" ]");
        writer.println();
        writer.println("  keyValue [ ");

        // Must mirror the key switch entry for entry so both arrays have the same length.
        String defaultValue = getDefaultKeyValue();

        switch (fType) {
            case kUser : writer.print(getKeyValue());
                         break;
            case kFollowStructure : {

                                      // Two default values match the two lead-in keys 0 and the
                                      // start fraction.
                                      if (bTime != 0)
                                          writer.print(defaultValue + "," + defaultValue + ",");

                                      int columnIndex = 0;
                                      String keyValue;

                                      for (int i = 0; i < structure.gLength; i++) {
                                          // Matches the extra trigger key written for the same
                                          // time.
                                          if (fTrigger) // trigger
                                              writer.print(defaultValue + ",");

                                          // The subclass maps structure time i to its VRML value
                                          // text.
                                          keyValue = handleGenerateKeyValue(i);
                                          writer.print(keyValue);

                                          if (columnIndex == 5) {
                                              columnIndex = 0;
                                              writer.println();
                                          } else {
                                              columnIndex++;
                                          }
                                      }

                                      // Two defaults match the midpoint key and the final key 1;
                                      // otherwise one default matches the single key 1.
                                      if (totalEndInSecond < totalDuration) {
                                          keyValue = getDefaultKeyValue();
                                          writer.print(" " + keyValue + ", " + keyValue);
                                      }

                                      else
                                          writer.print(" " + getDefaultKeyValue());

                                      break;
                                  }

            case kMidi : break;
            default :
                break;
        }

        writer.print(" ]");
        writer.println();
    }

    /*
     * generateProto(PrintWriter writer, Hashtable alreadyDone)
     *
     * Génération du proto si nécessaire
     */

    public void generateProto(PrintWriter writer, Hashtable alreadyDone) throws IOException {
        // Only MIDI-controlled interpolators have a proto to write.
        VrmlMidiCtrl ctrl = getMidiCtrl();
        if (ctrl == null)
            return;
        String key = ctrl.getProtoName();
        // alreadyDone is shared across all interpolators in one output and keyed by proto name, so
        // each proto is written once.
        if (alreadyDone.get(key) == null) {
            alreadyDone.put(key, key);
            ctrl.generateProto(writer);
        }
    }

    /*
     * generateRoute()
     * Cette méthode génère la partie route nécessaire à la mise
     * en oeuvre de l'interpolator. Par défaut, les interpolators sont liées à un
     * TimeSensor
     */

    public void generateRoute(PrintWriter writer, int index) throws IOException {
        if (fType == kMidi) {
            getMidiCtrl().generateRoute(writer, index, this);
        } else {
            // Every non-MIDI interpolator is driven by the same timer node,
            // hpkcInterpolatorsTimer.
            writer.println("ROUTE hpkcInterpolatorsTimer.fraction_changed TO " + DEFName + (index + 1) + ".set_fraction");
            // The index must be the same object number given to generate, or the route names a
            // node that was never defined.
            writer.println("ROUTE " + DEFName + (index + 1) + ".value_changed TO " + onObject + (index + 1) + "." + getOnWhat());
        }
    }

    /**
     * getDefaultKeyValue() and  getDefaultUserKeyValue()
     * Méthodes à redefinir dans les classes filles ; getDefaultKeyValue() renvoie la valeur
     * utilisée avant ou après la timerPeriod
     */

    public String getDefaultKeyValue() {
        return "bug";
    }

    public String getDefaultUserKeyValue() {
        return "0 0 0, 0 0 0";
    }

    public String getDEFName() {
        return DEFName;
    }

    public int getFollowStructureTimeNumber() {
        return 0;
    }

    public double getFractionDelay() {
        return fractionDelay;
    }

    /**
     * Subclasses return the VRML node type, such as an interpolator keyword; generate prints it
     * after the DEF name.
     */
    public String getInterpolatorSignature() {
        return null;
    }

    public String getKeyValue() {

        // A null user value falls back to the subclass default and is kept, so later calls return
        // the same text.
        if (fKeyValue == null) {
            fKeyValue = getDefaultUserKeyValue();
        }
        return fKeyValue;
    }

    public VrmlMidiCtrl getMidiCtrl() {
        return midiCtrl;
    }

    public String getOnObject() {
        return onObject;
    }

    public String getOnWhat() {
        // An unset target field defaults to kOnTransform and is stored.
        if (onWhat == null)
            onWhat = kOnTransform;
        return onWhat;
    }

    public boolean getState() {
        return fState;
    }

    public int getStructureIndex() {
        return fStructureIndex;
    }

    public String getTime() {
        // The user key list defaults to the two keys 0 and 1, covering the whole timer period.
        if (fTime == null) {
            fTime = "0, 1";
        }
        return fTime;
    }

    public boolean getTrigger() {
        return fTrigger;
    }

    public int getType() {
        return fType;
    }

    /**
     * Called once per structure time in follow-structure mode; the text is printed with no
     * separator added, so it must carry its own trailing comma if one is needed.
     */
    public String handleGenerateKeyValue(int index) {
        return null;
    }

    /**
     * Hook that runs once per generate call, before any key values are requested.
     */
    public void handleInitForGeneration(Structure structure) {
    }

    public boolean isNull() {
        return false;
    }

    public boolean linkToStructure(int structureIndex) {
        // True only for an active follow-structure interpolator bound to the given structure.
        if ((getState()) && (getType() == kFollowStructure)) {
            if (getStructureIndex() == structureIndex)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Returns the numbers as Double elements, or null if the text has no tokens or any token is
     * not a number; for example "1 2.5" gives [1.0, 2.5], and "1 x" or "" gives null.
     */
    public static Vector parseValues(String val) {
        Vector replace = new Vector();
        // Splits on whitespace only, so comma-separated text such as "0, 1" fails on the token
        // "0,".
        StringTokenizer st = new StringTokenizer(val);
        boolean isOk = false;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            double value;
            try {
                value = (Double.valueOf(token)).doubleValue();
            } catch (NumberFormatException e) {
                // One bad token rejects the whole string rather than returning the values parsed
                // so far.
                isOk = false;
                break;
            }
            isOk = true;
            replace.addElement(Double.valueOf(value));
        }
        if ((!isOk) || (replace.size() == 0))
            replace = null;
        return replace;
    }

    public void setFractionDelay(double d) {
        fractionDelay = d;
    }

    public void setKeyValue(String s) {
        fKeyValue = s;
    }

    public void setMidiCtrl(VrmlMidiCtrl ctrl) {
        midiCtrl = ctrl;
    }

    public void setOnWhat(String s) {
        onWhat = s;
    }

    public void setState(boolean s) {
        fState = s;
    }

    public void setStructureIndex(int i) {
        fStructureIndex = i;
    }

    public void setTime(String s) {
        fTime = s;
    }

    public void setTrigger(boolean b) {
        fTrigger = b;
    }

    public void setType(int i) {
        fType = i;
    }
} /* Interpolator
   */
