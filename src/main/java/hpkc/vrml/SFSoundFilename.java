package hpkc.vrml;

import hpkc.vrml.view.SFSoundFilenameView;
import hpkc.vrml.view.VrmlParamView;

/**
 * Classe qui permet d'ajouter à un Param un champ simple de nom de fichier son.
 */

public class SFSoundFilename extends VrmlParam {
    private String file;
    static final long serialVersionUID = 1699490712809626576L;

    /*
    *
    *	Constructeurs
    *************************************************
    */

    public SFSoundFilename() {
        super();
    }

    public SFSoundFilename(String name) {
        super(name);
    }

    public VrmlParamView createView() {
        return new SFSoundFilenameView();
    }

    /*
    *
    *	Methode permettant l'acces aux données
    *************************************************/

    public String getFile() {
        // The placeholder text stands in until a file is chosen, so callers never get null.
        if (file == null)
            file = "choice a sound file";

        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

} /* SFSoundFilename
   */
