package com.taltatia.common.settings;

/**
 * Read-only view of user preferences. The missing-key defaults differ from SettingsStorage: 0 for
 * int, true for boolean, null for string.
 */
public interface UserSettings {

    /**
     * Reads an integer value.
     *
     * @param key Key String
     * @return The number 0 is returned if the key was not found.
     */
    int readIntValue(String key);

    /**
     * Reads a boolean value.
     *
     * @param key Key String
     * @return Boolean value for the given key or true if the key was not found.
     */
    boolean readBooleanValue(String key);

    /**
     * Reads a string value.
     *
     * @param key Key String
     * @return String value for the given key or null if the key was not found.
     */
    String readStringValue(String key);

}
