/*
 * Forwards retailer favourite additions to the tracker: an event must have type 13, be a
 * FavoriteAdded and have the favourite type "RETAILER".
 */
package com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;

public class AdjustRetailerFavoriteAddedEventHandler extends AdjustEventHandler {

    public AdjustRetailerFavoriteAddedEventHandler(AdjustTracker tracker) {
        super(tracker);
    }

    @Override
    boolean shouldHandle(TrackingEvent event) {
        // The instanceof test comes before the cast, so a type-13 event of another class is
        // rejected instead of throwing.
        return event.getType() == 13
                && event instanceof FavoriteAdded
                && ((FavoriteAdded) event).mFavoriteType.equals("RETAILER");
    }

    @Override
    void handle(TrackingEvent event) {
        tracker.trackRetailerFavoriteAdded((FavoriteAdded) event);
    }
}
