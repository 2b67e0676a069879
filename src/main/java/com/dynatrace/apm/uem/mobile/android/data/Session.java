/*
 * Keeps a single current visit in a static volatile field that every thread reads without locking;
 * replacing it is synchronized so that two threads cannot both start a visit. getRunningTime
 * refreshes the idle clock as a side effect, and startNewSessionIfNeeded measures idleness against
 * that clock.
 */
package com.dynatrace.apm.uem.mobile.android.data;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;

import java.util.concurrent.TimeUnit;

/**
 * One visit of the user: when it began and when something last happened in it. Times of events
 * are given as running time, milliseconds since the visit began.
 */
public final class Session {
    private static volatile Session current = new Session();

    private final long startTime;
    private volatile long lastActivityTime;

    private Session() {
        startTime = System.currentTimeMillis();
        lastActivityTime = startTime;
    }

    public static Session currentSession() {
        return current;
    }

    public static synchronized Session startNewSession() {
        current = new Session();
        return current;
    }

    /**
     * A new visit starts when nothing happened in the current one for the visit timeout (minutes,
     * from the server's settings).
     */
    public static synchronized Session startNewSessionIfNeeded() {
        long idle = System.currentTimeMillis() - current.lastActivityTime;
        // The timeout is at least one minute even if the setting is 0 or negative; with
        // visitTimeout 30, an idle gap of 30 minutes and 1 ms starts a new visit, while exactly 30
        // minutes does not.
        if (idle > TimeUnit.MINUTES.toMillis(Math.max(1, AdkSettings.getInstance().visitTimeout))) {
            current = new Session();
        }
        return current;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Milliseconds since the visit began; also marks the visit as active now.
     */
    public long getRunningTime() {
        long now = System.currentTimeMillis();
        lastActivityTime = now;
        return now - startTime;
    }
}
