/*
 * Schedules a repeating heartbeat through SchedulerService while the component runs. onStart reads
 * the interval and registers a pending intent for InitService with request code 1, plus a Runnable
 * that launches InitService directly. onStop cancels them. buildConfig ties the component to
 * pref_heartbeat_enabled, on by default, in the normal regime only.
 */
package co.cydaza.sdk.internal.services.heartbeats;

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
 * Beats every pref_heartbeat_interval seconds (default 900). Each beat runs in InitService: it
 * journals a heartbeat, checks the active-mode time and sends the journal.
 */
@Singleton
public final class HeartbeatService extends BaseComponent {
    private final Context context;
    private final SchedulerService scheduler;
    private final PrefsStore prefs;

    @Inject
    HeartbeatService(Context context, SchedulerService scheduler, PrefsStore prefs) {
        this.context = context;
        this.scheduler = scheduler;
        this.prefs = prefs;
    }

    @Override
    public boolean onStart() {
        // getIntInRange keeps the interval within 10 to 86400 seconds, that is ten seconds to one
        // day.
        int interval = prefs.getIntInRange("pref_heartbeat_interval", 900, 10, 86400);
        // Both the pending intent and the Runnable carry the same ACTION_HEARTBEAT. Which of them
        // fires is left to SchedulerService.
        return scheduler.schedule(InitService.pendingIntent(context, InitService.ACTION_HEARTBEAT, 1), new Runnable() {
            @Override
            public void run() {
                InitService.launch(context, InitService.ACTION_HEARTBEAT);
            }
        }, interval, TimeUnit.SECONDS);
    }

    @Override
    public boolean onStop() {
        scheduler.cancelAll();
        // Rebuilt with the same action and request code 1, so it matches the PendingIntent
        // registered in onStart. A different code would cancel nothing.
        scheduler.cancel(InitService.pendingIntent(context, InitService.ACTION_HEARTBEAT, 1));
        return true;
    }

    @Override
    public ServiceConfig buildConfig() {
        return new ServiceConfig.Builder().setPreferenceName("pref_heartbeat_enabled")
                .setNormal(new ServiceConfig.Setting(true, "pref_heartbeat_enabled"))
                .build();
    }
}
