package com.taltatia.zenrorix.surveys;

/**
 * These keys name stored values. Renaming either one orphans data that is already saved.
 */
public class SurveyPreferences {

    /**
     * Key to store the last time the survey was invoked.
     */
    public static final String PREFS_KEY_SURVEY_TIMESTAMP = "survey_timestamp_millis";

    /**
     * Key to store the last survey URL
     */
    public static final String PREFS_KEY_SURVEY_URL = "survey_url";

}
