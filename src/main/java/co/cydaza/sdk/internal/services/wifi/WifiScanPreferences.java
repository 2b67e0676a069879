package co.cydaza.sdk.internal.services.wifi;

import javax.inject.Inject;
import javax.inject.Singleton;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.RegimeType;

/**
 * Holds the Wi-Fi scan intervals for each regime and the time of the last scan that
 * WifiScanController requested.
 */
@Singleton
final class WifiScanPreferences {

    // default values
    private final static int MAX_WIFI_SCANNING_INTERVAL = 30;

    private final PrefsStore preferences;
    private final ProfileManager settingsStore;

    @Inject
    WifiScanPreferences(PrefsStore preferences, ProfileManager settingsStore) {
        this.preferences = preferences;
        this.settingsStore = settingsStore;
    }

    /**
     * Copies the stored interval settings into ProfileManager's cache for each regime.
     * WifiScanController.onStart calls this before the scheduler starts, so later reads see filled
     * values.
     */
    final void applyScanIntervals() {

        // read intervals clamped to a positive range and cache them per regime
        int wifiInterval = preferences.getIntInRange(
                "pref_wifi_scanning_interval",
                MAX_WIFI_SCANNING_INTERVAL, 1, Integer.MAX_VALUE
        );

        int wifiIntervalWhenTurnedOn = preferences.getIntInRange(
                "pref_wifi_scanning_interval_active_by_wifi",
                MAX_WIFI_SCANNING_INTERVAL, 1, Integer.MAX_VALUE
        );

        // The scan regime falls back to the same default interval as the other regimes.
        int wifiIntervalWhenScanEnabled = preferences.getIntInRange(
                "pref_wifi_scanning_interval_scan",
                MAX_WIFI_SCANNING_INTERVAL, 1, Integer.MAX_VALUE
        );

        settingsStore.cacheValue(RegimeType.ACTIVE_BY_LOCATION, "pref_wifi_scanning_interval", wifiInterval);
        settingsStore.cacheValue(RegimeType.ACTIVE_BY_WIFI, "pref_wifi_scanning_interval", wifiIntervalWhenTurnedOn);
        settingsStore.cacheValue(RegimeType.SCAN, "pref_wifi_scanning_interval", wifiIntervalWhenScanEnabled);

        int lastTriggeredTime = preferences.getIntInRange(
                "pref_activity_recognition_last_triggered_time",
                MAX_WIFI_SCANNING_INTERVAL, 1, Integer.MAX_VALUE
        );
        int lastTriggeredTimeWhenTurnedOn = preferences.getIntInRange(
                "pref_activity_recognition_last_triggered_time_active_by_wifi",
                MAX_WIFI_SCANNING_INTERVAL, 1, Integer.MAX_VALUE
        );
        // Lower bound 1 on every read keeps a stored zero or negative value out of the cache.
        int lastTriggeredTimeWhenScanEnabled = preferences.getIntInRange(
                "pref_activity_recognition_last_triggered_time_scan",
                MAX_WIFI_SCANNING_INTERVAL, 1, Integer.MAX_VALUE
        );
        settingsStore.cacheValue(RegimeType.ACTIVE_BY_LOCATION, "pref_activity_recognition_last_triggered_time", lastTriggeredTime);
        settingsStore.cacheValue(RegimeType.ACTIVE_BY_WIFI, "pref_activity_recognition_last_triggered_time", lastTriggeredTimeWhenTurnedOn);
        settingsStore.cacheValue(RegimeType.SCAN, "pref_activity_recognition_last_triggered_time", lastTriggeredTimeWhenScanEnabled);

    }

    /**
     * WifiScanController converts this value from seconds to milliseconds for its throttle check.
     */
    final int getLastTriggeredTime() {
        return settingsStore.getInt("pref_activity_recognition_last_triggered_time");
    }

    /**
     * Returns 0 when no scan has been recorded, so the first qualifying activity update requests a
     * scan under the default intervals.
     */
    final long getLastScanTime() {
        return preferences.getLong("wifi_activity_recognition_last_scan_time", 0);
    }

    /**
     * Committed at once, so the next throttle check in WifiScanController sees the new time.
     */
    final void setLastScanTime(long millis) {
        preferences.putLong("wifi_activity_recognition_last_scan_time", millis);
        preferences.commitNow();
    }

}
