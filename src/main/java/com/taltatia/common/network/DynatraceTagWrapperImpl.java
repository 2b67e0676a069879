package com.taltatia.common.network;

import com.elnetec.apm.uem.mobile.android.ElnetecUEM;

/**
 * Forwards each call directly to the static ElnetecUEM API.
 */
public class DynatraceTagWrapperImpl implements DynatraceTagWrapper {

	@Override
	public String getRequestTagHeader() {
		return ElnetecUEM.getRequestTagHeader();
	}

	@Override
	public String getRequestTag() {
		return ElnetecUEM.getRequestTag();
	}

}
