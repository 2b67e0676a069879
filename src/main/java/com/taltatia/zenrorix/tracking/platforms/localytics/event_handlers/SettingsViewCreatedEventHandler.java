/*
 * Map never reads the event's fields, so every accepted event yields an identical result. The
 * constructor hands its wrapper straight to LocalyticsEventHandler.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.SettingsViewCreated;

import java.util.Collections;

/**
 * Sends an attribute-free "SettingsView" event when the view is created.
 */
public class SettingsViewCreatedEventHandler extends LocalyticsEventHandler {

    public SettingsViewCreatedEventHandler(LocalyticsWrapper localyticsWrapper) {
        super(localyticsWrapper);
    }

    /**
     * Both the type code and the class are checked, so an event of another class reporting type 9
     * is ignored, and the cast that follows cannot fail.
     */
    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // A view restored from saved state is not reported again.
        return event.getType() == 9 &&
                event instanceof SettingsViewCreated && ((SettingsViewCreated) event).mSavedInstanceState == null;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        return new LocalyticsEvent("SettingsView", Collections.<String, String>emptyMap());
    }
}
