/*
 * Tests GetFile. A string is resolved under the root, and a File value comes back equal to that
 * file. A nonexistent file raises a BeanException naming the resolved path in brackets. After
 * setFileMustExist(false), it gives null instead.
 */
package fr.bl.gbox.bean.getter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsStringsUnderTheRootAndFilesAsTheyAre() throws IOException {
		File file = tmp.newFile("a.txt");
		GetFile getter = new GetFile().setRoot(tmp.getRoot());

		assertEquals(file, getter.getValue(new BBean().set("f", "a.txt"), "f"));
		assertEquals(file, getter.getValue(new BBean().set("f", file), "f"));
	}

	@Test
	public void aMissingFileThrowsUnlessItMayBeMissing() {
		BBean bean = new BBean().set("f", "none.txt");
		GetFile getter = new GetFile().setRoot(tmp.getRoot());

		assertEquals("erreur pour [f] : le fichier [" + new File(tmp.getRoot(), "none.txt")
				+ "] n'existe pas.", assertThrows(BeanException.class,
				() -> getter.getValue(bean, "f")).getMessage());
		// The setter returns the getter, so it chains into getValue.
		assertNull(getter.setFileMustExist(false).getValue(bean, "f"));
	}

}
