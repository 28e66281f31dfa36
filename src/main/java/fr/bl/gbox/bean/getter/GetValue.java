/*
 * Reads a bean value and checks it against a requested class, converting a few mismatches before
 * throwing a BeanException that names both types.
 */
package fr.bl.gbox.bean.getter;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.io.File;
import java.util.Map;

/**
 * Renvoi la valeur de la cle <code>key</code>, en testant le type avec
 * <code>valueType</code>.
 * 
 * 
 */
public class GetValue {

	private static final GetValue instance = new GetValue();

	public static GetValue def() {
		return instance;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(BBean bean, String key, Class<T> valueType) {
				
		Object value = bean.get(key);
		if(value==null)
			return null;
		
		if (!valueType.isInstance(value)) {

			// Only String values are converted. For Integer, "42" gives 42 while "abc" falls
			// through to the exception. For Boolean, "true" in any case gives true and any other
			// text gives false.
			if (String.class.isInstance(value)) {
				if (valueType == Integer.class)
					try {
						return (T) new Integer(value.toString());
					} catch (java.lang.NumberFormatException nfe) {
						// on continue l'exception en dessous ...
					}
				if (valueType == Boolean.class)
					return (T) new Boolean(value.toString());
			}
			
			// A Map requested as BBean is wrapped without copying, so the result shares the stored
			// map.
			if (valueType == BBean.class && Map.class.isInstance(value))
				try {
					return (T) new BBean((Map<String,Object>) value);
				} catch (Exception e) {
					// on continue l'exception en dessous ...
				}
			
			throw new BeanException(bean, key, "la valeur est du type \""
					+ value.getClass().getName() + "\"  (au lieu de \""
					+ valueType.getName() + "\")");
		}

		return (T) value;

	}

	public File getValue(BBean bean, String key) {
		return getValue(bean, key, File.class);
	}

}
