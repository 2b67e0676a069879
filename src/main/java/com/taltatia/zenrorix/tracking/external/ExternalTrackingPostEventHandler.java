/*
 * Base for handlers that send one HTTP POST per matching tracking event, with url and JSON body
 * from subclasses. A null or empty url or body skips the event quietly, but a non-empty url that
 * fails the platform URL check is logged and thrown as IllegalArgumentException.
 */
package com.taltatia.zenrorix.tracking.external;

import android.webkit.URLUtil;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.events.TrackingEvent;

import rx.functions.Action1;

public abstract class ExternalTrackingPostEventHandler implements Action1<TrackingEvent> {

    private HttpRequestTracker httpRequestTracker;

    public ExternalTrackingPostEventHandler(HttpRequestTracker tracker) {
        this.httpRequestTracker = tracker;
    }

    @Override
    public void call(TrackingEvent event) {
        if(shouldHandle(event)) {
            String trackingUrl = getUrl(event);
            // Both values are computed before either is checked, so getBody runs even when the url
            // turns out empty.
            String postData = getBody(event);

            if (trackingUrl != null && !trackingUrl.isEmpty() && postData != null && !postData.isEmpty()) {
                if(URLUtil.isValidUrl(trackingUrl)){
                    httpRequestTracker.post(trackingUrl, postData);
                } else {
                    Hipster.e("Invalid url: %s", trackingUrl);
                    throw new IllegalArgumentException(trackingUrl);
                }
            }
        }
    }

    protected abstract String getBody(TrackingEvent event);

    protected abstract String getUrl(TrackingEvent event);

    protected abstract boolean shouldHandle(TrackingEvent event);
}
