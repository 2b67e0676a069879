/*
 * Produces a one-item location stream for deep link handling. It emits the custom location the
 * user picked in LocationPreferences when one is selected and still returned, and otherwise the
 * latest device location from LocationHelper. The app component fills both fields inside the
 * constructor, so they are ready before load can be called.
 */
package com.taltatia.zenrorix.deeplinks;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DeeplinkLocationObservableGenerator {

    @Inject
    LocationPreferences mLocationPreferences;

    @Inject
    LocationHelper mLocationHelper;

    private Context mContext;

    public DeeplinkLocationObservableGenerator(Context ctx) {
        AppDependencyInjection.getComponent(ctx).inject(this);

        mContext = ctx;
    }

    /**
     * The lookup runs on the io scheduler when subscribed. If it emits nothing within 5 seconds,
     * for example because the device location call blocks, subscribers get a TimeoutException as
     * the error instead.
     */
    public Observable<UserLocation> load() {
        return fetchLocationObservable()
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    private Observable<UserLocation> fetchLocationObservable() {
        // defer postpones the preference reads until each subscription, so every subscriber sees
        // the selection current at that moment rather than one taken when load was called.
        return Observable.defer(new Func0<Observable<UserLocation>>() {
            @Override
            public Observable<UserLocation> call() {
                UserLocation userLocation = null;

                // An index of -1 skips the custom lookup entirely and goes straight to the device
                // location.
                if (mLocationPreferences.getSelectedCustomLocationIndex() != -1) {
                    userLocation = mLocationPreferences.getSelectedCustomLocation();
                }
                if (userLocation == null) {
                    // No custom location selected, or it is gone from the history, so use the
                    // latest device location.
                    userLocation = mLocationHelper.getLatestDeviceLocationSync();
                }

                // Whatever the device lookup returned, even null, is emitted as the single item,
                // since RxJava 1 accepts a null item.
                return Observable.just(userLocation);
            }
        });
    }
}
