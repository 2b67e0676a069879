/*
 * Builds the observable list of shelf brochures. With no user location, it returns an error
 * observable at once. Otherwise it calls the brochure API with the sort key, device type,
 * latitude, longitude, configured maximum distance and filter ids. Failures are returned inside
 * the Observable rather than thrown to the caller.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.io.IOException;
import java.util.List;

import rx.Observable;

public class ShelfInteractorImpl implements ShelfInteractor {
    private final LocationHelper locationHelper;
    private final ShelfBrochuresApi shelfBrochuresApi;
    private final FilterAndSortingSettings filterAndSortingSettings;
    private final InstallationManager installationManager;
    private final BasicConfigWrapper basicConfigWrapper;

    ShelfInteractorImpl(LocationHelper locationHelper, ShelfBrochuresApi shelfBrochuresApi, FilterAndSortingSettings filterAndSortingSettings, InstallationManager installationManager, BasicConfigWrapper basicConfigWrapper) {
        this.locationHelper = locationHelper;
        this.shelfBrochuresApi = shelfBrochuresApi;
        this.filterAndSortingSettings = filterAndSortingSettings;
        this.installationManager = installationManager;
        this.basicConfigWrapper = basicConfigWrapper;
    }

    @Override
    public Observable<List<ShelfBrochureResponse>> getShelfBrochureViewModels() {
        Observable<List<ShelfBrochureResponse>> retVal;
        // Checked before any argument is built, so the later getLatitude and getLongitude calls
        // never run on a null location.
        if (locationHelper.getUserLocation() == null) {
            retVal = Observable.error(new LocationNotSetException("No location configured on shelf. "));
        } else {
            try {
                // The arguments, including the blocking config fetch, are evaluated on the
                // caller's thread when this method runs, not when the returned observable is
                // subscribed.
                retVal = shelfBrochuresApi.getBrochures(
                        filterAndSortingSettings.getSorting().key,
                        installationManager.getDeviceType(),
                        locationHelper.getUserLocation().getLatitude(),
                        locationHelper.getUserLocation().getLongitude(),
                        basicConfigWrapper.getBasicConfigBlocking().getMaxDistance(),
                        filterAndSortingSettings.getFilterIds());
            } catch (IOException e) {
                // A failed config read is reported as LocationNotSetException. The presenter
                // therefore shows the no-brochures view for it, not the network-error view.
                retVal = Observable.error(new LocationNotSetException("Retrieving max-distance failed. "));
            }
        }
        return retVal;
    }
}
