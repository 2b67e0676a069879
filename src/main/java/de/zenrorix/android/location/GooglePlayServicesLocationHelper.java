package de.zenrorix.android.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import de.zenrorix.android.models.StoreGeofence;
import de.zenrorix.android.service.GeofenceTransitionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * This implementation is only usable when the android device supports google play services
 * Implementation of the LocationHelper strategy that uses the fused location from google play
 * services
 *
 */

public class GooglePlayServicesLocationHelper extends LocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mLocationClient;
    private LocationHelper mLocationHelperCallback;

    private LocationRequest mUpdatesLocationRequest;
    private boolean mIsUpdatesRequestsInitialized = false;
    /**
     * Only set true in onConnected, so it stays false until the client has connected at least
     * once.
     */
    private boolean mIsGooglePlayServicesAvailable;

    private GoogleLocationListenerAdapter mLocationUpdatesListener;

    public GooglePlayServicesLocationHelper(Context ctx) {
        mContext = ctx;

        mLocationClient = new GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void initUserLocation() {
        //Connects to the google play services
        if(!mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
            mLocationClient.connect();
        }

        //uses the preferences to see if an alternative location is indicated
        UserLocation location = LocationHelper.getSelectedCustomLocation(mContext);

        if (location == null) {
            //checks if last known location is available already

            if(getLastKnownDeviceLocation(mContext) != null) {
                mLocationMechanisim = LocationHelper.LOCATION_MECHANISM_REAL_LOCATION;
            } else {
                //mLocationMechanisim is null if no location is known yet
                mLocationMechanisim = null;
            }

        } else {
            mLocationMechanisim = LocationHelper.LOCATION_MECHANISM_CUSTOM_LOCATION;
        }
    }

    @Override
    protected UserLocation findDeviceLocation() {

        UserLocation location = null;

        // The fused provider is used only while connected and no fallback is active; a fallback
        // created earlier is kept until onConnected clears it.
        if(mLocationHelperCallback == null && mLocationClient != null && mLocationClient.isConnected()) {

            Location bestResult = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);

            if (bestResult != null) {
                location = new UserLocation(bestResult.getLatitude(), bestResult.getLongitude(), "unknown", "", "");
            }
        } else if(mLocationClient == null || !mLocationClient.isConnecting()) {
            initCallback();
            location = mLocationHelperCallback.findDeviceLocation();
        }
        return location;
    }

    /**
     * Method for checking availability of a automatic location.
     * This may be using location providers from google play services
     * or the ones available on android.
     *
     * @return true if location can be automatically found
     */
    @Override
    public boolean isAutomaticLocationAvailable() {

        //just in case the location helper wasn't created yet
        if(mLocationClient == null) {
            initUserLocation();
        }
        boolean available = false;
        // Any time the fused provider cannot be asked, a fresh fallback helper is created on each
        // call.
        if(mLocationHelperCallback == null && mLocationClient.isConnected()) {
            available = LocationServices.FusedLocationApi.getLastLocation(mLocationClient) != null;
        } else {
            initCallback();
            available = mLocationHelperCallback.isAutomaticLocationAvailable();
        }
        return available;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Dropping the fallback switches all lookups back to the fused provider.
        mLocationHelperCallback = null;
        mIsGooglePlayServicesAvailable = true;
        this.initUserLocationHelper();

        //initiate location request if they weren't initiated yet
        if(!mIsUpdatesRequestsInitialized && mLocationUpdatesListener != null) {
            initLocationRequests();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        mLocationHelperCallback = new StandardLocationHelper(mContext);
        mIsGooglePlayServicesAvailable = false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        initCallback();
    }

    /**
     * Adds a geofence for each of the given stores.
     *
     * @param stores The store geofences to add
     * @return the pending result of the request, or null if there is nothing to add
     */
    @Override
    public PendingResult<Status> addGeofences(List<StoreGeofence> stores) {
        List<Geofence> geofences = new ArrayList<>(stores.size());

        for (StoreGeofence store : stores) {
            geofences.add(store.toGeofence());
        }

        // An empty list returns null, which callers read as nothing to register.
        if (geofences.size() > 0) {
            return LocationServices.GeofencingApi.addGeofences(mLocationClient, geofences, getPendingIntent());
        }
        return null;
    }

    private void initUserLocationHelper() {

        //uses the preferences to see if an alternative location is indicated
        UserLocation location = LocationHelper.getSelectedCustomLocation(mContext);

        if (location == null) {
            //If there is no device location and no last known location this will be null
            location = getLatestDeviceLocationSync();

            if(location != null) {
                // Same value as LOCATION_MECHANISM_REAL_LOCATION.
                mLocationMechanisim = "RealLocation";
            } else {
                //mLocationMechanisim is null if no location is known yet
                mLocationMechanisim = null;
            }

        } else {
            mLocationMechanisim = LocationHelper.LOCATION_MECHANISM_CUSTOM_LOCATION;
        }
        this.setUserLocation(location);
    }

    private void initCallback() {
        mLocationHelperCallback = new StandardLocationHelper(mContext);
        mLocationHelperCallback.initUserLocation();
        mIsGooglePlayServicesAvailable = false;
    }

    /**
     * Remove location updates listener these listeners are for updating any changes about
     * the location
     */
    @Override
    public void removeLocationUpdatesInternal() {
        // Does nothing while disconnected, so the listener and its thread stay in place until a
        // later call while connected.
        if(mLocationUpdatesListener != null && mLocationClient.isConnected()) {

            mLocationUpdatesListener.stopLooper();
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mLocationUpdatesListener);
            mLocationUpdatesListener = null;
            mIsUpdatesRequestsInitialized = false;
        }
    }

    /**
     * Requests location updates from the fused location provider.
     *
     * @param locationUpdateListener {@link OnLocationUpdateListener} that will be notified whenever there
     * is a new location
     * @param minDistance the smallest displacement in meters between updates
     * @param minTime the interval between location updates in milliseconds
     */
    @Override
    public void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener,
                                                float minDistance, long minTime) {
        // Stores the request and listener so onConnected can start them if the client is not yet
        // connected.
        mUpdatesLocationRequest = new LocationRequest();
        mUpdatesLocationRequest.setSmallestDisplacement(minDistance);
        mUpdatesLocationRequest.setInterval(minTime);

        mLocationUpdatesListener = new GoogleLocationListenerAdapter(locationUpdateListener, mContext);

        if (mLocationClient.isConnected()) {
            initLocationRequests();
        }
    }

    private void initLocationRequests() {
        // Set before the request so onConnected does not start a second request.
        mIsUpdatesRequestsInitialized = true;
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mLocationClient, mUpdatesLocationRequest, mLocationUpdatesListener,
                mLocationUpdatesListener.startHandlerThread());
    }

    /**
     * Get a PendingIntent to send with the request to add Geofences. Location Services issues
     * the Intent inside this PendingIntent whenever a geofence transition occurs for the current
     * list of geofences.
     * @return A PendingIntent for the service that handles geofence transitions.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(mContext, GeofenceTransitionHandler.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every geofence
        // registration.
        return PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public boolean isGooglePlayServicesAvailable() {
        return mIsGooglePlayServicesAvailable;
    }

}
