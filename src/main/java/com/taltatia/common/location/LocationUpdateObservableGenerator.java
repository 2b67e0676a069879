/*
 * Produces an Observable that works out, on subscription, which location to use. It takes the
 * custom location selected in LocationPreferences when one is selected and valid, and otherwise
 * the device's latest location from LocationHelper. The result is stored back as the helper's user
 * location and then emitted.
 */
package com.taltatia.common.location;

import android.content.Context;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import javax.inject.Inject;

import rx.Observable;

public class LocationUpdateObservableGenerator {

    @Inject
    LocationPreferences locationPreferences;
    @Inject
    LocationHelper locationHelper;

    public LocationUpdateObservableGenerator(Context context) {
        AppDependencyInjection.getComponent(context).inject(this);
    }

    @Inject
    LocationUpdateObservableGenerator(LocationPreferences locationPreferences, LocationHelper locationHelper) {
        this.locationPreferences = locationPreferences;
        this.locationHelper = locationHelper;
    }

    public Observable<UserLocation> getObservable() {
        // fromCallable defers the lookup until subscription, so each subscriber gets a fresh read
        // instead of a value from when the Observable was built.
        return Observable.fromCallable(() -> {
            UserLocation location = null;
            // Any index other than -1 takes this path. An out-of-range index gives null, and then
            // the device location is used instead.
            if (locationPreferences.getSelectedCustomLocationIndex() != -1) {
                location = locationPreferences.getSelectedCustomLocation();
            }
            if (location == null) {
                location = locationHelper.getLatestDeviceLocationSync();
            }
            Hipster.d("Device location: %s", location);
            // The location is stored on the helper before it is returned, so subscribers receive
            // it after the helper is already updated.
            locationHelper.setUserLocation(location);
            return location;
        });
    }
}
