/*
 * Maps values from a structure parameter into a target range and formats them as interpolator key
 * values. initForGeneration picks which parameter of a Structure to read, and generateKeyValue and
 * generateKeyValueAsInt then convert the value at one time index through conversion.
 * initForGeneration must run first, because the chosen parameter is transient and starts null.
 */
package hpkc.vrml;

import hpkc.common.CSoundMath;
import hpkc.common.Structure;
import hpkc.common.StructureParameter;

import java.io.Serializable;

/**
 * Collaborateur de l'interpolator
 * Cet objet contient les données de conversion. C'est lui qui fait les conversions
 */

public class InterpolatorParam implements Serializable {
    /**
     * When false, initForGeneration leaves the previously chosen parameter in place.
     */
    private boolean fFollowStructure = true;
    private int fSpIndex;
    private double fMinVal = 0;
    private double fMaxVal = 1;
    /**
     * The source range defaults to 0 to 127 and the target range to 0 to 1.
     */
    private double minValP = 0; // dummy data pour l'init
    private double maxValP = 127;

    /**
     * Not serialized, so after loading it stays null until initForGeneration runs.
     */
    private transient StructureParameter gSpTemp = null;

    static final long serialVersionUID = -8883476262825942511L;

    /* La conversion ne marche que dans un sens */

    public double conversion(double pValueToConvert) {

        // A zero-width source range returns 1 rather than dividing by zero.
        if ((maxValP - minValP) == 0)
            return 1;

        // Inputs outside the source range are clamped to the target end values.
        if (pValueToConvert <= minValP)
            return fMinVal;

        if (pValueToConvert >= maxValP)
            return fMaxVal;

        double mapSlope = (fMaxVal - fMinVal) / (maxValP - minValP);

        // This is the line through the point (maxValP, fMaxVal); for example, source 0 to 127,
        // target 0 to 1 and input 63.5 give 63.5/127 + 1 - 1 = 0.5.
        return mapSlope * pValueToConvert + fMaxVal - mapSlope * maxValP;
    }

    /*
     * generateKeyValue(int structureIndex)
     * ou			generateKeyValueAsInt(int structureIndex)
     *
     * retourne la valeur convertie de manière appropriée
     * structureIndex l'index de la structure dans gTimes
     */

    public String generateKeyValue(int structureIndex) {
        return CSoundMath.roundAsString(conversion(gSpTemp.gValues[structureIndex]));
    }

    public int generateKeyValueAsInt(int structureIndex) {
        // The cast truncates toward zero, so 2.9 becomes 2.
        return (int) conversion(gSpTemp.gValues[structureIndex]);
    }

    /*
     * initForGeneration()
     * Choisit le paramètre de structure suivi selon fSpIndex
     */

    public void initForGeneration(Structure s) {
        // Indices 0 to 4 select pitch, the three polyphonic pitches and amplitude; 5 and above
        // select the general parameters starting at 0, so index 7 reads getParameterAt(2).
        if (fFollowStructure) {
            switch (fSpIndex) {
                case 0 : gSpTemp = s.getPitchParameter();
                         break;
                case 1 : gSpTemp = s.getPolyphonicPitchAt(0).getStructureParameter();
                         break;
                case 2 : gSpTemp = s.getPolyphonicPitchAt(1).getStructureParameter();
                         break;
                case 3 : gSpTemp = s.getPolyphonicPitchAt(2).getStructureParameter();
                         break;
                case 4 : gSpTemp = s.getAmplitudeParameter();
                         break;
                default : gSpTemp = s.getParameterAt(fSpIndex - 5);
                          break;
            }
        }
    }

    public boolean getFollowStructure() {
        return fFollowStructure;
    }

    public double getMaxVal() {
        return fMaxVal;
    }

    public double getMaxValP() {
        return maxValP;
    }

    public double getMinVal() {
        return fMinVal;
    }

    public double getMinValP() {
        return minValP;
    }

    public int getSpIndex() {
        return fSpIndex;
    }

    public void setFollowStructure(boolean b) {
        fFollowStructure = b;
    }

    public void setMaxVal(double d) {
        fMaxVal = d;
    }

    public void setMaxValP(double d) {
        maxValP = d;
    }

    public void setMinVal(double d) {
        fMinVal = d;
    }

    public void setMinValP(double d) {
        minValP = d;
    }

    public void setSpIndex(int i) {
        fSpIndex = i;
    }
}
