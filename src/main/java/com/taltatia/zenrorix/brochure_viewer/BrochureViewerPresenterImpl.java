/*
 * Mediates between the brochure viewer screen and its collaborators. onCreate binds the view,
 * onResume logs the screen and subscribes to favorite changes, and onPause drops that
 * subscription. The click and page callbacks send analytics events and forward to the view.
 * onBrochureLoadFinished caches the loaded brochure in mBrochure, which the share, overlay,
 * last-page and initialization handlers all read for the publisher name or ids, so those handlers
 * depend on a successful load having come first. Tracking of the brochure view and its view stats
 * is handed to the interactor.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.feature_hint.FeatureHintBuilder;
import com.taltatia.zenrorix.feature_hint.FeatureHintManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class BrochureViewerPresenterImpl implements BrochureViewerPresenter {

    private final GoogleAnalyticsManager mGoogleAnalyticsManager;
    private final ViewTrackingManager mViewTrackingManager;
    private FavoriteManager mFavoriteManager;
    private BrochureViewerView mView;
    /**
     * Holds the favorite-change subscription opened in onResume; onPause unsubscribes it, so
     * onPause must follow an onResume or this field is still null.
     */
    private Subscription mFavoriteChangeObservable;
    private final AgofManager mAgofManager;
    private final FeatureHintManager featureHintManager;
    private final FeatureHintBuilder featureHintBuilder;
    private final BrochureViewerInteractor brochureViewerInteractor;
    /**
     * Set only by onBrochureLoadFinished with a non-null brochure; a null load leaves the previous
     * value in place.
     */
    private BrochureViewerVM mBrochure;

    BrochureViewerPresenterImpl(GoogleAnalyticsManager googleAnalyticsManager,
                                ViewTrackingManager viewTrackingManager,
                                FavoriteManager favoriteManager,
                                AgofManager agofManager,
                                FeatureHintManager featureHintManager,
                                FeatureHintBuilder featureHintBuilder,
                                BrochureViewerInteractor brochureViewerInteractor) {
        mGoogleAnalyticsManager = googleAnalyticsManager;
        mViewTrackingManager = viewTrackingManager;
        mFavoriteManager = favoriteManager;
        mAgofManager = agofManager;
        this.featureHintManager = featureHintManager;
        this.featureHintBuilder = featureHintBuilder;
        this.brochureViewerInteractor = brochureViewerInteractor;
    }

    @Override
    public void onCreate(BrochureViewerView view) {
        mView = view;
    }

    @Override
    public void onRestart() {
        mAgofManager.trackPage("BrView");
    }

    @Override
    public void onResume() {
        mGoogleAnalyticsManager.logScreenIfNecessary(
                "BrochureViewerScreen",
                10);
        // Each favorite change, whatever its id, clears the loading state of the favorite menu
        // item and redraws the favorite indication; the id itself is not used.
        mFavoriteChangeObservable = mFavoriteManager.getFavoriteChangeObservable()
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String favoriteId) {
                        mView.setFavoriteMenuItemLoading(false);
                        mView.refreshFavoriteIndication();
                    }
                });
    }

    @Override
    public void onPause() {
        mFavoriteChangeObservable.unsubscribe();
    }

    @Override
    public void onDestroy() {
        mViewTrackingManager.removeCallback();
    }

    @Override
    public void onCouponsLoaded(List<Long> couponIds) {
        mViewTrackingManager.trackCouponView(couponIds);
    }

    @Override
    public void onMenuItemShareClicked() {
        mGoogleAnalyticsManager.trackEvent(
                "BrochureView",
                "Share",
                mBrochure.publisherName,
                null);
        mView.launchShareIntentForBrochure(mBrochure);
    }

    @Override
    public void onBrochureLoadFinished(BrochureViewerVM brochure) {
        // A null result is treated as a load failure: the error toast is shown, and mBrochure and
        // the hint are left untouched.
        if (brochure != null) {
            mBrochure = brochure;
            if (featureHintManager.shouldShowFavoriteHintInBrochureViewer(brochure)) {
                mView.showFavoriteFeatureHint(featureHintBuilder);
            }
        } else {
            mView.showErrorToast();
        }
    }

    @Override
    public void onMenuItemShowOverlayClicked() {
        mGoogleAnalyticsManager.trackEvent(
                "BrochureView",
                "InteractiveIconInBar",
                mBrochure.publisherName,
                null);
        mView.showProductOverlayDialog();
    }

    @Override
    public void onInteractiveToastClick() {
        mGoogleAnalyticsManager.trackEvent(
                "BrochureView",
                "InteractiveBrochureHint",
                mBrochure.publisherName,
                null);
        mView.showProductOverlayDialog();
    }

    @Override
    public void onLastPageEntered() {
        // Two separate events share the LastPageView category, one labelled with the publisher
        // name and one with the brochure id as text, e.g. id 42 becomes the label "42".
        mGoogleAnalyticsManager.trackEvent(
                "LastPageView",
                "SourcePublisherName", mBrochure.publisherName, null);
        mGoogleAnalyticsManager.trackEvent(
                "LastPageView",
                "SourceBrochureID", String.valueOf(mBrochure.id), null);
    }

    @Override
    public void onViewerInitialized(String pageType) {
        // Needs onBrochureLoadFinished to have stored a brochure first, since both the brochure id
        // and the publisher id come from mBrochure.
        brochureViewerInteractor.trackFavoriteViewAndIncreaseViewStats(pageType, mBrochure.id, mBrochure.publisherId);
    }
}
