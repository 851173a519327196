package hpkc.moduleview;

/**
 * One entry of a ModuleClassPanel list: a module description and its class name.
 */
public class ModuleClassListItem {
	private String fDescription;
	private String fClassName;

	public ModuleClassListItem(String pDescription, String pClassName) {
		fDescription = pDescription;
		fClassName = pClassName;
	}

	public String getDescription() {
		return fDescription;
	}

	public String getClassName() {
		return fClassName;
	}

	public String toString() {
		// Lists and combo boxes without their own renderer show this description.
		return fDescription;
	}
}
