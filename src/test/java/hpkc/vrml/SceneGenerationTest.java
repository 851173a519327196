/*
 * Generates a composition with its VRML scene switched on, which writes a .wrl world and an .html
 * page next to the wav name. The world is then loaded with tovrmlx3d and checked for reported
 * problems, and its text is searched for expected nodes, key lists and routes. Objects are put
 * into the scene by reflection from class names, and their interpolators are set to a spread of
 * types, triggers and MIDI settings. Separate sounds, followed objects and MIDI layers are checked
 * against the score's active structures.
 */
package hpkc.vrml;

import static org.junit.Assert.*;

import hpkc.common.CSoundMath;
import hpkc.common.Structure;
import hpkc.synthe.HPKSynthe;
import hpkc.vrml.template.VrmlTemplate;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The VRML97 world and HTML page written by CSoundComposer.generate when the scene is on: they load
 * in a VRML browser (tovrmlx3d) and follow the score.
 */
public class SceneGenerationTest {

	@Rule
	public TemporaryFolder fTmp = new TemporaryFolder();

	/**
	 * Template classes are loaded from hpkc.vrml.template and object classes from hpkc.vrml.
	 */
	private static final String[] kTemplates = { "PlasmicCylindres", "AnimatedGlasses", "LandScape" };
	private static final String[] kObjects = { "Cylindre", "Sphere", "Box", "Triangle", "Polygon", "PointLight",
			"AnimatedTextures", "VrmlSound" };

	private HPKSynthe newComposer(String pName) throws Exception {
		HPKSynthe lComposer = new HPKSynthe();
		lComposer.createNew(new File(fTmp.getRoot(), pName).getPath());
		// With scene generation on, generate also writes the world and the page.
		lComposer.getScene().setGeneration(true);
		return lComposer;
	}

	private VrmlObject putObject(Scene pScene, String pClass, int pIndex) throws Exception {
		// The index is set before handleCreateNew, and the object replaces whatever was in slot
		// pIndex.
		VrmlObject lObject = (VrmlObject) Class.forName("hpkc.vrml." + pClass).getDeclaredConstructor().newInstance();
		lObject.setIndex(pIndex);
		lObject.handleCreateNew();
		lObject.setState(true);
		pScene.getVrmlObjects().setElementAt(lObject, pIndex);
		return lObject;
	}

	private String generate(HPKSynthe pComposer) throws Exception {
		pComposer.generate();
		return new String(Files.readAllBytes(new File(pComposer.getWavFileName() + ".wrl").toPath()), "UTF-8");
	}

	/**
	 * tovrmlx3d reports every problem (parse errors, unknown nodes, broken routes) as a line
	 * "tovrmlx3d: Warning: ..." on its error output; only sound files, which Csound renders later, may
	 * be missing.
	 */
	private void assertLoads(HPKSynthe pComposer) throws Exception {
		// The driver setting for OpenAL Soft is "none", so loading the world opens no audio
		// device; standard output is discarded.
		ProcessBuilder lBuilder = new ProcessBuilder("tovrmlx3d", pComposer.getWavFileName() + ".wrl");
		lBuilder.environment().put("ALSOFT_DRIVERS", "none");
		lBuilder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		Process lProcess = lBuilder.start();
		BufferedReader lErr = new BufferedReader(new InputStreamReader(lProcess.getErrorStream()));
		StringBuilder lProblems = new StringBuilder();
		// Error output is read to the end before waitFor, so the process can't block on a full
		// pipe.
		for (String l = lErr.readLine(); l != null; l = lErr.readLine())
			if (l.startsWith("tovrmlx3d:") && !l.contains("Sound file"))
				lProblems.append(l).append('\n');
		assertEquals(0, lProcess.waitFor());
		// The wav name is the message, and no problem lines may remain.
		assertEquals(pComposer.getWavFileName(), "", lProblems.toString());
	}

	@Test
	public void everyTemplateAndObjectTypeGivesAWorldTheBrowserReads() throws Exception {
		// Each template gets its own composer, include file and set of objects.
		for (int t = 0; t < kTemplates.length; t++) {
			HPKSynthe lComposer = newComposer(kTemplates[t]);
			Scene lScene = lComposer.getScene();
			VrmlTemplate lTemplate = (VrmlTemplate) Class.forName("hpkc.vrml.template." + kTemplates[t])
					.getDeclaredConstructor().newInstance();
			lTemplate.handleCreateParams();
			lScene.setTemplate(lTemplate);
			File lInclude = fTmp.newFile(kTemplates[t] + "-user.wrl");
			Files.write(lInclude.toPath(), "#VRML V2.0 utf8\nShape { geometry Box {} }\n".getBytes("UTF-8"));
			lScene.setIncludeWorld(true);
			lScene.setWorldToInclude(lInclude.getAbsolutePath());
			((VrmlObject) lScene.getVrmlObjects().elementAt(12)).setState(true);
			for (int i = 0; i < kObjects.length; i++) {
				int k = 0;
				for (Enumeration e = putObject(lScene, kObjects[i], i).enumVrmlParams(); e.hasMoreElements();) {
					Object p = e.nextElement();
					if (!(p instanceof Interpolator))
						continue;
					Interpolator lInterpolator = (Interpolator) p;
					// The type cycles with object, parameter and template; a MIDI type is replaced
					// by type 1 on an interpolator without a MIDI controller.
					int lType = (i + k + t) % 3;
					lInterpolator.setState(true);
					lInterpolator.setType(lType == Interpolator.kMidi && lInterpolator.getMidiCtrl() == null ? 1 : lType);
					// Triggers alternate, and the MIDI message type, performance and layer cycle
					// with k.
					lInterpolator.setTrigger(k % 2 == 0);
					if (lInterpolator.getMidiCtrl() != null) {
						lInterpolator.getMidiCtrl().setMidiMsgType(k % 3);
						lInterpolator.getMidiCtrl().setPerformance(k % 4);
						lInterpolator.getMidiCtrl().setLayer((k + t) % 4);
					}
					k++;
				}
			}
			// Templates 0 and 2 use separate sounds; one sound follows object 3 with its volume
			// controlled, and another only controls volume.
			if (t != 1) {
				lScene.setUniqueSound(false);
				VrmlSoundParamMulti lFollow = lScene.getMultipleSoundParamAt(1, 8);
				lFollow.followObject = true;
				lFollow.objectIndex = 3;
				lFollow.setControlVolume(true);
				lScene.getMultipleSoundParamAt(4, 8).setControlVolume(true);
			}
			// Objects are numbered from 1 in DEF names, so object index 7 is HpkcObj8.
			assertTrue(generate(lComposer).contains("DEF HpkcObj8 Transform"));
			assertLoads(lComposer);
		}
	}

	@Test
	public void htmlPageEmbedsTheWorldAtTheFormatSize() throws Exception {
		// The six presentation formats, in order, with their page width and height.
		String[] lSizes = { "640 HEIGHT=480", "750 HEIGHT=550", "994 HEIGHT=738", "640 HEIGHT=360", "770 HEIGHT=433",
				"980 HEIGHT=551" };
		for (int f = 0; f < lSizes.length; f++) {
			HPKSynthe lComposer = newComposer("format" + f);
			lComposer.getScene().setPresentationFormat(f);
			lComposer.getScene().setTitle("Format " + f);
			generate(lComposer);
			String lHtml = new String(Files.readAllBytes(new File(lComposer.getWavFileName() + ".html").toPath()), "UTF-8");
			assertTrue(lHtml, lHtml.contains("<EMBED SRC=\"file:///" + lComposer.getWavFileName() + ".wrl\" WIDTH=" + lSizes[f] + ">"));
			assertTrue(lHtml.contains("Format " + f));
		}
	}

	private static String[] listOf(String pWorld, String pDef, String pField) {
		// Searching for "key [" can't match "keyValue [", since the bracket must follow a space;
		// the list runs up to the first ] and is split on commas.
		String lNode = pWorld.substring(pWorld.indexOf("DEF " + pDef + " "));
		lNode = lNode.substring(lNode.indexOf(pField + " ["));
		return lNode.substring(lNode.indexOf('[') + 1, lNode.indexOf(']')).trim().split("\\s*,\\s*");
	}

	@Test
	public void followStructureKeysAreTheEventTimesAndConvertedValues() throws Exception {
		HPKSynthe lComposer = newComposer("follow");
		// Structure 2 runs from 2 s to 8 s; the transparency follows it with a 0.25 s delay, its
		// amplitude mapped onto 0.2 to 0.6.
		Structure lStructure = lComposer.getScore().getStructure(2);
		lStructure.setStartTime(2.0);
		lStructure.setEndTime(8.0);
		ISFFloat lTransparency = (ISFFloat) putObject(lComposer.getScene(), "Sphere", 0).getVrmlParam("transparency");
		lTransparency.setState(true);
		lTransparency.setStructureIndex(2);
		lTransparency.setFractionDelay(0.25);
		lTransparency.getValue().setSpIndex(4);
		lTransparency.getValue().setMaxValP(1);
		lTransparency.getValue().setMinVal(0.2);
		lTransparency.getValue().setMaxVal(0.6);
		String lWorld = generate(lComposer);
		assertLoads(lComposer);

		double lTotal = lComposer.getScore().getMaxEndTime();
		String[] lKeys = listOf(lWorld, "ITransparency1", "key");
		String[] lValues = listOf(lWorld, "ITransparency1", "keyValue");
		int n = lStructure.gLength;
		assertTrue(n > 0);
		// a key at 0 and one at the start, n event keys, a midpoint key and 1: one value per key
		assertEquals(n + 4, lKeys.length);
		assertEquals(lKeys.length, lValues.length);
		// Keys are times divided by the total length: if the total is 8 s, the 2 s start gives
		// 0.25.
		assertEquals(CSoundMath.roundAsString(2.0 / lTotal), lKeys[1]);
		for (int i = 0; i < n; i++) {
			assertEquals(CSoundMath.roundAsString((lStructure.gTimes[i] + 0.25) / lTotal), lKeys[i + 2]);
			// The amplitude is clamped to 0..1 before mapping: 0.5 gives 0.2 + 0.4*0.5 = 0.4.
			double lAmplitude = Math.min(1, Math.max(0, lStructure.getAmplitudeParameter().gValues[i]));
			assertEquals(0.2 + 0.4 * lAmplitude, Double.parseDouble(lValues[i + 2]), 1e-4);
		}
		assertEquals("1", lKeys[n + 3]);
		// The sphere at index 0 is numbered 1 in node names.
		assertTrue(lWorld.contains("ROUTE ITransparency1.value_changed TO HpkcMaterial1.transparency"));
	}

	@Test
	public void separateSoundsPerActiveStructureWithMidiRoutes() throws Exception {
		HPKSynthe lComposer = newComposer("sounds");
		Scene lScene = lComposer.getScene();
		lScene.setUniqueSound(false);
		// The structure at index 1, structure 2 in the world's numbering, is switched off.
		lComposer.getScore().getStructure(1).setActive(false);
		// Sound parameters are indexed from 0 and named from 1: index 2 is Sound3, and performance
		// 1, layer 2 appear as layer node 2_3.
		VrmlSoundParamMulti lFollow = lScene.getMultipleSoundParamAt(2, 8);
		lFollow.followObject = true;
		lFollow.objectIndex = 5;
		lFollow.setControlVolume(true);
		lFollow.getMidiController().setPerformance(1);
		lFollow.getMidiController().setLayer(2);
		// structure 2 is off, so its sound is written nowhere, not even in the object it follows
		lScene.getMultipleSoundParamAt(1, 8).followObject = true;
		lScene.getMultipleSoundParamAt(1, 8).objectIndex = 5;
		ISFColor lColor = (ISFColor) putObject(lScene, "Box", 5).getVrmlParam("diffuseColor");
		lColor.setState(true);
		// The colour follows notes; performance 3, layer 0 appear as HPKVRML_LAYER_4_1.
		lColor.setType(Interpolator.kMidi);
		lColor.getMidiCtrl().setMidiMsgType(VrmlMidiCtrl.kNote);
		lColor.getMidiCtrl().setPerformance(3);
		lColor.getMidiCtrl().setLayer(0);
		String lWorld = generate(lComposer);
		assertLoads(lComposer);

		String lWav = lComposer.getWavFileName();
		// For each structure, numbered 1 to 8, the score file, the Sound node and the start route
		// exist only when it is active; every active sound has an absolute url except sound 3,
		// which sits inside object 6 and uses a relative name.
		for (int i = 1; i <= 8; i++) {
			boolean lActive = lComposer.getScore().getStructure(i - 1).isActive();
			assertEquals(lActive, new File(lWav + i + ".sco").exists());
			assertEquals(lActive, lWorld.contains("DEF Sound" + i + " Sound"));
			assertEquals(lActive && i != 3, lWorld.contains("url \"file:///" + lWav + i + ".wav\""));
			assertEquals(lActive, lWorld.contains("ROUTE waitSensor.touchTime TO Structures_Sound" + i + ".startTime"));
		}
		// structure 3 sounds inside object 6, its volume driven by performance 2, layer 3
		assertTrue(lWorld.indexOf("DEF Sound3 Sound") > lWorld.indexOf("DEF HpkcObj6 Transform"));
		assertTrue(lWorld.contains("url \"sounds3.wav\""));
		assertTrue(lWorld.contains("ROUTE HPKVRML_LAYER_2_3.ctrl TO MidiControllerOnSound3.midictrl"));
		assertTrue(lWorld.contains("ROUTE MidiControllerOnSound3.value TO Sound3.intensity"));
		// the colour follows the notes of performance 4, layer 1
		assertTrue(lWorld.contains("DEF HPKVRML_LAYER_4_1 HpkcMidiVrmlLayer"));
		assertTrue(lWorld.contains("ROUTE HPKVRML_LAYER_4_1.note TO HpkcMidiCrtlIDiffuseColor6.midievent"));
		assertTrue(lWorld.contains("ROUTE HpkcMidiCrtlIDiffuseColor6.color TO HpkcMaterial6.diffuseColor"));
	}
}
