/*
 * Implements the location helper on the Google Play Services fused location API, with one
 * GoogleApiClient per application scope. Construction builds the client with this object as its
 * connection and failure callback, then connects when fine-location permission is granted. On
 * connection it fills in the user location if none exists, starts any update request made while
 * disconnected, and relays the event to registered observers. Update requests are kept as a
 * LocationRequest and listener pair, and they reach the client only while it is connected.
 */
package com.taltatia.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ApplicationScope
public class GooglePlayServicesLocationHelper extends AbstractLocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Connection callbacks registered before services became available. addObserver refuses new
     * entries once this helper is connected.
     */
    private final List<GoogleApiClient.ConnectionCallbacks> mObservers = new ArrayList<>();
    private LocationRequest mUpdatesLocationRequest;
    private GoogleLocationListenerAdapter mLocationUpdatesListener;
    /**
     * Set true by onConnected and false by suspension or failure. addObserver decides by this
     * flag.
     */
    private boolean mIsGooglePlayServicesAvailable;
    /**
     * True once the stored request has been sent to the client. onConnected only sends a pending
     * request while this is false.
     */
    private boolean mIsUpdatesRequestsInitialized = false;
    private GoogleApiClient mLocationClient;

    @Inject
    protected GooglePlayServicesLocationHelper(Context context, LocationPreferences locationPreferences) {
        super(context, locationPreferences);

        mLocationClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        initUserLocation();
    }

    @Override
    public void onConnected(Bundle bundle) {
        mIsGooglePlayServicesAvailable = true;

        // Runs before observers are notified, so they see the initialized user location.
        initUserLocationHelper();
        if (!mIsUpdatesRequestsInitialized && mLocationUpdatesListener != null) {
            initLocationRequests(); // we know for sure that updates location requests initialized only for real locations,
            // is needed for subscription of those listeners that wanted to subscribe before the phone was connected to service
        }

        for (GoogleApiClient.ConnectionCallbacks observer : mObservers) {
            observer.onConnected(bundle);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        mIsGooglePlayServicesAvailable = false;

        for (GoogleApiClient.ConnectionCallbacks observer : mObservers) {
            observer.onConnectionSuspended(cause);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mIsGooglePlayServicesAvailable = false;
        // Observers hear only about connect and suspend, never about a failed connection.
        Hipster.e("Failed connecting to location services: %s", connectionResult);
    }

    @Override
    public void initUserLocation() {
        // Without permission no connect is attempted and no connection callback fires, so only
        // stored locations are available.
        if (isLocationPermissionGranted() && !mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
            mLocationClient.connect();
        }

        // The mechanism reflects stored state only. It is custom when a custom location is
        // selected, real when a device location was stored, and otherwise null.
        UserLocation customLocation = locationPreferences.getSelectedCustomLocation();
        if (customLocation == null) {
            if (locationPreferences.getLastKnownDeviceLocation() != null) {
                locationMechanism = LOCATION_MECHANISM_REAL_LOCATION;
            } else {
                locationMechanism = null;
            }
        } else {
            locationMechanism = LOCATION_MECHANISM_CUSTOM_LOCATION;
        }
    }

    @Override
    protected UserLocation findDeviceLocation() {
        // When connected, reads the last fused location. Otherwise, with permission,
        // blockingConnect waits on the calling thread for the connection first. Returns null when
        // permission is missing, the connect fails, or the API holds no last location.
        UserLocation location = null;
        if (mLocationClient != null && mLocationClient.isConnected()) {
            Location bestResult = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
            location = convert(bestResult);
        } else if (isLocationPermissionGranted() && mLocationClient != null && mLocationClient.blockingConnect().isSuccess()) {
            Location bestResult = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
            location = convert(bestResult);
        }
        return location;
    }

    @Override
    protected void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener, float distanceThresholdMeters, long frequencyMs) {
        // Each call replaces the stored request and listener. The listener is created even while
        // disconnected so that onConnected can start it later.
        mUpdatesLocationRequest = new LocationRequest();
        mUpdatesLocationRequest.setSmallestDisplacement(distanceThresholdMeters);
        mUpdatesLocationRequest.setInterval(frequencyMs);
        mLocationUpdatesListener = new GoogleLocationListenerAdapter(locationUpdateListener, context);

        if (mLocationClient.isConnected()) {
            initLocationRequests();
        }
    }

    @Override
    protected void removeLocationUpdatesInternal() {
        // When not connected nothing is cleared, so a pending listener is still started by the
        // next onConnected.
        if (mLocationUpdatesListener != null && mLocationClient.isConnected()) {
            // Quits the handler thread that delivered the callbacks, then unregisters the
            // listener.
            mLocationUpdatesListener.stopLooper();
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mLocationUpdatesListener);

            mLocationUpdatesListener = null;
            mIsUpdatesRequestsInitialized = false;
        }
    }

    /**
     * True only while connected and when the fused API already holds a last location. No new
     * location is requested.
     */
    @Override
    public boolean isAutomaticLocationAvailable() {
        if (mLocationClient == null) {
            initUserLocation();
        }

        return mLocationClient.isConnected() && LocationServices.FusedLocationApi.getLastLocation(mLocationClient) != null;
    }

    /**
     * Returns false when services are already connected, because this observer would then never
     * receive onConnected. Otherwise queues the observer and returns true.
     */
    @Override
    public boolean addObserver(GoogleApiClient.ConnectionCallbacks observer) {
        if (isGooglePlayServicesAvailable()) {
            return false;
        } else {
            mObservers.add(observer);
            return true;
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. Any exception from the check is logged and treated as not
     * granted.
     */
    @Override
    public boolean isLocationPermissionGranted() {
        boolean retval = false;
        try {
            retval = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Hipster.e(e);
        }
        return retval;
    }

    private boolean isGooglePlayServicesAvailable() {
        return mIsGooglePlayServicesAvailable;
    }

    /**
     * Keeps only latitude and longitude, with no address. A null input gives null.
     */
    private UserLocation convert(Location bestResult) {
        return (bestResult != null) ? new UserLocation(bestResult.getLatitude(), bestResult.getLongitude()) : null;
    }

    /**
     * Does nothing when getUserLocation already yields a location. Otherwise it prefers the
     * selected custom location and falls back on a fresh device location. setUserLocation is
     * called even with null, which emits null to subscribers.
     */
    private void initUserLocationHelper() {
        if (getUserLocation() == null) {
            UserLocation customLocation = locationPreferences.getSelectedCustomLocation();
            if (customLocation == null) {
                customLocation = getLatestDeviceLocationSync();
                if (customLocation != null) {
                    locationMechanism = LOCATION_MECHANISM_REAL_LOCATION;
                } else {
                    locationMechanism = null;
                }
            } else {
                locationMechanism = LOCATION_MECHANISM_CUSTOM_LOCATION;
            }
            setUserLocation(customLocation);
        }
    }

    /**
     * The flag is set first so that onConnected does not send the request twice. Callbacks arrive
     * on the looper of a newly started handler thread, not the main thread. Needs the request and
     * listener set by requestLocationUpdatesInternal.
     */
    private void initLocationRequests() {
        mIsUpdatesRequestsInitialized = true;
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mUpdatesLocationRequest, mLocationUpdatesListener, mLocationUpdatesListener.startHandlerThread());
    }

}
