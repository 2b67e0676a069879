/*
 * Declares the contract between a brochure page screen and its presenter. View lists the actions a
 * presenter can ask of the screen: showing previews, opening links, clippings or the shopping
 * list, clipping a coupon overlay and asking for tracking opt-in. Presenter receives lifecycle
 * calls and user gestures. onCreate hands it the view, the page event listener, the page view
 * model and the tracking manager it works with.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.graphics.Bitmap;

import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.shoppinglist.model.Clipping;

public class BrochurePage {
    interface View {

        void showCenterPreviewImage(Bitmap bitmap);

        /**
         * The two-bitmap form matches the pair built by BitmapLoaderUtil, whose lower-left bitmap
         * is absent when only one URL exists.
         */
        void showDoublePreviewImage(Bitmap topLeftBitmap, Bitmap lowerLeftBitmap);

        void openLinkout(String pageId, String trackingUrl);

        void openCreateClipping(Clipping clipping, String pageId);

        void openShoppingList();

        void clipCouponOverlay(long couponId);

        /**
         * The same overlay type comes back through onTrackingOptInDialogConfirmation, so the
         * overlay shown in the dialog can be returned on confirmation.
         */
        void showTrackingOptInDialog(ProductCouponOverlay overlay);
    }

    interface Presenter {
        void onCreate(
                View view,
                PageFragment.PageFragmentEventsListener eventCallback,
                ViewerPageViewModel viewModel,
                ViewTrackingManager trackingManager
        );

        void onCreateView();

        void onDestroy();

        /**
         * The press coordinates and the opt-in flag both arrive from the view; the presenter
         * decides what clipping to open from them.
         */
        void onLongPressToCreateClipping(float pointX, float pointY, boolean trackingOptIn);

        void onTapOverlay(ProductOverlay overlay);

        void onTrackingOptInDialogConfirmation(ProductCouponOverlay overlay);
    }
}
