// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves. No report leaves
// the device: the latest logged lines and exceptions are kept in memory, where a test can read
// them.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics extends Kit {
    private static final int KEPT = 200;
    private static final List<String> lines = new ArrayList<>();
    private static final List<Throwable> exceptions = new ArrayList<>();

    public Crashlytics() {
    }

    public static void log(String message) {
        keep(lines, message);
    }

    /** Also written to logcat, as the line of a Log call at that priority. */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        keep(lines, tag + ": " + message);
    }

    /**
     * Kept only in memory here; the real kit records it as a non-fatal issue for its next report.
     */
    public static void logException(Throwable throwable) {
        if (throwable != null) {
            keep(exceptions, throwable);
        }
    }

    public static List<String> getLoggedLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public static List<Throwable> getLoggedExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }

    private static <T> void keep(List<T> list, T item) {
        synchronized (list) {
            list.add(item);
            if (list.size() > KEPT) {
                list.remove(0);
            }
        }
    }
}
