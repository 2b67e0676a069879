/*
 * Supplies the user's location through Android's LocationManager. A custom location saved in the
 * preferences takes priority; otherwise the newest last-known fix from any provider is used.
 * initUserLocation picks the source and records which mechanism produced it.
 * requestLocationUpdatesInternal and removeLocationUpdatesInternal share the listener adapter
 * field, so removal acts only after a request has stored one.
 */
package com.taltatia.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class StandardLocationHelper extends AbstractLocationHelper {

    private static final int TIME_DAY = 1000 * 60 * 60 * 24;
    /**
     * Holds the adapter set by requestLocationUpdatesInternal; null means no updates are currently
     * registered with LocationManager.
     */
    private LocationListenerAdapter mLocationListenerAdapter;

    protected StandardLocationHelper(Context context, LocationPreferences locationPreferences) {
        super(context, locationPreferences);
    }

    @Override
    public boolean isAutomaticLocationAvailable() {
        // Runs the full provider scan on every call and is true whenever any provider has a cached
        // fix, however old it is.
        return findDeviceLocation() != null;
    }

    /**
     * Returns false without keeping the observer, so registered callbacks are never invoked by
     * this class.
     */
    @Override
    public boolean addObserver(GoogleApiClient.ConnectionCallbacks observer) {
        // no-op
        return false;
    }

    @Override
    public boolean isLocationPermissionGranted() {
        // Only fine location is checked, so a grant of coarse location alone yields false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void initUserLocation() {

        UserLocation location = locationPreferences.getSelectedCustomLocation();

        if (location == null) {
            // The device is queried only when no custom location is saved.
            location = getLatestDeviceLocationSync();
            if (location != null) {
                locationMechanism = LOCATION_MECHANISM_REAL_LOCATION;
            } else {
                // A null mechanism marks that neither source produced a location, and
                // setUserLocation still receives null.
                locationMechanism = null;
            }
        } else {
            locationMechanism = LOCATION_MECHANISM_CUSTOM_LOCATION;
        }

        setUserLocation(location);
    }

    @Override
    protected UserLocation findDeviceLocation() {

        Location bestResult = findBestLocation();

        // The returned location carries only coordinates; geocoding may add the address later.
        return bestResult != null ? new UserLocation(bestResult.getLatitude(), bestResult.getLongitude()) : null;
    }

    private Location findBestLocation() {

        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = lm.getAllProviders();

        Location bestResult = null;
        // Starting at Long.MIN_VALUE lets the first non-null fix always win. For fixes at 1000 and
        // 2000 ms, the 2000 ms one is kept. On equal times the earlier provider stays because the
        // comparison is strict. With no cached fix at all, null is returned.
        long bestTime = Long.MIN_VALUE;
        for (String provider : matchingProviders) {

            // getAllProviders also lists disabled providers, and any of them may still hold a
            // cached fix.
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {

                long locationTime = getLocationTimestamp(location);

                if (locationTime > bestTime) {
                    bestTime = locationTime;
                    bestResult = location;
                }
            }
        }

        return bestResult;
    }

    /**
     * The time of the fix, in milliseconds since the epoch.
     */
    private long getLocationTimestamp(Location location) {
        return location.getTime();
    }


    @Override
    protected void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener, float distanceFilter, long timeFilter) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // With no accuracy requirement, LocationManager may choose any provider that meets the
        // criteria.
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);

        mLocationListenerAdapter = new LocationListenerAdapter(locationUpdateListener, context);

        // Updates are delivered on the Looper returned by startHandlerThread. timeFilter is the
        // minimum interval in milliseconds and distanceFilter the minimum distance in metres
        // between updates.
        locationManager.requestLocationUpdates(timeFilter, distanceFilter, criteria, mLocationListenerAdapter, mLocationListenerAdapter.startHandlerThread());
    }

    @Override
    protected void removeLocationUpdatesInternal() {
        if (mLocationListenerAdapter != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Unregistering comes before stopping the looper so no update is posted to a stopped
            // thread. Nulling the field makes a repeated removal do nothing.
            locationManager.removeUpdates(mLocationListenerAdapter);
            mLocationListenerAdapter.stopLooper();
            mLocationListenerAdapter = null;
        }
    }
}
