/*
 * Handles user actions and image loading for one brochure page: taps on product overlays, taps on
 * existing or new shopping list clippings, and the first load of preview bitmaps once layout is
 * done. onCreate must run first, because it stores the view, the viewer delegate and the page
 * model that the other methods read. Coupons are clipped only when the user has not opted out of
 * tracking, or after the opt-in dialog is confirmed. The bitmap subscription is kept so onDestroy
 * can cancel a download that is still running.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.text.TextUtils;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.tracking.events.ProductOverlayIconTapped;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.operations.ShoppingListManager;
import com.velmenix.android.R;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BrochurePageFragmentPresenterImpl implements BrochurePageFragmentPresenter {

    private BrochurePageView mView;

    /**
     * Set by onGlobalLayoutFinished and null until then, which onDestroy checks.
     */
    private Subscription mBitmapDownloadSubscription;
    private PageFragment.PageFragmentEventsListener mPageFragmentEventsListener;
    private ViewerPageViewModel mViewerPageViewModel;
    private final Context mContext;

    private final SettingsStorage mSettingsStorage;
    private final TrackingEventNotifier mTrackingEventNotifier;
    private final ViewTrackingManager mViewTrackingManager;
    private final ShoppingListManager mShoppingListManager;
    private final BitmapLoaderUtil mBitmapLoaderUtil;

    BrochurePageFragmentPresenterImpl(Context context, TrackingEventNotifier trackingEventNotifier, ViewTrackingManager viewTrackingManager,
                                      SettingsStorage settingsStorage, ShoppingListManager shoppingListManager, BitmapLoaderUtil bitmapLoaderUtil) {
        mContext = context;
        mSettingsStorage = settingsStorage;
        mTrackingEventNotifier = trackingEventNotifier;
        mViewTrackingManager = viewTrackingManager;
        mShoppingListManager = shoppingListManager;
        mBitmapLoaderUtil = bitmapLoaderUtil;
    }

    @Override
    public void onCreate(BrochurePageView brochurePageView, PageFragment.PageFragmentEventsListener viewerDelegate, ViewerPageViewModel viewerpageViewModel) {
        mView = brochurePageView;
        mPageFragmentEventsListener = viewerDelegate;
        mViewerPageViewModel = viewerpageViewModel;
    }

    @Override
    public void onTapOverlay(ProductOverlay overlay) {
        // Coupon overlays are tested first, so a coupon never takes the linkout or plain product
        // branches.
        if (overlay instanceof ProductCouponOverlay) {
            ProductCouponOverlay productOverlay = (ProductCouponOverlay) overlay;
            if (productOverlay.isClipped()) { return; } // If clipped, do nothing

            // With tracking opted out, clipping waits for the opt-in dialog, whose confirmation
            // reaches onTrackingOptInDialogConfirmation.
            if (!mPageFragmentEventsListener.isOptedOutOfTracking()) {
                clipCoupon(productOverlay);
            } else {
                mView.showTrackingOptInDialog(productOverlay);
            }
        } else if (overlay.isLinkout()) {
            mViewTrackingManager.trackProductOverlayExternalLinkClick(overlay.getId(), mViewerPageViewModel.isSinglePage());
            // Only the first external link is opened. A null or empty list is logged and nothing
            // opens, though the click was already tracked above.
            if (overlay.getExternalLinkList() != null && overlay.getExternalLinkList().size() > 0) {
                mView.openLinkout(overlay.getExternalLinkList().get(0).getUrl(), overlay.getTitle());
            } else {
                Timber.e("The product overlay has no valid links");
            }
        } else {
            mViewTrackingManager.trackProductOverlayClick(overlay.getId(), mViewerPageViewModel.isSinglePage());

            // Chooser auf Product overlay
            if (overlay.getVideoUrls() != null) {
                // Call the delegate
                mPageFragmentEventsListener.onTapVideoOverlay(overlay);
            } else {
                mPageFragmentEventsListener.onTapProductOverlay(overlay);
            }
        }
        // Reached in every branch except an already clipped coupon, which returns early.
        mTrackingEventNotifier.notifyEvent(new ProductOverlayIconTapped(overlay));
    }

    @Override
    public void onTapClipping(float xTopLeft, float yTopLeft, Clipping clipping) {
        // Shows the current title of the linked shopping list item; false marks the edit as one of
        // an existing clipping.
        mView.showEditClippingTitleFragment(xTopLeft, yTopLeft,
                mShoppingListManager.getShoppingListItem(clipping.getShoppingListItemId()).getTitle(), false);
    }

    @Override
    public void onTapCreateClipping(float xTopLeft, float yTopLeft, int clippingPage, boolean isAddingShoppingListCenterInRightPage, String brochureQuery) {
        mView.showEditClippingTitleFragment(xTopLeft, yTopLeft,
                getDefaultClippingTitle(clippingPage, isAddingShoppingListCenterInRightPage, brochureQuery), true);
    }

    @Override
    public void onGlobalLayoutFinished() {
        // Needs at least one preview URL, since index 0 is always read. The second URL is passed
        // only when the array has exactly two entries, otherwise null. The download runs on the io
        // scheduler and results arrive on the main thread, where the observer updates the view.
        mBitmapDownloadSubscription = mBitmapLoaderUtil.downloadBitmapsForState(0, mViewerPageViewModel.getPreviewImageUrls()[0], mViewerPageViewModel.getPreviewImageUrls().length == 2
                        ? mViewerPageViewModel.getPreviewImageUrls()[1] : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPreviewBitmapDownloadObserver);
    }

    @Override
    public void onTrackingOptInDialogConfirmation(ProductCouponOverlay overlay) {
        // Stores the opt-in under the isOptedOut key before clipping the coupon that triggered the
        // dialog.
        mSettingsStorage.saveBooleanValue("isOptedOut", false);
        clipCoupon(overlay);
    }

    @Override
    public void onDestroy() {
        if (mBitmapDownloadSubscription != null) {
            mBitmapDownloadSubscription.unsubscribe();
        }
    }

    /**
     * Uses only the first bitmap of the pair for a single page and both bitmaps for a double page.
     */
    private Observer<BitmapLoaderUtil.LoadedBitmaps> mPreviewBitmapDownloadObserver = new Observer<BitmapLoaderUtil.LoadedBitmaps>() {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {}

        @Override
        public void onNext(BitmapLoaderUtil.LoadedBitmaps loadedBitmaps) {
            if (mViewerPageViewModel.isSinglePage()) {
                mView.showCenterPreviewImage(loadedBitmaps.bitmapPair.first);
            } else {
                mView.showDoublePreviewImage(loadedBitmaps.bitmapPair.first, loadedBitmaps.bitmapPair.second);
            }
        }
    };

    /**
     * Passes the overlay id both to the delegate and to the view, then notifies the tapped event.
     */
    private void clipCoupon(ProductCouponOverlay overlay) {
        mPageFragmentEventsListener.clipCoupon(overlay.getId());
        mView.clipCouponOverlay(overlay.getId());
        mTrackingEventNotifier.notifyEvent(new ProductOverlayIconTapped(overlay));
    }

    /**
     * Uses the search query as the title when it is non-empty. Otherwise it formats the memo text
     * with the publisher name and the page number, which is one higher when
     * isAddingShoppingListCenterInRightPage is set. For example, page 4 with the flag set gives 5.
     */
    private String getDefaultClippingTitle(int clippingPage, boolean isAddingShoppingListCenterInRightPage, final String brochureQuery) {
        if (isAddingShoppingListCenterInRightPage) {
            clippingPage++;
        }

        String title;
        if (!TextUtils.isEmpty(brochureQuery)) {
            title = brochureQuery;
        } else {
            title = mContext.getString(R.string.memo_default_text,
                    mPageFragmentEventsListener.getBrochure().getPublisherName(),
                    clippingPage);
        }
        return title;
    }
}
