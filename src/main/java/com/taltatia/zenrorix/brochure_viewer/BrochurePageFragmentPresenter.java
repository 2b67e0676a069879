/*
 * Presents one brochure page, or two facing pages, in three ways: it loads preview bitmaps off the
 * main thread, routes taps on product overlays by their type, and turns a long press into a
 * clipping. onCreate must run first, because it stores the view, the events listener, the page
 * view model and the view tracking manager that every other method reads. onCreateView then starts
 * the preview download, and onDestroy cancels its subscription. Coupon clipping runs at once
 * unless the listener reports the user as opted out of tracking; in that case it waits for the
 * opt-in dialog's confirmation.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.graphics.PointF;
import android.util.Pair;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.tracking.events.BrochureLoadingError;
import com.taltatia.zenrorix.tracking.events.ProductOverlayIconTapped;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochureLinkoutClick;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.shoppinglist.model.Clipping;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrochurePageFragmentPresenter implements BrochurePage.Presenter {

    private BrochurePage.View mView;

    private final SettingsStorage mSettingsStorage;

    private final TrackingEventNotifier trackingEventNotifier;

    private PageFragment.PageFragmentEventsListener mPageFragmentEventsListener;

    private ViewerPageViewModel mViewerPageViewModel;

    private final BitmapLoaderUtil mBitmapLoaderUtil;

    /**
     * Stays null until onCreateView runs, and is kept so onDestroy can cancel a preview download
     * that is still running.
     */
    private Subscription mBitmapDownloadSubscription;

    /**
     * Bitmaps arrive here on the main thread; it reads mViewerPageViewModel and mView, so onCreate
     * must have run before the download delivers.
     */
    private Observer<BitmapLoaderUtil.LoadedBitmaps> previewBitmapDownloadObserver = new Observer<BitmapLoaderUtil.LoadedBitmaps>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed download is only logged and reported as a loading error for the brochure
            // id, and the view is left unchanged.
            Hipster.e("Failed downloading preview bitmap!");
            trackingEventNotifier.notifyEvent(new BrochureLoadingError(mViewerPageViewModel.getBrochureId()));
        }

        @Override
        public void onNext(BitmapLoaderUtil.LoadedBitmaps loadedBitmaps) {
            // A single page shows only the first bitmap, centred; a spread shows the first and
            // second bitmaps side by side.
            if (mViewerPageViewModel.isSinglePage()) {
                mView.showCenterPreviewImage(loadedBitmaps.bitmapPair.first);
            } else {
                mView.showDoublePreviewImage(loadedBitmaps.bitmapPair.first, loadedBitmaps.bitmapPair.second);
            }
        }
    };

    private ViewTrackingManager mViewTrackingManager;

    @Inject
    BrochurePageFragmentPresenter(TrackingEventNotifier trackingEventNotifier, SettingsStorage settingsStorage,
                                  BitmapLoaderUtil bitmapLoaderUtil) {
        mSettingsStorage = settingsStorage;
        this.trackingEventNotifier = trackingEventNotifier;
        mBitmapLoaderUtil = bitmapLoaderUtil;
    }

    /**
     * Stores the collaborators that the other methods dereference; calling them before this throws
     * a NullPointerException.
     */
    public void onCreate(BrochurePage.View brochurePageView,
                         PageFragment.PageFragmentEventsListener viewerDelegate,
                         ViewerPageViewModel viewerpageViewModel, ViewTrackingManager viewTrackingManager) {
        mView = brochurePageView;
        mPageFragmentEventsListener = viewerDelegate;
        mViewerPageViewModel = viewerpageViewModel;
        mViewTrackingManager = viewTrackingManager;
    }

    public void onTapOverlay(ProductOverlay overlay) {
        switch (overlay.getType()) {
            case CLIPPING:
                mView.openShoppingList();
                break;
            case COUPON:
                ProductCouponOverlay productOverlay = (ProductCouponOverlay) overlay;

                // An unclipped coupon breaks out to the shared tap event below, while an already
                // clipped one returns at once, so no tap event is posted for it.
                if (!productOverlay.isClipped()) {
                    // When opted out, clipping is put off until the user confirms the opt-in
                    // dialog, which comes back through onTrackingOptInDialogConfirmation.
                    if (!mPageFragmentEventsListener.isOptedOutOfTracking()) {
                        clipCoupon(productOverlay);
                    } else {
                        mView.showTrackingOptInDialog(productOverlay);
                    }
                    break;
                }

                return;
            case LINKOUT:
                mViewTrackingManager.trackProductOverlayExternalLinkClick(overlay.getId(), mViewerPageViewModel.isSinglePage());
                // Turns the zero-based first page into a one-based number and adds one for an
                // overlay on the right half of a spread; e.g. zero-based pages {4, 5} with a
                // right-page overlay give 6.
                int overlayPageNumber = mViewerPageViewModel.getZeroBasedPageNumbers()[0] + 1;
                if (!mViewerPageViewModel.isSinglePage() && overlay.getPosition().isInRightPage()) {
                    overlayPageNumber++;
                }
                trackingEventNotifier.notifyEvent(new LegacyBrochureLinkoutClick(
                        mViewerPageViewModel.getBrochureId(), overlayPageNumber,
                        overlay.getId(), mViewTrackingManager.getBrochureClickUuid()));
                // Only the first external link is opened; a null or empty list is just logged,
                // after the click has already been tracked above.
                if (overlay.getExternalLinkList() == null || overlay.getExternalLinkList().isEmpty()) {
                    Hipster.e("The product overlay has no valid links");
                } else {
                    mView.openLinkout(overlay.getExternalLinkList().get(0).getUrl(), overlay.getTitle());
                }
                break;
            default:
                mViewTrackingManager.trackProductOverlayClick(overlay.getId(), mViewerPageViewModel.isSinglePage());
                // Any non-null video URL list, even an empty one, sends the tap to the video
                // handler.
                if (overlay.getVideoUrls() != null) {
                    mPageFragmentEventsListener.onTapVideoOverlay(overlay);
                } else {
                    mPageFragmentEventsListener.onTapProductOverlay(overlay);
                }
                break;
        }

        trackingEventNotifier.notifyEvent(new ProductOverlayIconTapped(overlay));
    }

    /**
     * The page index and full image URL come from index 1 of the view model arrays for a
     * right-page press and from index 0 otherwise; start and end coordinates are the same point,
     * so the clipping begins as a single point.
     */
    public void onLongPressToCreateClipping(float x, float y, boolean pointInRightPage) {
        int pageNumber;
        String fullImageUrl;
        if (pointInRightPage) {
            pageNumber = mViewerPageViewModel.getZeroBasedPageNumbers()[1];
            fullImageUrl = mViewerPageViewModel.getFullImageUrls()[1];
        } else {
            pageNumber = mViewerPageViewModel.getZeroBasedPageNumbers()[0];
            fullImageUrl = mViewerPageViewModel.getFullImageUrls()[0];
        }

        // start on base 1 rather than base 0
        pageNumber += 1;

        // Coordinates in page
        PointF startCoordinates = new PointF(x, y);
        PointF endCoordinates = new PointF(x, y);

        Clipping clipping = new Clipping(mPageFragmentEventsListener.getBrochure(), pageNumber, new Pair<>(startCoordinates,
                endCoordinates), pointInRightPage);

        mView.openCreateClipping(clipping, fullImageUrl);
    }

    /**
     * Runs the download on the IO scheduler and delivers on the main thread; a second preview URL
     * is passed only when the view model holds exactly two, otherwise null.
     */
    public void onCreateView() {
        // Show the preview Image till full image gets loaded
        mBitmapDownloadSubscription = mBitmapLoaderUtil
                .downloadBitmapsForState(0, mViewerPageViewModel.getPreviewImageUrls()[0],
                        mViewerPageViewModel.getPreviewImageUrls().length == 2 ? mViewerPageViewModel.getPreviewImageUrls()[1] : null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(previewBitmapDownloadObserver);
    }

    @Override
    public void onTrackingOptInDialogConfirmation(ProductCouponOverlay overlay) {
        // Stores false under "isOptedOut" before clipping the coupon the dialog was shown for.
        mSettingsStorage.saveBooleanValue("isOptedOut", false);
        clipCoupon(overlay);
    }

    public void onDestroy() {
        if (mBitmapDownloadSubscription != null) {
            mBitmapDownloadSubscription.unsubscribe();
        }
    }

    /**
     * Asks the listener to clip the coupon by id, marks its overlay as clipped in the view and
     * posts ProductOverlayIconTapped for it.
     */
    private void clipCoupon(ProductCouponOverlay overlay) {
        mPageFragmentEventsListener.clipCoupon(overlay.getId());
        mView.clipCouponOverlay(overlay.getId());
        trackingEventNotifier.notifyEvent(new ProductOverlayIconTapped(overlay));
    }
}
