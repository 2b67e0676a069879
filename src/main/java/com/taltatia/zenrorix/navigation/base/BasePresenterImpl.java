/*
 * Runs the app's shared screen logic for a BaseView. onCreate must attach the view before
 * onResume, because the survey and rating prompts call into it. Each resume sends a resume
 * tracking event and shows at most one prompt, with the survey checked before the rating dialog.
 * It then updates the tracking services and stores a launch timestamp. onPause sends the matching
 * pause event, and a brochure action URL may be saved as the survey URL.
 */
package com.taltatia.zenrorix.navigation.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceEventRegisterer;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.tracking.events.ActivityPaused;
import com.taltatia.zenrorix.tracking.events.ActivityResumed;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

public class BasePresenterImpl implements BasePresenter {

    private final Context context;

    private final SurveyManager surveyManager;
    private final RatingDialogManager ratingDialogManager;

    // Event Registerer
    private final GenericExceptionLogger crashlyticsExceptionLogger;
    private final DynatraceEventRegisterer dynatraceEventRegisterer;
    private final TrackingEventNotifier trackingEventNotifier;
    private final AdjustEventRegisterer adjustEventRegisterer;

    // Common tracking objects
    private final LocalyticsTracker localyticsTracker;
    private final LocationHelper locationHelper;
    private final FacebookWrapper facebookWrapper;

    private final SettingsStorage settingsStorage;
    private final MamTrackingStarter mamTrackingStarter;

    /**
     * Null until onCreate runs; onResume dereferences it only when a survey or rating prompt is
     * due.
     */
    private BaseView mView;

    /**
     * Package-private, so instances come from the factory in this package rather than from other
     * packages.
     */
    BasePresenterImpl(Context context,
                      RatingDialogManager ratingDialogManager,
                      SurveyManager surveyManager,
                      GenericExceptionLogger crashlyticsExceptionLogger,
                      DynatraceEventRegisterer dynatraceEventRegisterer,
                      AdjustEventRegisterer adjustEventRegisterer,
                      TrackingEventNotifier trackingEventNotifier,
                      LocalyticsTracker localyticsTracker,
                      LocationHelper locationHelper,
                      FacebookWrapper facebookWrapper,
                      SettingsStorage settingsStorage,
                      MamTrackingStarter mamTrackingStarter) {
        this.context = context;

        this.ratingDialogManager = ratingDialogManager;
        this.surveyManager = surveyManager;

        this.crashlyticsExceptionLogger = crashlyticsExceptionLogger;
        this.dynatraceEventRegisterer = dynatraceEventRegisterer;
        this.trackingEventNotifier = trackingEventNotifier;
        this.adjustEventRegisterer = adjustEventRegisterer;
        this.localyticsTracker = localyticsTracker;
        this.locationHelper = locationHelper;
        this.facebookWrapper = facebookWrapper;
        this.settingsStorage = settingsStorage;

        this.mamTrackingStarter = mamTrackingStarter;
    }

    @Override
    public void onCreate(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onResume(Intent intent) {
        trackingEventNotifier.notifyEvent(new ActivityResumed());

        // The else-if means a pending rating dialog waits while a survey is due, so one resume
        // never shows both.
        if (shouldShowSurveyDialog()) {
            crashlyticsExceptionLogger.logMessage("Show survey dialog");
            showSurveyDialogAndMarkSurvey();
        } else if (shouldShowRatingDialog()) {
            crashlyticsExceptionLogger.logMessage("Show rating dialog");
            showRatingDialog();
        }

        localyticsTracker.handleTestMode(intent);
        localyticsTracker.setLocation(locationHelper);

        facebookWrapper.activateApp(context);

        // Stores the resume time as milliseconds since the epoch; each resume overwrites the
        // previous value.
        settingsStorage.saveLongValue("last_activity_launched", System.currentTimeMillis());
        mamTrackingStarter.startIntentToTrackAppStart();
    }

    @Override
    public void onPause() {
        trackingEventNotifier.notifyEvent(new ActivityPaused());
        facebookWrapper.deactivateApp(context);
    }

    @Override
    public void onBrochureActionUrl(String actionUrl) {
        // Null or empty URLs are ignored. A URL is kept only once the survey manager reports its
        // waiting time has elapsed, so earlier brochure actions change nothing.
        if (!TextUtils.isEmpty(actionUrl)) {
            if (surveyManager.isSurveyTimeElapsed()) {
                surveyManager.saveSurveyUrl(actionUrl);
            }
        }
    }

    /**
     * The survey is marked as shown right after the view is asked to show it. That keeps
     * shouldShowSurvey from triggering again on the next resume, assuming the manager reads that
     * mark.
     */
    private void showSurveyDialogAndMarkSurvey() {
        mView.showSurveyFragment(surveyManager.getSurveyUrl());
        surveyManager.markSurveyAsShown();
    }

    private boolean shouldShowSurveyDialog() {
        return surveyManager.shouldShowSurvey();
    }

    private boolean shouldShowRatingDialog() {
        return ratingDialogManager.shouldShowRatingDialog();
    }

    private void showRatingDialog() {
        mView.showAppRatingFirstDialog();
    }

}
