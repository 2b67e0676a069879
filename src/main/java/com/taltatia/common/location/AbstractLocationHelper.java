/*
 * Keeps the current user location in memory, backed by LocationPreferences for the selected custom
 * location, the location history, the last known device location and a latitude/longitude cache.
 * Reads resolve in order: the in-memory value, then the selected custom location (which is then
 * held in memory), then the persisted device location. Each setUserLocation call replaces the
 * in-memory value and pushes it to subscribers of the change observable. Subclasses supply device
 * lookup and update requests through the three abstract methods. Update requests and removals only
 * pass through while the selected custom index is -1.
 */
package com.taltatia.common.location;

import android.content.Context;
import android.location.Address;
import android.text.format.DateUtils;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.utils.DistanceCalculator;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * <b>LocationHelper</b> - Class, that manages the user location.
 */
public abstract class AbstractLocationHelper implements LocationHelper {

    /**
     * user got his location from Android
     */
    public static final String LOCATION_MECHANISM_REAL_LOCATION = "RealLocation";
    /**
     * user manually selected a location
     */
    static final String LOCATION_MECHANISM_CUSTOM_LOCATION = "CustomLocation";
    /**
     * Frequency in milliseconds of location updates.
     */
    public static final long LOCATION_UPDATES_MAX_FREQUENCY = DateUtils.MINUTE_IN_MILLIS;
    /**
     * Location updates will be generated
     * if the user traveled distance greater than this value.
     */
    public static final float LOCATION_UPDATES_DISTANCE_THRESHOLD = 50;
    protected Context context;
    /**
     * A PublishSubject forwards only values set after a subscriber joins, so a new subscriber does
     * not receive the location that is already current.
     */
    private Subject<UserLocation, UserLocation> userLocationChangeSubject = PublishSubject.create();
    /**
     * Null until set, or until getUserLocation loads a selected custom location into it.
     */
    private UserLocation userLocation = null;
    private DistanceCalculator distanceCalculator = new DistanceCalculator();
    LocationPreferences locationPreferences;
    /**
     * Written by subclasses with LOCATION_MECHANISM_REAL_LOCATION,
     * LOCATION_MECHANISM_CUSTOM_LOCATION or null, and returned unchanged by getLocationMechanism.
     */
    String locationMechanism;

    AbstractLocationHelper(Context context, LocationPreferences locationPreferences) {
        this.context = context;
        this.locationPreferences = locationPreferences;
    }

    /**
     * Stores the current user location within the list of user location history.
     * Sets the added user location as the selected custom one.
     */
    @Override
    public void addUserLocationToHistory() {
        ArrayList<UserLocation> locations = locationPreferences.getUserLocationHistory();
        // Appended without a duplicate check, and also while userLocation is still null.
        locations.add(userLocation);

        // The new entry is selected through indexOf, which goes by UserLocation.equals and returns
        // the first match. An earlier equal entry is therefore chosen over the one just appended.
        // Selecting also removes device updates.
        if (locationPreferences.setUserLocationPreference(locations)) {
            // if the locations list was changed
            setSelectedCustomLocation(locations.indexOf(userLocation));
        }
    }

    /**
     * Only the custom-location branch caches into userLocation. The device-location fallback is
     * read again from preferences on every call and can be null when nothing was stored.
     */
    @Override
    public UserLocation getUserLocation() {
        if (userLocation != null) {
            return userLocation;
        }
        if (locationPreferences.getSelectedCustomLocationIndex() >= 0) {
            userLocation = locationPreferences.getSelectedCustomLocation();
            return userLocation;
        } else {
            return locationPreferences.getLastKnownDeviceLocation();
        }
    }

    /**
     * Retrieves the cached user location from persistent memory.
     *
     * @return the last cached user location, or the current user location if none available
     */
    @Override
    public UserLocation getCachedUserLocation() {
        Double longitudeCache = locationPreferences.getCachedLongitude();
        Double latitudeCache = locationPreferences.getCachedLatitude();

        // Both coordinates must be cached. If either is null, the live location from
        // getUserLocation is returned instead, and that can itself be null.
        if (latitudeCache != null && longitudeCache != null) {
            return new UserLocation(latitudeCache, longitudeCache);
        }
        return getUserLocation();
    }

    /**
     * The location must be non-null. Only latitude and longitude are persisted, not the address or
     * postal code.
     */
    @Override
    public void cacheUserLocation(UserLocation location) {
        locationPreferences.persistLocationCache(location.getLatitude(), location.getLongitude());
    }

    @Override
    public String getGeocodeAddressLineForLocation(UserLocation location) {
        return new LocationFormatter(context).getGeocodeAddressLineForLocation(location);
    }

    @Override
    public List<UserLocation> getUserLocationHistory() {
        return locationPreferences.getUserLocationHistory();
    }

    @Override
    public Observable<UserLocation> getUserLocationChangeObservable() {
        return userLocationChangeSubject.asObservable();
    }

    @Override
    public void setUserLocation(Address location) {
        UserLocation userLocation = new UserLocation(location.getLatitude(), location.getLongitude(), location.getAddressLine(0));
        userLocation.postalCode = location.getPostalCode();
        setUserLocation(userLocation);
    }

    /**
     * Returns an empty string when getDistance reports the -1 no-location value. Otherwise the
     * text comes from LocationFormatter.
     */
    @Override
    public String getPrettyDistanceToLocation(double latitude, double longitude) {
        String formatedDistance = "";
        Double distance = getDistance(latitude, longitude);
        if (distance >= 0) {
            formatedDistance = new LocationFormatter(context).getPrettyDistance(distance);
        }
        return formatedDistance;
    }

    /**
     * Gives -1 when no location is known. When BasicConfig reports a non-metric system the result
     * is scaled to miles: 10 km becomes 10 × 0.62137, about 6.21.
     */
    @Override
    public double getDistance(double latitude, double longitude) {
        double distance = -1;
        UserLocation userLocation = getUserLocation();
        if (userLocation != null) {
            distance = distanceCalculator.calculateDistance(userLocation.getLatitude(), userLocation.getLongitude(), latitude, longitude);
            boolean isMetricSystem = BasicConfig.isMetricSystemWithNullCheck();

            if (!isMetricSystem) {
                distance *= 0.6213709712028503; // convert kilometer to miles
            }
        }
        return distance;
    }

    /**
     * Passing null clears the in-memory value and emits null to subscribers. Later getUserLocation
     * calls then fall back to preferences.
     */
    @Override
    public void setUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
        Hipster.i("Set new user location: %s", userLocation);
        userLocationChangeSubject.onNext(userLocation);
    }

    /**
     * A null location from getUserLocation raises NullPointerException on getUrlParams, and that
     * is rethrown as LocationNotSetException.
     */
    @Override
    public String getLocationParams() throws LocationNotSetException {
        UserLocation userLocation = getUserLocation();
        String params;
        try {
            params = userLocation.getUrlParams();
        } catch (NullPointerException e) {
            throw new LocationNotSetException("The user location has not been set");
        }
        return params;
    }

    /**
     * True when a location is held in memory or a device location is persisted. A selected custom
     * location counts only after getUserLocation has loaded it into memory.
     */
    @Override
    public boolean isUserLocationInitialized() {
        return userLocation != null || locationPreferences.getLastKnownDeviceLocation() != null;
    }

    /**
     * A fresh device location is passed to geocodeAddressForLocation and stored as the last known
     * device location. A failed lookup falls back to the stored one, which may also be null. The
     * in-memory user location is left unchanged.
     */
    @Override
    public UserLocation getLatestDeviceLocationSync() {
        UserLocation location = findDeviceLocation();

        if (location == null) {
            // worst case location from Disk
            location = locationPreferences.getLastKnownDeviceLocation();
        } else {
            LocationFormatter formatter = new LocationFormatter(context);
            formatter.geocodeAddressForLocation(location);
            locationPreferences.setLastKnownDeviceLocation(location);

        }
        return location;
    }

    @Override
    public void requestLocationUpdates(OnLocationUpdateListener locationUpdateListener, float distanceThresholdMeters, long frequencyMs) {
        // With a custom location selected, the request is dropped without any signal to the
        // caller.
        if (locationPreferences.getSelectedCustomLocationIndex() == -1) { // only for real location
            requestLocationUpdatesInternal(locationUpdateListener, distanceThresholdMeters, frequencyMs);
        }
    }

    @Override
    public void removeLocationUpdates() {
        if (locationPreferences.getSelectedCustomLocationIndex() == -1) { // only for real location, no need to remove updates for custom
            removeLocationUpdatesInternal();
        }
    }

    @Override
    public String getLocationMechanism() {
        return locationMechanism;
    }

    /**
     * Removal runs before the new index is persisted, so it checks the selection being replaced.
     * Switching away from index -1 stops the device updates. Returns whatever
     * persistCustomLocation reports.
     */
    @Override
    public boolean setSelectedCustomLocation(int selectedIndex) {
        removeLocationUpdates();
        return locationPreferences.persistCustomLocation(selectedIndex);
    }

    protected abstract void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener, float distanceThresholdMeters, long frequencyMs);

    protected abstract void removeLocationUpdatesInternal();

    /**
     * Synchronously tries to get current device location.
     *
     * @return current user location or <code>null</code> if failed
     */
    protected abstract UserLocation findDeviceLocation();
}
