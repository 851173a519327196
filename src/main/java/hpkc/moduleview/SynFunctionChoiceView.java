package hpkc.moduleview;

/**
 * View of a SynChoice / SynFunctionChoice: a choice box of its labels.
 */
public class SynFunctionChoiceView extends SynParamView {
}
