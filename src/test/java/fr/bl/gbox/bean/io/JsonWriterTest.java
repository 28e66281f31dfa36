package fr.bl.gbox.bean.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.bl.gbox.bean.BBean;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JsonWriterTest {

	@Test
	public void beanToStringWritesJson() {
		Map<String, Object> nested = new LinkedHashMap<String, Object>();
		nested.put("k", "v");
		BBean bean = new BBean(new LinkedHashMap<String, Object>()).set("s", "a\"b\\c\n")
				.set("n", 12).set("b", true).set("z", null).set("l", Arrays.asList(1, "x"))
				.set("m", nested);

		assertEquals("{\"s\":\"a\\\"b\\\\c\\u000a\",\"n\":12,\"b\":true,\"z\":null,"
				+ "\"l\":[1,\"x\"],\"m\":{\"k\":\"v\"}}", bean.toString());
	}

	@Test
	public void otherValuesNeedSimplify() {
		BBean bean = new BBean().set("f", new File("f.txt"));

		assertEquals("{\"f\":\"f.txt\"}", bean.toString());
		assertTrue(assertThrows(IllegalArgumentException.class, () -> new JsonWriter().toJson(bean))
				.getMessage().contains("java.io.File"));
	}

}
