/*
 * Holds the settings of a texture animated from a list of image files: how many files, the cycle
 * length and the X and Y scale. The file list is built lazily from the file count and the images
 * directory the first time it is read, and it can then be edited one entry at a time or replaced.
 * The view class used for editing comes from createView.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFMultipleTexturesView;
import hpkc.vrml.view.VrmlParamView;

import java.util.Vector;

/**
 * Classe qui permet de définir un objet de type VRML Texture2D avec une Animation particulière défini
 * par la liste des fichiers
 */

public class SFMultiTextures extends VrmlParam {
    private double scaleX;
    private double scaleY;
    private Vector textureFiles;
    /**
     * Read only when the file list is first built; changing it later does not resize an existing
     * list.
     */
    private int textureNumber;

    static final long serialVersionUID = 1699490712809626576L;
    /**
     * The default of 10 holds only for the no-argument constructor, since the full constructor
     * overwrites it.
     */
    private double timerCycle = 10;
    /*
    *
    *	Constructeurs
    *************************************************
    */

    public SFMultiTextures() {
        super();
    }

    public SFMultiTextures(
        String name,
        int textureNumber,
        double timerCycle,
        double scaleX,
        double scaleY) {
        super(name);

        this.textureNumber = textureNumber;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.timerCycle = timerCycle;
    }

    public VrmlParamView createView() {
        return new SFMultipleTexturesView();
    }

    /*
    *
    *	Methode permettant l'acces aux données
    *************************************************/

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public String getTextureFileAt(int index) {
        // The index must be below the list size or Vector throws ArrayIndexOutOfBoundsException.
        return (String) getTextureFiles().elementAt(index);
    }

    public Vector getTextureFiles() {
        // For example, a count of 3 builds the images directory plus "fondm1.jpg" up to
        // "fondm3.jpg", numbered from 1.
        if (textureFiles == null) {
            textureFiles = new Vector();
            for (int i = 1; i <= textureNumber; i++)
                textureFiles.addElement(VrmlParams.getImagesDirectory() + "fondm" + i + ".jpg");
        }
        return textureFiles;
    }

    public int getTextureNumber() {
        return textureNumber;
    }

    public double getTimerCycle() {
        return timerCycle;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setTextureFileAt(String file, int index) {
        // This replaces an existing entry only and cannot grow the list.
        getTextureFiles().setElementAt(file, index);
    }

    public void setTextureFiles(Vector textureFiles) {
        // Setting null makes the next read rebuild the default list from the current count.
        this.textureFiles = textureFiles;
    }

    public void setTextureNumber(int textureNumber) {
        this.textureNumber = textureNumber;
    }

    public void setTimerCycle(double timerCycle) {
        this.timerCycle = timerCycle;
    }

} /* SFMultiTextures
   */
