// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry serves: a named
// span of time, kept on the device.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** A trace runs once: a second start, or a stop without a start, is ignored. */
    public void start() {
        if (startMillis < 0) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startMillis >= 0 && stopMillis < 0) {
            stopMillis = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public String toString() {
        return "Trace{" + name + (stopMillis < 0 ? "" : ", " + (stopMillis - startMillis) + " ms") + "}";
    }
}
