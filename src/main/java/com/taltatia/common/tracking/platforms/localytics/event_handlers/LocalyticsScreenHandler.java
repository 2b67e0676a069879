/*
 * Base handler that turns accepted tracking events into Localytics screen views. call filters
 * events with shouldHandle, asks localyticsScreen for the screen name, and passes that name to the
 * wrapper's tagScreen. It tags a plain string rather than a LocalyticsScreen object and has no
 * after-tag hook.
 */
package com.taltatia.common.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;

import rx.functions.Action1;

public abstract class LocalyticsScreenHandler implements Action1<TrackingEvent> {
    private LocalyticsWrapper mLocalyticsWrapper;

    public LocalyticsScreenHandler(LocalyticsWrapper localyticsWrapper) {
        mLocalyticsWrapper = localyticsWrapper;
    }

    @Override
    public void call(TrackingEvent trackingScreen) {
        if (shouldHandle(trackingScreen)) {
            // localyticsScreen is called only for accepted events, and its returned string goes
            // unchanged to tagScreen.
            String localyticsScreen = localyticsScreen(trackingScreen);
            mLocalyticsWrapper.tagScreen(localyticsScreen);
        }
    }

    protected abstract boolean shouldHandle(TrackingEvent trackingEvent);

    protected abstract String localyticsScreen(TrackingEvent trackingScreen);
}
