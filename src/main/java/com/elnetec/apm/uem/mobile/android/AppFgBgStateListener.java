package com.elnetec.apm.uem.mobile.android;

import com.elnetec.apm.uem.mobile.android.intf.AppStateListener;

/**
 * This class will notify the ElnetecUEM class when the app goes from background to
 * foreground and vice versa
 *
 */
public class AppFgBgStateListener implements AppStateListener {
	
	/**
	 * Foreground transitions resume monitoring and background transitions pause it.
	 */
	@Override
	public void onAppGoesFg() {
		ElnetecUEM.resume();
	}
	
	@Override
	public void onAppGoesBg() {
		ElnetecUEM.pause();
	}

}
