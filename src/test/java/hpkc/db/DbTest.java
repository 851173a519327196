package hpkc.db;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The module database: built with its default catalogue on first use, written to hpkc.db, and
 * read back from that file by the next load.
 */
public class DbTest {

	private static void forget() throws Exception {

		Field lField = Db.class.getDeclaredField("gDb");
		lField.setAccessible(true);
		lField.set(null, null);
	}

	@Test
	public void defaultCatalogueIsWrittenAndReadBack() throws Exception {

		File lFile = new File("hpkc.db").getCanonicalFile();
		lFile.delete();
		forget();
		Db lBuilt = Db.getDb();
		assertTrue(lFile.exists());
		assertNotNull(lBuilt.getGroup(Db.kSoundGenerators));
		lBuilt.setCsoundProgram("/usr/bin/csound");
		lBuilt.save();

		forget();
		Db lRead = Db.getDb();
		assertNotSame(lBuilt, lRead);
		assertEquals(lBuilt.getGroups().size(), lRead.getGroups().size());
		assertEquals("/usr/bin/csound", lRead.getCsoundProgram());
		DbItem lItem = (DbItem) lRead.getGroup(Db.kEffects).enumItems().nextElement();
		assertNotNull(lItem.getDescription());
	}
}
