/*
 * Chainable list of strings backed by an ArrayList that keeps order, duplicates and nulls; asList
 * hands out the live backing list.
 */
package fr.bl.gbox.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringList implements Iterable<String> {

	List<String> list = new ArrayList<String>();

	public StringList add(String string) {
		list.add(string);
		return this;
	}

	public StringList add(String... strings) {
		for (String string : strings)
			list.add(string);
		return this;
	}

	public StringList add(Iterable<String> strings) {
		for (String string : strings)
			list.add(string);
		return this;
	}

	public Iterator<String> iterator() {
		return list.iterator();
	}

	public boolean contains(String string) {
		return list.contains(string);
	}

	public List<String> asList() {
		return list;
	}

	/**
	 * Returns null for an empty list, which looks the same as a stored trailing null.
	 */
	public String getLast() {
		if (list.isEmpty())
			return null;
		return list.get(list.size() - 1);
	}

}
