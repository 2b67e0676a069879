/*
 * Builds the brochure request for the retailers screen. It reads the user's location, waits for
 * the basic configuration, and then queries the shelf brochures API. The query uses popular
 * sorting, the android platform tag, that location and the configured maximum distance.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Loads the brochures for the retailers screen around the user's location.
 */
public class RetailersInteractor implements Retailers.Interactor {

    private final ShelfBrochuresApi shelfBrochuresApi;
    private final LocationHelper locationHelper;
    private final BasicConfigWrapper basicConfigWrapper;

    @Inject
    RetailersInteractor(final ShelfBrochuresApi shelfBrochuresApi,
                        final LocationHelper locationHelper,
                        final BasicConfigWrapper basicConfigWrapper) {
        this.shelfBrochuresApi = shelfBrochuresApi;
        this.locationHelper = locationHelper;
        this.basicConfigWrapper = basicConfigWrapper;
    }

    @Override
    public Single<List<ShelfBrochureResponse>> getBrochures() {

        // The location is read once, when getBrochures is called, not when the result is
        // subscribed to. A later location change needs a new call.
        final UserLocation userLocation = locationHelper.getUserLocation();

        // flatMap issues the API request only after the config source emits, and that config's
        // maximum distance bounds the search. If the config fails, the result ends with that error
        // and no request is made.
        return basicConfigWrapper.getBasicConfigObservable().flatMap(basicConfig ->
                        shelfBrochuresApi.getBrochures(
                                FilterAndSortingSettings.Sorting.POPULAR.key,
                                "android",
                                userLocation.getLatitude(),
                                userLocation.getLongitude(),
                                basicConfig.getMaxDistance(),
                                ""));
    }
}
