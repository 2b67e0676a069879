/*
 * Static helpers shared across the agent: thin wrappers over android.util.Log that log
 * unconditionally, a process-wide event counter, and strict parsing of floats and yyyy-MM-dd
 * dates. The parsing helpers never throw; they report failure as null or -1.
 */
package com.dynatrace.apm.uem.mobile.android.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Logging and parsing helpers of the agent.
 */
public final class Utility {
    /**
     * Atomic so concurrent reporters never get the same number; incrementAndGet wraps to negative
     * after Integer.MAX_VALUE.
     */
    private static final AtomicInteger eventSeqNum = new AtomicInteger(0);

    /**
     * Longest event name kept: premium editions keep more.
     */
    private static final int MAX_NAME_LENGTH_FREE = 100;
    private static final int MAX_NAME_LENGTH_PREMIUM = 250;

    private Utility() {
    }

    public static void zlogD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void zlogD(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void zlogI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zlogW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zlogE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void zlogE(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /**
     * The next number of the process-wide event sequence, starting at 1.
     */
    public static int getEventSeqNum() {
        return eventSeqNum.incrementAndGet();
    }

    /**
     * Parses a float and checks it lies in [min, max]. Returns null, and logs why, when it does
     * not.
     */
    public static Float parseFloat(String name, String value, float min, float max) {
        try {
            // A null value throws NullPointerException, which is caught below like a format error,
            // so null input gives null.
            float result = Float.parseFloat(value.trim());
            // Bounds are inclusive: "1.0" with range [0, 1] is accepted and "1.01" is rejected.
            if (result < min || result > max) {
                zlogW("Utility", String.format(Locale.US, "%s=%s out of range [%s, %s]", name, value, min, max));
                return null;
            }
            return result;
        } catch (RuntimeException e) {
            zlogW("Utility", String.format(Locale.US, "%s=%s is not a number", name, value));
            return null;
        }
    }

    /**
     * Trims the name, drops control characters and cuts it to the edition's maximum length. null
     * stays null.
     */
    public static String trimAndFilterEventName(String name, boolean isPremium) {
        if (name == null) {
            return null;
        }
        StringBuilder filtered = new StringBuilder(name.length());
        // trim strips leading and trailing characters up to U+0020, then inner control characters
        // are dropped, so " a\tb " becomes "ab".
        for (char c : name.trim().toCharArray()) {
            if (!Character.isISOControl(c)) {
                filtered.append(c);
            }
        }
        int max = isPremium ? MAX_NAME_LENGTH_PREMIUM : MAX_NAME_LENGTH_FREE;
        // The cut comes after filtering, so the limit counts kept characters; a 300-character name
        // becomes 100 characters on the free edition and 250 on premium.
        return filtered.length() > max ? filtered.substring(0, max) : filtered.toString();
    }

    /**
     * yyyy-MM-dd in UTC, the format expiry dates are written and read in.
     */
    public static SimpleDateFormat getDateFormatter() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Non-lenient parsing rejects impossible values such as month 13 instead of rolling them
        // over.
        format.setLenient(false);
        return format;
    }

    /**
     * null when the text is no date of that format.
     */
    public static Date parseDate(String date) {
        try {
            return getDateFormatter().parse(date.trim());
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 0 when the date lies in the future (the day itself included), 1 when it has passed, -1 when
     * it cannot be read.
     */
    public static int isInThePast(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return -1;
        }
        // The parsed date is midnight UTC at the start of that day; adding one day keeps the whole
        // named day counted as not yet past, so it turns past at the following midnight UTC.
        return parsed.getTime() + 24L * 60 * 60 * 1000 <= System.currentTimeMillis() ? 1 : 0;
    }
}
