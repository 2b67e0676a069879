/*
 * Subscribes to fused location updates from Google Play services and feeds each fix onward.
 * configure adds the location API to the client builder. onReady checks permissions, then
 * registers this object as the listener, using a request whose rate and priority depend on whether
 * a profile is active. Each fix goes to the journal, tagged with the current profile, and then to
 * statistics. stop removes the listener before handing over to the base class.
 */
package co.cydaza.sdk.internal.services.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.services.GoogleApiService;
import co.cydaza.sdk.internal.services.ServiceConfig;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.tools.logging.Logger;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Receives fused location updates while started and journals each location with the current
 * regime. Active regimes ask for updates more often than the normal one.
 */
@Singleton
public final class LocationService extends GoogleApiService implements LocationListener {
    private final ConnectionState permissions;
    private final PrefsStore prefs;
    private final ProfileManager profileManager;
    private final JournalMarker journal;
    private final StatisticsRecorder statistics;

    @Inject
    LocationService(Context context, ConnectionState permissions, PrefsStore prefs, ProfileManager profileManager,
                    JournalMarker journal, StatisticsRecorder statistics) {
        super("LocationService", context, permissions);
        this.permissions = permissions;
        this.prefs = prefs;
        this.profileManager = profileManager;
        this.journal = journal;
        this.statistics = statistics;
    }

    @Override
    protected void configure(GoogleApiClient.Builder builder) {
        builder.addApi(LocationServices.API);
    }

    @Override
    @SuppressWarnings("MissingPermission")
    protected void onReady() {
        // Either permission is enough. With neither, it only logs and requests no updates.
        if (!permissions.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !permissions.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.warn("LocationService", "No location permission");
            return;
        }
        // The request is built at this moment, so a later profile change does not alter the rate
        // or priority of this subscription.
        LocationServices.FusedLocationApi.requestLocationUpdates(getClient(), buildRequest(), this);
    }

    /**
     * With an active profile it uses high accuracy and pref_location_interval_active (default 60
     * s); otherwise it uses balanced power and pref_location_interval (default 600 s), both kept
     * to 1 to 86400 s. The fastest interval is half the interval: 60 s gives 60000 ms and 30000
     * ms, and 1 s gives 1000 ms and 500 ms.
     */
    final LocationRequest buildRequest() {
        boolean active = profileManager.hasActiveProfile();
        int interval = active
                ? prefs.getIntInRange("pref_location_interval_active", 60, 1, 86400)
                : prefs.getIntInRange("pref_location_interval", 600, 1, 86400);
        return LocationRequest.create()
                .setPriority(active ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(TimeUnit.SECONDS.toMillis(interval))
                .setFastestInterval(TimeUnit.SECONDS.toMillis(interval) / 2);
    }

    @Override
    public boolean stop() {
        // Updates are removed only through a connected client. super.stop runs either way and
        // supplies the result.
        if (isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(getClient(), this);
        }
        return super.stop();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is dropped before it reaches the journal or statistics.
        if (location == null) {
            return;
        }
        // The profile is read when the fix arrives, so it is tagged with the current profile even
        // if the request was built under another one.
        journal.markLocation(location, profileManager.getCurrentProfile());
        statistics.recordLocation(location);
    }

    @Override
    public ServiceConfig buildConfig() {
        // On by default both in the normal regime and when active by location, each with its own
        // preference key.
        return new ServiceConfig.Builder().setPreferenceName("pref_location_service_enabled")
                .setNormal(new ServiceConfig.Setting(true, "pref_location_service_enabled"))
                .setActiveByLocation(new ServiceConfig.Setting(true, "pref_location_service_enabled_active"))
                .build();
    }
}
