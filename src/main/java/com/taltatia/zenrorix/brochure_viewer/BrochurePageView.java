package com.taltatia.zenrorix.brochure_viewer;

import android.graphics.Bitmap;

import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;

public interface BrochurePageView {

    /** Display the preview image while waiting for the full image to be downloaded */
    void showCenterPreviewImage(Bitmap centerPreviewImage);
    /** Displays the preview images while waiting for the full images to be downloaded in a double page scenario */
    void showDoublePreviewImage(Bitmap leftPreviewImage, Bitmap rightPreviewImage);

    /**
     * Shown for opted-out users before a coupon can be clipped; the overlay is handed back on
     * confirmation.
     */
    void showTrackingOptInDialog(ProductCouponOverlay overlay);
    /**
     * isNewClipping is true when creating a clipping and false when editing an existing one's
     * title.
     */
    void showEditClippingTitleFragment(float x0, float y0, String clippingTitle, boolean isNewClipping);

    void openLinkout(String url, String title);

    void clipCouponOverlay(long overlayId);
}
