/*
 * Keeps a bean's properties in a String-keyed map and exposes them through the Map interface,
 * chainable setters and checked getters. Typed reads go to GetValue and expression reads to GetEL,
 * which read back through get. Validation helpers throw BeanException, whose message is prefixed
 * with the optional description. The description is held outside the map, so it is not among the
 * keys or entries.
 */
package fr.bl.gbox.bean;

import fr.bl.gbox.bean.getter.GetEL;
import fr.bl.gbox.bean.getter.GetValue;
import fr.bl.gbox.bean.io.JsonWriter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Un "bean" definit par des proprietes indexees comme un Map.
 * 
 */
public class BBean implements Map<String, Object> {

	private String description;

	public String getDescription() {
		return description;
	}

	public BBean setDescription(String description) {
		this.description = description;
		return this;
	}

	/**
	 * Keys are checked in list order, and the first empty one throws, so later missing keys go
	 * unreported.
	 */
	public void assertNotEmpty(StringList mandatories) {
		for (String key : mandatories)
			if (isEmpty(key))
				throw new BeanException(this, key, "pas de valeur");
	}

	public void assertNotEmpty(String... mandatories) {
		for (String key : mandatories)
			if (isEmpty(key))
				throw new BeanException(this, key, "pas de valeur");
	}

	/**
	 * Only null and whitespace-only strings count as empty; an empty list or the number zero is a
	 * value. For example "  " is empty, "0" is not.
	 */
	public boolean isEmpty(String key) {
		Object value = get(key);

		if (value == null) // null
			return true;

		if (String.class.isInstance(value)) { // empty string
			return value.toString().trim().length() == 0;
		}

		return false;
	}

	/**
	 * Matching uses equals on the stored value, and null matches only a null legal value; with no
	 * legal values every call throws.
	 */
	public void assertValues(String key, Object... legalValues)
			throws IllegalArgumentException {
		Object value = get(key);

		boolean found = false;
		for (Object legal : legalValues) {
			if (value == null) {
				if (legal == null) {
					found = true;
					break;
				}
			} else {
				if (value.equals(legal)) {
					found = true;
					break;
				}
			}
		}

		if (!found)
			throw new BeanException(this, key, "la valeur [" + value
					+ "] n'est pas permise");
	}

	/**
	 * Les proprietes du bean.
	 */
	private Map<String, Object> map;

	public BBean() {
		map = new HashMap<String, Object>();
	}

	/**
	 * The given map is stored, not copied, so writes through set or put also change the caller's
	 * map.
	 */
	public BBean(Map<String, Object> map) {
		this.map = map;
	}

	public BBean set(String key, Object value) {
		map.put(key, value);
		return this;
	}

	/**
	 * Brut, sans controle de type.
	 * */
	public Object get(String key) {
		return map.get(key);
	}

	/**
	 * Avec controle de type (et exception etudiee).
	 */
	public <T> T get(String key, Class<T> valueType) {
		return GetValue.def().getValue(this, key, valueType);
	}

	/**
	 * Une liste, controle de type sur le premier element.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> getList(String key, Class<T> valueType) {
		Object obj = map.get(key);

		if (obj == null)
			return null;

		if (!List.class.isInstance(obj))
			throw new BeanException(this, key, "Type \""
					+ obj.getClass().getName() + "\" " + "(au lieu de \"List\")");

		if (((List) obj).size() == 0)
			return (List<T>) obj;

		// Only the first element is type-checked, and a null first element skips even that, so
		// [null, 3] comes back as a List<String>.
		Object firstItem = ((List) obj).get(0);
		if (firstItem == null) // pas de chance
			return (List<T>) obj;

		if (!valueType.isInstance(firstItem))
			throw new BeanException(this, key,
					"Erreur de type : une liste contenant des valeurs du type \""
							+ firstItem.getClass().getName() + "\" "
							+ "(au lieu de \"" + valueType.getName() + "\")");

		return (List<T>) obj;
	}

	@Override
	public String toString() {
		try {
			// If JSON writing throws, the result falls back to Object's default text.
			return new JsonWriter().setSimplify(true).toJson(this);
		} catch (Exception ex) {
			return super.toString();
		}
	}

	public BBean put(Map<String, Object> map) {
		if (map == null)
			return this;

		this.map.putAll(map);
		return this;
	}

	public BBean put(Map<String, Object> map, StringList keys) {
		if (map == null)
			return this;

		// A key missing from the source map is set to null here rather than skipped.
		for (String key : keys)
			set(key, map.get(key));
		return this;
	}

	public BBean completeWith(BBean data) {
		if (data == null)
			return this;
		for (Entry<String, Object> entry : data.map.entrySet()) {
			String key = entry.getKey();
			// A key is filled only where this bean holds null or a blank string. Example: this
			// {a:"", b:1} with data {a:2, b:3, c:4} gives {a:2, b:1, c:4}.
			if (!isEmpty(key))
				continue;
			set(key, entry.getValue());
		}
		return this;
	}

	public void removeKeys(Set<String> keys) {
		for (String key : keys)
			map.remove(key);
	}

	public Object eval(String expression) {
		return GetEL.def().getValue(this, expression);
	}

	/**
	 * This bean property is referent in context of map properties. "referent"
	 * means having all these properties equals.
	 */
	public boolean contains(Map<String, Object> map) {
		// A null map counts as matching. Only this bean's keys are checked, so extra keys in the
		// given map are ignored, and a null value here matches a missing key there.
		if (map == null)
			return true;

		for (String key : keySet()) {
			if (get(key) == null) {
				if (map.get(key) != null)
					return false;
				continue;
			}

			if (!get(key).equals(map.get(key)))
				return false;
		}

		return true;
	}

	// *******************************************************************************************
	// Derivation of Map
	// *******************************************************************************************
	public Collection<Object> values() {
		return map.values();
	}

	public int size() {
		return map.size();
	}

	public Object remove(Object key) {
		// The cast makes a non-String key throw ClassCastException; get(Object) does the same.
		return map.remove((String) key);
	}

	public void putAll(Map<? extends String, ? extends Object> m) {
		map.putAll(m);
	}

	public Object put(String key, Object value) {
		return map.put(key, value);
	}

	public Set<String> keySet() {
		return map.keySet();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public Object get(Object key) {
		return map.get((String) key);
	}

	public Set<Entry<String, Object>> entrySet() {
		return map.entrySet();
	}

	public boolean containsValue(Object value) {
		return map.containsValue(value);
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	public void clear() {
		map.clear();
	}

}
