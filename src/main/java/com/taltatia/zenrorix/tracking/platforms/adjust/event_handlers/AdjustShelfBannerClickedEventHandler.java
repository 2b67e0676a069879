/*
 * Forwards shelf banner click events to the Adjust tracker: shouldHandle accepts events whose type
 * code is 53, and handle casts each such event to ShelfBannerClicked before passing it to
 * trackShelfBannerClicked.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.ShelfBannerClicked;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustShelfBannerClickedEventHandler extends AdjustEventHandler {
    public AdjustShelfBannerClickedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 53;
    }

    @Override
    void handle(TrackingEvent trackingEvent) {
        tracker.trackShelfBannerClicked((ShelfBannerClicked) trackingEvent);
    }
}
