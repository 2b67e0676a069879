/*
 * Application-scoped tracker that sets up the scheduler and HTTP client used by the inherited get
 * and post, then subscribes two shelf banner handlers to the shared tracking event stream. Each
 * handler receives every event and decides for itself whether to act; stream errors go to the
 * common logging error action.
 */
package com.taltatia.zenrorix.tracking.external;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.SystemWrapper;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import rx.functions.Action1;

@ApplicationScope
public class ExternalTrackerImpl extends HttpRequestTracker {

    protected final Context context;
    protected final InstallationManager installationManager;

    @Inject
    public ExternalTrackerImpl(TrackingEventNotifier trackingEventNotifier,
                               SchedulersProvider schedulersProvider,
                               SystemWrapper systemWrapper,
                               Context context,
                               InstallationManager installationManager) {
        // Both fields must be set before registerHandlers runs, because a handler can call get on
        // this tracker as soon as an event arrives.
        this.schedulersProvider = schedulersProvider;
        this.httpClient = new OkHttpClient.Builder().build();
        this.context = context;
        this.installationManager = installationManager;
        registerHandlers(trackingEventNotifier, systemWrapper);
    }

    private void registerHandlers(TrackingEventNotifier eventNotifier, SystemWrapper systemWrapper) {

        // One error action instance serves both subscriptions.
        Action1<Throwable> onError = getErrorActionForTracking();

        // Each subscription has its own handler instance, so the loaded handler's aggregated flags
        // and timestamp belong to it alone.
        eventNotifier.getEventObservable()
                .subscribe(new ShelfBannerLoadedEventHandler(this, systemWrapper), onError);
        eventNotifier.getEventObservable()
                .subscribe(new ShelfBannerClickedEventHandler(this), onError);
    }


}
