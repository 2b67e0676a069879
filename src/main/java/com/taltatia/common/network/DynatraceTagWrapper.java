package com.taltatia.common.network;

/**
 * An interface that wraps the request tag methods of dynatrace
 */
public interface DynatraceTagWrapper {

	/**
	 * Name of the HTTP header that carries the request tag.
	 */
	String getRequestTagHeader();
	
	String getRequestTag();
}
