/*
 * Writes the shared parts of a VRML world for a template: a Background built from the colours
 * parameter, a fixed NavigationInfo, one DirectionalLight and a starting Viewpoint; generate,
 * generateProtos and generateRoutes are empty hooks for subclasses.
 */
package hpkc.vrml.template;

import hpkc.db.ItemDescription;
import hpkc.vrml.SFMultiColors;
import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Base of the scene templates: its parameters and the Background, NavigationInfo, lights and
 * Viewpoint around the world; subclasses add their own geometry, PROTOs and routes.
 */
public class VrmlTemplate extends VrmlParams implements ItemDescription {
	private static final long serialVersionUID = 1L;

	public static final transient String kBackground = "Background colors";

	public void generate(PrintWriter pOut, Scene pScene) throws IOException {
	}

	public void generateBackground(PrintWriter pOut, Scene pScene) throws IOException {
		// Needs handleCreateParams to have run; otherwise getVrmlParam returns null and the first
		// getColor call throws NullPointerException.
		SFMultiColors lColors = (SFMultiColors) getVrmlParam(kBackground);
		pOut.println("Background {");
		// Two sky colours with one sky angle follow VRML's rule of one more colour than angles;
		// the defaults write "skyColor [ 0.0 0.0 0.2, 0.2 0.2 0.6 ]".
		pOut.println("  skyColor [ " + lColors.getColor(0) + ", " + lColors.getColor(1) + " ]");
		pOut.println("  skyAngle [ " + lColors.getAngle(0) + " ]");
		pOut.println("  groundColor [ " + lColors.getColor(2) + ", " + lColors.getColor(3) + " ]");
		pOut.println("  groundAngle [ " + lColors.getAngle(1) + " ]");
		pOut.println("}");
	}

	public void generateFlyInfo(PrintWriter pOut, Scene pScene) throws IOException {
		pOut.println("NavigationInfo { type [ \"EXAMINE\", \"ANY\" ] headlight TRUE }");
	}

	public void generateLights(PrintWriter pOut, Scene pScene) throws IOException {
		pOut.println("DirectionalLight { direction 0 -1 -1 }");
	}

	public void generateProtos(PrintWriter pOut) throws IOException {
	}

	public void generateRoutes(PrintWriter pOut, Scene pScene) throws IOException {
	}

	public void generateViewPoint(PrintWriter pOut, Scene pScene) throws IOException {
		// VRML's default view looks down -z, so this start sits 5 units up and 30 back, facing the
		// origin.
		pOut.println("Viewpoint { position 0 5 30 description \"Start\" }");
	}

	public String getDescription() {
		return "Template";
	}

	/**
	 * Adds the parameters the base generate methods read; subclasses call it first.
	 */
	public void handleCreateParams() {
		SFMultiColors lColors = new SFMultiColors(kBackground);
		lColors.setColor(0, 0.0, 0.0, 0.2);
		lColors.setColor(1, 0.2, 0.2, 0.6);
		lColors.setColor(2, 0.1, 0.1, 0.1);
		lColors.setColor(3, 0.3, 0.3, 0.3);
		// 1.57 is about a quarter turn, so the sky blends from slot 0 straight up to slot 1 at the
		// horizon, and the ground blends from slot 2 straight down to slot 3 at the horizon.
		lColors.setAngle(0, 1.57);
		lColors.setAngle(1, 1.57);
		addVrmlParam(lColors);
	}
}
