/*
 * Loads category data and handles favorite toggling for the categories screen. loadCategories
 * gathers the installation or session id, the user's coordinates and the configured maximum
 * distance. It then hands the presenter an Observable of the API response rather than a finished
 * result, so the presenter decides where and when the request runs. toggleFavorite and
 * optInTracking share the boolean "isOptedOut" setting: while it reads true, a favorite click
 * shows a message instead of toggling.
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

import java.io.IOException;

import rx.Observable;
import timber.log.Timber;

public class CategoriesInteractorImpl implements CategoriesInteractor {

  private final BasicConfigWrapper basicConfigWrapper;
  private final CategoriesApi categoriesApi;
  private final LocationHelper locationHelper;
  private final InstallationManager installationManager;
  private final FavoriteManager favoriteManager;
  private final SettingsStorage settingsStorage;

  public CategoriesInteractorImpl(CategoriesApi categoriesApi, LocationHelper locationHelper, InstallationManager installationManager, BasicConfigWrapper basicConfigWrapper, FavoriteManager favoriteManager, SettingsStorage settingsStorage) {
    this.categoriesApi = categoriesApi;
    this.locationHelper = locationHelper;
    this.installationManager = installationManager;
    this.basicConfigWrapper = basicConfigWrapper;
    this.favoriteManager = favoriteManager;
    this.settingsStorage = settingsStorage;
  }

  @Override
  public void toggleFavorite(LoadPresenter presenter, Favorable favorable, Activity activity) {
    if (isOptedOut()) {
      presenter.showOptedOutMessage(favorable);
    } else {
      favoriteManager.privacyAwareToggleFavorite("CategoryScreen", favorable, activity);
    }
  }

  @Override
  public void loadCategories(LoadPresenter presenter) {
    // The location is read at call time, so a reload after a location change picks up the new
    // coordinates.
    final UserLocation userLocation = locationHelper.getUserLocation();
    try {
      Observable<CategoriesApiResponse> observable = categoriesApi.getCategories(
          "android",
          installationManager.getInstallationOrSessionId(),
          userLocation.getLatitude(),
          userLocation.getLongitude(),
          basicConfigWrapper.getBasicConfigBlocking().getMaxDistance());
      presenter.showCategories(observable);
    } catch (IOException e) {
      Timber.e(e.getLocalizedMessage());
      presenter.showCategories(Observable.<CategoriesApiResponse>error(e));
    }
  }

  @Override
  public void optInTracking() {
    settingsStorage.saveBooleanValue("isOptedOut", false);
  }

  private boolean isOptedOut() {
    // An unset value counts as opted in, because the default passed here is false.
    return settingsStorage.readBooleanValue("isOptedOut", false);
  }
}
