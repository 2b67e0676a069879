/*
 * Sends an impression URL request off the calling thread and returns at once. Malformed URLs are
 * reported as an analytics error event instead of being requested.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class InAppTrackerImpl implements InAppTracker {

    NetworkConnector mConnector;
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    public InAppTrackerImpl(NetworkConnector connector, GoogleAnalyticsManager googleAnalyticsManager) {
        mConnector = connector;
        mGoogleAnalyticsManager = googleAnalyticsManager;
    }

    @Override
    public void trackImpression(final String impressionUrl) {
        // defer holds back the body until subscription, and subscribeOn runs it on the io
        // scheduler, so neither the parse nor the network call blocks the caller.
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {

                HttpUrl parsedUrl = HttpUrl.parse(impressionUrl);

                // HttpUrl.parse returns null when the string is not a valid http or https URL. The
                // raw string is then sent as the event label.
                if(parsedUrl == null) {
                    mGoogleAnalyticsManager.trackEvent("Error", "AdditionalTrackingError", impressionUrl, null);
                } else {
                    try {
                        mConnector.sendRequest(impressionUrl);
                    } catch (IOException e) {
                        // The IOException is only printed; no error event is sent and the request
                        // is not retried.
                        e.printStackTrace();
                    }
                }

                return Observable.empty();
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
    }
}
