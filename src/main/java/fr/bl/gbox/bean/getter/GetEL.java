package fr.bl.gbox.bean.getter;

import fr.bl.gbox.bean.Beanizable;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expression Language (as in EL specs) without Java code.<br>
 * Included:<br>
 * <ul>
 * <li>interpolation
 * <li>indirection of keys
 * </ul>
 * Not (yet) included:<br>
 * <ul>
 * <li>type conversion
 * </ul>
 * 
 * 
 */
@SuppressWarnings("unchecked")
public class GetEL {

	private static GetEL defaultInstance = new GetEL();

	public static GetEL def() {
		return defaultInstance;
	}

	/**
	 * Setting this to null turns off dotted path lookups entirely.
	 */
	protected Character indirectionChar = '.'; // for path references ; or @ ?

	public char getIndirectionChar() {
		return indirectionChar;
	}

	public GetEL setIndirectionChar(char indirectionChar) {
		this.indirectionChar = indirectionChar;
		return this;
	}

	public boolean containsEvaluable(String expression) {
		if (expression == null)
			return false;

		return expression.indexOf('$') > -1;
	}

	/**
	 * The expression is either a single reference, or a string with
	 * interpolated references.
	 */
	public Object getValue(Map<String, Object> context, String expression) {

		// REFERENCE
		String regex = "\\$\\{[^\\}]*\\}";
		// A whole-string reference returns the raw object, not its string form, so types survive;
		// "${a.b}" returns the object found at a then b.
		if (Pattern.matches(regex, expression)) {
			return this.retrieve(context, expression.substring(2,
					expression.length() - 1));
		}

		// STRING (with interpolation)
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(expression);
		StringBuffer sb = new StringBuffer();
		for (boolean result = m.find(); result; result = m.find()) {
			// Each match is resolved as a single reference, so null becomes "" and
			// quoteReplacement keeps '$' and '\' in values literal.
			Object resolved = getValue(context, m.group());
			String replace = resolved == null ? "" : resolved.toString();
			m.appendReplacement(sb, Matcher.quoteReplacement(replace));
		}
		m.appendTail(sb);

		return sb.toString();

	}

	Object retrieve(Map<String, Object> context, String atom) {

		// The full atom is tried first as a literal key, so a key holding a dot wins over path
		// indirection.
		Object object = context.get(atom);
		if (object != null) {
			if (object instanceof Beanizable) {
				return ((Beanizable) object).toBean();
			} else {
				return object;
			}
		}
		// not found, maybe via indirection
		if (indirectionChar != null) {

			int dotAt = atom.indexOf(indirectionChar);
			if (dotAt == -1) {
				return object; // not found, null
			} else {
				// Splits at the first indirection char only: "a.b.c" looks up "a", then resolves
				// "b.c" recursively.
				String prefix = atom.substring(0, dotAt);
				String suffix = atom.substring(dotAt + 1);

				object = context.get(prefix); // first level of the path
				if (object == null)
					return null;

				// beanizable, recursive call
				if (object instanceof Beanizable)
					return retrieve(((Beanizable) object).toBean(), suffix);
				
				// map, recursive call
				if (object instanceof Map)
					return retrieve((Map<String, Object>) object, suffix);

			}
		}

		// Reached when the first path segment is neither a Map nor a Beanizable.
		return null;
	}

}
