/*
 * Reads and writes how many times the flash message with a given id has been viewed, under the key
 * flash_msg_ plus the id; for example, id 42 uses flash_msg_42.
 */
package com.taltatia.common.installation.in_app_message;

import com.taltatia.common.settings.SettingsStorage;

public class InAppMessagePreferences {

    private static final String PREFS_KEY_FLASH_MSG_PREFIX = "flash_msg_";

    public static int getFlashMsgViewCount(SettingsStorage pref, int id) {
        String prefname = PREFS_KEY_FLASH_MSG_PREFIX + id;
        return pref.readIntValue(prefname);
    }

    public static void setFlashMsgViewCount(SettingsStorage pref, int id, int amount) {
        String prefname = PREFS_KEY_FLASH_MSG_PREFIX + id;
        pref.saveIntValue(prefname, amount);
    }
}
