package co.cydaza.sdk.internal.services.wifi;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.services.ServiceConfig;
import co.cydaza.sdk.internal.services.activity.DetectedActivityData;
import co.cydaza.sdk.tools.logging.Logger;

import com.google.android.gms.location.DetectedActivity;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Ties Wi-Fi scanning to the SDK lifecycle. It also requests a scan when activity recognition
 * reports the device as still.
 */
@Singleton
public class WifiScanController extends BaseComponent {

    /**
     * Only STILL triggers a scan. Other activity types are ignored unless they are added to this
     * set.
     */
    private final static Set<Integer> activeTypes = new HashSet<>(Collections.singletonList(DetectedActivity.STILL));

    private final WifiManagerWrapper scanner;
    private final WifiScanPreferences scanStore;
    private final WifiScanScheduler activityHandler;
    private final ConnectionState settings;
    private final ProfileManager configStore;
    private final SdkConfig serviceConfig;
    private final Context context;

    @Inject
    WifiScanController(
            Context context,
            WifiManagerWrapper scanService,
            WifiScanScheduler activityHandler,
            WifiScanPreferences scanStore,
            ConnectionState settings,
            ProfileManager configStore,
            SdkConfig serviceConfig) {
        this.context = context;
        this.scanner = scanService;
        this.activityHandler = activityHandler;
        this.scanStore = scanStore;
        this.settings = settings;
        this.configStore = configStore;
        this.serviceConfig = serviceConfig;
    }

    @Override
    public
    final boolean onStart() {
        // Without both permissions, nothing is set up and false is returned.
        boolean hasPermissions =
                settings.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)
                        && settings.hasPermission((Manifest.permission.ACCESS_FINE_LOCATION));
        if (hasPermissions) {
            // Intervals must be cached before the scheduler starts, so it never reads an empty
            // cache.
            scanStore.applyScanIntervals();
            if (serviceConfig.isSdkEnabled()) {
                setReceiversEnabled(true);
            }
            if (configStore.hasActiveProfile()) {
                activityHandler.startScanning();
            } else {
                activityHandler.stopScanning();
            }
        }
        return hasPermissions;
    }

    @Override
    public
    final boolean onStop() {
        activityHandler.stopScanning();
        // Receivers stay enabled across a stop while the SDK itself is enabled.
        if (!serviceConfig.isSdkEnabled()) {
            setReceiversEnabled(false);
        }
        return true;
    }

    @Override
    public final ServiceConfig buildConfig() {
        // Wi-Fi is on by default in every regime. Each regime has its own preference key to
        // override that.
        return new ServiceConfig.Builder().setPreferenceName("pref_wifi_service_enabled")
                .setNormal(new ServiceConfig.Setting(true, "pref_wifi_service_enabled"))
                .setActiveByLocation(
                        new ServiceConfig.Setting(true, "pref_wifi_service_enabled_active"))
                .setActiveByWifi(
                        new ServiceConfig.Setting(true, "pref_wifi_service_enabled_active_wifi"))
                .setScan(new ServiceConfig.Setting(true, "pref_wifi_service_enabled_scan"))
                .build();
    }

    public final void onActivityUpdate(DetectedActivityData data) {
        if (!configStore.hasActiveProfile()) {
            return;
        }
        DetectedActivity activity = data.mostLikelyActivity;

        // Confidence is on a 0 to 100 scale, so only reports of at least 75 percent count.
        if (activeTypes.contains(activity.getType()) && activity.getConfidence() >= 75) {

            Logger.info("WifiServiec", "Request scan for " + activity);

            int lastTriggerTime = scanStore.getLastTriggeredTime();
            long lastScanTime = scanStore.getLastScanTime();
            long currentTime = System.currentTimeMillis();

            // With a 30 second interval the threshold is 30,000 ms. A last scan at 1,000,000 ms
            // and a current time of 1,025,000 ms gives 25,000, so no scan is requested.
            if (currentTime - lastScanTime > TimeUnit.SECONDS.toMillis(lastTriggerTime)) {
                scanner.startWifiScan();
                // The time is stored right after the request is issued, and it restarts the
                // throttle window.
                scanStore.setLastScanTime(System.currentTimeMillis());
            } else {
                Logger.debug("WifiServiec", String.format(
                        Locale.US,
                        "Do not call wifi scanning because time %d seconds didn't went since the last update at %s",
                        lastTriggerTime, new Date(lastScanTime)
                ));
            }
        }
    }

    /**
     * Enables or disables the WifiScansReceiver component in the manifest. DONT_KILL_APP keeps the
     * running process alive through the change.
     */
    private void setReceiversEnabled(boolean enabled) {
        Logger.debug("WifiServiec", "Change wifi receivers status to " + enabled);
        PackageManager pm = context.getPackageManager();
        int newState =
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        ComponentName cm = new ComponentName(context, WifiScansReceiver.class);
        pm.setComponentEnabledSetting(cm, newState, PackageManager.DONT_KILL_APP);
    }
}
