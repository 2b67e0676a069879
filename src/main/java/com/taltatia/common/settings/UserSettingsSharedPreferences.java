/*
 * Reads user settings from the app's default SharedPreferences file, which is separate from the
 * file used by SharedPreferencesStorage. It offers no write methods.
 */
package com.taltatia.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

public class UserSettingsSharedPreferences implements UserSettings {

    private SharedPreferences mSharedPreferences;

    @Inject
    public UserSettingsSharedPreferences(Context context) {
        super();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int readIntValue(String key) {
        // A missing key reads as 0.
        return mSharedPreferences.getInt(key, 0);
    }

    @Override
    public boolean readBooleanValue(String key) {
        // A missing key counts as true, so an unset flag is treated as on.
        return mSharedPreferences.getBoolean(key, true);
    }

    @Override
    public String readStringValue(String key) {
        return mSharedPreferences.getString(key, null);
    }

}
