/*
 * Fetches the brochure list, sorted by popularity, for the user's current position. The API call
 * is wrapped in a deferred Observable, so the location and the basic config are read at
 * subscription time. Latitude, longitude and the maximum distance from the basic config go to
 * ShelfBrochuresApi together with a fixed platform string and an empty last argument.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class RetailersInteractorImpl implements RetailersInteractor {

    private final ShelfBrochuresApi shelfBrochuresApi;
    private final LocationHelper locationHelper;
    private final BasicConfigWrapper basicConfigWrapper;

    /**
     * Package-private constructor; RetailersInteractorImpl_Factory in the same package builds the
     * instances.
     */
    RetailersInteractorImpl(ShelfBrochuresApi shelfBrochuresApi,
                            LocationHelper locationHelper,
                            BasicConfigWrapper basicConfigWrapper) {
        this.shelfBrochuresApi = shelfBrochuresApi;
        this.locationHelper = locationHelper;
        this.basicConfigWrapper = basicConfigWrapper;
    }

    @Override
    public Observable<List<ShelfBrochureResponse>> getBrochures() {
        // Because of defer, every subscription repeats the location lookup and the config read, so
        // a resubscribe after a location change uses the new position.
        return Observable.defer(new Func0<Observable<List<ShelfBrochureResponse>>>() {
            @Override
            public Observable<List<ShelfBrochureResponse>> call() {
                // The location is read when the returned Observable is subscribed, not when
                // getBrochures() is called.
                final UserLocation userLocation = locationHelper.getUserLocation();
                // getBasicConfigBlocking blocks the subscribing thread and may throw IOException;
                // the presenter subscribes on Schedulers.io(), which keeps this wait off the main
                // thread.
                try {
                    return shelfBrochuresApi.getBrochures(FilterAndSortingSettings.Sorting.POPULAR.key,
                            "android",
                            userLocation.getLatitude(),
                            userLocation.getLongitude(),
                            basicConfigWrapper.getBasicConfigBlocking().getMaxDistance(),
                            "");
                } catch (IOException e) {
                    // The IOException becomes an error emission instead of being thrown, so
                    // subscribers receive it through onError; the original exception's message and
                    // cause are not kept.
                    return Observable.error(new IOException("Couldn't fetch maxDistance from basic config. "));
                }
            }
        });
    }

}
