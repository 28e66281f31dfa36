package fr.bl.gbox.bean.getter;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.File;

/**
 * A single shared instance; setRoot on it affects every caller. The root applies to non-File
 * values only, and File values are used as they are.
 */
public class GetDirectory {

	private static final GetDirectory instance = new GetDirectory();

	public static GetDirectory def() {
		return instance;
	}

	File root;

	public GetDirectory setRoot(File root) {
		this.root = root;
		return this;
	}

	public File getValue(BBean bean, String key) {

		Object value = bean.get(key);
		if (value == null)
			return null;

		File file;
		// A non-File value is converted through toString and taken as a path under the root.
		if (File.class.isInstance(value))
			file = (File) value;
		else
			file = new File(root, value.toString());

		if (!file.exists())
			throw new BeanException(bean, key, "le repertoire \"" + file
					+ "\" n'existe pas.");

		if (!file.isDirectory())
			throw new BeanException(bean, key, "le fichier \"" + file
					+ "\" n'est pas un repertoire.");

		return file;

	}

}
