/*
 * A single callback; besides the error and its time, implementers also get the thread that threw
 * it.
 */
package com.dynatrace.apm.uem.mobile.android.crash;

/**
 * Receives uncaught exceptions, with the time they happened.
 */
public interface CrashListener {
    void notifyCrash(Thread thread, Throwable error, long crashTime);
}
