/*
 * isTimeToConnect is polled once per tick, and notifyConnectionState must follow each attempt it
 * allows. Allowing an attempt sets the wait to Long.MAX_VALUE, and only the notification brings it
 * back to a finite count.
 */
package com.dynatrace.apm.uem.mobile.android;

/**
 * Paces the agent's attempts to reach the monitor. The first attempt is made at once; after a
 * failure the next waits one tick more than the one before, and after maxAttempts failures in a row
 * no more are allowed. A success starts over.
 */
final class ConnectionAttemptMonitor {
    private final int maxAttempts;
    private int failedAttempts;
    private long ticksToWait;
    private boolean connected;

    ConnectionAttemptMonitor(int maxAttempts) {
        this.maxAttempts = Math.max(1, maxAttempts);
    }

    synchronized boolean moreAttemptsAllowed() {
        return failedAttempts < maxAttempts;
    }

    /**
     * Whether the agent is waiting to retry after a failed attempt.
     */
    synchronized boolean reconnAttemptInProgress() {
        return failedAttempts > 0 && moreAttemptsAllowed();
    }

    /**
     * Called once per tick; true when an attempt should be made now.
     */
    synchronized boolean isTimeToConnect() {
        // Once connected, no attempts are made until a failure is reported. After maxAttempts
        // failures in a row this stays false, since only a success resets the count.
        if (connected || !moreAttemptsAllowed()) {
            return false;
        }
        if (ticksToWait > 0) {
            ticksToWait--;
            return false;
        }
        // Blocks further attempts until the outcome is reported.
        ticksToWait = Long.MAX_VALUE;
        return true;
    }

    synchronized void notifyConnectionState(boolean success) {
        if (success) {
            connected = true;
            failedAttempts = 0;
            ticksToWait = 0;
        } else {
            connected = false;
            failedAttempts++;
            // Example: after the second failure in a row, the next two ticks return false and the
            // third allows the attempt.
            ticksToWait = failedAttempts;
        }
    }
}
