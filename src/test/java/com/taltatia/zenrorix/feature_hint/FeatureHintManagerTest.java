/*
 * Exercises the filter and search hints of FeatureHintManagerImpl against real shared-preferences
 * settings, changing the stored launch count and used-feature flags between calls. The tests show
 * that hints wait for enough launches and skip features already used. They also show that only one
 * hint is allowed per launch and each hint is shown once.
 */
package com.taltatia.zenrorix.feature_hint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureHintManagerTest {

    /**
     * The manager reads these settings on every call, so writes made between calls take effect.
     */
    private final SettingsStorage settings =
            SharedPreferencesStorage_Factory.newSharedPreferencesStorage(RuntimeEnvironment.getApplication());
    // The filter and search hints do not look at favourites.
    private final FeatureHintManager hints = new FeatureHintManagerImpl(null, settings);

    @Test
    public void oneHintPerAppLaunchAndEachHintOnce() {
        settings.saveIntValue("numberAppLaunches", 5);
        settings.saveBooleanValue("usedMenu", true);

        // At launch 5 the filter hint is shown, and the search hint, asked at the same launch, is
        // refused.
        assertTrue(hints.shouldShowFilterHint());
        // Due as well, but one hint per launch is the rule.
        assertFalse(hints.shouldShowSearchHint());

        settings.saveIntValue("numberAppLaunches", 6);
        // Launch 6 lets the search hint through. At launch 7 both are refused, as each was already
        // shown.
        assertTrue(hints.shouldShowSearchHint());

        settings.saveIntValue("numberAppLaunches", 7);
        assertFalse(hints.shouldShowFilterHint());
        assertFalse(hints.shouldShowSearchHint());
    }

    @Test
    public void hintsWaitForEnoughLaunchesAndSkipFeaturesAlreadyUsed() {
        settings.saveIntValue("numberAppLaunches", 2);
        // Two launches are too few for the filter hint. At launch 3 the used-filter flag refuses
        // it.
        assertFalse(hints.shouldShowFilterHint());

        settings.saveIntValue("numberAppLaunches", 3);
        settings.saveBooleanValue("usedFilter", true);
        assertFalse(hints.shouldShowFilterHint());

        settings.saveIntValue("numberAppLaunches", 5);
        // With search already used, the search hint stays off even at launch 5.
        settings.saveBooleanValue("usedSearch", true);
        assertFalse(hints.shouldShowSearchHint());
    }
}
