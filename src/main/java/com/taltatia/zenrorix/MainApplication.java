/*
 * Extends the base startup with work done only in the app's main process. After the base class
 * builds the component, it injects its fields, initializes date-time support and starts background
 * subscriptions on the io scheduler. Those load the client secret, listen for location updates and
 * attempt a silent Google sign-in. Injected services and trackers then start in a fixed order,
 * ending with an AppStarted event carrying the base class start time. Other processes of the app
 * skip all of this, so their injected fields stay null.
 */
package com.taltatia.zenrorix;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.StrictMode;

import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManager;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeatures;
import com.taltatia.zenrorix.tracking.events.AppStarted;
import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class MainApplication extends BaseApplication {

    /**
     * Fields filled by getAppComponent().inject(this) in onCreate, and only when running in the
     * main process.
     */
    @Inject KrakenTrackerImpl krakenTracker;
    @Inject KrakenV3Tracker krakenV3Tracker;
    @Inject CydazaTracker cydazaTracker;
    @Inject TaltatiaAuthenticationSettingsProvider authenticationSettingsProvider;
    @Inject LoginRepository loginRepository;
    @Inject SettingsStorage settingsStorage;
    @Inject GeofenceRepository geofenceRepository;
    @Inject LocationUpdateObservableGenerator locationUpdateObservableGenerator;
    @Inject SchedulersProvider schedulersProvider;
    @Inject Pilgrim pilgrim;
    @Inject Zendesk zendesk;
    @Inject Apptimize apptimize;
    @Inject Firebase firebase;
    @Inject RemoteConfig remoteConfig;
    @Inject LocalyticsTracker localyticsTracker;
    @Inject TrackingEventNotifier trackingEventNotifier;
    @Inject SioEnabledFeatures sioEnabledFeatures;
    @Inject NewBrochureViewerFeatureManager newBrochureViewerFeatureManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // A process whose name cannot be found yields an empty string and is treated as not the
        // main process.
        if (isMainProcess()) {

            // Installs the LAX thread policy, which turns off thread checks, before the injection
            // and service setup that follow.
            enableStrictMode();

            // Must come before every step below, since each of them uses an injected field.
            getAppComponent().inject(this);
            Hipster.i("After inject");

            // Sets up time-zone data for the threetenabp date-time library before the later
            // initializers run.
            AndroidThreeTen.init(this);

            initClientSecret();

            initLocation();

            silentGoogleSignInNoError();

            GoogleAdvertiserIdHelper.getInstance().initializeGoogleAdvertisingId(this);

            // Written asynchronously on each main-process start, so the stored flag reads false
            // until something later sets it.
            settingsStorage.saveBooleanValueAsync("app_start_tracked", false);

            geofenceRepository.initGeofenceMonitoring();
            pilgrim.initialize();
            cydazaTracker.initialize();
            // These two initializers run on separate threads so onCreate does not wait for them;
            // the others run on the calling thread.
            new Thread(() -> zendesk.initialize()).start();
            new Thread(() -> apptimize.init()).start();
            firebase.initialize();
            // initialize returns the object that fetch is then called on, so configuration setup
            // happens before the fetch starts.
            remoteConfig
                    .initialize(this)
                    .fetch();

            localyticsTracker.setLoggingEnabled(false);

            sioEnabledFeatures.initialize();

            newBrochureViewerFeatureManager.initialize();

            // Sent last, after every initializer above has been started, using initTime captured
            // in BaseApplication.onCreate.
            trackingEventNotifier.notifyEvent(new AppStarted(initTime));

        }
    }

    /**
     * new Handler() binds to the current thread's looper, the main looper during onCreate; posting
     * at the front of the queue reapplies the policy before other queued messages run.
     */
    protected void enableStrictMode() {
        doEnableStrictMode();

        // apply the policy again once the main looper starts processing messages
        new Handler().postAtFrontOfQueue(MainApplication::doEnableStrictMode);
    }

    /**
     * Static so it can be passed as a method reference to the handler without capturing the
     * application.
     */
    static void doEnableStrictMode() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    private boolean isMainProcess() {
        String processName = getCurrentProcessName();
        // Example: package app.pkg with process app.pkg gives true; a process named app.pkg:remote
        // gives false.
        return !processName.isEmpty() && getPackageName().equals(processName);
    }

    /**
     * Finds this process's name by matching its pid against the running processes list; returns an
     * empty string if the service or list is null or no entry matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Both subscription and delivery run on io, keeping the main thread free; values and errors go
     * to no-op handlers, and passing an error handler stops RxJava 1 from raising
     * OnErrorNotImplementedException.
     */
    private void initLocation() {
        locationUpdateObservableGenerator
                .getObservable()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.io())
                .subscribe(
                        getNoOpAction(),
                        getNoOpAction1()
                );
    }

    /**
     * Only completion or failure matters here: the completion callback is empty and errors go to
     * the no-op handler.
     */
    private void initClientSecret() {
        authenticationSettingsProvider
                .loadClientSecret()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.io())
                .subscribe(
                        () -> {
                        },
                        getNoOpAction1()
                );
    }

    private void silentGoogleSignInNoError() {
        loginRepository.silentGoogleSignInNoError()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.io())
                .subscribe(getNoOpAction(), getNoOpAction1());
    }

    /**
     * Generic no-op used as the onNext callback for subscriptions whose emitted values are not
     * needed.
     */
    private <T> Action1<T> getNoOpAction() {
        return t -> {
        };
    }

    /**
     * No-op onError callback that consumes any failure so it does not propagate from these startup
     * subscriptions.
     */
    private Action1<Throwable> getNoOpAction1() {
        return throwable -> {
        };
    }
}
