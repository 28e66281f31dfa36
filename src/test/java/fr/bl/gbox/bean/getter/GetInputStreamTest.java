/*
 * Tests that GetInputStream opens a readable stream from each kind of source a bean may hold: a
 * stream, a File, a URL, a file: URI string, a plain path and a classpath resource name. It also
 * checks that any other type is refused with BeanException.
 */
package fr.bl.gbox.bean.getter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetInputStreamTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsEverySource() throws Exception {
		File file = tmp.newFile("data.txt");
		Files.write(file.toPath(), "abc".getBytes());
		// stream.txt, under src/test/resources, holds abc too.
		BBean bean = new BBean().set("stream", new ByteArrayInputStream("abc".getBytes()))
				.set("file", file).set("url", file.toURI().toURL())
				.set("file:", file.toURI().toString()).set("path", file.getPath())
				.set("resource", "stream.txt");

		// The key is the assertion message, so a failure names the source that broke. read closes
		// every stream it opens.
		for (String key : bean.keySet())
			assertEquals(key, "abc", read(new GetInputStream().getValue(bean, key)));
	}

	@Test
	public void refusesOtherTypes() {
		BBean bean = new BBean().set("n", 12);

		// An Integer is not a source, so it is refused.
		assertThrows(BeanException.class, () -> new GetInputStream().getValue(bean, "n"));
	}

	/**
	 * Reads one byte at a time until -1 and closes the stream in finally, even if a read fails. It
	 * decodes with the platform charset, which is enough for ASCII content.
	 */
	static String read(InputStream is) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (int b = is.read(); b != -1; b = is.read())
				out.write(b);
		} finally {
			is.close();
		}
		return out.toString();
	}

}
