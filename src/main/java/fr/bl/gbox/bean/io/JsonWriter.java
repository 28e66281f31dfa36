package fr.bl.gbox.bean.io;

import java.util.Collection;
import java.util.Map;

/**
 * Ecrit une valeur en texte JSON compact : null, chaines, nombres, booleens, maps (donc les BBean)
 * et collections, imbriques a volonte.
 */
public class JsonWriter {

	/**
	 * With simplify set, any other value is written as the string of its toString; without it,
	 * such a value is refused.
	 */
	boolean simplify = false;

	/**
	 * Returns this so the call can be chained.
	 */
	public JsonWriter setSimplify(boolean simplify) {
		this.simplify = simplify;
		return this;
	}

	public String toJson(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	/**
	 * A BBean is a Map, so it is written as a JSON object.
	 */
	void write(StringBuilder sb, Object value) {
		if (value == null || value instanceof Number || value instanceof Boolean)
			sb.append(value);
		else if (value instanceof String)
			writeString(sb, (String) value);
		else if (value instanceof Map) {
			sb.append('{');
			// No comma before the first entry; an empty map gives {}.
			String separator = "";
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				sb.append(separator);
				// String.valueOf turns a null key into "null".
				writeString(sb, String.valueOf(entry.getKey()));
				sb.append(':');
				write(sb, entry.getValue());
				separator = ",";
			}
			sb.append('}');
		} else if (value instanceof Collection) {
			sb.append('[');
			String separator = "";
			for (Object item : (Collection<?>) value) {
				sb.append(separator);
				write(sb, item);
				separator = ",";
			}
			sb.append(']');
		} else if (simplify)
			writeString(sb, value.toString());
		else
			throw new IllegalArgumentException("type non pris en charge en JSON : "
					+ value.getClass().getName());
	}

	void writeString(StringBuilder sb, String string) {
		sb.append('"');
		for (char c : string.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20) // caractere de controle
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		sb.append('"');
	}

}
