/*
 * Reports a view of the onboarding favorites screen: shouldHandle() accepts only type 86 events,
 * and map() returns an "OnboardingFavoriteScreenView" event with no attributes.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import java.util.Collections;

public class OnboardingFavoriteScreenViewEventHandler extends LocalyticsEventHandler {

    public OnboardingFavoriteScreenViewEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 86;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent event) {
        // The event carries no data, so an empty map is used for every event.
        return new LocalyticsEvent("OnboardingFavoriteScreenView", Collections.<String, String>emptyMap());
    }

}
