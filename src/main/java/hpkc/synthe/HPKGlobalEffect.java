package hpkc.synthe;

import hpkc.common.GlobalEffect;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A global effect that, after the inherited global declarations, prints seven init lines whose
 * variable names end with this effect's bus number, so each bus gets its own set of globals.
 */
public class HPKGlobalEffect extends GlobalEffect {
	static final long serialVersionUID = -8217661929151578656L;

	public HPKGlobalEffect() {
		super();
	}

	public HPKGlobalEffect(int num, int bus) {
		super(num, bus);
	}

	public void generateGlobalVariables(PrintWriter ps, boolean stereo)
			throws IOException {
		super.generateGlobalVariables(ps, stereo);
		// Now generate the per-bus constants
		int bus = getBus();
		// The bus number is appended directly to the name, so bus 2 prints "gain12 init 0"; the
		// suffix keeps the names of different buses apart.
		ps.println("gain1" + bus + " init 0");
		ps.println("gain2" + bus + " init 0");
		ps.println("gifeed" + bus + " init .5");
		ps.println("gilp1" + bus + "  init 1/10");
		ps.println("gilp2" + bus + "  init 1/23");
		ps.println("gilp3" + bus + "  init 1/41");
		ps.println("giroll" + bus + " init 3000");
	}
}
