/*
 * Wraps a one-shot device location lookup in an Observable. On each subscription it makes the
 * found device location the current user location, then persists -1 as the selected custom index.
 */
package com.taltatia.common.location;

import android.content.Context;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class DeviceLocationUpdateObservableGenerator {

    @Inject
    LocationPreferences locationPreferences;

    @Inject
    LocationHelper locationHelper;

    /**
     * For callers outside the object graph: both fields are filled by the application component
     * looked up from the context.
     */
    public DeviceLocationUpdateObservableGenerator(Context context) {
        AppDependencyInjection.getComponent(context).inject(this);
    }

    /**
     * Used by the factory. The members injector then assigns the same two fields again.
     */
    @Inject
    DeviceLocationUpdateObservableGenerator(LocationPreferences locationPreferences, LocationHelper locationHelper) {
        this.locationPreferences = locationPreferences;
        this.locationHelper = locationHelper;
    }

    public Observable<UserLocation> getObservable() {
        // defer runs the blocking lookup on each subscription and on the subscribing thread, not
        // once when getObservable is called.
        return Observable.defer(new Func0<Observable<UserLocation>>() {
            @Override
            public Observable<UserLocation> call() {
                UserLocation deviceLocation = locationHelper.getLatestDeviceLocationSync();

                if (deviceLocation == null) {
                    // Emitted when neither a fresh device location nor a stored one is available.
                    return Observable.error(new LocationNotSetException());
                } else {
                    Hipster.d("Device location: %s", deviceLocation);
                    // The location is set before index -1 is persisted. setSelectedCustomLocation
                    // therefore still sees the previous selection when deciding whether to remove
                    // device updates.
                    locationHelper.setUserLocation(deviceLocation);
                    locationHelper.setSelectedCustomLocation(-1);
                    return Observable.just(deviceLocation);
                }
            }
        });
    }
}
