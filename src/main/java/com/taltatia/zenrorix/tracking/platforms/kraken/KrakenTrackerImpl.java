/*
 * Sends Kraken tracking data over HTTP. The tracker builds an OkHttp client carrying the shared
 * request headers, then subscribes four handlers to the app-wide tracking event stream; each
 * handler filters events itself and posts the matching ones through this tracker. Performance
 * events skip the stream and are posted directly by logPerformanceEvent. Posting and the error
 * action come from HttpRequestTracker.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.HeadersInterceptor;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.external.HttpRequestTracker;
import com.taltatia.zenrorix.tracking.platforms.kraken.app_start.KrakenAppStartEventHandler;
import com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.ManualLocationSetEventHandler;
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceTracker;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import rx.functions.Action1;

@ApplicationScope
public class KrakenTrackerImpl extends HttpRequestTracker implements PerformanceTracker {

    private final InstallationManager installationManager;
    private final Context context;

    @Inject
    public KrakenTrackerImpl(TrackingEventNotifier trackingEventNotifier, SchedulersProvider schedulersProvider,
                             HeadersInterceptor headersInterceptor, Context context,
                             InstallationManager installationManager, CognitoRepository cognitoRepository) {
        // Every field, including the inherited schedulersProvider and httpClient, is set before
        // registerHandlers runs, because the handlers receive this tracker together with context
        // and installationManager read from these fields. Reordering would hand them nulls, or let
        // an event reach post before the client exists.
        this.schedulersProvider = schedulersProvider;
        this.context = context;
        this.installationManager = installationManager;
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(headersInterceptor)
                .build();

        registerHandlers(trackingEventNotifier, cognitoRepository);
    }

    @Override
    public void logPerformanceEvent(PerformanceEvent event) {
        // Only KrakenPerformanceEvent is accepted; any other PerformanceEvent implementation
        // throws ClassCastException here.
        final KrakenPerformanceEvent krakenPerformanceEvent = (KrakenPerformanceEvent) event;
        post(krakenPerformanceEvent.getUrl(), krakenPerformanceEvent.getPayLoad());
    }

    private void registerHandlers(TrackingEventNotifier trackingEventNotifier, CognitoRepository cognitoRepository) {
        // Each handler gets its own subscription to the same observable and shares one error
        // action, so every handler sees every event and decides for itself whether to act.
        final Action1<Throwable> errorAction = getErrorActionForTracking();
        trackingEventNotifier.getEventObservable()
                .subscribe(new PilgrimPlaceNotificationReceivedEventHandler(this, context, installationManager, cognitoRepository), errorAction);
        trackingEventNotifier.getEventObservable()
                .subscribe(new ManualLocationSetEventHandler(this, context), errorAction);
        trackingEventNotifier.getEventObservable()
                .subscribe(new KrakenAppStartEventHandler(this, context), errorAction);
        trackingEventNotifier.getEventObservable()
                .subscribe(new BrochureLoadKrakenPerformanceEventHandler(this, context), errorAction);
    }
}
