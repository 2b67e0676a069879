/*
 * Contract for the location services the app relies on: distances from the current position,
 * device location updates and permission, the active user location with its history, selection and
 * cache, and an Observable of location changes. LocationModule binds it to
 * GooglePlayServicesLocationHelper for the application scope.
 */
package com.taltatia.common.location;

import android.location.Address;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

import rx.Observable;

public interface LocationHelper {
	double getDistance(double latitude, double longitude);

	boolean addObserver(GoogleApiClient.ConnectionCallbacks callback);

	String getPrettyDistanceToLocation(double lat2, double lon2);

	void requestLocationUpdates(OnLocationUpdateListener locationUpdateListener, float distance, long updateInterval);

	boolean isLocationPermissionGranted();

	void removeLocationUpdates();

	UserLocation getUserLocation();

	/**
	 * Declares the checked LocationNotSetException, so every caller must catch or rethrow it.
	 */
	String getLocationParams() throws LocationNotSetException;

	void setUserLocation(Address address);

	void initUserLocation();

	void setUserLocation(UserLocation userLocation);

	boolean setSelectedCustomLocation(int locationIndex);

	List<UserLocation> getUserLocationHistory();

	boolean isUserLocationInitialized();

	UserLocation getLatestDeviceLocationSync();

	boolean isAutomaticLocationAvailable();

	String getGeocodeAddressLineForLocation(UserLocation location);

	void addUserLocationToHistory();

	Observable<UserLocation> getUserLocationChangeObservable();

	UserLocation getCachedUserLocation();

	String getLocationMechanism();

	/**
	 * Caches the given {@link UserLocation}.
	 *
	 * @param userLocation {@link UserLocation} to cache
	 */
	void cacheUserLocation(UserLocation userLocation);
}
