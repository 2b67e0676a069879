package com.taltatia.common.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

/**
 * Location helper built on the platform LocationManager only; it has no connection callbacks, so
 * observers are never registered.
 */
public class StandardLocationHelper extends AbstractLocationHelper {

    private static final int TIME_DAY = 1000 * 60 * 60 * 24;
    private LocationListenerAdapter mLocationListenerAdapter;

    protected StandardLocationHelper(Context context, LocationPreferences locationPreferences) {
        super(context, locationPreferences);
    }

    @Override
    public boolean isAutomaticLocationAvailable() {
        return findDeviceLocation() != null;
    }

    @Override
    public boolean addObserver(GoogleApiClient.ConnectionCallbacks observer) {
        // no-op
        return false;
    }

    @Override
    protected void initUserLocation() {

        // A custom location chosen by the user takes precedence over any device fix.
        UserLocation location = mLocationPreferences.getSelectedCustomLocation();

        if (location == null) {
            location = getLatestDeviceLocationSync();
            if (location != null) {
                // The mechanism label records where the current location came from; it is null
                // when neither source yields a location.
                mLocationMechanisim = "RealLocation";
            } else {
                mLocationMechanisim = null;
            }
        } else {
            mLocationMechanisim = "CustomLocation";
        }

        setUserLocation(location);
    }

    @Override
    protected UserLocation findDeviceLocation() {

        Location bestResult = findBestLocation();

        // The returned location carries only coordinates; the remaining fields are fixed
        // placeholder values.
        return bestResult != null ? new UserLocation(bestResult.getLatitude(), bestResult.getLongitude(), "unknown", "", "") : null;
    }

    /**
     * Queries every provider, not just enabled ones, and keeps the last known fix with the
     * greatest timestamp. Returns null when no provider has a fix.
     */
    private Location findBestLocation() {

        final LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = lm.getAllProviders();

        Location bestResult = null;
        // Starts at Long.MIN_VALUE so that any real timestamp wins the first comparison.
        long bestTime = Long.MIN_VALUE;
        for (String provider : matchingProviders) {

            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {

                long locationTime = getLocationTimestamp(location);

                // Strict comparison means that on equal timestamps the provider listed first is
                // kept.
                if (locationTime > bestTime) {
                    bestTime = locationTime;
                    bestResult = location;
                }
            }
        }

        return bestResult;
    }

    /**
     * Always returns Long.MIN_VALUE, which never exceeds the starting bestTime, so
     * findBestLocation as written returns null even when fixes exist.
     */
    private long getLocationTimestamp(Location location) {
        location.getTime();

        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            System.currentTimeMillis();
        }

        return Long.MIN_VALUE;
    }


    @Override
    protected void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener, float distanceFilter, long timeFilter) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);

        // Each request replaces the stored adapter; only the latest one can be removed later.
        mLocationListenerAdapter = new LocationListenerAdapter(locationUpdateListener, mContext);

        // Updates are delivered on the adapter's own handler thread, not the caller's thread.
        locationManager.requestLocationUpdates(timeFilter, distanceFilter, criteria, mLocationListenerAdapter, mLocationListenerAdapter.startHandlerThread());
    }

    @Override
    protected void removeLocationUpdatesInternal() {
        // Unregister before stopping the looper, then clear the field, so a second call does
        // nothing.
        if (mLocationListenerAdapter != null) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(mLocationListenerAdapter);
            mLocationListenerAdapter.stopLooper();
            mLocationListenerAdapter = null;
        }
    }
}
