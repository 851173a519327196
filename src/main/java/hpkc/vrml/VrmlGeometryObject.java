/*
 * Gives a VRML object rotation and scale parameters and prints the translation, rotation and scale
 * lines from its parameters; generateTransformation reads the rotation and scale by name, so
 * handleCreateNew must have added them first.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Object placed by a translation, a rotation and a scale, written into its Transform.
 */
public class VrmlGeometryObject extends VrmlObject {
	private static final long serialVersionUID = 1L;

	public static final transient String kRotation = "rotation";
	public static final transient String kScale = "scale";

	public VrmlGeometryObject() {
	}

	public VrmlGeometryObject(int pIndex) {
		super(pIndex);
	}

	public void generateTransformation(PrintWriter pOut) throws IOException {
		ISFVec3f lTranslation = (ISFVec3f) getVrmlParam(kTranslation);
		ISFRotation lRotation = (ISFRotation) getVrmlParam(kRotation);
		ISFVec3f lScale = (ISFVec3f) getVrmlParam(kScale);
		pOut.println("  translation " + lTranslation.x + " " + lTranslation.y + " " + lTranslation.z);
		// The rotation is written in VRML's axis-then-angle order: x y z angle.
		pOut.println("  rotation " + lRotation.x + " " + lRotation.y + " " + lRotation.z + " " + lRotation.angle);
		pOut.println("  scale " + lScale.x + " " + lScale.y + " " + lScale.z);
	}

	public void handleCreateNew() {
		super.handleCreateNew();
		// The defaults are the identity, angle 0 about the z axis and scale 1 on every axis, so a
		// new object is neither turned nor resized.
		addVrmlParam(new ISFRotation(kRotation, "IRotation", "HpkcObj", "rotation", 0, 0, 1, 0));
		addVrmlParam(new ISFVec3f(kScale, "IScale", "HpkcObj", "scale", 1, 1, 1));
	}
}
