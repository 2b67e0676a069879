package com.taltatia.zenrorix.navigation.base;

import android.content.Intent;

/**
 * Contract between the base screen's presenter and the view it drives.
 */
public interface Base {

    interface Presenter {

        /**
         * Sets the UI to be used by the presenter.
         *
         * @param baseView The view.
         */
        void onCreate(View baseView);

        void onResume(Intent intent);

        void onBrochureActionUrl(String actionUrl);

        void onPause();
    }

    interface View {

        void showAppRatingFirstDialog();

        void showSurveyFragment(String surveyUrl);
    }
}
