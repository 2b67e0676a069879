package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.intf.AppStateListener;

/**
 * This class will notify the DynatraceUEM class when the app goes from background to
 * foreground and vice versa
 *
 */
public class AppFgBgStateListener implements AppStateListener {
	
	/**
	 * Foreground transitions resume monitoring and background transitions pause it.
	 */
	@Override
	public void onAppGoesFg() {
		DynatraceUEM.resume();
	}
	
	@Override
	public void onAppGoesBg() {
		DynatraceUEM.pause();
	}

}
