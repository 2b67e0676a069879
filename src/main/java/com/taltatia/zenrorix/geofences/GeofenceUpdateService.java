/*
 * A started service that keeps geofences current while the app holds fine location permission. On
 * creation it injects its dependencies, then either subscribes to location updates or clears
 * geofences. Each location update then asks GeofenceRepository to rebuild the geofences.
 * onStartCommand stops the service when permission is missing, and onDestroy unsubscribes from
 * location updates.
 */
package com.taltatia.zenrorix.geofences;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.OnLocationUpdateListener;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import javax.inject.Inject;

public class GeofenceUpdateService extends Service {

    @Inject
    GeofenceRepository geofenceRepository;
    @Inject
    LocationHelper locationHelper;
    @Inject
    SettingsStorage settingsStorage;


    /**
     * Forwards each location change to handleLocationUpdate; this same listener object is passed
     * when updates are requested.
     */
    private OnLocationUpdateListener locationUpdateListener = new OnLocationUpdateListener() {
        @Override
        public void onLocationChanged(UserLocation updatedLocation) {
            handleLocationUpdate(updatedLocation);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Hipster.d("onCreate");
        // Injection must come before the permission branch, because that branch uses
        // geofenceRepository, locationHelper and settingsStorage.
        AppDependencyInjection.getComponent(this).inject(this);

        if (isLocationPermissionGranted()) {
            Hipster.d("Have location permission, requesting location updates");
            requestLocationUpdates();
        } else {
            Hipster.d("No location permission, clearing geofences, if any");
            geofenceRepository.clearGeofences();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Hipster.d("onStartCommand");

        if (!isLocationPermissionGranted()) {
            Hipster.d("Don't have location permission, stopping self");
            // stopSelf leads to onDestroy, which removes location updates; without permission,
            // onCreate never requested them.
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service if it is killed while started.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Hipster.d("onDestroy");
        removeLocationUpdates();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Fallback used when no positive distance is stored.
     */
    private static final long UPDATE_DISTANCE = 2000;	// 2 km

    /**
     * AlarmManager.INTERVAL_HOUR is 3,600,000 ms, so this is 7,200,000 ms; it is used when no
     * positive time is stored.
     */
    private static final long UPDATE_TIME = AlarmManager.INTERVAL_HOUR * 2;

    private void handleLocationUpdate(UserLocation updatedLocation) {
        Hipster.d("handleLocationUpdate: %s", updatedLocation.getAddressLine());
        // updatedLocation is only logged here, since the repository call takes no location
        // argument.
        geofenceRepository.updateGeofences();
    }

    private void requestLocationUpdates() {
        long distance = getDistance();
        long time = getTime();

        Hipster.d("Using time: %s and distance: %s", time, distance);

        locationHelper.requestLocationUpdates(locationUpdateListener, distance, time);
    }

    private long getDistance() {
        long userDistance = settingsStorage.readLongValue(GeofencePreferences.KEY_UPDATE_DISTANCE);

        // Zero or negative stored values fall back to the default: a stored 500 gives 500, and a
        // stored 0 gives 2000.
        if (userDistance <= 0) {
            userDistance = UPDATE_DISTANCE;
        }

        return userDistance;
    }

    private long getTime() {
        long userTime = settingsStorage.readLongValue(GeofencePreferences.KEY_UPDATE_TIME);

        // The same rule as in getDistance applies: a stored value of 0 or less yields 7,200,000.
        if (userTime <= 0) {
            userTime = UPDATE_TIME;
        }

        return userTime;
    }

    private void removeLocationUpdates() {
        locationHelper.removeLocationUpdates();
    }

    private boolean isLocationPermissionGranted() {
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }
}
