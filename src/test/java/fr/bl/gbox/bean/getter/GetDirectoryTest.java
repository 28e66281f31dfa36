/*
 * Tests GetDirectory, which turns a bean value into an existing directory File. Without a root, a
 * path string is used as it is. After setRoot, a relative string is resolved under the root.
 * Failures are BeanExceptions whose exact wording is asserted.
 */
package fr.bl.gbox.bean.getter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetDirectoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsDirectoriesUnderTheRoot() throws IOException {
		File sub = tmp.newFolder("sub");
		GetDirectory getter = new GetDirectory();

		assertEquals(sub, getter.getValue(new BBean().set("d", sub.getPath()), "d"));
		getter.setRoot(tmp.getRoot());
		assertEquals(sub, getter.getValue(new BBean().set("d", "sub"), "d"));
		// A File value yields the same directory.
		assertEquals(sub, getter.getValue(new BBean().set("d", sub), "d"));
	}

	@Test
	public void refusesPlainFilesAndMissingPaths() throws IOException {
		tmp.newFile("plain");
		GetDirectory getter = new GetDirectory().setRoot(tmp.getRoot());

		// An existing plain file gets the "not a directory" message, quoting the resolved path.
		assertEquals("erreur pour [d] : le fichier \"" + new File(tmp.getRoot(), "plain")
				+ "\" n'est pas un repertoire.", assertThrows(BeanException.class,
				() -> getter.getValue(new BBean().set("d", "plain"), "d")).getMessage());
		// A path that does not exist gets a different message.
		assertEquals("erreur pour [d] : le repertoire \"" + new File(tmp.getRoot(), "none")
				+ "\" n'existe pas.", assertThrows(BeanException.class,
				() -> getter.getValue(new BBean().set("d", "none"), "d")).getMessage());
	}

}
