/*
 * Turns shelf-view creation into a Localytics event. Map never reads the event, so every accepted
 * event yields the same result. The constructor passes its wrapper straight to
 * LocalyticsEventHandler.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.ShelfViewCreated;

import java.util.Collections;

/**
 * Sends an attribute-free "ShelfView" event when the view is created.
 */
public class ShelfViewCreatedEventHandler extends LocalyticsEventHandler {

    public ShelfViewCreatedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    /**
     * Type 7 and the ShelfViewCreated class must both match, so the cast that reads
     * mSavedInstanceState cannot fail, and an event of that class with another type code is
     * dropped.
     */
    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // A view restored from saved state is not reported again.
        return event.getType() == 7 &&
                event instanceof ShelfViewCreated && ((ShelfViewCreated) event).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("ShelfView", Collections.<String, String>emptyMap());
    }
}
