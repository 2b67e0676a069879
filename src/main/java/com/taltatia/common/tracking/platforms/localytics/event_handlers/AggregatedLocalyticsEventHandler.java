/*
 * Base handler for Localytics events built from several tracking events. Every incoming event is
 * passed to aggregate. Only when shouldComplete accepts an event is the accumulated state turned
 * into one LocalyticsEvent by map, tagged through the wrapper, and reported to onTagged.
 * Subclasses hold the accumulated state, and this class keeps only the wrapper.
 */
package com.taltatia.common.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;

import rx.functions.Action1;

public abstract class AggregatedLocalyticsEventHandler implements Action1<TrackingEvent> {

    private LocalyticsWrapper localytics;

    public AggregatedLocalyticsEventHandler(LocalyticsWrapper localytics) {
        this.localytics = localytics;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        // aggregate runs before shouldComplete, so the completing event is already included when
        // map reads the state.
        aggregate(trackingEvent);

        if (shouldComplete(trackingEvent)) {
            // map takes no argument and builds its result only from state collected by aggregate.
            // It must return non-null, because tagEvent reads its fields right away.
            LocalyticsEvent mappedEvent = map();
            tagEvent(mappedEvent);
            onTagged(trackingEvent);
        }
    }

    /**
     * Empty by default. It is called with the completing event only after the tag call returns.
     */
    protected void onTagged(TrackingEvent trackingEvent) {

    }

    private void tagEvent(LocalyticsEvent localyticsEvent) {
        localytics.tagEvent(localyticsEvent.mName, localyticsEvent.mAttributes);
    }

    protected abstract boolean shouldComplete(TrackingEvent trackingEvent);

    protected abstract void aggregate(TrackingEvent trackingEvent);

    protected abstract LocalyticsEvent map();
}
