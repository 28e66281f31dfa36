package fr.bl.gbox.bean.getter;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

/**
 * Renvoi la valeur trouvee qui ne peut pas etre nulle, et lance une exception
 * sinon.
 */
public class GetNonEmpty {

	private static final GetNonEmpty instance = new GetNonEmpty();

	public static GetNonEmpty def() {
		return instance;
	}

	/**
	 * Unlike BBean.isEmpty, any type whose toString is blank is rejected, not only String.
	 */
	public Object getValue(BBean bean, String key) {
		Object value = bean.get(key);

		boolean error = false;
		if (value == null)
			error = true;
		else if (value.toString().trim().length() == 0)
			error = true;

		if (error)
			throw new BeanException(bean, key, "pas de valeur");

		return value;
	}

}
