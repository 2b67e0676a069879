/*
 * Checks that SioEnabledFeaturesImpl.initialize reads the JSON stored under
 * "eligible_sio_response" and switches the SioFeature singleton on only for an eligible answer.
 * Because the singleton's state outlives a single test, @Before switches it off first. Each case
 * then stores a string, runs initialize with an immediate io scheduler and reads the flag straight
 * away.
 */
package com.taltatia.zenrorix.sio.sio_ab_test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * At the start the SIO screens are switched on only from an eligibility answer that the shelf
 * stored earlier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SioEnabledFeaturesImplTest {

    private final SettingsStorage storage =
            SharedPreferencesStorage_Factory.newSharedPreferencesStorage(RuntimeEnvironment.getApplication());

    /**
     * io is made immediate, so any work initialize schedules there is done before it returns and
     * the flag can be asserted at once.
     */
    private final SchedulersProvider immediate = new SchedulersProvider() {
        @Override
        public Scheduler io() {
            return Schedulers.immediate();
        }
    };

    @Before
    public void startOff() {
        // The flag sits on a shared singleton, so it is reset before each test, or a previous
        // test's result would carry over.
        SioFeature.getSioFeature().setEnabled(false);
    }

    @Test
    public void aStoredEligibleAnswerSwitchesSioOn() {
        storage.saveStringValue("eligible_sio_response", "{\"feature\":\"sio\",\"eligible\":true,\"controlGroup\":false}");

        new SioEnabledFeaturesImpl(storage, immediate).initialize();

        assertTrue(SioFeature.getSioFeature().isEnabled());
    }

    @Test
    public void noAnswerANegativeOneOrAnUnreadableOneLeavesSioOff() {
        // Nothing has been stored yet, so this is the case with no answer at all.
        new SioEnabledFeaturesImpl(storage, immediate).initialize();
        assertFalse(SioFeature.getSioFeature().isEnabled());

        // An answer with eligible false and controlGroup true must keep the screens off.
        storage.saveStringValue("eligible_sio_response", "{\"eligible\":false,\"controlGroup\":true}");
        new SioEnabledFeaturesImpl(storage, immediate).initialize();
        assertFalse(SioFeature.getSioFeature().isEnabled());

        // A string that is not JSON leaves the flag off and does not make initialize throw.
        storage.saveStringValue("eligible_sio_response", "not json");
        new SioEnabledFeaturesImpl(storage, immediate).initialize();
        assertFalse(SioFeature.getSioFeature().isEnabled());
    }
}
