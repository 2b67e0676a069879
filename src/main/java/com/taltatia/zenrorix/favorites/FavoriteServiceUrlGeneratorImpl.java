/*
 * Builds request URLs for the favorites backend from server-side URL templates. Most methods fill
 * a HashMap of query values, such as the installation or session id, the push token, the location,
 * the favorite type or the brochure ids. They pass that map to the blocking basic config's
 * template lookup under a fixed key. The add and init URLs then get a fixed notification-provider
 * pair appended. The brochure pages list URL is instead assembled by hand on top of
 * initFavoritesDetailsUrl, and no state is kept between calls beyond the four injected
 * collaborators.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.gcm.GcmManager;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;

public class FavoriteServiceUrlGeneratorImpl implements FavoriteServiceUrlGenerator {
    private final InstallationManager mInstallationManager;
    private final LocationHelper mLocationHelper;
    private final GcmManager mGcmManager;
    private final BasicConfigWrapper mBasicConfigWrapper;

    @Inject
    public FavoriteServiceUrlGeneratorImpl(InstallationManager installationManager, LocationHelper locationHelper, GcmManager gcmManager, BasicConfigWrapper basicConfigWrapper) {
        mInstallationManager = installationManager;
        mLocationHelper = locationHelper;
        mGcmManager = gcmManager;
        mBasicConfigWrapper = basicConfigWrapper;
    }

    @Override
    public String generateAddFavoriteUrl(String key, int type) {
        String url = "";
        final HashMap<String, String> favoriteRequest = new HashMap<>();

        favoriteRequest.put("udid", mInstallationManager.getInstallationOrSessionId());
        favoriteRequest.put("deviceToken", mGcmManager.getGcmTokenSyncrhonous());
        // The int task type is turned into the string form the template expects by
        // FavoriteService's static converter.
        String favoriteType = FavoriteService.convertTaskTypeToStringType(type);
        favoriteRequest.put("type", favoriteType);
        favoriteRequest.put("value", key);

        final UserLocation userLocation = mLocationHelper.getUserLocation();
        if (userLocation == null) {
            // without a location the init & register url can't be built
            return url;
        } else {
            favoriteRequest.put("lat", Double.toString(userLocation.getLatitude()));
            favoriteRequest.put("lng", Double.toString(userLocation.getLongitude()));
            try {
                final String initAndRegisterUrl = mBasicConfigWrapper.getBasicConfigBlocking().getTemplateUrlForKey("alertInitAndRegister", favoriteRequest);
                // The provider part begins with an ampersand, so it is added as one more query
                // pair after the filled template.
                url = initAndRegisterUrl + getNotificationProvider();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    @Override
    public String generateBrochurePagesListUrl(Favorite favorite) {
        StringBuilder bro = null;
        try {
            bro = initFavoritesDetailsUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bro != null) {
            if (favorite.getResultItems() != null && favorite.getResultItems().size() > 0) {
                for (int i = 0; i < favorite.getResultItems().size(); i++) {
                    bro.append(favorite.getResultItems().get(i).getBrochureId()).append(":").append(favorite.getResultItems().get(i).getPage());
                    // Skips the comma after the last pair, so the list never ends with a
                    // separator.
                    if (i < favorite.getResultItems().size()-1) {
                        bro.append(",");
                    }
                }
            }

            return bro.toString();
        } else {
            return "";
        }
    }

    @Override
    public String generateInitFavoriteUrl() {
        final HashMap<String, String> favoritesRequest = new HashMap<>();

        favoritesRequest.put("udid", mInstallationManager.getInstallationOrSessionId());
        favoritesRequest.put("deviceToken", mGcmManager.getGcmTokenSyncrhonous());
        String initUrl = null;
        try {
            initUrl = mBasicConfigWrapper.getBasicConfigBlocking().getTemplateUrlForKey("alertInit", favoritesRequest) + getNotificationProvider();
            final UserLocation userLocation = mLocationHelper.getUserLocation();
            if (userLocation != null) {
                initUrl = initUrl + "&" + userLocation.getUrlParams();
            }
        } catch (JSONException | InvalidKeyException | IOException e) {
            e.printStackTrace();
        }
        return initUrl;
    }

    @Override
    public String generateReadAllFavoriteUrl(Favorite favorite) throws Exception {
        final HashMap<String, String> favoriteReq = new HashMap<>();

        favoriteReq.put("udid", mInstallationManager.getInstallationOrSessionId());
        favoriteReq.put("watcherId", String.valueOf(favorite.getFavoriteId()));
        return mBasicConfigWrapper.getBasicConfigBlocking().getTemplateUrlForKey("alertReadAll", favoriteReq);
    }

    @Override
    public String generateMarkBrochureAsReadUrl(long brochureId, String brochureOpeningViewType) throws Exception {
        final HashMap<String, String> reg = new HashMap<>();

        reg.put("udid", mInstallationManager.getInstallationOrSessionId());
        reg.put("broId", String.valueOf(brochureId));
        reg.put("viewTypeId", String.valueOf(brochureOpeningViewType));

        return mBasicConfigWrapper.getBasicConfigBlocking().getTemplateUrlForKey("alertViewStat", reg);
    }

    @Override
    public StringBuilder initFavoritesDetailsUrl() throws IOException, JSONException, InvalidKeyException {
        final StringBuilder builder = new StringBuilder();

        builder.append(mBasicConfigWrapper.getBasicConfigBlocking().getUrlForKey("brochurePagesList"));
        builder.append("&brochureIdPagePairs=");

        return builder;
    }

    private String getNotificationProvider() {
        return "&notificationProvider=ANDROID_GCM";
    }
}
