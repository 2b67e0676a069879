package co.cydaza.sdk.internal.services.geofence;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import co.cydaza.protocol.EventMessage;
import co.cydaza.sdk.internal.InitService;
import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.network.RestAdapter;
import co.cydaza.sdk.internal.services.GoogleApiService;
import co.cydaza.sdk.internal.services.ServiceConfig;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.internal.storage.LocalStore;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.utils.LatLng;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the backend's geofences around the device registered with Play services. Entering one
 * journals it (and InitService then switches to the active-by-location regime), at most pref_geofence_daily_cap times
 * (default 3) per geofence and day.
 */
@Singleton
public final class AdsService extends GoogleApiService {
    private final Context context;
    private final ConnectionState permissions;
    private final PrefsStore prefs;
    private final SdkConfig config;
    private final RestAdapter restAdapter;
    private final LocalStore store;
    private final JournalMarker journal;
    private final StatisticsRecorder statistics;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Inject
    AdsService(Context context, ConnectionState permissions, PrefsStore prefs, SdkConfig config, RestAdapter restAdapter,
               LocalStore store, JournalMarker journal, StatisticsRecorder statistics) {
        super("AdsService", context, permissions);
        this.context = context;
        this.permissions = permissions;
        this.prefs = prefs;
        this.config = config;
        this.restAdapter = restAdapter;
        this.store = store;
        this.journal = journal;
        this.statistics = statistics;
    }

    @Override
    protected void configure(GoogleApiClient.Builder builder) {
        builder.addApi(LocationServices.API);
    }

    @Override
    protected void onReady() {
        if (!permissions.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.warn("AdsService", "No ACCESS_FINE_LOCATION permission, no geofences");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            @SuppressWarnings("MissingPermission")
            public void run() {
                GoogleApiClient client = getClient();
                if (client == null || !client.isConnected()) {
                    return;
                }
                Location location = LocationServices.FusedLocationApi.getLastLocation(client);
                if (location != null) {
                    refreshGeofences(client, new LatLng(location));
                }
            }
        });
    }

    /**
     * Fetches the set for the position and registers it in place of the previous one. Nothing
     * changes when the backend answers 304 or fails.
     */
    @SuppressWarnings("MissingPermission")
    final boolean refreshGeofences(GoogleApiClient client, LatLng position) {
        EventMessage message = restAdapter.fetchGeofences(position, config.getGeofenceId());
        if (message == null) {
            return false;
        }
        config.setGeofenceId(message.id);
        statistics.recordGeoDbUpdate();
        List<Geofence> geofences = toGeofences(message);
        LocationServices.GeofencingApi.removeGeofences(client, transitionsIntent());
        if (!geofences.isEmpty()) {
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofences)
                    .build();
            LocationServices.GeofencingApi.addGeofences(client, request, transitionsIntent());
        }
        Logger.debug("AdsService", "Registered " + geofences.size() + " geofences of set " + message.id);
        return true;
    }

    static List<Geofence> toGeofences(EventMessage message) {
        List<Geofence> geofences = new ArrayList<>();
        for (EventMessage.Geofence item : message.geofences) {
            if (item.key.isEmpty() || item.radius <= 0) {
                continue;
            }
            geofences.add(new Geofence.Builder()
                    .setRequestId(item.key)
                    .setCircularRegion(item.latitude, item.longitude, item.radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build());
        }
        return geofences;
    }

    /**
     * Called by InitService with each geofence transition. Returns the number of entries counted.
     */
    public final int onGeofenceEvent(GeofencingEvent event) {
        if (event == null || event.hasError() || event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER) {
            return 0;
        }
        Location location = event.getTriggeringLocation();
        int counted = 0;
        for (Geofence geofence : event.getTriggeringGeofences()) {
            if (countEntry(geofence.getRequestId(), System.currentTimeMillis())) {
                journal.markGeofence(geofence.getRequestId(),
                        location == null ? 0.0 : location.getLatitude(),
                        location == null ? 0.0 : location.getLongitude());
                counted++;
            }
        }
        return counted;
    }

    /**
     * Counters created more than a day ago are dropped first, so the cap is per day. Returns false once the
     * geofence has reached the cap.
     */
    final boolean countEntry(String key, long now) {
        store.countElapsed(now - TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS);
        int cap = prefs.getIntInRange("pref_geofence_daily_cap", 3, 1, 1000);
        GeofenceCounter counter = store.getEntry(key);
        if (counter == null) {
            return store.insertEntry(new GeofenceCounter(0, 1, key, now));
        }
        if (counter.getCount() >= cap) {
            Logger.debug("AdsService", "Geofence " + key + " reached its daily cap");
            return false;
        }
        counter.increment();
        return store.updateEntry(counter);
    }

    @Override
    public boolean stop() {
        if (isConnected()) {
            LocationServices.GeofencingApi.removeGeofences(getClient(), transitionsIntent());
        }
        return super.stop();
    }

    @Override
    public ServiceConfig buildConfig() {
        return new ServiceConfig.Builder().setPreferenceName("pref_geofences_enabled")
                .setNormal(new ServiceConfig.Setting(true, "pref_geofences_enabled"))
                .build();
    }

    private PendingIntent transitionsIntent() {
        return InitService.pendingIntent(context, InitService.ACTION_GEOFENCE, 3);
    }
}
