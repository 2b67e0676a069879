/*
 * Reports a "RetailersView" event with no attributes for type 10 events that carry no saved
 * instance state. A view created again from saved state is not reported.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.RetailersViewCreated;

import java.util.Collections;

public class RetailersViewCreatedEventHandler extends LocalyticsEventHandler {

    public RetailersViewCreatedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // A type 10 event of another class, or one with non-null saved state, is ignored.
        return event.getType() == 10
                && event instanceof RetailersViewCreated
                && ((RetailersViewCreated) event).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("RetailersView", Collections.<String, String>emptyMap());
    }

}
