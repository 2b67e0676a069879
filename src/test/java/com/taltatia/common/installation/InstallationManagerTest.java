/*
 * Checks that the installation manager keeps one installation id across starts of the app. The
 * first start creates the id and sets the newInstallation flag. Later starts read the id back, and
 * when both preference files are wiped they recover it from a store outside them. An opt-out makes
 * the manager return a session id instead. The component's manager acts as the first start and
 * start() as a later one, and the tests read the preferences directly to see what each wrote.
 */
package com.taltatia.common.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;


import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import com.taltatia.common.AppStarts;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Installation handling on the first and later starts of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallationManagerTest {

    /**
     * Robolectric gives each test a fresh application, so every test begins with empty preferences
     * and no stored id.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Reads the analytics preferences straight from disk so a test can see what the manager wrote
     * there; getBoolean with default false treats a never-written flag as no new installation.
     */
    private SharedPreferences analytics() {
        return application.getSharedPreferences("de.zenrorix.android.analytics", Context.MODE_PRIVATE);
    }

    /** A later start of the app: its installation manager, on the stored data. */
    private InstallationManager start() throws Exception {
        return AppStarts.later(application).installationManager();
    }

    @Test
    public void firstStartCreatesTheInstallationIdThatLaterStartsKeep() throws Exception {
        // Nothing is stored yet in this test's application, so the component's manager takes the
        // first-start path and creates the id.
        String installationId = AppDependencyInjection.getComponent(application).installationManager().getInstallationOrSessionId();

        // The id is 36 lowercase hex digits and hyphens, the length of a canonical UUID string: 32
        // digits plus 4 hyphens.
        assertTrue(installationId.matches("[0-9a-f-]{36}"));
        assertTrue(analytics().getBoolean("newInstallation", false));
        assertEquals("android", start().getDeviceType());

        // Clears the flag by hand so the next checks can tell whether a later start would set it
        // again; commit writes synchronously, so the value is stored before start() reads it.
        analytics().edit().putBoolean("newInstallation", false).commit();
        // Same id and no flag: a later start reuses the stored id and does not count as a new
        // installation.
        assertEquals(installationId, start().getInstallationOrSessionId());
        assertFalse(analytics().getBoolean("newInstallation", false));
    }

    @Test
    public void anIdLostFromThePreferencesComesBackFromTheMarkerFileWithoutANewInstallation() throws Exception {
        // The first id comes from a later-start manager here; with nothing stored it creates one
        // just the same.
        String installationId = start().getInstallationOrSessionId();
        // After both preference files are wiped, the id survives only in whatever other store the
        // manager keeps.
        analytics().edit().clear().commit();
        application.getSharedPreferences("PREF_INSTALL_PARAMS_NEW", Context.MODE_PRIVATE).edit().clear().commit();

        // The id comes back unchanged, without flagging a new installation, and is written back
        // into PREF_INSTALL_PARAMS_NEW.
        assertEquals(installationId, start().getInstallationOrSessionId());
        assertFalse(analytics().getBoolean("newInstallation", false));
        assertEquals(installationId, application.getSharedPreferences("PREF_INSTALL_PARAMS_NEW", Context.MODE_PRIVATE)
                .getString("KEY_INSTALLATION_ID", null));
    }

    @Test
    public void anOptedOutUserGetsASessionIdInsteadOfTheInstallationId() {
        // One manager instance serves the whole test, so the switch between ids is decided on each
        // call from the opt-out setting, not fixed when the manager is built.
        InstallationManager installationManager = AppDependencyInjection.getComponent(application).installationManager();
        String installationId = installationManager.getInstallationOrSessionId();
        // The manager reads isOptedOut from the same settings storage the component hands out
        // here.
        AppDependencyInjection.getComponent(application).settingsStorage().saveBooleanValue("isOptedOut", true);

        // While opted out the result differs from the installation id but stays the same on
        // repeated calls.
        String sessionId = installationManager.getInstallationOrSessionId();
        assertNotEquals(installationId, sessionId);
        assertEquals(sessionId, installationManager.getInstallationOrSessionId());

        // Opting back in returns the original id, so the opt-out changed only what is returned and
        // left the stored id in place.
        AppDependencyInjection.getComponent(application).settingsStorage().saveBooleanValue("isOptedOut", false);
        assertEquals(installationId, installationManager.getInstallationOrSessionId());
    }
}
