/*
 * Entry activity for incoming deep links: it makes sure a user location exists, resolves the link
 * into a target Intent in the background, launches that target and finishes itself. Both the first
 * launch in onCreate and re-delivered links go through onNewIntent. That method either resolves at
 * once or first waits for a location update through mLocationUpdateObserver. The pending link is
 * kept in deeplinkIntent between those steps, and both subscriptions are held so onDestroy can
 * cancel them.
 */
package com.taltatia.zenrorix.deeplinks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.tracking.events.DeepLinkProcessingStarted;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeeplinkDispatcherActivity extends AppCompatActivity implements RuntimePermissionListener {

    @Inject
    LocationHelper locationHelper;
    @Inject
    UrlBuilderFactory urlBuilderFactory;
    @Inject
    NetworkConnector webConnector;
    @Inject
    SettingsStorage settingsStorage;
    @Inject
    TrackingEventNotifier trackingEventNotifier;
    @Inject
    Pilgrim pilgrim;
    @Inject
    LocalyticsTracker localyticsTracker;

    /**
     * Kept so onDestroy and the location observer can cancel the running streams.
     */
    private Subscription deeplinkLocationUpdateSubscription;
    private Subscription deeplinkResolverSubscription;

    /**
     * The link waiting for a location; set before subscribing so the observer can read it when the
     * location stream ends.
     */
    private Intent deeplinkIntent;

    /**
     * Must run before any injected field is used; onCreate calls it right after super.onCreate.
     */
    protected void inject() {
        //dependency injection
        AppDependencyInjection.getComponent(DeeplinkDispatcherActivity.this).inject(DeeplinkDispatcherActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(DeeplinkDispatcherActivity.class.getName());
        super.onCreate(savedInstanceState);
        inject();

        pilgrim.start();
        trackingEventNotifier.notifyEvent(new DeepLinkProcessingStarted());

        localyticsTracker.setCustomDimensions();

        Intent intent = getIntent();
        // Routes the launching intent through the same path as later deliveries.
        onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(DeeplinkDispatcherActivity.class.getName());
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        localyticsTracker.handlePushNotificationOpened(intent);
        trackingEventNotifier.notifyEvent(new DeeplinkReceived(intent));
        Hipster.d("Received deeplink [%s]", intent.getDataString());
        // With a known location the link is resolved immediately; otherwise a location is fetched
        // first, and resolution follows when that attempt ends.
        if (locationHelper.getUserLocation() != null) {
            handleIntent(intent);
        } else {
            handleLocationRequest(intent);
        }

        localyticsTracker.onNewIntent(this, intent);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(DeeplinkDispatcherActivity.class.getName());
        super.onResume();
        // getIntent() still returns the launching intent here, because onNewIntent never calls
        // setIntent, so the first link also reaches handlePushNotificationOpened from onNewIntent.
        localyticsTracker.handlePushNotificationOpened(getIntent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {
        // A rationale request is answered by asking for the permissions again at once, without
        // showing anything.
        permissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // nothing to do in this case
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Hipster.d("onDestroy");
        // Cancelling both subscriptions stops their observers from calling handleIntent,
        // startActivity or finish on a destroyed activity.
        if (deeplinkLocationUpdateSubscription != null) {
            deeplinkLocationUpdateSubscription.unsubscribe();
        }
        if (deeplinkResolverSubscription != null) {
            deeplinkResolverSubscription.unsubscribe();
        }
    }

    private void handleLocationRequest(Intent intent) {
        deeplinkIntent = intent;
        deeplinkLocationUpdateSubscription = new DeeplinkLocationObservableGenerator(getApplicationContext()).load()
                .subscribe(mLocationUpdateObserver);
    }

    /**
     * Either end of the location stream resolves the stored link, so the link is handled even when
     * no location could be obtained; an error first installs the fallback location.
     */
    private Observer<UserLocation> mLocationUpdateObserver = new Observer<UserLocation>() {

        @Override
        public void onCompleted() {
            Hipster.d("locationUpdateObserver.onCompleted");
            finalizeAndHandleResult();
        }

        @Override
        public void onError(Throwable throwable) {
            Hipster.d("locationUpdateObserver.onError");
            setFallbackLocationAsUserLocation();
            finalizeAndHandleResult();
        }

        @Override
        public void onNext(UserLocation userLocation) {
            Hipster.d("locationUpdateObserver.onNext");
            setSessionLocation(userLocation);
        }

        private void finalizeAndHandleResult() {
            deeplinkLocationUpdateSubscription.unsubscribe();
            handleIntent(deeplinkIntent);
        }

    };

    /**
     * A null location is replaced by the configured fallback, so later requests still have one.
     */
    private void setSessionLocation(UserLocation userLocation) {
        if (userLocation != null) {
            locationHelper.setUserLocation(userLocation);
        } else {
            setFallbackLocationAsUserLocation();
        }
    }


    private void handleIntent(Intent intent) {
        DeeplinkIntentHandler myDeeplinkIntentHandler = new DeeplinkIntentHandler(getApplicationContext());
        // Resolution runs on the IO scheduler, and its result is delivered on the main thread,
        // where the activity is started and this one finished.
        deeplinkResolverSubscription = myDeeplinkIntentHandler.resolveDeeplink(intent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDeeplinkResolvedObserver);
    }

    private Observer<Intent> mDeeplinkResolvedObserver = new Observer<Intent>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // On failure the activity just closes without launching anything.
            Hipster.e(e, "DeeplinkDispatcher can't resolve deeplink");
            finish();
        }

        @Override
        public void onNext(Intent resolvedIntent) {
            // The activity finishes after a single resolved intent, even when that intent is null
            // and nothing is launched.
            launchParsedIntent(resolvedIntent);
            finish();
        }
    };

    private void setFallbackLocationAsUserLocation() {
        LocationHelper locationHelper = this.locationHelper;
        try {
            // If even the fallback cannot be set, the error is logged and the stored location
            // stays as it was.
            locationHelper.setUserLocation(BasicConfig.getInstance(this).getFallbackLocation());
        } catch (Exception ex) {
            Hipster.e(ex, "DeeplinkDispatcher can't set ANY location").send();
        }
    }

    private void launchParsedIntent(Intent validatedIntent) {
        if (validatedIntent == null) {
            Hipster.e("launchParsedIntent#%s", "received null intent. returning. ");
            return;
        }

        // CLEAR_TOP closes activities above an already running instance of the target in the task;
        // NO_ANIMATION suppresses the transition from this short-lived dispatcher.
        validatedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        validatedIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        Hipster.d("launchParsedIntent#%s", (validatedIntent.getAction() != null) ? validatedIntent.getAction() : "null");
        // a resolved deeplink may carry a service intent to be started alongside the activity
        if (validatedIntent.hasExtra("parcelledServiceIntent")) {
            // The optional service intent is started before the activity itself.
            Intent serviceIntent = validatedIntent.getParcelableExtra("parcelledServiceIntent");
            startService(serviceIntent);
        }
        startActivity(validatedIntent);
    }

}
