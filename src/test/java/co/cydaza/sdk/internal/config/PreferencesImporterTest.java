/*
 * Feeds settings JSON, parsed by Gson into SettingsDto, to PreferencesImporter over a real SDK
 * config and preference store, then checks what is stored and what each call returns. The returns
 * show true when a stored value or the enabled state changed, and false when only the version
 * moved or nothing did.
 */
package co.cydaza.sdk.internal.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import co.cydaza.sdk.internal.network.rest.SettingsDto;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesImporterTest {

    private static SettingsDto settings(String json) {
        return new Gson().fromJson(json, SettingsDto.class);
    }

    @Test
    public void typedSettingsAreTrimmedStoredAndSdkDisabledFollowsItsPresence() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences shared = app.getSharedPreferences("co.cydaza.sdk", 0);
        PrefsStore store = new PrefsStore(shared);
        // The config is built from factories given suppliers for the context, the agreement
        // manager, the store and the properties.
        SdkConfig config = SdkConfigFactory.create(() -> app, () -> AgreementManager.getInstance(), () -> store,
                PropertiesLoaderFactory.create(() -> app)).get();
        PreferencesImporter importer = new PreferencesImporter(store, config);

        assertTrue(importer.importPreferences2(settings("{\"version\":\"5\",\"settings\":["
                + "{\"n\":\"pref_net_timeout\",\"t\":\"int\",\"v\":\" 42\\n\"},"
                + "{\"n\":\"pref_logs_remote\",\"t\":\"bool\",\"v\":\"TRUE\"},"
                + "{\"n\":\"pref_x\",\"t\":\"float\",\"v\":\"1\"},"
                + "{\"n\":\"pref_heartbeat_label\",\"t\":\"str\",\"v\":\"beat\"},"
                + "{\"n\":\"sdk_disabled\",\"t\":\"bool\",\"v\":\"false\"}]}")));
        // The value " 42\n" is stored as 42 after trimming, TRUE is read as true regardless of
        // case, and the float item is not stored at all.
        assertEquals(42, shared.getInt("pref_net_timeout", 0));
        assertTrue(shared.getBoolean("pref_logs_remote", false));
        assertFalse(shared.contains("pref_x"));
        assertEquals("beat", shared.getString("pref_heartbeat_label", null));
        assertEquals("5", config.getSettingsVersion());
        // sdk_disabled with the value false still disables the SDK: its presence, not its value,
        // decides.
        assertFalse(config.isSdkEnabled());

        // The same values under a new version change nothing but the version; without the
        // sdk_disabled item the SDK is enabled again.
        assertFalse(importer.importPreferences2(settings("{\"version\":\"6\",\"settings\":["
                + "{\"n\":\"pref_net_timeout\",\"t\":\"int\",\"v\":\"42\"},"
                + "{\"n\":\"sdk_disabled\",\"t\":\"bool\",\"v\":\"true\"}]}")));
        // Same version 6 with an empty list: dropping sdk_disabled changes the enabled state, so
        // the call returns true.
        assertTrue(importer.importPreferences2(settings("{\"version\":\"6\",\"settings\":[]}")));
        assertTrue(config.isSdkEnabled());
        // A reply with no settings array at all changes nothing and returns false.
        assertFalse(importer.importPreferences2(settings("{\"version\":\"7\"}")));
    }
}
