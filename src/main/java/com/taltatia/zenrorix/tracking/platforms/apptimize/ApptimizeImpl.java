/*
 * Application-scoped entry point for Apptimize. init announces the start on the tracking notifier
 * and fills ApptimizeOptions. It then pushes user attributes and the targeting id through the
 * wrapper, installs the experiment-run listener and registers the event handlers. Last, it calls
 * the wrapper's setup with the key read from string resources. getInitObservable runs init lazily
 * when subscribed. isDisabled looks for disable markers in the cache directory and in Apptimize's
 * shared preferences.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import android.content.Context;
import android.content.SharedPreferences;

import com.apptimize.ApptimizeOptions;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;
import com.taltatia.zenrorix.tracking.events.ApptimizeStartedInitialization;
import com.velmenix.android.R;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;

@ApplicationScope
public class ApptimizeImpl implements Apptimize {

    private final Context context;
    private final ApptimizeWrapper apptimizeWrapper;
    private final SettingsStorage settingsStorage;
    private final ApptimizeHandlerRegisterer apptimizeHandlerRegisterer;
    private final InstallationManager installationManager;
    private final TrackingEventNotifier trackingEventNotifier;

    @Inject
    ApptimizeImpl(Context context, ApptimizeWrapper apptimizeWrapper, SettingsStorage settingsStorage,
                         ApptimizeHandlerRegisterer apptimizeHandlerRegisterer,
                         InstallationManager installationManager,
                         TrackingEventNotifier trackingEventNotifier) {
        this.context = context;
        this.apptimizeWrapper = apptimizeWrapper;
        this.settingsStorage = settingsStorage;
        this.apptimizeHandlerRegisterer = apptimizeHandlerRegisterer;
        this.installationManager = installationManager;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void init() {
        Hipster.d("apptimizetest - starting initialization");
        // Posted before any option or attribute work, so listeners see the start even if a later
        // step throws. The matching finish event is posted by the wrapper's experiments-processed
        // callback.
        trackingEventNotifier.notifyEvent(new ApptimizeStartedInitialization());
        final ApptimizeOptions apptimizeOptions = new ApptimizeOptions();
        apptimizeOptions.setMultiprocessMode(false);
        apptimizeOptions.setUpdateMetadataTimeout(2000L);
        // When dev_mode_enabled reads true, developer mode stays enabled; when it reads false, it
        // is disabled.
        apptimizeOptions.setDeveloperModeDisabled(!settingsStorage.readBooleanValue("dev_mode_enabled"));

        apptimizeWrapper.setUserAttribute("AppVersionCode", 852);
        apptimizeWrapper.setUserAttribute("AppVersionName", "11.13.1_852");
        // The same installation-or-session id serves as both a user attribute and the pilot
        // targeting id. It, the other attributes and the run listener all reach the wrapper before
        // setup is called.
        apptimizeWrapper.setUserAttribute("InstallationId", installationManager.getInstallationOrSessionId());
        apptimizeWrapper.setPilotTargetingId(installationManager.getInstallationOrSessionId());

        apptimizeWrapper.setOnExperimentRunListener(new ApptimizeRunningExperimentsListener(context));
        // Handlers are subscribed before setup, so events tracked from here on already reach the
        // wrapper's track.
        apptimizeHandlerRegisterer.registerAndSubscribeToEventStream();

        if (shouldInitApptimize()) {
            setup(context, context.getString(R.string.apptimize_key), apptimizeOptions);
            Hipster.d("apptimizetest - finished initialization");
        }
    }

    @Override
    public Observable<Object> getInitObservable() {
        // defer with fromCallable runs init on each subscription rather than when the observable
        // is created, so every new subscriber triggers a full init. An exception from init arrives
        // as onError, and the single emitted item is the callable's null.
        return Observable.defer(() -> Observable.fromCallable(() -> {
            init();
            return null;
        }));
    }

    @Override
    public void setUserAttribute(String key, String value) {
        apptimizeWrapper.setUserAttribute(key, value);
    }

    @Override
    public void setUserAttribute(String key, int value) {
        apptimizeWrapper.setUserAttribute(key, value);
    }

    private void setup(Context context, String key, ApptimizeOptions apptimizeOptions) {
        apptimizeWrapper.setup(context, key, apptimizeOptions);
    }

    private boolean shouldInitApptimize() {
        return true;
    }

    /**
     * Apptimize counts as disabled if it left a disable marker file in the cache directory
     * or recorded disabled versions in its {@code SharedPreferences}.
     */
    @Override
    public boolean isDisabled() {
        final File[] cacheFiles = context.getCacheDir().listFiles();
        // The first cache file whose name starts with apptimize_disable returns true without
        // reading preferences.
        for (File cacheFile : cacheFiles) {
            if (cacheFile.getName().startsWith("apptimize_disable")) {
                return true;
            }
        }
        // The file name is apptimize joined directly to the package name, for example
        // apptimizecom.example.app. Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences apptimizeSharedPreferences = context.getSharedPreferences(
                String.format("apptimize%s", context.getPackageName()), 0);
        // Only the presence of each key is tested, not its value, so any one of the three keys
        // marks Apptimize as disabled.
        return apptimizeSharedPreferences.contains("ApptimizeDisabledVisualVersions")
                || apptimizeSharedPreferences.contains("ApptimizeSelfDisabledVersions")
                || apptimizeSharedPreferences.contains("ApptimizeReportedSelfDisabledVersions")
                || !shouldInitApptimize();
    }
}
