/*
 * Holds a texture map setting: an on/off state, whether that state may be changed, an image file
 * and X and Y scale factors. The file name is filled lazily with a default image from the images
 * directory when none is set. createView supplies the matching editor view.
 */
package hpkc.vrml;

import hpkc.vrml.view.SFTextureTransformView;
import hpkc.vrml.view.VrmlParamView;

/**
 * Classe qui permet d'ajouter à un Param un champ simple de map textures
 */

public class SFTextureTransform extends VrmlParam {
    private double scaleX;
    private double scaleY;
    private String textureFile;

    static final long serialVersionUID = 1699490712809626576L;
    /**
     * These defaults, off and changeable, apply only to the no-argument constructor.
     */
    private boolean state = false;
    /**
     * Stored only here; this class does not check it before setState changes the state.
     */
    private boolean enableState = true;
    /*
    *
    *	Constructeurs
    *************************************************
    */

    public SFTextureTransform() {
        super();
    }

    public SFTextureTransform(
        String name,
        boolean enableState,
        boolean state,
        String file,
        double scaleX,
        double scaleY) {
        super(name);

        this.enableState = enableState;
        this.state = state;
        this.textureFile = file;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public VrmlParamView createView() {
        return new SFTextureTransformView();
    }

    /*
    *
    *	Methode permettant l'acces aux données
    *************************************************/

    public boolean getEnableState() {
        return enableState;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public boolean getState() {
        return state;
    }

    public String getTextureFile() {
        // A null file falls back to "bluerelief1.jpg" in the images directory, and that path is
        // stored so later reads return it.
        if (textureFile == null)
            textureFile = VrmlParams.getImagesDirectory() + "bluerelief1.jpg";
        return textureFile;
    }

    public void setEnableState(boolean state) {
        this.enableState = state;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTextureFile(String textureFile) {
        // Setting null brings the default file back on the next read.
        this.textureFile = textureFile;
    }

} /* SFTextureTransform
   */
