/*
 * Sends a GET to a shelf banner's click tracking url for each event of type 53 whose banner has
 * one. An event of type 53 must be a ShelfBannerClicked, otherwise the cast throws
 * ClassCastException.
 */
package com.taltatia.zenrorix.tracking.external;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.ShelfBannerClicked;

public class ShelfBannerClickedEventHandler extends ExternalTrackingGetEventHandler {
    public ShelfBannerClickedEventHandler(HttpRequestTracker tracker) {
        super(tracker);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 53
                && ((ShelfBannerClicked) event).shelfBanner.getClickTrackingUrl() != null;
    }

    @Override
    protected String getUrl(TrackingEvent event) {
        return ((ShelfBannerClicked) event).shelfBanner.getClickTrackingUrl();
    }
}
