/*
 * Forwards retailer favourite removals to the tracker: an event must have type 14, be a
 * FavoriteRemoved and have the favourite type "RETAILER".
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustRetailerFavoriteRemovedEventHandler extends AdjustEventHandler {

    public AdjustRetailerFavoriteRemovedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        // The instanceof test comes before the cast, so a type-14 event of another class is
        // rejected instead of throwing.
        return event.getType() == 14
                && event instanceof FavoriteRemoved
                && ((FavoriteRemoved) event).mFavoriteType.equals("RETAILER");
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.trackRetailerFavoriteRemoved((FavoriteRemoved) event);
    }
}
