/*
 * Drives repeated wifi scans. startScanning cancels any earlier schedule, then gives
 * SchedulerService both a broadcast PendingIntent to WifiScanningReceiver and a Runnable that
 * scans directly. stopScanning cancels both of them.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.services.SchedulerService;
import co.cydaza.sdk.tools.logging.Logger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Repeats wifi scans at the interval of the current regime (pref_wifi_scanning_interval, in
 * seconds, as WifiScanPreferences cached it). Short intervals run on the main handler, long ones as
 * an alarm to WifiScanningReceiver.
 */
@Singleton
final class WifiScanScheduler {
    private final Context context;
    private final SchedulerService scheduler;
    private final ProfileManager profileManager;
    private final WifiManagerWrapper scanner;

    @Inject
    WifiScanScheduler(Context context, SchedulerService scheduler, ProfileManager profileManager, WifiManagerWrapper scanner) {
        this.context = context;
        this.scheduler = scheduler;
        this.profileManager = profileManager;
        this.scanner = scanner;
    }

    final void startScanning() {
        // Cancelling first means a restart with a new interval replaces the old schedule rather
        // than adding a second one.
        stopScanning();
        // Read from the current profile at each start, so a regime change takes effect only once
        // startScanning runs again.
        int interval = profileManager.getInt("pref_wifi_scanning_interval");
        Logger.debug("WifiScanScheduler", "Scan wifi every " + interval + " s");
        scheduler.schedule(alarmIntent(), new Runnable() {
            @Override
            public void run() {
                scanner.startWifiScan();
            }
        }, interval, TimeUnit.SECONDS);
    }

    final void stopScanning() {
        scheduler.cancelAll();
        scheduler.cancel(alarmIntent());
    }

    /**
     * The receiver intent and request code 0 are the same on every call, so the PendingIntent
     * built for cancel matches the scheduled one. FLAG_UPDATE_CURRENT reuses an existing
     * PendingIntent, and FLAG_IMMUTABLE keeps its contents fixed.
     */
    private PendingIntent alarmIntent() {
        Intent intent = new Intent(context, WifiScanningReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
