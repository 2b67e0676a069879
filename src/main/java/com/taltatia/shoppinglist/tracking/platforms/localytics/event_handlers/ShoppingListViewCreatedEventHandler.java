/*
 * Reports ShoppingListView with a Source attribute when a fresh ShoppingListViewCreated event of
 * type 8 completes. aggregate sets the source to brochureviewer when a type-78 event arrives, and
 * onTagged sets it back to unknown. The source is therefore remembered from the last type-78 event
 * seen since the last reset.
 */
package com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.shoppinglist.tracking.events.ShoppingListViewCreated;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListViewCreatedEventHandler extends AggregatedLocalyticsEventHandler {

    /**
     * This default value is used whenever no type-78 event has been seen since the last reset.
     */
    private static final String UNKNOWN_SOURCE = "unknown";

    private String source = UNKNOWN_SOURCE;

    public ShoppingListViewCreatedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    /**
     * Checking instanceof before the cast keeps a type-8 event of another class from throwing
     * ClassCastException, so such an event simply does not complete.
     */
    @Override
    protected boolean shouldComplete(TrackingEvent trackingEvent) {
        // Only views created fresh, not restored from a saved state
        return trackingEvent.getType() == 8 && trackingEvent instanceof ShoppingListViewCreated && ((ShoppingListViewCreated) trackingEvent).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map() {
        Map<String, String> attributes = new HashMap<>(1);
        attributes.put("Source", source);
        return new LocalyticsEvent("ShoppingListView", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent trackingEvent) {
        // Event types other than 78 leave the source unchanged.
        int eventType = trackingEvent.getType();

        if (eventType == 78) {
            source = "brochureviewer";
        }
    }

    /**
     * Resets the source, so a later view reports brochureviewer only if another type-78 event
     * arrives first.
     */
    @Override
    protected void onTagged(TrackingEvent trackingEvent) {
        source = UNKNOWN_SOURCE;
    }

}
