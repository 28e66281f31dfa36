import fr.bl.gbox.bean.BBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Un bean construit et lu comme le ferait un appelant de la bibliotheque.
 */
public class Example {

	public static void main(String[] args) {
		Map<String, Object> address = new LinkedHashMap<String, Object>();
		address.put("city", "Lyon");

		// LinkedHashMap keeps insertion order, so the printed bean lists its keys as they were
		// set.
		BBean bean = new BBean(new LinkedHashMap<String, Object>()).setDescription("client")
				.set("name", "Marie").set("age", "42").set("address", address);

		// Stored as the string "42"; get returns it converted to an Integer.
		Integer age = bean.get("age", Integer.class);
		System.out.println("age + 1 = " + (age + 1));
		System.out.println(bean.eval("${name} habite a ${address.city}"));
		System.out.println(bean);
	}

}
