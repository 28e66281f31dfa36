/*
 * Opens an InputStream from a bean value by trying, in order, an InputStream, a File, a URL, then
 * a String read as a file: URL, an existing file path, or a system class-path resource. Each step
 * appends a note to message, and when no stream results the BeanException carries that trail.
 * Errors from opening a File or URL are not caught and propagate through throws Exception.
 */
package fr.bl.gbox.bean.getter;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public class GetInputStream {

	private static final GetInputStream instance = new GetInputStream();

	public static GetInputStream def() {
		return instance;
	}

	public InputStream getValue(BBean bean, String key) throws Exception {

		Object ref = bean.get(key);
		if (ref == null)
			return null;

		InputStream is = null;

		// ---- Heuristique ----
		String message = "";

		resolve: {
			if (ref instanceof InputStream) {
				message += " (not a InputStream)";
				is = (InputStream) ref;
			} else {
				message += " (not a InputStream)";
				if (ref instanceof File) {
					message += " (is a File)";
					is = new FileInputStream((File) ref);
				} else {
					message += " (not a File)";
					if (ref instanceof URL) {
						message += " (is a URL)";
						is = ((URL) ref).openStream();
					} else {
						message += " (not a URL)";
						if (ref instanceof String) {
							message += " (is a String)";
							String s = ref.toString();
							if (s.startsWith("file:")) {
								message += " (starts with file:)";
								is = new URL(s).openStream();
							} else {
								message += " (doesn't start with file:)";
								// A string with a slash or backslash is tried as a path first; if
								// the file is missing or opening fails, it still falls through to
								// the class-path lookup below.
								if (s.indexOf('\\') >= 0 || s.indexOf('/') >= 0) {
									message += " (probably a file name)";
									try {
										File file = new File(s);
										if (file.exists()) {
											message += " (file exists)";
											is = new FileInputStream(file);
											// Leaving the labelled block keeps the resource lookup
											// from replacing the opened file stream.
											break resolve;
										} else {
											message += " (file doesn't exist)";
										}
									} catch (Exception ex) {
										message += " (exception : "
												+ ex.getMessage() + ")";
									}
								} else {
									message += " (not a file name)";
								}
								// ATTENTION : seul la derniere tentative doit lever
								// une exception une fois que le service est
								// heuristique !
								is = ClassLoader.getSystemResourceAsStream(s);
								if (is == null)
									message += " (not a resource)";
							}
						} else {
							// Any other type, such as a Number, leaves is null and ends in the
							// exception below.
							message += " (not a String)";
							message += " (this is a " + ref.getClass().getName()
									+ ")";
						}
					}
				}

			}
		}

		if (is == null)
			throw new BeanException(bean, key,
					"Impossible de lire un flux d'apres [" + ref + "] "
							+ message);

		return is;
	}

}
