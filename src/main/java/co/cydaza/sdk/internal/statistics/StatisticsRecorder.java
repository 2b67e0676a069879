package co.cydaza.sdk.internal.statistics;

import android.location.Location;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.storage.LocalStore;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps SDK statistics in LocalStore: epoch-millisecond timestamps, deltas between events, and
 * sizes. A time that was never recorded reads as 0.
 */
@Singleton
public final class StatisticsRecorder {
    private static final String SYNC_SUCCESSFUL_TIME = "sync_successful_time";
    private static final String SYNC_SUCCESSFUL_DELTA_TIME = "sync_successful_delta_time";
    private static final String SYNC_DATA_SIZE = "sync_data_size";
    private static final String SYNC_SUCCESSFUL_COUNT = "sync_successful_count";
    private static final String SYNC_SUCCESSFUL_DATA_SIZE = "sync_successful_data_size";
    private static final String SYNC_FAILED_TIME = "sync_failed_time";
    private static final String SYNC_FAILED_DELTA_TIME = "sync_failed_delta_time";
    /**
     * The stored key string is what persists on the device. Changing it leaves values written
     * under the old key unread.
     */
    private static final String SYNC_FAILED_COUNT = "sync_filed_count";
    private static final String SYNC_FAILED_DATA_SIZE = "sync_failed_data_size";
    private static final String JOURNALS_OVERFLOW_TIME = "journals_overflow_time";
    private static final String JOURNALS_FAILED_CLEANS = "journals_failed_cleans";
    private static final String STAT_INSTALL_TIME = "install_time";
    private static final String STAT_LAST_SDK_INITIALIZED = "last_sdk_initialized";
    private static final String STAT_LAST_SDK_INITIALIZED_DELTA = "last_sdk_initialized_delta";
    private static final String STAT_INIT_API_RETRY = "init_api_retry_count";
    private static final String STAT_LAST_POWER_EVENT = "last_power_event";
    private static final String STAT_LAST_DOZE_EVENT = "last_doze_event";
    private static final String STAT_LAST_ON_HEARTBEAT = "last_on_heartbeat";
    private static final String STAT_LAST_ON_HEARTBEAT_DELTA = "last_on_heartbeat_delta";
    private static final String STAT_LAST_LOCATION_TIME = "last_on_location";
    private static final String STAT_LAST_LOCATION_DELTA = "last_on_location_delta";
    private static final String STAT_LAST_LOCATION_LNG = "last_location_longitude";
    private static final String STAT_LAST_LOCATION_LAT = "last_location_latitude";
    private static final String STAT_LAST_LOCATION_DISTANCE_DELTA = "last_location_distance_delta";
    private static final String STAT_LOCATION_EVENTS_COUNT = "location_events_since_scan";
    private static final String STAT_LOCATION_SCANS_COUNT = "location_scans_count";
    private static final String STAT_LOCATION_SCANS_DURATION = "location_services_on_duration";
    private static final String STAT_LAST_WIFI_SCAN_TIME = "last_wifi_scan";
    private static final String STAT_LAST_WIFI_SCANS_DELTA_TIME = "last_wifi_scans_delta";
    private static final String STAT_WIFI_SCANS_COUNT = "wifi_scans_count";
    private static final String STAT_WIFI_EVENTS_COUNT = "wifi_events_since_scan";
    private static final String STAT_LIFETIME = "lifetime";
    private static final String STAT_LAST_GEO_DB_UPDATED = "last_on_geo_db_updated";
    private static final String DATA_SENDING_FAILURE_COUNT = "data_sending_failure";
    private static final String DATA_SENDING_FINISHED_COUNT = "data_sending_finished";

    private final LocalStore store;
    private final JournalMarker locationStore;

    @Inject
    public StatisticsRecorder(LocalStore storage,
                              JournalMarker locationStore,
                              ConnectionState settingsStore) {
        this.store = storage;
        this.locationStore = locationStore;
    }

    /**
     * Success and failure each keep their own last time, delta and size. Only the success branch
     * updates SYNC_DATA_SIZE.
     */
    public final void recordSync(boolean success, int size) {
        long now = System.currentTimeMillis();
        if (success) {
            long lastSynced = store.getLong(SYNC_SUCCESSFUL_TIME, 0);
            // The delta is written only when an earlier time exists. For example, last 1,000 and
            // now 4,000 store a delta of 3,000 ms; the first sync leaves the delta unset.
            if (lastSynced > 0) {
                store.putValue(SYNC_SUCCESSFUL_DELTA_TIME, now - lastSynced);
            }
            store.putValue(SYNC_SUCCESSFUL_TIME, now);
            store.putInt(SYNC_DATA_SIZE, size);
            store.remove(SYNC_SUCCESSFUL_COUNT);
            store.putValue(SYNC_SUCCESSFUL_DATA_SIZE, size);
        } else {
            long lastFailed = store.getLong(SYNC_FAILED_TIME, 0);
            if (lastFailed > 0) {
                store.putValue(SYNC_FAILED_DELTA_TIME, now - lastFailed);
            }

            store.putValue(SYNC_FAILED_TIME, now);
            store.remove(SYNC_FAILED_COUNT);
            store.putValue(SYNC_FAILED_DATA_SIZE, size);
        }
        save();
    }

    public final void recordJournalsOverflow() {
        store.putValue(JOURNALS_OVERFLOW_TIME, System.currentTimeMillis());
        save();
    }

    public final void recordJournalsFailedClean() {
        store.putInt(JOURNALS_FAILED_CLEANS, 1);
        store.putValue(SYNC_FAILED_COUNT, 0);
        save();
    }

    /**
     * The install time is written only once. Later calls keep the first stored value.
     */
    public final void recordInstall() {
        long now = System.currentTimeMillis();
        long last = getStoredTime(STAT_INSTALL_TIME);

        if (last == 0) {
            store.putValue(STAT_INSTALL_TIME, now);
        }
    }

    public final void recordSdkInitialized() {
        long now = System.currentTimeMillis();

        // The delta must be computed before the new time is stored. Swapping these two lines would
        // always give a delta of 0.
        recordDelta(now, STAT_LAST_SDK_INITIALIZED, STAT_LAST_SDK_INITIALIZED_DELTA);
        store.putValue(STAT_LAST_SDK_INITIALIZED, now);
        save();
    }

    public final void recordInitApiRetry() {
        store.putInt(STAT_INIT_API_RETRY, 1);
    }

    public final void recordPowerEvent() {
        store.putValue(STAT_LAST_POWER_EVENT, System.currentTimeMillis());
        save();
    }

    public final void recordDozeEvent() {
        store.putValue(STAT_LAST_DOZE_EVENT, System.currentTimeMillis());
        save();
    }

    public final void recordLocation(Location location) {
        long now = System.currentTimeMillis();

        recordDelta(now, STAT_LAST_LOCATION_TIME, STAT_LAST_LOCATION_DELTA);

        // Double.MIN_VALUE is the smallest positive double and marks "no previous location". A
        // stored coordinate exactly equal to it would be treated as missing.
        double lng = store.getDouble(STAT_LAST_LOCATION_LNG, Double.MIN_VALUE);
        double lat = store.getDouble(STAT_LAST_LOCATION_LAT, Double.MIN_VALUE);

        // calculate distance
        if (Double.compare(lng, Double.MIN_VALUE) != 0 && Double.compare(lat, Double.MIN_VALUE) != 0) {
            float[] results = new float[1];
            // The new point comes first and the stored one second. The distance in metres is
            // written into results[0], so the array needs at least one slot.
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lng, results);
            store.putValue(STAT_LAST_LOCATION_DISTANCE_DELTA, (double) results[0]);
        }
        // The previous coordinates must be read above before they are overwritten here.
        store.putValue(STAT_LAST_LOCATION_LAT, location.getLatitude());
        store.putValue(STAT_LAST_LOCATION_LNG, location.getLongitude());
        store.putValue(STAT_LAST_LOCATION_TIME, now);
        store.remove(STAT_LOCATION_EVENTS_COUNT);
        store.remove(STAT_LOCATION_SCANS_COUNT);

        // The lifetime stays unset until recordInstall has stored an install time.
        updateLifetime();
        save();
    }

    public final void recordWifiScan() {
        long now = System.currentTimeMillis();

        // The delta is taken before the new scan time is stored, as in recordSdkInitialized.
        recordDelta(now, STAT_LAST_WIFI_SCAN_TIME, STAT_LAST_WIFI_SCANS_DELTA_TIME);
        store.putValue(STAT_LAST_WIFI_SCAN_TIME, now);
        store.remove(STAT_WIFI_SCANS_COUNT);
        store.remove(STAT_WIFI_EVENTS_COUNT);

        updateLifetime();
    }

    /**
     * Lifetime is now minus install time. For example, install 1,000,000 and now 4,600,000 give
     * 3,600,000 ms, which is one hour.
     */
    private void updateLifetime() {
        long now = System.currentTimeMillis();
        recordDelta(now, STAT_INSTALL_TIME, STAT_LIFETIME);
    }

    public final void recordGeoDbUpdate() {
        store.putValue(STAT_LAST_GEO_DB_UPDATED, System.currentTimeMillis());
        save();
    }

    public final void recordSendingFailure() {
        store.remove(DATA_SENDING_FAILURE_COUNT);
    }

    public final void recordSendingFinished() {
        store.removeKey(DATA_SENDING_FAILURE_COUNT);
        store.remove(DATA_SENDING_FINISHED_COUNT);
    }

    private synchronized void save() {
    }

    public final long getInstallTime() {
        return getStoredTime(STAT_INSTALL_TIME);
    }

    public final int getInitApiRetryCount() {
        return store.getInt(STAT_INIT_API_RETRY, 0);
    }

    // JOURNAL SYNC SERVICE
    public final long getSyncSuccessfulTime() {
        return getStoredTime(SYNC_SUCCESSFUL_TIME);
    }

    public final long getSyncSuccessfulDeltaTime() {
        return getStoredTime(SYNC_SUCCESSFUL_DELTA_TIME);
    }

    public final int getSyncSuccessfulCount() {
        return store.getInt(SYNC_SUCCESSFUL_COUNT, 0);
    }

    public final long getSyncFailedTime() {
        return getStoredTime(SYNC_FAILED_TIME);
    }

    public final long getSyncFailedDeltaTime() {
        return getStoredTime(SYNC_FAILED_DELTA_TIME);
    }

    public final long getJournalsOverflowTime() {
        return getStoredTime(JOURNALS_OVERFLOW_TIME);
    }

    public final int getJournalsFailedCleans() {
        return store.getInt(JOURNALS_FAILED_CLEANS, 0);
    }

    public final int getSyncFailedCount() {
        return store.getInt(SYNC_FAILED_COUNT, 0);
    }

    public final int getSyncDataSize() {
        return store.getInt(SYNC_DATA_SIZE, 0);
    }

    public final int getSyncSuccessfulDataSize() {
        return store.getInt(SYNC_SUCCESSFUL_DATA_SIZE, 0);
    }

    public final int getSyncFailedDataSize() {
        return store.getInt(SYNC_FAILED_DATA_SIZE, 0);
    }

    public final int getServicesDuration() {
        return (int) store.getLastId();
    }

    // STATISTICS
    public final long getLastSdkInitialized() {
        return getStoredTime(STAT_LAST_SDK_INITIALIZED);
    }

    public final long getLastSdkInitializedDelta() {
        return getStoredTime(STAT_LAST_SDK_INITIALIZED_DELTA);
    }

    public final long getLastOnHeartbeat() {
        return getStoredTime(STAT_LAST_ON_HEARTBEAT);
    }

    public final long getLastOnHeartbeatDelta() {
        return getStoredTime(STAT_LAST_ON_HEARTBEAT_DELTA);
    }

    public final long getLastOnLocation() {
        return getStoredTime(STAT_LAST_LOCATION_TIME);
    }

    public final long getLastOnLocationDelta() {
        return getStoredTime(STAT_LAST_LOCATION_DELTA);
    }

    public final double getLastLocationDistanceDelta() {
        return store.getDouble(STAT_LAST_LOCATION_DISTANCE_DELTA, 0);
    }

    public final int getLocationServicesOnDuration() {
        return store.getInt(STAT_LOCATION_SCANS_DURATION, 0);
    }

    public final int getWifiScansCount() {
        return store.getInt(STAT_WIFI_SCANS_COUNT, 0);
    }

    public final int getLocationScansCount() {
        return store.getInt(STAT_LOCATION_SCANS_COUNT, 0);
    }

    public final long getLastWifiScansDelta() {
        return getStoredTime(STAT_LAST_WIFI_SCANS_DELTA_TIME);
    }

    public final int getDataSendingFinished() {
        return store.getInt(DATA_SENDING_FINISHED_COUNT, 0);
    }

    public final int getDataSendingFailure() {
        return store.getInt(DATA_SENDING_FAILURE_COUNT, 0);
    }

    public final long getLifetime() {
        return getStoredTime(STAT_LIFETIME);
    }

    /**
     * Returns 0 when the key was never written.
     */
    private long getStoredTime(String key) {
        return store.getLong(key, 0);
    }

    /**
     * Stores timestamp minus the last event only if that last event is positive. The caller must
     * write the new event time after this call, not before.
     */
    private void recordDelta(long timestamp, String lastEventKey, String deltaKey) {
        long lastEvent = store.getLong(lastEventKey, 0);

        if (lastEvent > 0) {
            store.putValue(deltaKey, timestamp - lastEvent);
        }
    }
}
