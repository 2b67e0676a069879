/*
 * Base for Kraken handlers that turn a tracking event into an HTTP post. call filters events with
 * shouldHandle, asks the subclass for a URL and a JSON body, and hands both to the shared
 * HttpRequestTracker.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken;

import android.webkit.URLUtil;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.external.HttpRequestTracker;

import rx.functions.Action1;

/**
 * Base class for KrakenTracker tracking
 */
public abstract class KrakenTrackingPostEventHandler implements Action1<TrackingEvent> {

    private HttpRequestTracker httpRequestTracker;

    public KrakenTrackingPostEventHandler(HttpRequestTracker httpRequestTracker) {
        this.httpRequestTracker = httpRequestTracker;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        // getUrl and getBody run only for accepted events, so subclasses may cast inside them. A
        // null or empty URL or body silently skips the post. A non-empty URL that URLUtil rejects,
        // such as one without a scheme, is logged and thrown as IllegalArgumentException.
        if (shouldHandle(trackingEvent)) {
            final String url = getUrl(trackingEvent);
            final String parametersAsJson = getBody(trackingEvent);
            if (url != null && !url.isEmpty() && parametersAsJson != null && !parametersAsJson.isEmpty()) {
                if (!URLUtil.isValidUrl(url)) {
                    Hipster.e("Invalid url: %s", url);
                    throw new IllegalArgumentException(url);
                }
                httpRequestTracker.post(url, parametersAsJson);
            }
        }
    }

    protected abstract boolean shouldHandle(TrackingEvent trackingEvent);

    protected abstract String getUrl(TrackingEvent trackingEvent);

    protected abstract String getBody(TrackingEvent trackingEvent);

}
