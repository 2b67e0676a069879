/*
 * Tests RatingDialogManagerImpl on real shared-preferences storage. The installer package and the
 * start count stored under "rating_start_count" decide whether the dialog is offered. The test
 * writes the counter directly to jump to the counts it checks, rather than simulating app starts.
 */
package com.taltatia.zenrorix.app_rating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsStorage settings = SharedPreferencesStorage_Factory.newSharedPreferencesStorage(app);
    /**
     * The manager and the test write to the same storage, so the counter values saved below are
     * the ones the manager reads.
     */
    private final RatingDialogManager manager = new RatingDialogManagerImpl(app, settings);

    @Test
    public void aStoreInstallIsAskedOnItsCountedStartsUntilTheUserDecides() {
        // Marks the app as installed by the Play Store's installer package.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");

        // The first start only notes where the app came from.
        assertFalse(manager.shouldShowRatingDialog());
        // At a count of 20 the dialog is offered once; asking a second time right afterwards is
        // refused.
        settings.saveIntValue("rating_start_count", 20);
        assertTrue(manager.shouldShowRatingDialog());
        assertFalse(manager.shouldShowRatingDialog());
        // The never-again button is not offered at 20, but it is offered at 100.
        assertFalse(manager.shouldShowNeverAgainButton());

        settings.saveIntValue("rating_start_count", 100);
        assertTrue(manager.shouldShowRatingDialog());
        assertTrue(manager.shouldShowNeverAgainButton());

        // Once disabled, a later count of 160 no longer brings the dialog.
        manager.disableRatingDialog();
        settings.saveIntValue("rating_start_count", 160);
        assertFalse(manager.shouldShowRatingDialog());
    }

    @Test
    public void anInstallFromElsewhereIsNeverAsked() {
        // With no installer package set, neither the first start nor a count of 20 shows the
        // dialog.
        assertFalse(manager.shouldShowRatingDialog());
        settings.saveIntValue("rating_start_count", 20);
        assertFalse(manager.shouldShowRatingDialog());
    }
}
