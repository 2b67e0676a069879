/*
 * Drives a two-step app rating flow. The view reports the answer to a first dialog, and the
 * presenter asks it to show a positive or a negative second dialog. That dialog's answer either
 * opens the store rating page, opens an email draft or is only logged. Every answer is sent as an
 * analytics event with the same category and action and a distinct label. The choices that act,
 * and the never-again button, disable further rating dialogs through RatingDialogManager. setView
 * must be called before any callback, because every view call goes through mView.
 */
package com.taltatia.zenrorix.app_rating;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import javax.inject.Inject;

public class AppRatingPresenterImpl implements AppRatingPresenter {

    RatingDialogManager mRatingDialogManager;

    GoogleAnalyticsManager mGoogleAnalyticsManager;

    private AppRatingView mView;

    @Inject
    AppRatingPresenterImpl(RatingDialogManager ratingDialogManager, GoogleAnalyticsManager googleAnalyticsManager) {
        mRatingDialogManager = ratingDialogManager;
        mGoogleAnalyticsManager = googleAnalyticsManager;
    }

    @Override
    public void setView(AppRatingView view) {
        mView = view;
    }

    @Override
    public void onPrimaryRatingPositive() {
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
        // Disabled before leaving for the store, so the dialog is not offered again once the user
        // has chosen to rate.
        mRatingDialogManager.disableRatingDialog();
        mView.startPlayStoreRating();
        mGoogleAnalyticsManager.trackEvent("RateAppPopup", "RateAppButtonTapped", "rate_positive_rateapp", null);
    }

    @Override
    public void onPositiveSecondaryRatingNegative() {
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
        mRatingDialogManager.disableRatingDialog();
    }
}
