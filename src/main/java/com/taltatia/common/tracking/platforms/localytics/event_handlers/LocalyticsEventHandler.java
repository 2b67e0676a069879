/*
 * Base handler that maps one tracking event to one Localytics event. call asks shouldHandle, maps
 * each accepted event with map, tags the result through the wrapper, then calls onTagged. Nothing
 * is kept between calls.
 */
package com.taltatia.common.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;

import rx.functions.Action1;

public abstract class LocalyticsEventHandler implements Action1<TrackingEvent> {

    private LocalyticsWrapper mLocalytics;

    public LocalyticsEventHandler(LocalyticsWrapper localytics) {
        mLocalytics = localytics;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        if (shouldHandle(trackingEvent)) {
            // map runs only for events that shouldHandle accepted. It must return non-null,
            // because tagEvent reads both fields at once.
            LocalyticsEvent mappedEvent = map(trackingEvent);
            tagEvent(mappedEvent);
            onTagged(trackingEvent);
        }
    }

    /**
     * Empty by default. It runs after the tag call for each handled event and is never called for
     * rejected ones.
     */
    protected void onTagged(TrackingEvent trackingEvent) {

    }

    private void tagEvent(LocalyticsEvent localyticsEvent) {
        mLocalytics.tagEvent(localyticsEvent.mName, localyticsEvent.mAttributes);
    }

    protected abstract boolean shouldHandle(TrackingEvent trackingEvent);

    protected abstract LocalyticsEvent map(TrackingEvent trackingEvent);
}
