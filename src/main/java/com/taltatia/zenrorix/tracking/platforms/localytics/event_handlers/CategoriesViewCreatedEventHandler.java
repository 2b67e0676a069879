/*
 * Reports a CategoriesView event with no attributes to Localytics when a type-6
 * CategoriesViewCreated event arrives with a null saved instance state.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CategoriesViewCreated;

import java.util.Collections;

public class CategoriesViewCreatedEventHandler extends LocalyticsEventHandler{

    public CategoriesViewCreatedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // An event with a non-null mSavedInstanceState is skipped, so only creations without saved
        // state are reported. The instanceof check keeps other type-6 classes out.
        return event.getType() == 6 &&
                event instanceof CategoriesViewCreated && ((CategoriesViewCreated) event).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("CategoriesView", Collections.<String, String>emptyMap());
    }
}
