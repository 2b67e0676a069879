/*
 * Drives the two-step rating flow: the answer to the first dialog opens a positive or a negative
 * follow-up dialog. A follow-up answer then opens the store rating or a feedback email, or simply
 * closes the dialog. Every answer except never-again is sent as an analytics event under one
 * category and action, differing only in its label. Rating, giving feedback and never-again each
 * disable future rating dialogs through RatingDialogManager. setView must be called before any
 * callback that shows a dialog or opens a screen, because those callbacks dereference the view.
 */
package com.taltatia.zenrorix.app_rating;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import javax.inject.Inject;

public class AppRatingPresenter implements AppRating.Presenter
{
    private AppRating.View mView;
    RatingDialogManager mRatingDialogManager;
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    AppRatingPresenter(RatingDialogManager ratingDialogManager, GoogleAnalyticsManager googleAnalyticsManager) {
        mRatingDialogManager = ratingDialogManager;
        mGoogleAnalyticsManager = googleAnalyticsManager;
    }

    @Override
    public void setView(AppRating.View view) {
        this.mView = view;
    }

    @Override
    public void onPrimaryRatingPositive() {
        // The never-again button appears only when the dialog manager allows it, and this flag is
        // carried into the dialog's arguments.
        mView.showAppRatingSecondPositiveDialog(mRatingDialogManager.shouldShowNeverAgainButton());
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_initial_positive", null);
    }

    @Override
    public void onPrimaryRatingNegative() {
        mView.showAppRatingSecondNegativeDialog(mRatingDialogManager.shouldShowNeverAgainButton());
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_initial_negative", null);
    }

    @Override
    public void onPositiveSecondaryRatingPositive() {
        // The dialog is disabled before the store screen opens, so the outcome does not depend on
        // whether the user actually submits a rating.
        mRatingDialogManager.disableRatingDialog();
        mView.startPlayStoreRating();
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_positive_rateapp", null);
    }

    @Override
    public void onPositiveSecondaryRatingNegative() {
        // Closing the follow-up dialog only records the event; rating is not disabled here.
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_positive_closepopup", null);
    }

    @Override
    public void onNegativeSecondaryRatingPositive() {
        mRatingDialogManager.disableRatingDialog();
        mView.startEmailOpinionIntent();
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_negative_givefeedback", null);
    }

    @Override
    public void onNegativeSecondaryRatingNegative() {
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_negative_closepopup", null);
    }

    @Override
    public void onSecondaryRatingNeverAgain() {
        // Unlike every other answer, never-again sends no analytics event.
        mRatingDialogManager.disableRatingDialog();
    }
}
