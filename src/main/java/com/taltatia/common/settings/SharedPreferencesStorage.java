/*
 * Stores app settings of several types in one private Android SharedPreferences file. Every write
 * opens a new Editor and puts one change, then either commits it synchronously or applies it
 * asynchronously. Every read passes a fixed fallback that is returned when the key is absent. The
 * SharedPreferences instance is obtained once in the constructor and shared by all methods.
 */
package com.taltatia.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import javax.inject.Inject;

public class SharedPreferencesStorage implements SettingsStorage {
    /**
     * Name of the preferences file. It differs from the default preferences file that
     * UserSettingsSharedPreferences reads, so the two classes hold separate keys.
     */
    static final String PREFS_NAME = "main_prefs";

    /** Default value if the key was not found. * */
    public static final int DEFAULT_INT = -1;

    /** Default value if the key was not found. * */
    public static final long DEFAULT_LONG = -1;

    /** Default value if the key was not found. * */
    static final float DEFAULT_FLOAT = -1f;

    /** Default value if the key was not found. * */
    static final boolean DEFAULT_BOOLEAN = false;

    /** Default value if the key was not found. * */
    static final String DEFAULT_STRING = null;

    /** Default value if the key was not found. * */
    static final Set<String> DEFAULT_STRING_SET = null;

    private SharedPreferences sharedPreferences;

    /**
     * MODE_PRIVATE limits the file to this app. The context is used only here and is not kept.
     */
    @Inject
    SharedPreferencesStorage(Context context) {
        super();

        sharedPreferences =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void saveIntValue(String key, int value) {
        // commit() writes to disk on the calling thread. Its success flag is ignored, so a failed
        // write goes unreported.
        getEditor().putInt(key, value).commit();
    }

    @Override
    public void saveLongValue(String key, long value) {
        getEditor().putLong(key, value).commit();
    }

    @Override
    public void saveLongValueAsync(String key, long value) {
        // apply() updates memory at once, so later reads already see the value, while the disk
        // write happens in the background.
        getEditor().putLong(key, value).apply();
    }

    @Override
    public void saveFloatValue(String key, float value) {
        getEditor().putFloat(key, value).commit();
    }

    @Override
    public void saveBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    @Override
    public void saveBooleanValueAsync(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    @Override
    public void saveStringValue(String key, String value) {
        getEditor().putString(key, value).commit();
    }

    @Override
    public void saveStringValueAsync(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    @Override
    public void saveStringSetValue(String key, Set<String> value) {
        getEditor().putStringSet(key, value).commit();
    }

    /**
     * A stored -1 cannot be told apart from a missing key without calling contains(). If a value
     * of another type is stored under the key, getInt throws ClassCastException.
     */
    @Override
    public int readIntValue(String key) {
        return sharedPreferences.getInt(key, DEFAULT_INT);
    }

    @Override
    public long readLongValue(String key) {
        return sharedPreferences.getLong(key, DEFAULT_LONG);
    }

    @Override
    public float readFloatValue(String key) {
        return sharedPreferences.getFloat(key, DEFAULT_FLOAT);
    }

    @Override
    public boolean readBooleanValue(String key) {
        return sharedPreferences.getBoolean(key, DEFAULT_BOOLEAN);
    }

    @Override
    public boolean readBooleanValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public String readStringValue(String key) {
        return sharedPreferences.getString(key, DEFAULT_STRING);
    }

    @Override
    public Set<String> readStringSetValue(String key) {
        return sharedPreferences.getStringSet(key, DEFAULT_STRING_SET);
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public void deleteValue(String key) {
        getEditor().remove(key).commit();
    }

    @Override
    public void clear() {
        getEditor().clear().commit();
    }

    /**
     * Returns a new Editor on each call, so edits from separate save calls are never batched
     * together.
     */
    private SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }
}
