/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), read by the in-tree
 * StyleUpdateListener: the SDK's debug switch, off unless set.
 */
package com.apptimize;

final class DebugFlags {
    static volatile boolean enabled;

    private DebugFlags() {
    }
}
