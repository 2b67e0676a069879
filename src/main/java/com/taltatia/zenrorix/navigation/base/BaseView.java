/*
 * The two prompts a BasePresenterImpl asks its screen to show on resume.
 */
package com.taltatia.zenrorix.navigation.base;

public interface BaseView {

    void showAppRatingFirstDialog();
    void showSurveyFragment(String surveyUrl);

}
