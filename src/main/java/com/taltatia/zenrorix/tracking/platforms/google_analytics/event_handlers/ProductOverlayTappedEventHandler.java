/*
 * Maps each tracking event of type 15, which must be a ProductOverlayIconTapped, to a
 * ProductOverlay event with action InteractiveItemPressed. Its label is a digit code for the kind
 * of overlay tapped, chosen by getLabel.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.tracking.events.ProductOverlayIconTapped;

public class ProductOverlayTappedEventHandler extends GoogleAnalyticsEventHandler {

    public ProductOverlayTappedEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(settingsStorage, googleAnalyticsTracker);
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 15;
    }

    @Override
    public GoogleAnalyticsEvent map(TrackingEvent trackingEvent) {
        ProductOverlayIconTapped productOverlayIconTapped = (ProductOverlayIconTapped) trackingEvent;
        GoogleAnalyticsEvent googleAnalyticsEvent = new GoogleAnalyticsEvent();
        googleAnalyticsEvent.setCategory("ProductOverlay");
        googleAnalyticsEvent.setAction("InteractiveItemPressed");
        googleAnalyticsEvent.setLabel(getLabel(productOverlayIconTapped.mProductOverlay));
        return googleAnalyticsEvent;
    }

    private String getLabel(ProductOverlay productOverlay) {
        // Checks run in order, so a LINKOUT overlay gives 1 even if it has video URLs; any other
        // overlay with a non-null video list, even an empty one, gives 2; all the rest give 0.
        if (productOverlay.getType() == ProductOverlay.Type.LINKOUT){
            return "1";
        } else if (productOverlay.getVideoUrls() != null) {
            return "2";
        } else {
            return "0";
        }
    }
}
