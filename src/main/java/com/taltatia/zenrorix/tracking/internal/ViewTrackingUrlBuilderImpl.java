/*
 * Builds tracking URLs from current app state: the installation or session id, advertiser id,
 * stored user location, opt-out setting and basic config templates. External URLs have their
 * ${...} placeholders filled in by plain string replacement. Event URLs come from the config
 * template stored under TRACK_URL_TEMPLATE_V2. Coupon and init URLs are assembled with UrlBuilder
 * instances from the injected factory. The class holds no mutable state of its own; each call
 * reads fresh values from its collaborators, and some build failures are caught and returned as an
 * empty string.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.content.Context;
import android.text.TextUtils;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ViewTrackingUrlBuilderImpl implements ViewTrackingUrlBuilder {

    private final Context mContext;
    private final SettingsStorage mSettingsStorage;
    private final InstallationManager mInstallationManager;
    private final LocationHelper mLocationHelper;
    private final UrlBuilderFactory mUrlBuilderFactory;
    private final BasicConfigWrapper mBasicConfigWrapper;
    private final GenericExceptionLogger exceptionLogger;

    public ViewTrackingUrlBuilderImpl(Context context, SettingsStorage settingsStorage, InstallationManager installationManager, LocationHelper locationHelper, UrlBuilderFactory urlBuilderFactory, BasicConfigWrapper basicConfigWrapper, GenericExceptionLogger exceptionLogger) {
        // The context passed in is not kept, only its application context; its package name is
        // read in getSourceType.
        mContext = context.getApplicationContext();
        mSettingsStorage = settingsStorage;
        mInstallationManager = installationManager;
        mLocationHelper = locationHelper;
        mUrlBuilderFactory = urlBuilderFactory;
        mBasicConfigWrapper = basicConfigWrapper;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public String replaceExternalTrackingPlaceholders(String trackingUrl, int page) {
        // Null lookups below fall back to this empty string, so String.replace never gets a null
        // replacement, which would throw a NullPointerException.
        String fillerPlaceholderValue = "";
        String userIdent = mInstallationManager.getInstallationOrSessionId();
        userIdent = userIdent == null ? fillerPlaceholderValue : userIdent;

        String advertisingId = GoogleAdvertiserIdHelper.getInstance().getAdvertiserId();
        advertisingId = advertisingId == null ? fillerPlaceholderValue : advertisingId;

        UserLocation userLocation = mLocationHelper.getUserLocation();
        String zipcode = fillerPlaceholderValue;
        if (userLocation != null && userLocation.getPostalCode() != null) {
            zipcode = userLocation.getPostalCode();
        }

        long timestamp = System.currentTimeMillis();
        // Non-negative and below Integer.MAX_VALUE; it fills ${randominteger}.
        int randomInt = (new Random()).nextInt(Integer.MAX_VALUE);

        // Known placeholders are replaced literally, and the five spellings of the user id all get
        // the same value. Example: "x?p=${page}&u=${UDID}&z=${foo}" with page 3 and id "abc"
        // becomes "x?p=3&u=abc&z=". The last replaceAll uses a lazy match to drop each leftover
        // ${...} token, so unknown placeholders become empty instead of staying in the URL.
        trackingUrl = trackingUrl.replace("${page}", String.valueOf(page))
                .replace("${userident}", userIdent)
                .replace("${userIdent}", userIdent)
                .replace("${User_ID}", userIdent)
                .replace("${UDID}", userIdent)
                .replace("${userID}", userIdent)
                .replace("${advertisingId}", advertisingId)
                .replace("${timestamp}", String.valueOf(timestamp))
                .replace("${randominteger}", String.valueOf(randomInt))
                .replace("${zipcode}", zipcode)
                .replaceAll("\\$\\{.*?\\}", "");

        return trackingUrl;
    }

    @Override
    public String replaceExternalTrackingPlaceholders(String trackingUrl) {
        // Page 0 fills ${page} when the caller has no page.
        return replaceExternalTrackingPlaceholders(trackingUrl, 0);
    }

    @Override
    public String generateTrackingEventUrl(String action, String brochureClickId, String brochureId, boolean isSinglePage) {
        // "pageViewMode" – Enter 0 if you are using this space (below) with a single photo view; Enter 1 if you are using this space (below) for a dual photo view
        String pageViewMode = isSinglePage ? "0" : "1";

        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("brochureClickId", brochureClickId);
        params.put("value", brochureId);
        params.put("pageViewMode", pageViewMode);
        // Current milliseconds plus a random suffix, built by getRandomTimeValue.
        params.put("time", getRandomTimeValue());

        String url;
        try {
            // Any exception thrown while fetching the config or filling the template gives an
            // empty URL.
            url = mBasicConfigWrapper.getBasicConfigBlocking().getTemplateUrlForKey(TRACK_URL_TEMPLATE_V2, params);
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }

    @Override
    public String generateCouponUrl(String brochureClickId, String couponIds) throws LocationNotSetException {
        try {
            // Only IllegalArgumentException and IOException become an empty string here; a
            // LocationNotSetException is not caught and reaches the caller, as declared.
            UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("couponView")
                    .deviceId()
                    .couponIds(couponIds)
                    .location()
                    .brochureClickId(brochureClickId);

            return urlBuilder.buildUrl();

        } catch (IllegalArgumentException | IOException e) {
            Timber.e(e, "failed to generate coupon url. ");
            return "";
        }
    }

    @Override
    public String generateInitUrl(long brochureId, int pageInt, String locationParams, String pageType, String siteId, String source) {
        // The app's package name is the fallback source when siteId is empty.
        String defaultSource = getSourceType();

        // if a (non empty) siteId is given, we use it as "sourceQuery"
        if (siteId == null || siteId.length() == 0) {
            siteId = defaultSource;
        }

        Timber.d("Source Query : %s", siteId);

        try {
            // Fixed parameters go on first; the optional ones below are added only when their
            // input is present or valid.
            UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("trackView", "v3", UrlBuilder.BusinessDomain.TRACKING);
            urlBuilder.brochureId(brochureId)
                    .source(siteId)
                    .pageType(pageType)
                    .page(pageInt)
                    .userIdent();

            // Extract Location from deprecated parameter string.
            try {
                // Greedy groups: "lat=52.5&lng=13.4" gives 52.5 and 13.4, but with
                // "lat=52.5&lng=13.4&x=1" group 2 is "13.4&x=1" and parsing fails. A null
                // locationParams also throws. Either way the error is logged and the URL is built
                // without lat/lng.
                Pattern p = Pattern.compile("lat=(.*)&lng=(.*)");
                Matcher m = p.matcher(locationParams);

                if (m.find()) {
                    double latitude = Double.parseDouble(m.group(1));
                    double longitude = Double.parseDouble(m.group(2));
                    urlBuilder.lat(latitude).lng(longitude);
                }
            } catch (Exception e) {
                exceptionLogger.logException(e);
                Timber.e(e, "failed to extract location from deprecated param string. ");
            }

            // This campaign channel is separate from the siteId-based source set above.
            if (!TextUtils.isEmpty(source)) {
                urlBuilder.campaignChannelType(source);
            }

            // The flag defaults to false when it was never stored.
            boolean isOptedOut = mSettingsStorage.readBooleanValue("isOptedOut", false);
            if (isOptedOut) {
                urlBuilder.noProfile();
            }

            try {
                // A missing user location does not stop the build; the exception is only printed.
                urlBuilder.userLocation();
            } catch (LocationNotSetException e) {
                e.printStackTrace();
            }

            return urlBuilder.buildUrl();
        } catch (IOException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    private String getSourceType() {
        String source = mContext.getPackageName();
        return source;
    }

    private String getRandomTimeValue() {

        // Math.random() * 1000 cast to int gives 0 to 999, so the suffix runs from 1 to 1000, as
        // in "123456789-437".
        return String.valueOf(System.currentTimeMillis()) + "-" + String.valueOf((int) (Math.random() * 1000) + 1);
    }

}
