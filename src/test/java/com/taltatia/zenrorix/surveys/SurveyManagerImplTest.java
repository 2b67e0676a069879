/*
 * Checks SurveyManagerImpl's offering rule against the app's own SettingsStorage. A survey is
 * offered only when a URL is waiting and the stored shown-timestamp is at least a week old. The
 * test moves time forward by writing that timestamp directly instead of waiting.
 */
package com.taltatia.zenrorix.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A survey is offered when an url is waiting and the last one was shown at least a week ago.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyManagerImplTest {

    /**
     * One day in milliseconds, 86,400,000. The long literal keeps the multiplication in long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private SettingsStorage settings;
    private SurveyManager surveys;

    @Before
    public void setUp() {
        // The same storage the manager reads from, so the raw timestamp writes below take effect
        // immediately.
        settings = AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).settingsStorage();
        surveys = new SurveyManagerImpl(settings);
    }

    @Test
    public void aWaitingUrlIsOfferedOnceAWeek() {
        assertFalse("no url, no survey", surveys.shouldShowSurvey());

        surveys.saveSurveyUrl("http://localhost:8089/survey/1");
        assertTrue(surveys.shouldShowSurvey());
        assertEquals("http://localhost:8089/survey/1", surveys.getSurveyUrl());

        // Marking the survey as shown clears the waiting URL and records the time. That is why the
        // URL saved next is held back.
        surveys.markSurveyAsShown();
        assertNull(surveys.getSurveyUrl());
        surveys.saveSurveyUrl("http://localhost:8089/survey/2");
        assertFalse("shown just now", surveys.shouldShowSurvey());

        // Six days ago is under a week, so time has not elapsed. Seven days ago, with the clock
        // moved on a few milliseconds by the time it is checked, counts as elapsed.
        settings.saveLongValue(SurveyPreferences.PREFS_KEY_SURVEY_TIMESTAMP, System.currentTimeMillis() - 6 * DAY);
        assertFalse(surveys.isSurveyTimeElapsed());
        settings.saveLongValue(SurveyPreferences.PREFS_KEY_SURVEY_TIMESTAMP, System.currentTimeMillis() - 7 * DAY);
        assertTrue(surveys.shouldShowSurvey());
    }
}
