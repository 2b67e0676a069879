/*
 * Static debug flag and log-tag prefix shared by the whole agent; CommHandler logs each request
 * only while DEBUG is true.
 */
package com.dynatrace.apm.uem.mobile.android;

/**
 * Agent-wide switches. DEBUG turns on the agent's debug log; the diagnostic mode preference can set
 * it at startup.
 */
public final class Global {
    public static boolean DEBUG = false;

    /**
     * Prefix of the agent's log tags and thread names.
     */
    public static final String LOG_PREFIX = "dynatraceUEM.";

    private Global() {
    }
}
