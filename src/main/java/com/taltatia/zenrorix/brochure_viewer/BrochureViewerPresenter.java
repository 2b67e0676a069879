/*
 * Drives the brochure viewer screen by turning view events into analytics calls, favorite toggles
 * and view updates. onCreate stores the view and tracking manager, and onBrochureLoadFinished
 * stores the loaded brochure. onResume subscribes to favorite changes and onPause cancels that
 * subscription, so the two must alternate. The notification manager holds a count that onResume
 * and the main tab display, onBrochureSessionInitialized resets, and a successful next-brochure
 * load decrements. The next button asks the next-brochure manager for a preview, maps it to a
 * SimilarBrochuresViewModel here, and opens it on the ui scheduler.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import java.text.ParseException;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class BrochureViewerPresenter implements BrochureViewer.Presenter {

    private final GoogleAnalyticsManager googleAnalyticsManager;
    private final AgofManager agofManager;
    private final BrochureViewer.Interactor brochureViewerInteractor;
    private final DaysValidityFormatter daysValidityFormatter;
    private final LocationHelper locationHelper;
    private final SchedulersProvider schedulersProvider;
    private final BrochureViewerNextBrochureManager nextBrochureManager;
    private final BrochureViewerNotificationManager brochureViewerNotificationManager;

    private FavoriteManager favoriteManager;
    private BrochureViewer.View view;
    /**
     * Set only by onBrochureLoadFinished, and only to a non-null value. The overlay,
     * interactive-toast, last-page, viewer-initialized and favorite-click handlers read it without
     * a null check, so they need a finished load first.
     */
    private BrochureViewerVM brochure;
    private ViewTrackingManager viewTrackingManager;
    /**
     * Holds the favorite-change subscription from onResume so that onPause can cancel it; onPause
     * relies on onResume having set it.
     */
    private Subscription favoriteChangeObservable;

    @Inject
    BrochureViewerPresenter(GoogleAnalyticsManager googleAnalyticsManager, FavoriteManager favoriteManager,
                            AgofManager agofManager, BrochureViewer.Interactor brochureViewerInteractor,
                            LocationHelper locationHelper, DaysValidityFormatter daysValidityFormatter,
                            SchedulersProvider schedulersProvider,
                            BrochureViewerNextBrochureManager nextBrochureManager,
                            BrochureViewerNotificationManager brochureViewerNotificationManager) {

        this.googleAnalyticsManager = googleAnalyticsManager;
        this.favoriteManager = favoriteManager;
        this.agofManager = agofManager;
        this.brochureViewerInteractor = brochureViewerInteractor;
        this.daysValidityFormatter = daysValidityFormatter;
        this.locationHelper = locationHelper;
        this.schedulersProvider = schedulersProvider;
        this.nextBrochureManager = nextBrochureManager;
        this.brochureViewerNotificationManager = brochureViewerNotificationManager;
    }

    @Override
    public void onCreate(BrochureViewer.View view, ViewTrackingManager viewTrackingManager) {
        // Must run before the other callbacks, since most of them dereference view.
        this.view = view;
        this.viewTrackingManager = viewTrackingManager;
    }

    @Override
    public void onRestart() {
        agofManager.trackPage("BrView");
    }

    @Override
    public void onResume() {
        googleAnalyticsManager.logScreenIfNecessary("BrochureViewerScreen", 10);
        // Each favorite change emitted while the screen is resumed refreshes the star indication.
        favoriteChangeObservable = favoriteManager.getFavoriteChangeObservable().subscribe(
                v -> view.refreshFavoriteIndication());

        int notificationCount = brochureViewerNotificationManager.getNotificationCount();
        // A zero count hides the badge; any other value, e.g. 3, is shown as is.
        if (notificationCount == 0) {
            view.hideNotification();
        } else {
            view.showNotification(notificationCount);
        }
    }

    @Override
    public void onPause() {
        favoriteChangeObservable.unsubscribe();
    }

    @Override
    public void onDestroy() {
        // Skips cleanup when no tracking manager was supplied through onCreate.
        if (viewTrackingManager != null) {
            viewTrackingManager.removeCallback();
        }
    }

    @Override
    public void onCouponsLoaded(List<Long> coupons) {
        // Coupon views are tracked only when there is a tracking manager and at least one coupon
        // id; null or empty lists are ignored.
        if (viewTrackingManager != null && coupons != null && !coupons.isEmpty()) {
            viewTrackingManager.trackCouponView(coupons);
        }
    }

    @Override
    public void onMenuItemShareClicked() {
        // Sharing before a brochure has loaded does nothing, not even the analytics event.
        if (brochure != null) {
            googleAnalyticsManager.trackEvent("BrochureView",
                    "Share", brochure.publisherName, null);
            view.launchShareIntentForBrochure(brochure);
        }
    }

    @Override
    public void onBrochureLoadFinished(BrochureViewerVM brochure) {
        // A null result keeps any brochure loaded earlier and only shows an error toast.
        if (brochure != null) {
            this.brochure = brochure;
        } else {
            view.showErrorToast();
        }
    }

    @Override
    public void onMenuItemShowOverlayClicked() {
        googleAnalyticsManager.trackEvent("BrochureView",
                "InteractiveIconInBar", brochure.publisherName, null);
        view.showProductOverlayDialog();
    }

    @Override
    public void onInteractiveToastClick() {
        googleAnalyticsManager.trackEvent("BrochureView",
                "InteractiveBrochureHint", brochure.publisherName, null);
        view.showProductOverlayDialog();
    }

    @Override
    public void onLastPageEntered() {
        // The publisher name and the brochure id go out as two separate events, the id as its
        // decimal string, e.g. 1234 becomes "1234".
        googleAnalyticsManager.trackEvent("LastPageView",
                "SourcePublisherName", brochure.publisherName, null);
        googleAnalyticsManager.trackEvent("LastPageView",
                "SourceBrochureID", String.valueOf(brochure.id), null);

        view.hideShareOption();
    }

    @Override
    public void onViewerInitialized(String sourceType) {
        // Hands the source type with the brochure and publisher ids to the interactor, which
        // records the view; needs a loaded brochure.
        brochureViewerInteractor.trackFavoriteViewAndIncreaseViewStats(sourceType, brochure.id, brochure.publisherId);
    }

    @Override
    public void onFavoriteMenuItemClicked() {
        // The icon is switched to the state the toggle is about to produce before the toggle runs:
        // a current favorite gets the bordered star, a non-favorite the filled one.
        if (favoriteManager.isInFavorite(brochure)) {
            view.setStarIconBordered();
        } else {
            view.setStarIconFilled();
        }
        favoriteManager.privacyAwareToggleFavorite("BrochureViewer", brochure, view.getActivity());
    }

    @Override
    public void onCreateOptionsMenu() {
        // Before a brochure loads, the star is left alone; afterwards it mirrors the current
        // favorite state, the reverse of the mapping in the click handler.
        if (brochure != null) {
            if (favoriteManager.isInFavorite(brochure)) {
                view.setStarIconFilled();
            } else {
                view.setStarIconBordered();
            }
        }
    }

    @Override
    public void onBottomIconPagePreviewSelected() {
        // Each non-main tab hides share, next and the notification badge; onBottomIconMainSelected
        // brings them back.
        view.showPagePreviewOverlay();
        view.hideShareOption();
        view.hideNextButton();
        view.hideNotification();
    }

    @Override
    public void onBottomIconMainSelected() {
        view.dismissOverlayFragments();
        view.showShareOption();
        view.showNextButton();
        // Unlike onResume, a zero count leaves the badge as it is rather than hiding it.
        if (brochureViewerNotificationManager.getNotificationCount() != 0) {
            view.showNotification(brochureViewerNotificationManager.getNotificationCount());
        }
    }

    @Override
    public void onBottomIconSimilarSelected() {
        view.showSimilarBrochures();
        view.hideShareOption();
        view.hideNextButton();
        view.hideNotification();
    }

    @Override
    public void onBottomIconStoreSelected() {
        view.showStoreDetails();
        view.hideShareOption();
        view.hideNextButton();
        view.hideNotification();
    }

    @Override
    public void onNextClicked() {
        UserLocation userLocation = locationHelper.getUserLocation();
        // Both a missing brochure and a missing location hide the next button and log an error
        // without calling the manager.
        if (brochure == null || userLocation == null) {
            view.hideNextButton();
            Hipster.e("brochure or user location is null");
            return;
        }

        // subscribeOn(io) starts the load on the io scheduler, and observeOn(ui) delivers the
        // mapped result or the error on the ui scheduler, where the view is touched.
        nextBrochureManager
                .loadNextBrochure(brochure.id, userLocation.getLatitude(), userLocation.getLongitude())
                .map(this::mapToSimilarBrochureViewModel)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        nextBrochureState -> {
                            view.openBrochure(nextBrochureState.brochureId(), nextBrochureState.pageCount(),
                                    nextBrochureState.dynamic(), "BrochureViewerNext");
                            // Each brochure opened through the next button lowers the shared
                            // notification count by one.
                            brochureViewerNotificationManager.decrementNotificationCount();
                        },
                        error -> {
                            // A failed load hides the next button until something shows it again,
                            // e.g. returning to the main tab.
                            view.hideNextButton();
                            Hipster.e(error, "Failed to load similar brochures for next brochure button.");
                        }
                );
    }

    @Override
    public void onBrochurePreviewClicked(int brochurePageNumber) {
        // Returns to the main tab before opening the chosen page, so the page shows in the main
        // viewer with the overlay gone.
        view.dismissOverlayFragments();
        view.setBottomNavToMainPage();
        view.openPage(brochurePageNumber);
    }

    @Override
    public void onBrochureSessionInitialized() {
        // The badge shows whatever resetNotificationCount returns, with no zero check as in
        // onResume.
        view.showNotification(brochureViewerNotificationManager.resetNotificationCount());
    }

    @Override
    public void onSimilarBrochureClicked(long brochureId, int pageCount, boolean dynamic, String sourceType) {
        // Clears the next-brochure manager's state before opening a brochure picked from the
        // similar list.
        nextBrochureManager.resetState();
        view.openBrochure(brochureId, pageCount, dynamic, sourceType);
    }

    /**
     * Builds the card model for a preview. Manufacturer publishers are favorited as a search by
     * publisher name. Any other publisher uses its own publisher type, with the id as a string,
     * e.g. 42 gives "42".
     */
    final SimilarBrochuresViewModel mapToSimilarBrochureViewModel(BrochurePreview similarBrochure) {
        final BrochurePreview.Type brochureType = similarBrochure.type();

        String favoriteType;
        String favoriteValue;

        if ("MANUFACTURER".equals(similarBrochure.publisherType())) {
            favoriteType = "SEARCH";
            favoriteValue = similarBrochure.publisherName();
        } else {
            favoriteType = similarBrochure.publisherType();
            favoriteValue = Long.toString(similarBrochure.publisherId());
        }

        // Both times default to 0, and parsing stops at the first failure. If validFrom parses and
        // validUntil does not, the formatter gets the parsed validFrom with a validUntil of 0.
        long validFrom = 0;
        long validUntil = 0;
        try {
            validFrom = DateHelper.dateInFormat()
                    .parse(similarBrochure.validFrom()).getTime();
            validUntil = DateHelper.dateInFormat()
                    .parse(similarBrochure.validUntil()).getTime();
        } catch (ParseException e) {
            Hipster.e(e, "Failed parsing validity dates");
        }

        // dynamic is true only for type DYNAMIC, with a null type counting as not dynamic;
        // highlighted is always false here.
        return SimilarBrochuresViewModel.builder()
                .pageCount(similarBrochure.pageCount())
                .expirationText(daysValidityFormatter.format(validFrom, validUntil))
                .brochureId(similarBrochure.brochureId())
                .coverImageUrl(similarBrochure.brochurePreviewUrl())
                .title(similarBrochure.publisherName())
                .dynamic(brochureType != null && brochureType == BrochurePreview.Type.DYNAMIC)
                .highlighted(false)
                .favoriteType(favoriteType)
                .favoriteValue(favoriteValue)
                .build();
    }
}
