/*
 * Launch screen that waits until experiment data is ready, for at most three seconds, then starts
 * background services and routes the user onward. onCreate injects dependencies, reports creation
 * and starts an Rx chain whose success, timeout and error paths all end in enterApp on the UI
 * thread. The appInitialized and userExited flags are shared between onStop and enterApp, so
 * leaving before the wait ends is reported as a cancelled start and ends in finish instead of
 * navigation. Launcher intents lead to onboarding or home; any other intent is copied and
 * forwarded to an activity chosen from its extras.
 */
package com.taltatia.zenrorix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.IntentUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.location.UserLocationUtils;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.onboarding.OnboardingProvider;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.AppStartCanceled;
import com.taltatia.zenrorix.tracking.events.SplashCreate;
import com.taltatia.zenrorix.tracking.events.SplashScreenFinished;
import com.taltatia.zenrorix.tracking.external.ExternalTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.AsyncEmitter;
import rx.Observable;

public class SplashActivity extends AppCompatActivity {
    /**
     * Intent extra holding a Class object as a Serializable; getForwardingActivityClassName reads
     * it first.
     */
    public static final String EXTRA_FORWARDING_ACTIVITY_CLASS = "EXTRA_FORWARDING_ACTIVITY_CLASS";

    /**
     * Boolean extra; only when it is true does the screen get a layout.
     */
    public static final String EXTRA_SHOW_INDICATOR = "EXTRA_SHOW_INDICATOR";

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;
    @Inject
    Apptimize apptimize;
    @Inject
    ApptimizeWrapper apptimizeWrapper;
    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;
    @Inject
    InstallationManager installationManager;
    @Inject
    Pilgrim pilgrim;
    @Inject
    LocationHelper locationHelper;
    @Inject
    CydazaTracker cydazaTracker;
    @Inject
    SettingsStorage settingsStorage;
    @Inject
    KrakenTrackerImpl krakenTracker;
    @Inject
    TrackingEventNotifier trackingEventNotifier;
    @Inject
    OnboardingProvider onboardingProvider;
    @Inject
    ExternalTrackerImpl externalTracker;
    @Inject
    SchedulersProvider schedulersProvider;

    /**
     * appInitialized becomes true in enterApp; userExited becomes true only when onStop runs
     * before that.
     */
    private boolean appInitialized = false;
    private boolean userExited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Records the time before super.onCreate so the Firebase start-up trace includes the
        // framework's own creation work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.SplashActivity");

        super.onCreate(savedInstanceState);
        // Must come before notifyEvent, since trackingEventNotifier and every other injected field
        // is null until this call.
        AppDependencyInjection.getComponent(this).inject(this);

        trackingEventNotifier.notifyEvent(new SplashCreate());

        boolean showIndicator = getIntent().getBooleanExtra(EXTRA_SHOW_INDICATOR, false);
        if (showIndicator) {
            // There is no else branch: without the extra, no content view is set at all.
            setContentView(R.layout.activity_splash_indicator);
        }

        initialize();
    }

    @Override
    protected void onStop() {
        // A stop after enterApp has run does nothing here; a stop before it marks the exit, so
        // enterApp finishes instead of navigating.
        if (!appInitialized) {
            userExited = true;
            trackingEventNotifier.notifyEvent(new AppStartCanceled());
        }

        super.onStop();
    }

    private void initialize() {
        // Waits for the Apptimize experiments (at most 3 seconds) before entering the app
        Observable.fromEmitter(emitter -> {
            Hipster.d("Apptimize.isDisabled = %b", apptimize.isDisabled());
            // With experiments disabled the single item is emitted at once; otherwise it waits
            // until the experiments-loaded listener fires.
            if (apptimize.isDisabled()) {
                emitter.onNext(null);
                emitter.onCompleted();
            } else {
                apptimizeWrapper.addOnExperimentsLoadedListener(() -> {
                    emitter.onNext(null);
                    emitter.onCompleted();
                });
            }
        }, AsyncEmitter.BackpressureMode.NONE)
                .timeout(3, TimeUnit.SECONDS)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        obj -> enterApp(),
                        throwable -> {
                            Hipster.e(throwable, "Splash chain for tracking and location encountered an error!");
                            // Every error, including the timeout, is logged and then treated like
                            // success, so the user always leaves the splash screen.
                            enterApp();
                        }
                );
    }

    private void enterApp() {
        // Set first so that an onStop arriving after this point no longer reports a cancelled
        // start.
        appInitialized = true;

        // Both services start even when the user has already exited; only navigation depends on
        // userExited.
        pilgrim.start();
        cydazaTracker.start();

        trackingEventNotifier.notifyEvent(new SplashScreenFinished());

        if (userExited) {
            finish();
        } else if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            continueToOnboardingOrHome();
        } else {
            forwardDeeplink();
        }
    }

    private void continueToOnboardingOrHome() {
        if (shouldShowTour()) {
            onboardingProvider.showOnboarding(this);
        } else {
            // Home is opened only after a location exists; when none is stored, a fallback
            // location derived from resources is set first.
            if (locationHelper.getUserLocation() == null) {
                UserLocationUtils.setFallbackUserLocation(locationHelper, getResources());
            }
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    private void forwardDeeplink() {
        if (locationHelper.getUserLocation() == null) {
            UserLocationUtils.setFallbackUserLocation(locationHelper, getResources());
        }

        // Copying the incoming intent keeps its action, data and extras, so the target activity
        // receives the same payload; only the target class is changed here.
        Intent appIntent = new Intent(getIntent());
        appIntent.setClassName(this, getForwardingActivityClassName());
        IntentUtils.unsetFlag(appIntent, Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(appIntent);
    }

    private boolean shouldShowTour() {
        // A missing key reads as true, so on a first launch the tour is shown until something
        // stores false.
        return settingsStorage.readBooleanValue("show_tour", true);
    }

    /**
     * The intent we come from can define the activity we want to go to.
     *
     * 1) EXTRA_FORWARDING_ACTIVITY_CLASS holding the activity class
     * 2) When 1) is not set: an extra holding the activity's class name
     * Falls back to the home activity when neither is set.
     */
    private String getForwardingActivityClassName() {
        Object forwardingClassExtra = getIntent().getSerializableExtra(EXTRA_FORWARDING_ACTIVITY_CLASS);
        // The instanceof test turns both a missing extra and a non-Class value into null, so
        // either case falls through to the string extra.
        Class<?> activityClassToStart = forwardingClassExtra instanceof Class ? (Class<?>) forwardingClassExtra : null;
        String activityClassNameToStart;

        if (activityClassToStart != null) {
            activityClassNameToStart = activityClassToStart.getCanonicalName();
        } else {
            // A string extra is used exactly as given, e.g. "com.example.Foo" becomes the target
            // class name without any check that the class exists.
            activityClassNameToStart = getIntent().getStringExtra("extraForwardingActivityClassname");

            if (activityClassNameToStart == null) {
                activityClassNameToStart = HomeActivity.class.getCanonicalName();
            }
        }
        return activityClassNameToStart;
    }

    @Override
    protected void onResume() {
        // As in onCreate and onStart, the timestamp is recorded before calling super so the trace
        // covers the framework call.
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.SplashActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records the start time for the same launcher-activity trace, ahead of super.onStart.
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.SplashActivity");
        super.onStart();
    }
}
