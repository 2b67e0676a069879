/*
 * Serves the location screen's data needs. It stores a persistent flag in SettingsStorage
 * recording that the location permission is blocked. It delegates reading and writing of the user
 * location, its history and the device location to LocationHelper. The device location is wrapped
 * in a lazy Observable, while every other call runs synchronously on the caller's thread.
 */
package com.taltatia.zenrorix.user_location;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class LocationInteractor implements Location.Interactor {

    /**
     * Settings key for the blocked flag, used by both the reader and the writer below. Changing it
     * loses any previously stored value.
     */
    private static final String LOCATION_PERMISSION_BLOCKED = "locationPermissionBlocked";
    private final SettingsStorage settingsStorage;
    private final LocationHelper locationHelper;

    @Inject
    public LocationInteractor(SettingsStorage settingsStorage, LocationHelper locationHelper) {
        this.settingsStorage = settingsStorage;
        this.locationHelper = locationHelper;
    }

    @Override
    public boolean isLocationPermissionBlocked() {
        return settingsStorage.readBooleanValue(LOCATION_PERMISSION_BLOCKED);
    }

    @Override
    public void setLocationPermissionBlocked(boolean locationPermissionBlocked) {
        settingsStorage.saveBooleanValue(LOCATION_PERMISSION_BLOCKED, locationPermissionBlocked);
    }

    @Override
    public Observable<UserLocation> getLatestDeviceLocation() {
        // defer postpones the synchronous lookup until subscription. The lookup then runs on
        // whatever scheduler the caller subscribes on, and each subscription reads the location
        // afresh.
        return Observable.defer(new Func0<Observable<UserLocation>>() {
            @Override
            public Observable<UserLocation> call() {
                UserLocation userLocation = locationHelper.getLatestDeviceLocationSync();

                Observable<UserLocation> observable;
                // A missing device location becomes a LocationNotSetException error rather than a
                // null item, so subscribers receive it in onError.
                if (userLocation == null) {
                    observable = Observable.error(new LocationNotSetException());
                } else {
                    Hipster.d("Device location: %s", userLocation);
                    observable = Observable.just(userLocation);
                }
                return observable;
            }
        });
    }

    @Override
    public void updateUserLocationByDeviceLocation(UserLocation userLocation) {
        locationHelper.setUserLocation(userLocation);
        // -1 marks the location as coming from the device
        locationHelper.setSelectedCustomLocation(-1);
    }

    @Override
    public void updateUserLocationByUserSelection(UserLocation userLocation) {
        locationHelper.setUserLocation(userLocation);
        // 0 marks the location as selected by the user
        locationHelper.setSelectedCustomLocation(0);
        // addUserLocationToHistory takes no argument, so it must follow setUserLocation to record
        // the newly set location. Locations taken from the device skip this step and are not added
        // to history here.
        locationHelper.addUserLocationToHistory();
    }

    @Override
    public UserLocation getUserLocation() {
        return locationHelper.getUserLocation();
    }

    @Override
    public List<UserLocation> getUserLocationHistory() {
        return locationHelper.getUserLocationHistory();
    }
}
