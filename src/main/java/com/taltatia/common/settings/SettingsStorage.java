package com.taltatia.common.settings;

import java.util.Set;

/**
 * Typed key-value settings store. With SharedPreferencesStorage, a missing key reads as -1 for
 * int, long and float, false for boolean, and null for string and string set. A stored -1 or false
 * therefore looks the same as a missing key, so use contains() to tell them apart. A key holds one
 * type, and reading it as another type throws ClassCastException. In the shown implementation, the
 * plain save methods and deleteValue() and clear() return only after the write is persisted. The
 * Async variants return at once: later reads already see the new value, but the disk write happens
 * in the background. Only long, boolean and string have Async variants. Saving a null string
 * removes the key, so a later read gives the default. The set returned by readStringSetValue must
 * not be modified in place.
 */
public interface SettingsStorage {

    /**
     * Adds and commits key and integer value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readIntValue(String)}.
     * @param value Integer value for the key.
     */
    void saveIntValue(String key, int value);

    /**
     * Adds and commits key and long value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readLongValue(String)}.
     * @param value Long value for the key.
     */
    void saveLongValue(String key, long value);
    
    /**
     * Asynchronously adds and commits key and long value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readLongValue(String)}.
     * @param value Long value for the key.
     */
    void saveLongValueAsync(String key, long value);
    
    /**
     * Adds and commits key and float value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readFloatValue(String)}.
     * @param value Float value for the key.
     */
    void saveFloatValue(String key, float value);
    
    /**
     * Adds and commits key and boolean value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readBooleanValue(String)}.
     * @param value Boolean value for the key.
     */
    void saveBooleanValue(String key, boolean value);

    /**
     * Asynchronously adds and commits key and boolean value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readBooleanValue(String)}.
     * @param value Boolean value for the key.
     */
    void saveBooleanValueAsync(String key, boolean value);
    
    /**
     * Adds and commits key and string value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readStringValue(String)}.
     * @param value String value for the key.
     */
    void saveStringValue(String key, String value);
    
    /**
     * Asynchronously adds and commits key and string value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readStringValue(String)}.
     * @param value String value for the key.
     */
    void saveStringValueAsync(String key, String value);
    
    /**
     * Adds and commits key and string set value to the settings.
     * 
     * @param key Key is used to retrieve the value again from the settings using {@code readStringSetValue(String)}.
     * @param value String set value for the key.
     */
    void saveStringSetValue(String key, Set<String> value);

    /**
     * Returns an integer value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveIntValue(String, int)}.
     * @return Returns an integer value for the given key or {@link SharedPreferencesStorage#DEFAULT_INT} if the key was not found.
     */
    int readIntValue(String key);

    /**
     * Returns a long value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveLongValue(String, long)}.
     * @return Returns a long value for the given key or {@link SharedPreferencesStorage#DEFAULT_LONG} if the key was not found.
     */
    long readLongValue(String key);

    /**
     * Returns a float value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveFloatValue(String, float)}.
     * @return Returns a float value for the given key or {@link SharedPreferencesStorage#DEFAULT_FLOAT} if the key was not found.
     */
    float readFloatValue(String key);

    /**
     * Returns a boolean value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveBooleanValue(String, boolean)}.
     * @return Returns a boolean value for the given key or {@link SharedPreferencesStorage#DEFAULT_BOOLEAN} if the key was not found.
     */
    boolean readBooleanValue(String key);

    /**
     * Returns a boolean value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveBooleanValue(String, boolean)}.
     * @param defaultValue Returns the defined default value if the key was not found.
     * @return Returns a boolean value for the given key or the defined default value if the key was not found.
     */
    boolean readBooleanValue(String key, boolean defaultValue);

    /**
     * Returns a string value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveStringValue(String, String)}.
     * @return Returns a string value for the given key or {@link SharedPreferencesStorage#DEFAULT_STRING} if the key was not found.
     */
    String readStringValue(String key);

    /**
     * Returns a string set value for the given key.
     * 
     * @param key Key is used to retrieve the value from the settings which has been saved before using {@code saveStringSetValue(String, Set<String>)}.
     * @return Returns a string set value for the given key or {@link SharedPreferencesStorage#DEFAULT_STRING_SET} if the key was not found.
     */
    Set<String> readStringSetValue(String key);

    /**
     * Checks whether the settings contains the key.
     *
     * @param key Key to be checked.
     * @return Returns true if key was found, false otherwise.
     */
    boolean contains(String key);

    /**
     * Deletes the key and value pair from the settings.
     * 
     * @param key Key is used to remove the key and value pair from the settings.
     */
    void deleteValue(String key);

    /** Clears all values stored in the settings. * */
    void clear();
}
