/*
 * Runs the shared work for each resume and pause of a screen: tracking events, at most one survey
 * or app-rating dialog, analytics location and custom dimensions, Facebook activation, a saved
 * launch time, an app-start tracking intent and queued in-app messages. The view is attached
 * through onCreate, and that must happen before onResume, because the dialog branches call back
 * into it. A URL passed to onBrochureActionUrl is stored in the survey manager and read back from
 * there when the survey dialog is shown.
 */
package com.taltatia.zenrorix.navigation.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltatia.common.installation.session.SessionManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.tracking.events.ActivityPaused;
import com.taltatia.zenrorix.tracking.events.ActivityResumed;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import javax.inject.Inject;

public class BasePresenter implements Base.Presenter {

    private final Context context;
    private final RatingDialogManager ratingDialogManager;
    private final SurveyManager surveyManager;
    private final TrackingEventNotifier trackingEventNotifier;
    private final LocalyticsTracker localyticsTracker;
    private final LocationHelper locationHelper;
    private final FacebookWrapper facebookWrapper;
    private final SettingsStorage settingsStorage;
    private final MamTrackingStarter mamTrackingStarter;
    private final LocalyticsInAppMessageQueue inAppMessageQueue;
    /**
     * Null until onCreate runs. onResume reaches it through the survey and rating helpers, so if a
     * dialog is due before onCreate has run, a NullPointerException is thrown.
     */
    private Base.View mView;

    @Inject
    BasePresenter(Context context,
                  RatingDialogManager ratingDialogManager,
                  SurveyManager surveyManager,
                  AdjustEventRegisterer adjustEventRegisterer,
                  TrackingEventNotifier eventNotifier,
                  LocalyticsTracker localyticsTracker,
                  LocationHelper locationHelper,
                  FacebookWrapper facebookWrapper,
                  SettingsStorage settingsStorage,
                  MamTrackingStarter mamTrackingStarter,
                  LocalyticsInAppMessageQueue inAppMessageQueue) {
        this.context = context;
        this.ratingDialogManager = ratingDialogManager;
        this.surveyManager = surveyManager;
        this.trackingEventNotifier = eventNotifier;
        this.localyticsTracker = localyticsTracker;
        this.locationHelper = locationHelper;
        this.facebookWrapper = facebookWrapper;
        this.settingsStorage = settingsStorage;
        this.mamTrackingStarter = mamTrackingStarter;
        this.inAppMessageQueue = inAppMessageQueue;
    }

    @Override
    public void onCreate(Base.View view) {
        mView = view;
    }

    @Override
    public void onResume(Intent intent) {
        //Notify tracking that the activity was resumed
        String className = "Unknown";
        // The intent must be non-null. An intent with no component falls back to "Unknown", so the
        // resumed event always carries a class name; otherwise the component's short class name is
        // used.
        if (intent.getComponent() != null) {
            className = intent.getComponent().getShortClassName();
        }
        // Also passes whether the current session is new, read from the SessionManager singleton.
        trackingEventNotifier.notifyEvent(new ActivityResumed(className, SessionManager.INSTANCE.getSession().isNewSession()));

        //Show the survey dialog or, failing that, the rating dialog if due
        if (shouldShowSurveyDialog()) {
            // The survey takes priority. When a survey is due, the rating check never runs, so one
            // resume shows at most one of the two dialogs.
            Hipster.d("Show survey dialog");
            showSurveyDialogAndMarkSurvey();
        } else if (shouldShowRatingDialog()) {
            Hipster.d("Show rating dialog");
            showRatingDialog();
        }

        localyticsTracker.setLocation(locationHelper);
        localyticsTracker.setCustomDimensions();

        //Track on resume activity facebook event
        facebookWrapper.activateApp(context);

        //Save the current time when activity was launched
        settingsStorage.saveLongValue("last_activity_launched", System.currentTimeMillis());

        //Start intent to track in MAM
        mamTrackingStarter.startIntentToTrackAppStart();

        // Runs last, after any survey or rating dialog has been requested from the view.
        inAppMessageQueue.pollAndShow();
    }

    @Override
    public void onPause() {
        // Pairs with onResume: the paused event and Facebook deactivation match the resumed event
        // and activation there.
        trackingEventNotifier.notifyEvent(new ActivityPaused());
        facebookWrapper.deactivateApp(context);
    }

    @Override
    public void onBrochureActionUrl(String actionUrl) {
        // A null or empty URL is dropped, and a URL is stored only while isSurveyTimeElapsed is
        // true; otherwise the call has no effect. A stored URL is what getSurveyUrl later hands to
        // the survey dialog.
        if (!TextUtils.isEmpty(actionUrl) && surveyManager.isSurveyTimeElapsed()) {
            surveyManager.saveSurveyUrl(actionUrl);
        }
    }

    /**
     * Show survey dialog and save that survey was shown.
     */
    private void showSurveyDialogAndMarkSurvey() {
        // Shows the survey before marking it, so it is recorded as shown only after the view was
        // asked to display it. If the view throws, the survey stays unmarked.
        mView.showSurveyFragment(surveyManager.getSurveyUrl());
        surveyManager.markSurveyAsShown();
    }

    /**
     * Determines if survey dialog should be shown.
     *
     * @return True if survey dialog should be shown, otherwise - false.
     */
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
