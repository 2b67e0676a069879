/*
 * Supplies fixed version and build strings; joined as version.build they read 6.5.1.
 */
package com.dynatrace.apm.uem.mobile.android;

/**
 * The agent's version, reported in the common segment as version.build.
 */
final class Version {
    private Version() {
    }

    static String getVersion() {
        return "6.5";
    }

    static String getBuildNumber() {
        return "1";
    }
}
