package co.cydaza.sdk.internal.services.activity;

import android.app.PendingIntent;
import android.content.Context;

import co.cydaza.sdk.internal.InitService;
import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.services.GoogleApiService;
import co.cydaza.sdk.internal.services.ServiceConfig;
import co.cydaza.sdk.tools.logging.Logger;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Asks Play services for activity recognition updates; each result goes to InitService, which
 * journals it and hands it to the wifi component.
 */
@Singleton
public final class ActivityService extends GoogleApiService {
    private final Context context;
    private final PrefsStore prefs;

    @Inject
    ActivityService(Context context, ConnectionState permissions, PrefsStore prefs) {
        super("ActivityService", context, permissions);
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    protected void configure(GoogleApiClient.Builder builder) {
        builder.addApi(ActivityRecognition.API);
    }

    @Override
    protected void onReady() {
        long interval = TimeUnit.SECONDS.toMillis(
                prefs.getIntInRange("pref_activity_recognition_interval", 60, 1, 86400));
        ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(getClient(), interval, updatesIntent());
        Logger.debug("ActivityService", "Activity updates every " + interval + " ms");
    }

    @Override
    public boolean stop() {
        if (isConnected()) {
            ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(getClient(), updatesIntent());
        }
        return super.stop();
    }

    @Override
    public ServiceConfig buildConfig() {
        return new ServiceConfig.Builder().setPreferenceName("pref_activity_service_enabled")
                .setNormal(new ServiceConfig.Setting(true, "pref_activity_service_enabled"))
                .build();
    }

    private PendingIntent updatesIntent() {
        return InitService.pendingIntent(context, InitService.ACTION_ACTIVITY, 2);
    }
}
