/*
 * Holds the application's persistent settings: named groups of module class names, MIDI
 * controllers, the Csound type and program, an external player and a browser setting. The whole
 * object is written with Java serialization to hpkc.db in the current directory. getDb returns a
 * single cached instance. It loads that file, or builds and writes a default set of groups when
 * the file is absent or its classes can't be resolved. save writes an instance back to the same
 * path. Lists are created on demand, so an instance whose list fields are null still works.
 */
package hpkc.db;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Db implements Serializable {

	/**
	 * Stored format version, checked by updateVersion after each load or build.
	 */
	private int fVersion;

	private Vector fGroups;

	/**
	 * Defaults to 0, which is kCsound; kMaldonado is the other defined value.
	 */
	private int fCsoundType = 0;

	private String csoundProgram = null;

	private boolean useExternalPlayer = false;

	private String externalPlayer = null;

	private Vector fMidiControllers;

	/**
	 * Cached instance returned by getDb; as a static field it is never part of the serialized
	 * form.
	 */
	private static transient Db gDb;

	public static final transient String kSoundGenerators = "Sound Generators";

	public static final transient String kModulators = "Modulators";

	public static final transient String kFilters = "Filters";

	public static final transient String kComposers = "Composers";

	public static final transient String kEffects = "Effects";

	public static final transient String kVrmlTemplates = "Vrml Templates";

	public static final transient String kVrmlObjects = "Vrml Objects";

	public static final transient int kCsound = 0;

	public static final transient int kMaldonado = 1;

	/**
	 * File name that getDb and save join to the working directory.
	 */
	private static final transient String kDbName = "hpkc.db";

	private String internetBrowser;

	public void addGroup(DbGroup pGroup) {

		// Appends without checking for a duplicate name, and getGroup then finds only the first
		// group of that name.
		getGroups().addElement(pGroup);
	}

	public void addMidiControler(MidiControler pControler) {

		getMidiControlers().addElement(pControler);
	}

	/**
	 * Every item names a class by its fully qualified name. The result is written to pFileName,
	 * but a write failure is swallowed and the in-memory database is still returned, so the file
	 * may be missing on the next start.
	 */
	private static Db buildDefaultDb (String pFileName) {

		Db lDb = new Db();

		// The version is set before updateVersion runs below, so the default database needs no
		// upgrade.
		lDb.setVersion(1);

		DbGroup lGenerators = new DbGroup(kSoundGenerators);
		lGenerators.addItem (new DbItem("hpkc.module.Pluck"));
		lGenerators.addItem (new DbItem("hpkc.module.WgPluck"));
		lGenerators.addItem (new DbItem("hpkc.module.GranularSampler"));
		lGenerators.addItem (new DbItem("hpkc.module.Sampler"));
		lGenerators.addItem (new DbItem("hpkc.module.Granular"));
		lGenerators.addItem (new DbItem("hpkc.module.FM"));
		lGenerators.addItem (new DbItem("hpkc.module.StandardOscillator"));
		lGenerators.addItem (new DbItem("hpkc.module.FixedOscillator"));
		lGenerators.addItem (new DbItem("hpkc.module.RissetFlanger"));
		lGenerators.addItem (new DbItem("hpkc.module.SawtoothOscillator"));
		lGenerators.addItem (new DbItem("hpkc.module.PulseWidthModOscillator2"));
		lGenerators.addItem (new DbItem("hpkc.module.Vco"));
		lGenerators.addItem (new DbItem("hpkc.module.NoiseLyon"));
		lGenerators.addItem (new DbItem("hpkc.module.Noise"));
		lGenerators.addItem (new DbItem("hpkc.module.NoisePink"));
		lGenerators.addItem (new DbItem("hpkc.module.PriestTalking"));
		lGenerators.addItem (new DbItem("hpkc.module.PriestAaah"));
		lGenerators.addItem (new DbItem("hpkc.module.Gbuzz"));
		lDb.addGroup(lGenerators);

		DbGroup lModulators = new DbGroup(kModulators);
		lModulators.addItem (new DbItem("hpkc.module.EnveloppeTable"));
		lModulators.addItem (new DbItem("hpkc.module.EnveloppeADabs"));
		lModulators.addItem (new DbItem("hpkc.module.EnveloppeADrel"));
		lModulators.addItem (new DbItem("hpkc.module.Enveloppe8"));
		lModulators.addItem (new DbItem("hpkc.module.EnveloppeADSR"));
		lModulators.addItem (new DbItem("hpkc.module.EnveloppeGraphicTable"));
		lModulators.addItem (new DbItem("hpkc.module.LFO"));
		lModulators.addItem (new DbItem("hpkc.module.LFOMulti"));
		lModulators.addItem (new DbItem("hpkc.module.LFOEnv"));
		lModulators.addItem (new DbItem("hpkc.module.Random"));
		lModulators.addItem (new DbItem("hpkc.module.RandomI"));
		lModulators.addItem (new DbItem("hpkc.module.RandomH"));
		lDb.addGroup(lModulators);

		DbGroup lFilters = new DbGroup(kFilters);
		lFilters.addItem (new DbItem("hpkc.module.FilterRezzy"));
		lFilters.addItem (new DbItem("hpkc.module.FilterMoogvcf"));
		lFilters.addItem (new DbItem("hpkc.module.FilterHighPass"));
		lFilters.addItem (new DbItem("hpkc.module.FilterSvFilter"));
		lFilters.addItem (new DbItem("hpkc.module.FilterE"));
		lFilters.addItem (new DbItem("hpkc.module.Filter24Moog"));
		lFilters.addItem (new DbItem("hpkc.module.FilterMoog"));
		lFilters.addItem (new DbItem("hpkc.module.Filter12db"));
		lFilters.addItem (new DbItem("hpkc.module.FilterFormant"));
		lFilters.addItem (new DbItem("hpkc.module.FilterStringResonator"));
		lFilters.addItem (new DbItem("hpkc.module.Distor"));
		lDb.addGroup(lFilters);

		DbGroup lEffects = new DbGroup(kEffects);
		lEffects.addItem (new DbItem("hpkc.effect.Delay"));
		lEffects.addItem (new DbItem("hpkc.effect.DMFReverb2"));
		lEffects.addItem (new DbItem("hpkc.effect.DMFReverb3"));
		lEffects.addItem (new DbItem("hpkc.effect.DMFReverb4"));
		lEffects.addItem (new DbItem("hpkc.effect.Reverb2"));
		lEffects.addItem (new DbItem("hpkc.effect.ReverbLyon"));
		lEffects.addItem (new DbItem("hpkc.effect.Distorsion"));
		lEffects.addItem (new DbItem("hpkc.effect.ParametricEqualization"));
		lEffects.addItem (new DbItem("hpkc.effect.Flanger"));
		lEffects.addItem (new DbItem("hpkc.effect.FeedbackDelay"));
		lEffects.addItem (new DbItem("hpkc.effect.SopranoFormantAnimator"));
		lEffects.addItem (new DbItem("hpkc.effect.TenorFormantAnimator"));
		lEffects.addItem (new DbItem("hpkc.effect.Ensemble"));
		lDb.addGroup(lEffects);

		DbGroup lComposers = new DbGroup(kComposers);
		lComposers.addItem (new DbItem("hpkc.composer.ComposerCloud"));
		lComposers.addItem (new DbItem("hpkc.composer.ComposerChordMorphing"));
		lComposers.addItem (new DbItem("hpkc.composer.ComposerAnalogSequencer"));
		lDb.addGroup(lComposers);

		DbGroup lTemplates = new DbGroup(kVrmlTemplates);
		lTemplates.addItem (new DbItem("hpkc.vrml.template.PlasmicCylindres"));
		lTemplates.addItem (new DbItem("hpkc.vrml.template.AnimatedGlasses"));
		lTemplates.addItem (new DbItem("hpkc.vrml.template.LandScape"));
		lDb.addGroup(lTemplates);

		DbGroup lObjects = new DbGroup(kVrmlObjects);
		lObjects.addItem (new DbItem("hpkc.vrml.Cylindre"));
		lObjects.addItem (new DbItem("hpkc.vrml.Sphere"));
		lObjects.addItem (new DbItem("hpkc.vrml.Box"));
		lObjects.addItem (new DbItem("hpkc.vrml.Triangle"));
		lObjects.addItem (new DbItem("hpkc.vrml.Polygon"));
		lObjects.addItem (new DbItem("hpkc.vrml.PointLight"));
		lObjects.addItem (new DbItem("hpkc.vrml.AnimatedTextures"));
		lObjects.addItem (new DbItem("hpkc.vrml.VrmlSound"));
		lDb.addGroup(lObjects);

		lDb.updateVersion();

		try (FileOutputStream lStream = new FileOutputStream (pFileName)) {
			ObjectOutputStream lOutput = new ObjectOutputStream(lStream);
			lOutput.writeObject(lDb);
			lOutput.flush();
		}
		catch (IOException e) {
		}

		return lDb;
	}

	public Enumeration enumGroups() {

		return getGroups().elements();
	}

	public Enumeration enumMidiControlers() {

		return getMidiControlers().elements();
	}

	public String getCsoundProgram() {

		return csoundProgram;
	}

	public int getCsoundType() {

		return fCsoundType;
	}

	public static Db getDb()
		throws LoadException {

		// Once a load or build has cached an instance, later calls return it without reading the
		// file.
		if (gDb != null)
			return gDb;

		try {
			// The path is the canonical working directory plus a separator only when one is
			// missing: /work gives /work/hpkc.db, while the root / gives /hpkc.db.
			String lSep = File.separator;
			String lCurDir = new File (".").getCanonicalPath();
			if (! lCurDir.endsWith (lSep))
				lCurDir +=lSep;

			String lDbFile = lCurDir + kDbName;
			File lFile = new File (lDbFile);
			if (lFile.exists()) {
				FileInputStream lStream = new FileInputStream (lFile);
				try {
					ObjectInputStream lInput = new ObjectInputStream(lStream);
					// Any serialized Db is accepted, and updateVersion then runs on it.
					gDb = (Db) lInput.readObject();
					gDb.updateVersion();
				}
				catch (ClassNotFoundException e) {
					// When a stored class can't be found, the file is replaced by a fresh default
					// that is cached before the exception is thrown. The caller sees
					// LoadException, but the next getDb call returns that default.
					lStream.close();
					gDb = buildDefaultDb(lDbFile);
					throw new LoadException (LoadException.kDefaultBuilt + gDb.getVersion());
				}
				finally {
					lStream.close();
				}
			} else {
				gDb = buildDefaultDb(lDbFile);
			}
		}
		catch (IOException e) {
			// If the failure comes before gDb is assigned, gDb stays null and a later call tries
			// the file again.
			throw new LoadException (LoadException.kNotReadOrWritten);
		}

		return gDb;
	}

	public String getExternalPlayer() {

		return externalPlayer;
	}

	public DbGroup getGroup(String pName) {

		// Linear search by exact name; the first match wins, and null means no group has that
		// name.
		Enumeration lEnum = enumGroups();
		while (lEnum.hasMoreElements()) {
			DbGroup lGroup = (DbGroup) lEnum.nextElement();
			if (lGroup.getName().equals(pName))
				return lGroup;
		}
		return null;
	}

	public Vector getGroups() {

		// Created on demand because no constructor sets it and a deserialized object may hold
		// null.
		if (fGroups == null)
			fGroups = new Vector();
		return fGroups;
	}

	public String getInternetBrowser() {

		// A placeholder text is stored on first read when no browser has been set.
		if (internetBrowser == null)
			internetBrowser = new String("choice aVRML browser");
		return internetBrowser;
	}

	private Vector getMidiControlers() {

		if (fMidiControllers == null)
			fMidiControllers = new Vector();
		return fMidiControllers;
	}

	public boolean getUseExternalPlayer() {

		return useExternalPlayer;
	}

	public int getVersion() {

		return fVersion;
	}

	/**
	 * Overwrites "hpkc.db" in the current directory; a failure is thrown to the caller.
	 */
	public void save() throws IOException {

		FileOutputStream lStream = null;
		try {
			String lSep = File.separator;
			String lCurDir = new File (".").getCanonicalPath();
			if (! lCurDir.endsWith (lSep))
				lCurDir += lSep;

			String lDbFile = lCurDir + kDbName;
			lStream = new FileOutputStream (lDbFile);
			ObjectOutputStream lOutput = new ObjectOutputStream(lStream);
			// Serializes this instance rather than the cached gDb, so saving any Db replaces what
			// getDb loads on the next run.
			lOutput.writeObject (this);
			lOutput.flush();
		}
		finally {
			if (lStream != null)
				lStream.close();
		}
	}

	public void setCsoundProgram(String pProgram) {

		csoundProgram = pProgram;
	}

	public void setCsoundType(int pType) {

		fCsoundType = pType;
	}

	public void setExternalPlayer(String pPlayer) {

		externalPlayer = pPlayer;
	}

	public void setInternetBrowser(String pInternetBrowser) {

		internetBrowser = pInternetBrowser;
	}

	public void setUseExternalPlayer(boolean pUse) {

		useExternalPlayer = pUse;
	}

	public void setVersion(int pVersion) {

		fVersion = pVersion;
	}

	private void updateVersion() {

		// Only version 1 is known, and it needs no change; any other value passes through
		// untouched.
		switch (fVersion) {
			case 1:
				return;
		}
	}
}
