package com.taltatia.zenrorix.surveys;

/**
 * Survey state is kept as a last-shown timestamp plus one pending URL.
 */
public interface SurveyManager {

    /**
     * Stores the current time as the last survey view and clears the saved survey url
     */
    void markSurveyAsShown();

    /**
     * Saves a new survey url (for the next potential call),
     * replacing the previous one
     * @param surveyUrl - the new survey url
     */
    void saveSurveyUrl(String surveyUrl);

    /**
     * Resolves the passed time and survey url and tells if we have to show a survey
     */
    boolean shouldShowSurvey();

    /**
     * Returns the currently saved survey url to perform
     */
    String getSurveyUrl();

    /**
     * Checks if the last survey was shown at least a week ago
     */
    boolean isSurveyTimeElapsed();
}
