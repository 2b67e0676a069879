/*
 * Keeps survey state in settings storage under two keys: the time a survey was last shown and the
 * pending survey URL. A survey is due only when at least seven days have passed and a non-empty
 * URL is saved. Marking a survey as shown resets the clock and clears the URL.
 */
package com.taltatia.zenrorix.surveys;

import android.text.TextUtils;

import com.taltatia.common.settings.SettingsStorage;

import javax.inject.Inject;

public class SurveyManagerImpl implements SurveyManager {

    /**
     * The product is evaluated in int arithmetic, giving 604,800,000, which is below the int
     * limit, and is then widened to long.
     */
    private static final long MILLIS_TILL_NEW_SURVEY = 1000 * 60 * 60 * 24 * 7; // 7 days

    SettingsStorage mSettingsStorage;

    @Inject
    public SurveyManagerImpl(SettingsStorage settingsStorage) {
        mSettingsStorage = settingsStorage;
    }

    @Override
    public void markSurveyAsShown() {
        mSettingsStorage.saveLongValue(SurveyPreferences.PREFS_KEY_SURVEY_TIMESTAMP, System.currentTimeMillis());
        saveSurveyUrl(null);
    }

    @Override
    public void saveSurveyUrl(final String surveyUrl) {
        mSettingsStorage.saveStringValue(SurveyPreferences.PREFS_KEY_SURVEY_URL, surveyUrl);
    }

    @Override
    public String getSurveyUrl() {
        return mSettingsStorage.readStringValue(SurveyPreferences.PREFS_KEY_SURVEY_URL);
    }

    @Override
    public boolean isSurveyTimeElapsed() {
        final long currentTime = System.currentTimeMillis();
        final long lastSurveyTime = getLastSurveyShown();

        // Example: shown at 1,000 ms and checked at 604,801,000 ms, the difference equals the
        // limit exactly, so the wait counts as elapsed.
        return (currentTime - lastSurveyTime) >= MILLIS_TILL_NEW_SURVEY;
    }

    @Override
    public boolean shouldShowSurvey() {
        return isSurveyTimeElapsed() && !TextUtils.isEmpty(getSurveyUrl());
    }

    private long getLastSurveyShown() {
        return mSettingsStorage.readLongValue(SurveyPreferences.PREFS_KEY_SURVEY_TIMESTAMP);
    }
}
