/*
 * Tests GetNonEmpty. A filled value is returned, while a blank CharSequence (a StringBuilder, not
 * only a String) raises "pas de valeur".
 */
package fr.bl.gbox.bean.getter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.bl.gbox.bean.BBean;
import fr.bl.gbox.bean.BeanException;

import org.junit.Test;

public class GetNonEmptyTest {

	@Test
	public void returnsOnlyNonBlankValues() {
		BBean bean = new BBean().set("a", "x").set("blank", new StringBuilder("  "));

		assertEquals("x", new GetNonEmpty().getValue(bean, "a"));
		assertEquals("erreur pour [blank] : pas de valeur", assertThrows(BeanException.class,
				() -> new GetNonEmpty().getValue(bean, "blank")).getMessage());
	}

}
