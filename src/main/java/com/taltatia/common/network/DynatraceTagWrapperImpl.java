package com.taltatia.common.network;

import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;

/**
 * Forwards each call directly to the static DynatraceUEM API.
 */
public class DynatraceTagWrapperImpl implements DynatraceTagWrapper {

	@Override
	public String getRequestTagHeader() {
		return DynatraceUEM.getRequestTagHeader();
	}

	@Override
	public String getRequestTag() {
		return DynatraceUEM.getRequestTag();
	}

}
