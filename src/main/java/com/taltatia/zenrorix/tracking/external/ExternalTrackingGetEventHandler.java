/*
 * Base for handlers that map a single tracking event straight to an HTTP GET: call checks
 * shouldHandle, asks getUrl for the address and sends the request only when it is non-null and
 * non-empty, keeping no state between events.
 */
package com.taltatia.zenrorix.tracking.external;

import com.taltatia.common.tracking.events.TrackingEvent;

import rx.functions.Action1;

public abstract class ExternalTrackingGetEventHandler implements Action1<TrackingEvent> {

    private HttpRequestTracker httpRequestTracker;

    public ExternalTrackingGetEventHandler(HttpRequestTracker tracker) {
        this.httpRequestTracker = tracker;
    }

    @Override
    public void call(TrackingEvent event) {
        if(shouldHandle(event)){
            String url = getUrl(event);
            // A null or empty url drops the event quietly instead of failing.
            if(url != null && !url.isEmpty()) {
                callUrl(url);
            }
        }
    }

    private void callUrl(String url) {
        httpRequestTracker.get(url);
    }

    protected abstract boolean shouldHandle(TrackingEvent event);

    protected abstract String getUrl(TrackingEvent event);
}
