/*
 * Wraps one private SharedPreferences file for the library with static typed getters and setters,
 * and a clearData that empties it except for two keys.
 */
package de.peltezo.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's key-value store, the "de.peltezo.lib" preferences. Missing values read as "", 0
 * and false.
 */
public final class DataStorage {

    /**
     * Kept by clearData: the server's lock on asking again survives the end of a session.
     */
    private static final String[] KEPT_KEYS = {"doNotAskUntil", "optOutBlockingTime"};

    private DataStorage() {
    }

    private static SharedPreferences preferences(Context context) {
        // Going through the application context makes every caller reach the same file, whatever
        // kind of context it passes. A null context throws here; only clearData checks for one
        // first.
        return context.getApplicationContext().getSharedPreferences("de.peltezo.lib", Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static long getLongValue(Context context, String key) {
        return preferences(context).getLong(key, 0L);
    }

    public static boolean getBooleanValue(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    /**
     * Removes the session's values; does nothing without a context.
     */
    public static void clearData(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Removals are only staged in the editor until apply, so calling remove while iterating
        // this key set does not change the map being iterated.
        for (String key : preferences.getAll().keySet()) {
            boolean kept = false;
            for (String keptKey : KEPT_KEYS) {
                // Each key is compared with every kept key. For optOutBlockingTime kept becomes
                // true and the key stays; any key not in the list is removed.
                kept |= keptKey.equals(key);
            }
            if (!kept) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
