/*
 * Resolves a bean value to a File through one shared instance, so setRoot and setFileMustExist
 * affect every caller.
 */
package fr.bl.gbox.bean.getter;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.File;

public class GetFile {

	private static final GetFile instance = new GetFile();

	public static GetFile def() {
		return instance;
	}

	File root = null;

	/**
	 * Set the root.
	 */
	public GetFile setRoot(File root) {
		this.root = root;
		return this;
	}

	/**
	 * Set the root, a File object is created.
	 */
	public GetFile setRoot(String root) {
		this.root = new File(root);
		return this;
	}

	boolean fileMustExist = true;

	public GetFile setFileMustExist(boolean fileMustExist) {
		this.fileMustExist = fileMustExist;
		return this;
	}

	public File getValue(BBean bean, String key) {

		Object value = bean.get(key);
		if (value == null)
			return null;

		File file;

		// File values are used as given; other values go through toString and sit under root, or
		// relative to the working directory when root is null. For example, root "/data" and
		// "a.txt" give /data/a.txt.
		if (File.class.isInstance(value))
			file = (File) value;
		else {
			if (root != null)
				file = new File(root, value.toString());
			else
				file = new File(value.toString());
		}

		if (file.exists())
			return file;

		if (fileMustExist)
			throw new BeanException(bean, key, "le fichier ["
					+ file.getAbsolutePath() + "] n'existe pas.");

		return null;

	}

}
