/*
 * Turns a shelf banner click into a Localytics event. shouldHandle admits only type 53 events that
 * are ShelfBannerClicked. map copies the banner's link into a fresh attribute map for each event.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.ShelfBannerClicked;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a "ShelfBannerClicked" event with the banner's link when a shelf banner is clicked.
 */
public class ShelfBannerClickedEventHandler extends LocalyticsEventHandler {

    public ShelfBannerClickedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // The instanceof test ensures that the cast in map succeeds for any event that passes
        // here.
        return event.getType() == 53 && event instanceof ShelfBannerClicked;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        final ShelfBannerClicked event = (ShelfBannerClicked) trackingEvent;
        final Map<String, String> attributes = new HashMap<>();
        // A banner without a link leaves the "Link" attribute out.
        if (event.shelfBanner.getLink() != null) {
            // Example: a banner linking to "/offers" yields {Link=/offers}; with a null link the
            // map stays empty.
            attributes.put("Link", event.shelfBanner.getLink());
        }
        return new LocalyticsEvent("ShelfBannerClicked", attributes);
    }
}
