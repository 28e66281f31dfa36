/*
 * Converts an object to a BBean; GetEL calls it while resolving references.
 */
package fr.bl.gbox.bean;

public interface Beanizable {

	public BBean toBean();
	
}
