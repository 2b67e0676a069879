/*
 * Tracking event wrapping the tapped ProductOverlay in a public final field, kept as the same
 * reference passed to the constructor; getType always returns 15.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;

/**
 * Indicates that a product overlay icon has been tapped.
 */
public class ProductOverlayIconTapped implements TrackingEvent {

    public final ProductOverlay mProductOverlay;

    public ProductOverlayIconTapped(ProductOverlay productOverlay) {
        mProductOverlay = productOverlay;
    }

    @Override
    public int getType() {
        return 15;
    }
}
