/*
 * Base for handlers that build up state across several tracking events and fire one HTTP GET once
 * conditions hold. For each event, call first passes it to aggregate, then asks shouldComplete; if
 * true and getUrl gives a non-empty string, it sends the request and calls onTagged.
 */
package com.taltatia.zenrorix.tracking.external;

import com.taltatia.common.tracking.events.TrackingEvent;

import rx.functions.Action1;

public abstract class AggregatedExternalTrackingEventHandler implements Action1<TrackingEvent> {

    private HttpRequestTracker httpRequestTracker;

    public AggregatedExternalTrackingEventHandler(HttpRequestTracker tracker) {
        this.httpRequestTracker = tracker;
    }

    @Override
    public void call(TrackingEvent event) {
        // Aggregating first lets the current event itself satisfy the last missing condition.
        aggregate(event);

        if (shouldComplete(event)) {
            String url = getUrl(event);
            if(url != null && !url.isEmpty()){
                callUrl(url);
                // Runs as soon as the request is scheduled, not when it succeeds, since get
                // returns before the call finishes.
                onTagged(event);
            }
        }
    }

    private void callUrl(String url) {
        httpRequestTracker.get(url);
    }

    protected abstract boolean shouldHandle(TrackingEvent event);

    protected abstract String getUrl(TrackingEvent event);

    protected abstract boolean shouldComplete(TrackingEvent event);

    protected abstract void aggregate(TrackingEvent event);

    protected abstract void onTagged(TrackingEvent event);
}
