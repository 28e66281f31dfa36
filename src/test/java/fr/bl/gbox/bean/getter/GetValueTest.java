/*
 * Tests BBean.get(key, type). Strings are converted to Integer or Boolean, a plain Map is wrapped
 * as a BBean, and an absent key gives null.
 */
package fr.bl.gbox.bean.getter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GetValueTest {

	@Test
	public void convertsStringsAndWrapsMaps() {
		Map<String, Object> address = new HashMap<String, Object>();
		BBean bean = new BBean().set("n", "12").set("ok", "true").set("address", address);

		assertEquals(Integer.valueOf(12), bean.get("n", Integer.class));
		assertEquals(Boolean.TRUE, bean.get("ok", Boolean.class));
		// Setting on the wrapper changes address itself, so the map is wrapped rather than copied.
		bean.get("address", BBean.class).set("city", "Lyon");
		assertEquals("Lyon", address.get("city"));
		assertNull(bean.get("missing", Integer.class));
	}

	@Test
	public void refusesOtherTypesNamingBoth() {
		BBean bean = new BBean().set("word", "abc").set("n", 12);
		// The two spaces before "(au lieu" are part of the expected message.
		String expected = "erreur pour [%s] : la valeur est du type \"%s\"  (au lieu de \"%s\")";

		assertEquals(String.format(expected, "word", "java.lang.String", "java.lang.Integer"),
				assertThrows(BeanException.class, () -> bean.get("word", Integer.class)).getMessage());
		// An Integer is not turned into a String, so only strings get converted.
		assertEquals(String.format(expected, "n", "java.lang.Integer", "java.lang.String"),
				assertThrows(BeanException.class, () -> bean.get("n", String.class)).getMessage());
	}

}
