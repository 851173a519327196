package hpkc.vrml;

import hpkc.vrml.view.SFBooleanView;
import hpkc.vrml.view.VrmlParamView;

/**
 * Classe qui permet d'ajouter à un Param un champ simple de type SFBoolean.
 */

public class SFBoolean extends VrmlParam {
    /**
     * Plain flag edited through SFBooleanView; it is not written to VRML here.
     */
    private boolean state;
    static final long serialVersionUID = 1699490712809626576L;

    /*
    *
    *	Constructeurs
    *************************************************
    */

    public SFBoolean() {
        super();
    }

    public SFBoolean(String name, boolean state) {
        super(name);
        this.state = state;
    }

    public VrmlParamView createView() {
        return new SFBooleanView();
    }

    /*
    *
    *	Methode permettant l'acces aux données
    *************************************************/

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

} /* SFBoolean
   */
