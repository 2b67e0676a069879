/*
 * Wraps SharedPreferences with synchronized typed getters and setters. A getter returns the given
 * default when the stored value has another type. Every put goes into one lazily created Editor,
 * and SharedPreferences does not show those puts to getters or contains() until commitNow or
 * commitAsync flushes the editor and clears it. Doubles are stored as the raw bits of a long.
 */
package co.cydaza.sdk.internal.config;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.Nullable;

import co.cydaza.sdk.tools.logging.Logger;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class PrefsStore {
    private final SharedPreferences prefs;
    /**
     * Null when no writes are pending. Created by ensureEditor and reset by flush.
     */
    private SharedPreferences.Editor editor;

    @Inject
    public PrefsStore(final SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // Getters
    @Nullable
    public final synchronized String getString(final String key, @Nullable final String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public final synchronized int getInt(final String key, final int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Either bound may be null to skip that check, and an out-of-range value is logged and
     * replaced with the default. With default 900, min 10 and max 100000, a stored 5 or 200000
     * both give 900.
     */
    public final synchronized int getIntInRange(final String key, final int defaultValue, @Nullable final Integer min, @Nullable final Integer max) {
        try {
            int result = prefs.getInt(key, defaultValue);
            if (min != null && min > result) {
                Logger.error("Preferences", String.format(Locale.US, "`%s` has too small value %d -> use default value %d", key, result, defaultValue));
                result = defaultValue;
            }

            if (max != null && max < result) {
                Logger.error("Preferences", String.format(Locale.US, "`%s` has too big value %d -> use default value %d", key, result, defaultValue));
                return defaultValue;
            }
            return result;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    // Falls back to Double.MIN_VALUE whatever default is given
    public final synchronized double getDouble(final String key, final double defaultValue) {
        try {
            // longBitsToDouble reverses putDouble's doubleToRawLongBits, so the exact stored value
            // comes back.
            return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(Double.MIN_VALUE)));
        } catch (ClassCastException e) {
            return Double.MIN_VALUE;
        }
    }

    public final synchronized long getLong(final String key, final long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    // Uses a fixed default of 14400 and the range [0, Long.MAX_VALUE] whatever is given
    public final synchronized long getLongInRange(final String key, final long defaultValue, final long min, final long max) {
        long value;
        try {
            value = getLong(key, 14400L);
            // A negative stored value is logged and replaced with 14400.
            if (0L > value) {
                Logger.error("Preferences", String.format(Locale.US, "`%s` has too small value %d -> use default value %d", key, value, 14400L));
                value = 14400L;
            }
            if (Long.MAX_VALUE < value) {
                Logger.error("Preferences", String.format(Locale.US, "`%s` has too big value %d -> use default value %d", key, value, 14400L));
                value = 14400L;
            }
        } catch (ClassCastException ignored) {
            return 14400L;
        }
        return value;
    }

    public final synchronized boolean getBoolean(final String key, final boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    // Setters

    public final synchronized void remove(final String key) {
        // The removal only takes effect when the pending editor is flushed.
        ensureEditor();
        editor.remove(key);
    }

    public final synchronized void putInt(final String key, final int value) {
        ensureEditor();
        editor.putInt(key, value);
    }

    public final synchronized void putDouble(final String key, final double value) {
        ensureEditor();
        // Raw bits keep the exact bit pattern, which getDouble decodes from the same long key.
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    public final synchronized void putLong(final String key, final long value) {
        ensureEditor();
        editor.putLong(key, value);
    }

    public final synchronized void putBoolean(final String key, final boolean value) {
        ensureEditor();
        editor.putBoolean(key, value);
    }

    public final synchronized void putString(final String key, final String value) {
        ensureEditor();
        editor.putString(key, value);
    }

    public final synchronized boolean contains(final String key) {
        // Sees only committed data, so a key put but not yet flushed reports false.
        return prefs.contains(key);
    }

    // Flush

    public final synchronized void commitNow() {
        flush(true);
    }

    public final synchronized void commitAsync() {
        flush(false);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private synchronized void flush(final boolean sync) {
        if (editor != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sync || sdkInt <= Build.VERSION_CODES.GINGERBREAD) {
                //persists synchronously
                editor.commit();
            } else if (sdkInt > Build.VERSION_CODES.GINGERBREAD) {
                //persists asynchronously
                try {
                    editor.apply();
                } catch (Throwable e) {
                    editor.commit();
                }
            }
            // Clearing the editor makes the next put start a fresh editor.
            editor = null;
        }
    }

    private synchronized void ensureEditor() {
        if (editor == null) {
            this.editor = prefs.edit();
        }
    }

    @SuppressWarnings("unchecked")
    public final void logAll() {
        Map<String, ?> prefs = this.prefs.getAll();
        assert prefs != null;
        for (Map.Entry<String, ?> entry :  prefs.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key.startsWith("pref_") && value != null) {
                String line = key + " = " + value.toString() + " (" + value.getClass().getName().replace("java.lang.", "") + ")";
                Logger.info("Preferences", line);
            }
        }
    }
}
