package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.SoundSource;
import hpkc.synthe.HPKInstrumentView;

/**
 * Schema block of sound source N: a chooser of the "Sound Generators" group, modulators 1-2, and the
 * detail views shown under the ids "source<N>", "source<N>pitch" and "source<N>amp".
 */
public class SoundSourceView extends CompositePanel implements ModuleClassListener {
	private int fIndex;
	private HPKInstrumentView fParent;
	private SoundSource fSoundSource;

	public SoundSourceView() {
		super();
	}

	public void createContent(int pIndex, HPKInstrumentView pParent) {
		fIndex = pIndex;
		fParent = pParent;
		unLock();
	}

	public void refreshContent(SoundSource pSoundSource) {
		lock();
		fSoundSource = pSoundSource;
		unLock();
	}

	public void refreshAndShowGeneratorView() {
	}

	public void refreshAndShowPitchControlView() {
	}

	public void refreshAndShowEnveloppeView() {
	}

	public void displayModulatorInNavigator(int pModulator) {
	}

	public void newModuleInstance(Object pNewInstance) {
	}
}
