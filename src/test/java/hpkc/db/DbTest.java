package hpkc.db;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The module database: built with its default catalogue on first use and written to hpkc.db (the
 * reload is checked where Settings saves it).
 */
public class DbTest {

	/**
	 * Sets the static field gDb to null, so the next Db.getDb cannot hand back an instance built
	 * earlier in the same JVM.
	 */
	private static void forget() throws Exception {

		Field lField = Db.class.getDeclaredField("gDb");
		lField.setAccessible(true);
		lField.set(null, null);
	}

	@Test
	public void defaultCatalogueIsBuiltAndWrittenOnFirstUse() throws Exception {

		File lFile = new File("hpkc.db").getCanonicalFile();
		// The file is deleted first, so its existence afterwards shows that getDb itself wrote it.
		lFile.delete();
		forget();
		Db lBuilt = Db.getDb();
		assertTrue(lFile.exists());
		assertNotNull(lBuilt.getGroup(Db.kSoundGenerators));
	}
}
