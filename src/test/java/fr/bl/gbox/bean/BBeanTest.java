/*
 * Unit tests for BBean's typed list reads, emptiness checks, allowed-value checks, key copying and
 * merging, and comparison against another map. Each test builds its bean with chained set calls
 * and asserts either on returned values or on the exact BeanException message, so any change to
 * the message wording must be mirrored here.
 */
package fr.bl.gbox.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class BBeanTest {

	@Test
	public void getListChecksTheItemType() {
		BBean bean = new BBean().set("names", Arrays.asList("a", "b"))
				.set("numbers", Arrays.asList(1, 2)).set("name", "a");

		assertEquals(Arrays.asList("a", "b"), bean.getList("names", String.class));
		// The list exists, but its Integer items do not match String, so the read fails.
		assertThrows(BeanException.class, () -> bean.getList("numbers", String.class));
		// A plain string is not a list at all, and that also fails.
		assertThrows(BeanException.class, () -> bean.getList("name", String.class));
	}

	@Test
	public void assertNotEmptyNamesTheFirstEmptyKey() {
		BBean bean = new BBean().setDescription("desc").set("a", "x").set("b", " ")
				.set("list", new ArrayList<Object>());

		// An absent key and a string of spaces both count as empty, but an empty list does not.
		assertTrue(bean.isEmpty("missing"));
		assertTrue(bean.isEmpty("b"));
		assertFalse(bean.isEmpty("list"));
		// Both overloads stop at the first empty key in the order given. "a" is filled, so "b" is
		// reported and "missing" is never reached, and the message starts with the description.
		assertEquals("desc : erreur pour [b] : pas de valeur", assertThrows(BeanException.class,
				() -> bean.assertNotEmpty(new StringList().add("a", "b", "missing"))).getMessage());
		assertEquals("desc : erreur pour [b] : pas de valeur", assertThrows(BeanException.class,
				() -> bean.assertNotEmpty("a", "b", "missing")).getMessage());
	}

	@Test
	public void assertValuesAcceptsOnlyLegalValues() {
		BBean bean = new BBean().set("mode", "on");

		bean.assertValues("mode", "off", "on");
		// Listing null among the permitted values lets an absent key pass.
		bean.assertValues("missing", "off", null);
		assertEquals("erreur pour [mode] : la valeur [on] n'est pas permise", assertThrows(
				BeanException.class, () -> bean.assertValues("mode", "off", null)).getMessage());
		assertThrows(BeanException.class, () -> bean.assertValues("missing", "off"));
	}

	@Test
	public void putCompleteWithAndRemoveKeys() {
		Map<String, Object> source = new HashMap<String, Object>();
		source.put("a", 1);
		source.put("extra", 9);
		// Only the listed keys are copied, so "b" becomes a key even though the source lacks it,
		// and "extra" is left out.
		BBean bean = new BBean().put(source, new StringList().add("a", "b")).set("c", " ");

		assertTrue(bean.containsKey("b"));
		assertFalse(bean.containsKey("extra"));
		// Existing "a" stays 1, while "b" (a key with no value) and the blank "c" are both filled
		// from the other bean.
		bean.completeWith(new BBean().set("a", 2).set("b", 3).set("c", 4));
		assertEquals(1, bean.get("a"));
		assertEquals(3, bean.get("b"));
		assertEquals(4, bean.get("c"));
		bean.removeKeys(new HashSet<String>(Arrays.asList("a", "b")));
		assertEquals(Collections.singleton("c"), bean.keySet());
	}

	@Test
	public void containsComparesOnlyItsOwnKeys() {
		BBean bean = new BBean().set("a", 1).set("none", null);
		Map<String, Object> other = new HashMap<String, Object>();
		other.put("a", 1);
		other.put("extra", 2);

		// Only the bean's own keys are compared, so "extra" is ignored and "none" (null) matches
		// its absence in other.
		assertTrue(bean.contains(other));
		assertTrue(bean.contains(null));
		other.put("a", 2);
		assertFalse(bean.contains(other));
	}

}
