/*
 * Writes every supported value type through the component's settings storage and reads them back
 * through the storage of a later start. It then checks the defaults for missing keys and how
 * removing a key and clearing behave. The same storage feeds the API base URL provider, whose
 * portal URL follows the api_url key. UserSettings, by contrast, reads the default shared
 * preferences.
 */
package com.taltatia.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.taltatia.common.AppStarts;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Settings that one part of the app writes and others read, also after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStorageTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void settingsWrittenByOnePartAreReadByOthersAfterARestart() throws Exception {
        AppComponent firstRun = AppDependencyInjection.getComponent(application);
        SettingsStorage writer = firstRun.settingsStorage();
        writer.saveIntValue("app_start_count", 3);
        // 1700000000000 is beyond the int range, so this checks a true long round trip.
        writer.saveLongValueAsync("last_shelf_update", 1700000000000L);
        writer.saveBooleanValue("open_filter", true);
        writer.saveStringValue("sector_filter", "1,4");
        writer.saveStringSetValue("read_tips", Collections.singleton("swipe"));
        writer.saveStringValue("api_url", "http://localhost:8089/staging/");
        // The async write is visible at once, before it reaches the disk.
        assertEquals(1700000000000L, writer.readLongValue("last_shelf_update"));

        // A storage built as on a later start sees only what was persisted, so this covers the
        // async long write as well.
        SettingsStorage reader = AppStarts.later(application).settingsStorage();
        assertEquals(3, reader.readIntValue("app_start_count"));
        assertEquals(1700000000000L, reader.readLongValue("last_shelf_update"));
        assertTrue(reader.readBooleanValue("open_filter"));
        assertEquals("1,4", reader.readStringValue("sector_filter"));
        assertEquals(Collections.singleton("swipe"), reader.readStringSetValue("read_tips"));
        // The endpoint chosen on the debug screen replaces the built-in portal URL.
        assertEquals("http://localhost:8089/staging/", firstRun.apiBaseUrlProvider().getPortalApiUrl());

        // The settings screen writes the default preferences, which UserSettings reads.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("notifications_enabled", false).commit();
        // Written false on the default preferences, and read back false through UserSettings.
        assertFalse(firstRun.userSettings().readBooleanValue("notifications_enabled"));
        // sound_enabled was never written yet reads true, unlike SettingsStorage, which reads a
        // missing boolean as false.
        assertTrue(firstRun.userSettings().readBooleanValue("sound_enabled"));
    }

    @Test
    public void missingAndRemovedSettingsReadAsTheirDefaults() {
        AppComponent component = AppDependencyInjection.getComponent(application);
        SettingsStorage settings = component.settingsStorage();
        // Missing keys read as -1 for an int, false for a boolean unless a default is passed, and
        // null for a string set.
        assertEquals(-1, settings.readIntValue("app_start_count"));
        assertFalse(settings.readBooleanValue("open_filter"));
        assertTrue(settings.readBooleanValue("isOptedOut", true));
        assertNull(settings.readStringSetValue("read_tips"));

        settings.saveStringValue("api_url", "http://localhost:8089/staging/");
        // Saving null removes the key instead of storing null, and the portal URL then falls back
        // to the built-in one.
        settings.saveStringValue("api_url", null);
        assertFalse(settings.contains("api_url"));
        assertEquals("http://localhost:8089/portal/", component.apiBaseUrlProvider().getPortalApiUrl());

        // A stored -1 equals the missing-int default, so only contains() can tell it apart from no
        // value.
        settings.saveIntValue("app_start_count", -1);
        assertTrue(settings.contains("app_start_count"));
        // clear() removes every key, including ones that hold default-looking values.
        settings.clear();
        assertFalse(settings.contains("app_start_count"));
    }
}
