/*
 * Assembles request URLs. The constructor resolves a base URL from BasicConfig using a URL key and
 * an optional version, business domain and criteria; fluent methods then append query parameters
 * and path segments to one shared Uri.Builder, and buildUrl renders the result. Dependencies are
 * field-injected from the application component inside the constructor. They must be in place
 * before the base URL is resolved, because that lookup and the first "device" parameter read them.
 * Each appending method returns this so calls chain, and every call adds a parameter rather than
 * replacing an earlier one with the same name.
 */
package com.taltatia.common.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.security.InvalidKeyException;

import javax.inject.Inject;

/**
 * This class builds URLs depending on parameters and definitions
 * which are set in {@link BasicConfig}.
 */
public class UrlBuilder {

    private static final String USER_IDENT = "userIdent";
    private static final String PAGE = "page";
    private static final String PARAM_PROJECTION = "projection";
    private static final String SOURCE = "source";
    private static final String PARAM_QUERY = "query";
    private static final String CAMPAIGN_CHANNEL_TYPE = "campaignChannelType";
    private static final String NO_PROFILE = "noProfile";
    private static final String SECTOR_FILTER = "sectorFilter";
    private static final String RETAILER_FILTER = "retailerFilter";
    private static final String BROCHURE_FILTER = "brochureFilter";
    private static final String PAGETYPE = "pageType";
    private static final String COUPON_IDS = "couponIds";
    private static final String DEVICE_ID = "deviceId";
    private static final String BROCHURE_CLICK_ID = "brochureClickId";
    private static final String REDEEM_TYPE = "redeemType";
    private static final String KEY_STORE_OPENING_HOURS = "provideOpeningHours";
    private static final String PUBLISHER_FILTER = "publisherFilter";
    private static final String MALL_FILTER = "mallFilter";
    private static final String STORE_FILTER = "storeFilter";
    private static final String KEY_STORES_OPEN = "currentlyOpen";
    private static final String INAPP_DEVICE_TYPE_KEY = "deviceType";
    private static final String INAPP_MSG_APP_VERSION = "appVersion";
    private static final String INAPP_MSG_OS_VERSION = "osVersion";
    private static final String INAPP_MSG_DEVICE_STRING = "deviceString";
    private static final String INAPP_PACKAGE_ID = "packageId";
    //--------------- Versions --------------------------------
    public static final String VERSION_1 = "v1";
    public static final String VERSION_1_0 = "v1.0";
    public static final String CRITERIA_BY_TAG = "byTag";
    public static final String CRITERIA_BY_QUERY = "byQuery";
    //------------------------------- KEYS ---------------------------------------------------------
    public static final String KEY_TICKER = "watchers";
    public static final String KEY_TICKER_ID = "watcherId";
    public static final String KEY_TICKER_UDID = "udid";
    public static final String KEY_TICKER_INIT = "alertInit";
    public static final String KEY_TICKER_READ_ALL = "alertReadAll";
    public static final String KEY_TICKER_INIT_REGISTER = "alertInitAndRegister";
    public static final String KEY_PAGE_DETAILS = "pageDetailsV2";
    public static final String KEY_BRO_ID_SHORT = "broId";
    public static final String KEY_RESULT_ITEMS = "resultItems";
    public static final String KEY_VIEW_TYPE_ID = "viewTypeId";
    public static final String KEY_BROCHURE_PAGE_LIST = "brochurePagesList";
    public static final String BROCHURE_ID = "brochureId";
    public static final String KEY_BROCHURE_DETAILS = "brochureDetails";
    public static final String KEY_BROCHURE_NEAR = "brochuresListNearV2";
    public static final String KEY_BROCHURE_NEW = "brochuresListNewV2";
    public static final String KEY_BROCHURE_POPULAR = "brochuresListPopularV2";
    public static final String KEY_ALERT_VIEW_STATS = "alertViewStat";
    public static final String KEY_SUGGESTED_PUBLISHERS = "suggestedRetailers";
    public static final String KEY_SEARCH = "search";
    public static final String KEY_STORES_V2 = "storesV2";
    public static final String KEY_STORE_DETAILS = "storeDetails";
    public static final String KEY_TRAFFIC_CONTROL = "trafficControl";
    public static final String KEY_COUPON = "coupon";
    public static final String KEY_COUPON_PDF = "couponPdf";
    public static final String KEY_BROCHURES_RESULT = "resultBrochures";
    public static final String KEY_SECTOR_LIST = "sectorList";
    public static final String KEY_MALLS_AND_STORES = "mallsAndStores";
    public static final String KEY_COUPON_VIEW = "couponView";
    public static final String KEY_DEVICE_TOKEN = "deviceToken";
    public static final String KEY_DISABLE_USER_PROFILE = "disableUserProfile";
    public static final String KEY_IN_APP_MESSAGES = "inAppMessages";
    public static final String VIEW = "view";

    /**
     * Unlike the other constants, this holds a ready query fragment, leading & and value included,
     * rather than a bare name.
     */
    public static final String PARAM_NOTIFICATION_PROVIDER_ANDROID_GCM = "&notificationProvider=ANDROID_GCM";

    public static final String TICKER_BROCHURE_ID_PAGE_PAIR = "brochureIdPagePairs";

    /**
     * The only mutable URL state. It is created once in the constructor from the base URL and
     * extended by every fluent method, so one instance describes one URL, and buildUrl does not
     * reset it.
     */
    private final Uri.Builder builder;

    /**
     * Business domains group URL keys; the domain key is passed to the URL lookup in {@link BasicConfig}.
     */
    public enum BusinessDomain {
        GEOFENCING("geofencing"),
        SHOPPING_LOCATION("shoppingLocation"),
        TRACKING("tracking"),
        BROCHURES("brochures");

        /**
         * The string getBaseUrl passes as the first argument to BasicConfig.getRealUrlForKey.
         */
        private final String key;

        BusinessDomain(final String key) {
            this.key = key;
        }

        /**
         * Private, yet readable from the enclosing UrlBuilder, whose getBaseUrl is its only
         * caller.
         */
        private String key() {
            return key;
        }
    }

    /**
     * These four injected fields stay null until the constructor's inject call fills them.
     */
    @Inject
    LocationHelper locationHelper;

    @Inject
    BasicConfigWrapper basicConfigWrapper;

    @Inject
    InstallationManager installationManager;

    @Inject
    SettingsStorage settingsStorage;

    /**
     * These four are kept so getBaseUrl can run again after construction. Each may be null, and
     * which ones are set decides the lookup used.
     */
    private String urlKey;
    private BusinessDomain businessDomain;
    private String criteria;
    private String versionKey;

    /**
     * The shorter constructors pass null for the missing parts, which makes getBaseUrl choose a
     * narrower lookup.
     */
    UrlBuilder(final Context context, final String urlKey) throws IOException {
        this(context, urlKey, null, null, null);
    }

    UrlBuilder(final Context context, final String urlKey, final String version) throws IOException {
        this(context, urlKey, version, null, null);
    }

    UrlBuilder(final Context context, final String urlKey, final String version,
               final BusinessDomain businessDomain) throws IOException {
        this(context, urlKey, version, businessDomain, null);
    }

    UrlBuilder(final Context context, final String urlKey, final String version,
               final BusinessDomain businessDomain, final String criteria) throws IOException {

        // Must come first: getBaseUrl uses basicConfigWrapper and the builder line uses
        // installationManager, and both are null before injection.
        AppDependencyInjection.getComponent(context).inject(this);

        // Assigned before getBaseUrl runs below, because that method reads all four fields.
        this.businessDomain = businessDomain;
        this.versionKey = version;
        this.urlKey = urlKey;
        this.criteria = criteria;

        // Every URL starts with a device parameter from installationManager.getDeviceType(), and
        // later calls add to it. An IOException from the blocking config load propagates out of
        // the constructor, so no builder exists on failure.
        builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendQueryParameter("device", installationManager.getDeviceType());
    }

    /**
     * Appends lat and then lng from the stored user location. When none is stored it throws
     * LocationNotSetException and leaves the builder unchanged.
     */
    public UrlBuilder location() throws LocationNotSetException {
        final UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation != null) {
            lat(userLocation.getLatitude()).lng(userLocation.getLongitude());
        } else {
            throw new LocationNotSetException();
        }
        return this;
    }

    /**
     * The max distance comes from a blocking BasicConfig load. If that throws
     * IllegalArgumentException or IOException, the parameter is still added with the fixed value
     * 25.0; any other exception propagates.
     */
    public UrlBuilder distance() {
        try {
            builder.appendQueryParameter("maxDistance", String.valueOf(basicConfigWrapper.getBasicConfigBlocking().getMaxDistance()));
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
            builder.appendQueryParameter("maxDistance", "25.0");
        }

        return this;
    }

    public UrlBuilder openingHoursStatus() {
        builder.appendQueryParameter(KEY_STORE_OPENING_HOURS, Boolean.TRUE.toString());
        return this;
    }

    /**
     * The caller picks the parameter name; for example filter("x", "1") adds x=1. Uri.Builder
     * encodes both the name and the value.
     */
    public UrlBuilder filter(final String filter, String filterText) {
        builder.appendQueryParameter(filter, filterText);
        return this;
    }

    /**
     * deviceId, userId and userIdent all send the same installation-or-session id, each under a
     * different parameter name.
     */
    public UrlBuilder deviceId() {
        builder.appendQueryParameter(DEVICE_ID, installationManager.getInstallationOrSessionId());
        return this;
    }

    public UrlBuilder couponIds(final String coupons) {
        builder.appendQueryParameter(COUPON_IDS, coupons);
        return this;
    }

    public UrlBuilder brochureClickId(final String brochureClickId) {
        builder.appendQueryParameter(BROCHURE_CLICK_ID, brochureClickId);
        return this;
    }

    public UrlBuilder redeemType(final String redeemType) {
        builder.appendQueryParameter(REDEEM_TYPE, redeemType);
        return this;
    }

    public UrlBuilder sectorFilter() {
        // Adds sectorFilter only when the stored "sector_filter" setting is non-null and
        // non-empty, so an unset filter leaves the URL unchanged.
        final String sectorFilter = settingsStorage.readStringValue("sector_filter");
        if (sectorFilter != null && !sectorFilter.isEmpty()) {
            builder.appendQueryParameter(SECTOR_FILTER, sectorFilter);
        }
        return this;
    }

    public UrlBuilder brochureFilter(final long bloncleBroId) {
        builder.appendQueryParameter(BROCHURE_FILTER, String.valueOf(bloncleBroId));
        return this;
    }

    public UrlBuilder brochureId(final long brochureId) {
        builder.appendQueryParameter(BROCHURE_ID, String.valueOf(brochureId));
        return this;
    }

    public UrlBuilder retailerFilter(final long bloncleRetId) {
        builder.appendQueryParameter(RETAILER_FILTER, String.valueOf(bloncleRetId));
        return this;
    }

    public UrlBuilder mallFilter(final long mallId) {
        builder.appendQueryParameter(MALL_FILTER, String.valueOf(mallId));
        return this;
    }

    public UrlBuilder storeFilter(final long storeId) {
        builder.appendQueryParameter(STORE_FILTER, String.valueOf(storeId));
        return this;
    }

    /**
     * Only stores that have offers.
     */
    public UrlBuilder offerFilter() {
        builder.appendQueryParameter("hasOffer", "1");
        return this;
    }

    /**
     * The flag is sent in both cases, so false adds currentlyOpen=false rather than leaving the
     * parameter out.
     */
    public UrlBuilder onlyOpenStores(final boolean onlyOpen) {
        builder.appendQueryParameter(KEY_STORES_OPEN, Boolean.toString(onlyOpen));
        return this;
    }

    /**
     * Stores and malls share one limit, and stores inside a listed mall are merged into it.
     */
    public UrlBuilder mergeLimit() {
        builder.appendQueryParameter("mergeLimit", Boolean.TRUE.toString());
        return this;
    }

    public UrlBuilder publisherFilter(long retailerId) {
        builder.appendQueryParameter(PUBLISHER_FILTER, String.valueOf(retailerId));
        return this;
    }

    /**
     * Shares the publisherFilter name with the long overload. The comma-separated list goes out as
     * one value, with its commas percent-encoded by Uri.Builder.
     */
    public UrlBuilder publisherFilter(String commaSeperatedIds) {
        builder.appendQueryParameter(PUBLISHER_FILTER, commaSeperatedIds);
        return this;
    }

    public UrlBuilder couponFilter() {
        builder.appendQueryParameter("onlyWithCoupons", Boolean.TRUE.toString());
        return this;
    }

    public UrlBuilder query(final String query) {
        builder.appendQueryParameter(PARAM_QUERY, query);
        return this;
    }

    /**
     * There is no range check, so zero or negative values are sent as given; the same holds for
     * offset and page.
     */
    public UrlBuilder limit(final int limit) {
        builder.appendQueryParameter("limit", String.valueOf(limit));
        return this;
    }

    public UrlBuilder userId() {
        builder.appendQueryParameter("userId", installationManager.getInstallationOrSessionId());
        return this;
    }

    public UrlBuilder offset(int offset) {
        builder.appendQueryParameter("offset", String.valueOf(offset));
        return this;
    }

    public UrlBuilder brochureIdPagePairs(final String query) {
        builder.appendQueryParameter(TICKER_BROCHURE_ID_PAGE_PAIR, query);
        return this;
    }
    /**
     * The zoneId argument goes out under the name slotId.
     */
    public UrlBuilder slotId(final String zoneId) {
        builder.appendQueryParameter("slotId", zoneId);
        return this;
    }

    /**
     * Chooses the BasicConfig lookup from which optional parts are set, testing the most specific
     * combination first. Criteria counts only when both domain and version are set. With domain
     * TRACKING, version "v1" and null criteria, the call is getRealUrlForKey("tracking", urlKey,
     * "v1"). With version "v1" and no domain, the call is getRealUrlForKeyAndVersion, and any
     * criteria is dropped.
     */
    public String getBaseUrl() throws IOException{

        // Checked before the config is touched, so a missing key fails with IllegalStateException
        // even when no config can be loaded.
        if(urlKey == null) throw new IllegalStateException("URL not specified");

        String baseUrl;

        try {
            BasicConfig basicConfig = basicConfigWrapper.getBasicConfigBlocking();
            if (businessDomain != null && versionKey != null && criteria != null) {
                baseUrl = basicConfig.getRealUrlForKey(businessDomain.key(), urlKey, versionKey, criteria);
            } else if (businessDomain != null && versionKey != null) {
                baseUrl = basicConfig.getRealUrlForKey(businessDomain.key(), urlKey, versionKey);
            } else if (businessDomain != null) {
                baseUrl = basicConfig.getRealUrlForKey(businessDomain.key(), urlKey);
            } else if (versionKey != null) {
                baseUrl = basicConfig.getRealUrlForKeyAndVersion(urlKey, versionKey);
            } else {
                baseUrl = basicConfig.getRealUrlForKey(urlKey);
            }

        } catch (InvalidKeyException e) {
            // Turned into an unchecked exception, so the declared IOException comes only from
            // getting the config.
            throw new IllegalArgumentException("No such Key: " + urlKey, e);
        }

        // replaceAll takes a regex, but this pattern has no special characters, so every literal
        // "/123" is removed: "a/123/b" becomes "a/b".
        baseUrl = baseUrl.replaceAll("/123", "");
        if (baseUrl.contains("$")) {
            // Cuts at the first $ and also drops the character just before it: "a/b/$c" becomes
            // "a/b", losing the slash as well as everything from $ on.
            baseUrl = baseUrl.substring(0, baseUrl.indexOf("$") - 1);
        }
        return baseUrl;
    }

    public String buildUrl() {
        // Renders the current state without clearing it, so calling again after more appends
        // yields a longer URL.
        return builder.build().toString();
    }

    public UrlBuilder view(final String topBrochures) {
        builder.appendQueryParameter("view", topBrochures);
        return this;
    }

    public UrlBuilder source(final String source) {
        builder.appendQueryParameter(SOURCE, source);
        return this;
    }

    public UrlBuilder pageType(final String pageType) {
        builder.appendQueryParameter(PAGETYPE, pageType);
        return this;
    }

    public UrlBuilder page(final int page) {
        builder.appendQueryParameter(PAGE, String.valueOf(page));
        return this;
    }

    public UrlBuilder userIdent() {
        builder.appendQueryParameter(USER_IDENT, installationManager.getInstallationOrSessionId());
        return this;
    }

    public UrlBuilder campaignChannelType(final String campaignChannel) {
        builder.appendQueryParameter(CAMPAIGN_CHANNEL_TYPE, campaignChannel);
        return this;
    }

    public UrlBuilder noProfile() {
        builder.appendQueryParameter(NO_PROFILE, Boolean.TRUE.toString());
        return this;
    }

    /**
     * Uri.Builder keeps the path and the query apart, so segments added after query parameters
     * still land in the path. Each segment is encoded, so one containing / becomes %2F rather than
     * two segments.
     */
    public UrlBuilder addPathSegments(String... paths) {
        for (final String path : paths) {
            builder.appendPath(path);
        }
        return this;
    }

    public UrlBuilder lat(final double lat) {
        builder.appendQueryParameter("lat", String.valueOf(lat));
        return this;
    }

    public UrlBuilder lng(final double lng) {
        builder.appendQueryParameter("lng", String.valueOf(lng));
        return this;
    }

    /**
     * The bounding box of the visible map, one edge per call.
     */
    public UrlBuilder minLat(final double minLat) {
        builder.appendQueryParameter("minLat", String.valueOf(minLat));
        return this;
    }

    public UrlBuilder maxLat(final double maxLat) {
        builder.appendQueryParameter("maxLat", String.valueOf(maxLat));
        return this;
    }

    public UrlBuilder minLng(final double minLng) {
        builder.appendQueryParameter("minLng", String.valueOf(minLng));
        return this;
    }

    public UrlBuilder maxLng(final double maxLng) {
        builder.appendQueryParameter("maxLng", String.valueOf(maxLng));
        return this;
    }

    public UrlBuilder userLocation() throws LocationNotSetException {
        // Reads the same location as location() but sends it as userLat and userLng, so both pairs
        // can appear in one URL. It throws LocationNotSetException when no location is stored.
        final UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation != null) {
            builder.appendQueryParameter("userLat", String.valueOf(userLocation.getLatitude()))
                    .appendQueryParameter("userLng", String.valueOf(userLocation.getLongitude()));
        } else {
            throw new LocationNotSetException();
        }
        return this;
    }

    public UrlBuilder appVersion() {
        // Sends a fixed version string written into the code rather than one read from the
        // installed package.
        builder.appendQueryParameter(INAPP_MSG_APP_VERSION, "11.13.1_852");
        return this;
    }

    public UrlBuilder deviceType() {
        // deviceType and deviceString both send the constant "android", each under its own name.
        builder.appendQueryParameter(INAPP_DEVICE_TYPE_KEY, "android");
        return this;
    }

    public UrlBuilder osVersion() {
        // The only in-app parameter taken from the running device: the numeric API level from
        // Build.VERSION.SDK_INT.
        builder.appendQueryParameter(INAPP_MSG_OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        return this;
    }

    public UrlBuilder packageId() {
        builder.appendQueryParameter(INAPP_PACKAGE_ID, "com.velmenix.android");
        return this;
    }

    public UrlBuilder deviceString() {
        builder.appendQueryParameter(INAPP_MSG_DEVICE_STRING, "android");
        return this;
    }

    public UrlBuilder projection() {
        builder.appendQueryParameter(PARAM_PROJECTION, "mobile");
        return this;
    }

}
