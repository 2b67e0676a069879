/*
 * Reports a CouponsView event without attributes to Localytics for each type-11
 * CouponsOverflowViewCreated event whose saved instance state is null.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CouponsOverflowViewCreated;

import java.util.Collections;

public class CouponsOverflowViewCreatedEventHandler extends LocalyticsEventHandler{

    public CouponsOverflowViewCreatedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // Events with a non-null mSavedInstanceState are ignored, as are other classes that share
        // type 11, so only those creations produce a CouponsView event.
        return event.getType() == 11 &&
                event instanceof CouponsOverflowViewCreated && ((CouponsOverflowViewCreated) event).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("CouponsView", Collections.<String, String>emptyMap());
    }
}
