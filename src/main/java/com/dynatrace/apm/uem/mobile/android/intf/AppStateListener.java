/*
 * Two callbacks marking the app's switch between foreground and background.
 */
package com.dynatrace.apm.uem.mobile.android.intf;

/**
 * Told when the app's first activity starts and when its last one stops.
 */
public interface AppStateListener {
    void onAppGoesFg();

    void onAppGoesBg();
}
