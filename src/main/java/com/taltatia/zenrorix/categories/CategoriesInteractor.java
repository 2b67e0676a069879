/*
 * Supplies the categories screen with data and with favorite handling. getCategories reads the
 * current user location first and returns an error Single if there is none. Otherwise it waits for
 * the basic config to emit and then requests categories for that latitude and longitude within the
 * config's max distance. toggleFavorite and optInTracking share the stored "isOptedOut" flag:
 * while it is set, a toggle goes back to the load presenter to show the opted-out message instead
 * of changing the favorite.
 */
package com.taltatia.zenrorix.categories;

import android.app.Activity;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.api.categories.CategoriesApi;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import javax.inject.Inject;

import rx.Single;

public class CategoriesInteractor implements Categories.Interactor {

    private final CategoriesApi categoriesApi;
    private final LocationHelper locationHelper;
    private final InstallationManager installationManager;
    private final BasicConfigWrapper basicConfigWrapper;
    private final FavoriteManager favoriteManager;
    private final SettingsStorage settingsStorage;

    @Inject
    public CategoriesInteractor(CategoriesApi categoriesApi, LocationHelper locationHelper,
                                InstallationManager installationManager, BasicConfigWrapper basicConfigWrapper,
                                FavoriteManager favoriteManager, SettingsStorage settingsStorage) {
        this.categoriesApi = categoriesApi;
        this.locationHelper = locationHelper;
        this.installationManager = installationManager;
        this.basicConfigWrapper = basicConfigWrapper;
        this.favoriteManager = favoriteManager;
        this.settingsStorage = settingsStorage;
    }

    @Override
    public void toggleFavorite(LoadPresenter loadPresenter, Favorable favorable, Activity activity) {
        // A flag that was never saved reads as false, so an unset flag lets the toggle through to
        // the favorite manager.
        if (isOptedOut()) {
            loadPresenter.showOptedOutMessage(favorable);
        } else {
            favoriteManager.privacyAwareToggleFavorite("CategoryScreen", favorable, activity);
        }
    }

    @Override
    public Single<CategoriesApiResponse> getCategories() {
        // fail instead of sending an invalid request
        UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation == null) {
            // Failing here means neither the config nor the API is touched, and subscribers get
            // this exception in their error path.
            return Single.error(new NullPointerException("User location is null"));
        }

        // The API request is built inside flatMap, so it is sent only after the config emits, and
        // it uses the location captured above even if the location changes meanwhile.
        return basicConfigWrapper.getBasicConfigObservable().flatMap(config ->
                categoriesApi.getCategories(
                        "android",
                        installationManager.getInstallationOrSessionId(),
                        userLocation.getLatitude(),
                        userLocation.getLongitude(),
                        config.getMaxDistance()
                )
        );
    }

    @Override
    public void optInTracking() {
        // Writing false under the same key that isOptedOut reads makes the next toggle go to the
        // favorite manager.
        settingsStorage.saveBooleanValue("isOptedOut", false);
    }

    private boolean isOptedOut() {
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }
}
