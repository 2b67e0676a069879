/*
 * Schedules a repeating log upload through SchedulerService while the component runs. onStart
 * reads the interval and registers a pending intent for InitService with request code 4, plus a
 * Runnable that launches the same ACTION_SEND_LOGS. onStop cancels them. buildConfig ties the
 * component to pref_logs_enabled, on by default, in the normal regime.
 */
package co.cydaza.sdk.internal.services.logs;

import android.content.Context;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.InitService;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.services.SchedulerService;
import co.cydaza.sdk.internal.services.ServiceConfig;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Uploads the buffered SDK log lines every pref_logs_send_interval seconds (default 3600), through
 * InitService.
 */
@Singleton
public final class LogsSenderService extends BaseComponent {
    private final Context context;
    private final SchedulerService scheduler;
    private final PrefsStore prefs;

    @Inject
    LogsSenderService(Context context, SchedulerService scheduler, PrefsStore prefs) {
        this.context = context;
        this.scheduler = scheduler;
        this.prefs = prefs;
    }

    @Override
    public boolean onStart() {
        // getIntInRange keeps the interval between 60 and 604800 seconds, that is one minute to
        // seven days.
        int interval = prefs.getIntInRange("pref_logs_send_interval", 3600, 60, 604800);
        return scheduler.schedule(InitService.pendingIntent(context, InitService.ACTION_SEND_LOGS, 4), new Runnable() {
            @Override
            public void run() {
                InitService.launch(context, InitService.ACTION_SEND_LOGS);
            }
        }, interval, TimeUnit.SECONDS);
    }

    @Override
    public boolean onStop() {
        scheduler.cancelAll();
        // Uses the same action and request code 4 as onStart, so the cancel matches the registered
        // PendingIntent.
        scheduler.cancel(InitService.pendingIntent(context, InitService.ACTION_SEND_LOGS, 4));
        return true;
    }

    @Override
    public ServiceConfig buildConfig() {
        return new ServiceConfig.Builder().setPreferenceName("pref_logs_enabled")
                .setNormal(new ServiceConfig.Setting(true, "pref_logs_enabled"))
                .build();
    }
}
