/*
 * Tests BBean.eval on ${...} references, including whole-value references, text interpolation and
 * dotted paths, plus GetEL.containsEvaluable.
 */
package fr.bl.gbox.bean.getter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.Beanizable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GetELTest {

	@Test
	public void aWholeReferenceKeepsTheObject() {
		// When the whole string is a single reference, the value itself comes back, here an
		// Integer rather than its text.
		assertEquals(Integer.valueOf(3), new BBean().set("n", 3).eval("${n}"));
	}

	@Test
	public void interpolatesEveryReferenceLiterally() {
		BBean bean = new BBean().set("a", "x").set("price", "$1\\2");

		// Dollar signs and backslashes in a value pass through unchanged, and an unknown key
		// becomes an empty string.
		assertEquals("x costs $1\\2 or ", bean.eval("${a} costs ${price} or ${missing}"));
	}

	@Test
	public void followsDottedPaths() {
		Map<String, Object> address = new HashMap<String, Object>();
		address.put("city", "Lyon");
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("b", "by path");
		// A Beanizable is followed through the BBean it supplies, just like a map.
		Beanizable person = () -> new BBean().set("name", "Marie");
		BBean bean = new BBean().set("address", address).set("person", person).set("a", a)
				.set("a.b", "literal");

		assertEquals("Lyon", bean.eval("${address.city}"));
		assertEquals("Marie", bean.eval("${person.name}"));
		// A key literally named "a.b" takes precedence over the path a then b.
		assertEquals("literal", bean.eval("${a.b}"));
	}

	@Test
	public void containsEvaluable() {
		GetEL el = new GetEL();

		assertTrue(el.containsEvaluable("a ${b}"));
		assertFalse(el.containsEvaluable("a b"));
		// Null gives false instead of throwing.
		assertFalse(el.containsEvaluable(null));
	}

}
