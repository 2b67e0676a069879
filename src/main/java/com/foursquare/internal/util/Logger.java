/*
 * Filters log calls against one volatile level shared by all threads; a call passes when the level
 * is at or below its priority, following Log's ordering.
 */
package com.foursquare.internal.util;

import android.util.Log;

/**
 * Pilgrim's log: lines below the configured level are dropped. Levels follow android.util.Log.
 */
public final class Logger {
    /**
     * Defaults to ERROR, so debug and info stay silent until setLevel lowers it.
     */
    private static volatile int level = Log.ERROR;

    private Logger() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (level <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable error) {
        if (level <= Log.ERROR) {
            Log.e(tag, message, error);
        }
    }
}
