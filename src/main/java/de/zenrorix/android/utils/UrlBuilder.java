/*
 * Assembles request URLs by collecting query parameters in a buffer and, at build time, putting a
 * base URL in front of them. That base URL is resolved from a configuration key through
 * BasicConfig. Callers create a builder with a key and chain parameter methods. Each of those
 * methods appends a "name=value&" pair. Location and sector filters are only flagged and get
 * appended during a build. Every build method returns the finished string and then resets the
 * buffer to its starting prefix, so one instance can produce several URLs in sequence. It must not
 * be shared between threads, since all methods mutate the same buffer.
 */
package de.zenrorix.android.utils;

import android.content.Context;

import de.zenrorix.android.exceptions.NoSuchKeyException;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.location.LocationHelper;

import org.apache.http.HttpException;

/**
 * Builder instances hold mutable state: the key, the version, the domain, flags and the parameter
 * buffer.
 */
public class UrlBuilder {
	
	public static final String TAG = "UrlBuilder";
	
	public static final String VERSION_1_0 = "v1.0";

	/**
	 * When set together with mVersionKey, buildUrl resolves the URL through the three-argument
	 * lookup that includes this domain's key.
	 */
	private BusinessDomain mBusinessDomain;
	/**
	 * Set by sectorFilter() and never cleared by reset, so every later build of this instance
	 * appends the user's sector filter.
	 */
	private boolean mAddSectorFilter;
	
	public static final String KEY_BROCHURE_DETAILS = "brochureDetails";
	public static final String KEY_BROCHURE_POPULAR = "brochuresListPopular";
	public static final String KEY_BROCHURE_NEW_V2 = "brochuresListNewV2";
	public static final String KEY_BROCHURE_NEW = "brochuresListNew";

	public static final String KEY_BROCHURE_NEAR = "brochuresListNear";
	
	public static final String KEY_BROCHURE_PAGE_LIST = "brochurePagesList";
	public static final String KEY_BROCHURES_RESULT = "resultBrochures";
	public static final String KEY_RESULT_ITEMS = "resultItems";

	public static final String KEY_CATEGORY = "brochuresBySectorSortedByWatchers";

	public static final String KEY_COUPON = "coupon";
	public static final String KEY_COUPON_VIEW = "couponView";
	public static final String KEY_COUPON_PDF = "couponPdf";
	public static final String KEY_STORES_COUPON = "couponStores";

	public static final String KEY_SUGGESTED_PUBLISHERS = "suggestedRetailers";

	public static final String KEY_MALLS_AND_STORES = "mallsAndStores";
	public static final String KEY_PRODUCT_SEARCH_SPLIT = "productSearchSplitList";
	public static final String KEY_PRODUCT_SEARCH_EXAMPLES = "productSearchExamples";

    public static final String KEY_TICKER = "watchers";
	public static final String KEY_TICKER_ID = "watcherId";
	public static final String KEY_TICKER_UDID = "udid";
	// Tags for Ticker
	public static final String TICKER_BROCHURE_ID_PAGE_PAIR = "&brochureIdPagePairs=";

	public static final String KEY_PAGE_DETAILS = "pageDetailsV2";
    public static final String KEY_STORES = "storesV2";
	public static final String KEY_STORE_DETAILS = "storeDetails";

	public static final String KEY_STORE_SEARCH = "storeSearch";
	public static final String KEY_STORE_SEARCH_EXAMPLES = "storeSearchExamples";
	public static final String KEY_STORE_SEARCH_SUGGEST = "storeSearchSuggest";


    public static final String KEY_STORES_OPEN = "currentlyOpen";
    /**
     * A complete "name=value" pair, appended as-is by openingHoursStatus.
     */
    public static final String KEY_STORE_OPENING_HOURS = "provideOpeningHours=true";
    public static final String MALL_FAVORITE_KEY = "MALL";
	public static final String RETAILER_FAVORITE_KEY = "RETAILER";
	public static final String PRODUCT_FAVORITE_KEY = "SEARCH";
	public static final String SECTOR_FAVORITE_KEY = "SECTOR";

	public static final String KEY_TRAFFIC_CONTROL = "trafficControl";

	private static final String REDEEM_TYPE = "redeemType";
	/**
	 * Filter names end in "=", so their methods append only the id or value after them.
	 */
	private static final String MALL_FILTER = "mallFilter=";
	private static final String DEVICE_ID = "deviceId";
	private static final String COUPON_IDS = "couponIds";
	private static final String BROCHURE_CLICK_ID = "brochureClickId";

	/**
	 * Filter names end in "=", so their methods append only the id or value after them.
	 */
	public static final String BROCHURE_FILTER = "brochureFilter=";
	public static final String RETAILER_FILTER = "retailerFilter=";
	public static final String SECTOR_FILTER = "sectorFilter=";
    private static final String PUBLISHER_FILTER = "publisherFilter=";

    public static final String KEY_VIEW_TYPE_ID = "viewTypeId";

	private String mUrlKey = null;

    private String mVersionKey = null;

	private boolean mAddLocationParam = false;

	/**
	 * Holds only the query part until a build inserts the resolved base URL at index 0; parameters
	 * therefore stay in the order they were added.
	 */
	private final StringBuilder mBuilder;

	/**
	 * The prefix that reset restores. It is "?" by default, or param + "?" when the (key, param)
	 * constructor is used.
	 */
	private String mInitialQuery = "?";

	private static String mGoogleStaticMapsTemplate = "http://maps.google.com/maps/api/staticmap?"
			+ "center={LAT},{LNG}"
			+ "&zoom={ZOOMLVL}"
			+ "&size={WIDTH}x{HEIGHT}"
			+ "&sensor=false"
			+ "&markers=icon:{markerURL}%7C{LAT},{LNG}";

    public static final String KEY_ALERT_VIEW_STATS = "alertViewStat";

	public static final String KEY_TICKER_INIT = "alertInit";
	public static final String KEY_TICKER_INIT_REGISTER = "alertInitAndRegister";
	public static final String KEY_TICKER_READ_ALL = "alertReadAll";
    public static final String KEY_TICKER_REGISTER = "alertRegister";

	/**
	 * These carry a leading "&", so they are meant to be concatenated after an existing query
	 * rather than appended through param.
	 */
	public static final String PARAM_NOTIFICATION_PROVIDER_ANDROID_GCM = "&notificationProvider=ANDROID_GCM";
	public static final String PARAM_NOTIFICATION_PROVIDER_ANDROID_C2DM = "&notificationProvider=ANDROID_C2DM";
	public static final String INAPP_MSG_DEVICE_STRING = "deviceString";
	/**
	 * Guards against appending "onlyWithCoupons=true&" more than once per build; reset clears it.
	 */
	private boolean mCouponFilter;

    public static final String INAPP_PACKAGE_ID = "packageId";
	public static final String INAPP_DEVICE_TYPE_KEY = "deviceType";

	public static final String INAPP_MSG_APP_VERSION = "appVersion";
	public static final String INAPP_MSG_OS_VERSION = "osVersion";
	public static final String INAPP_MSG_TYPE = "type";
	public static final String KEY_IN_APP_MESSAGES = "inAppMessages";
	public static final String KEY_SMART_SHELF_POPULAR = "smartShelfBrochuresListPopular";
	public static final String KEY_BRO_ID_SHORT = "broId";
	public static final String KEY_DEVICE_TOKEN = "deviceToken";

	public static final String KEY_DISABLE_USER_PROFILE = "disableUserProfile";

    /**
     * String.replace substitutes every occurrence, so {LAT} and {LNG} are filled both in center
     * and in the marker. For example, lat 52.5 and lng 13.4 give "center=52.5,13.4" and
     * "...%7C52.5,13.4". markerUrl is inserted without encoding.
     */
    public static String getUrlForGoogleStaticMaps(double lat, double lng,
			int zoomlevel, int width, int height, String markerUrl) {

		// replace all placeholders
		String url = mGoogleStaticMapsTemplate.replace("{LAT}", String.valueOf(lat));
		url = url.replace("{LNG}", String.valueOf(lng));
		url = url.replace("{ZOOMLVL}", String.valueOf(zoomlevel));
		url = url.replace("{WIDTH}", String.valueOf(width));
		url = url.replace("{HEIGHT}", String.valueOf(height));
		url = url.replace("{markerURL}", markerUrl);

		return url;

	}

    /**
     * Stores param as the version only when the flag is true, and leaves the domain null. buildUrl
     * then uses the single-key lookup, while buildUrlWithKeyAndVersion uses the version.
     */
    public UrlBuilder(String key, String param, boolean addParamToUrlKey) {

		this(key);
        if (addParamToUrlKey) {
            this.mVersionKey = param;
        }

	}

    /**
     * Every other constructor delegates here, so the buffer always starts as "?" before any prefix
     * is inserted.
     */
    public UrlBuilder(String key) {

        mBuilder = new StringBuilder();
		this.mUrlKey = key;
        this.mCouponFilter = false;
        mBuilder.append("?");

    }

    /**
     * The param is placed before "?" and captured as mInitialQuery, so after each build reset puts
     * it back. For example, key "k" with param "abc" starts as "abc?".
     */
    public UrlBuilder(String key, String param) {
        this(key);
        this.mBuilder.insert(0, param);
        this.mInitialQuery = this.mBuilder.toString();
    }

    public UrlBuilder(BusinessDomain businessDomain, String key, String versionKey) {
        this(key);
        this.mBusinessDomain = businessDomain;
        this.mVersionKey = versionKey;
    }

    /**
     * Called after each successful build. If the base URL lookup throws, the buffer is not reset
     * and keeps the parameters added so far.
     */
    private UrlBuilder reset() {
        mBuilder.setLength(0);
        mBuilder.append(mInitialQuery);
        mAddLocationParam = false;
        mCouponFilter = false;
        return this;
    }

    public UrlBuilder param(String param) {
        mBuilder.append(param).append("&");
        return this;
    }

    /**
     * The value is appended unencoded. A null value becomes the text "null".
     */
    public UrlBuilder param(String key, String v) {
        mBuilder.append(key).append("=").append(v).append("&");
        return this;
    }

    /**
     * Encodes through WebHelper only when asked and the value is non-null; otherwise it falls back
     * to the raw two-argument form.
     */
    public UrlBuilder param(String key, String v, boolean urlEncode) {
        if (urlEncode && v != null) {
            return param(key, WebHelper.encode(v));
        }
        return param(key, v);
    }

    public UrlBuilder param(String key, int v) {
        mBuilder.append(key).append("=").append(v).append("&");
        return this;
    }

    public UrlBuilder param(String key, long v) {
        mBuilder.append(key).append("=").append(v).append("&");
        return this;
    }

    /**
     * Only sets a flag. The location parameters are read from LocationHelper at build time and
     * appended after the base URL and the sector filter.
     */
    public UrlBuilder location() {
        mAddLocationParam = true;
        return this;
    }

    /**
     * If BasicConfig throws HttpException, the trace is printed and a fixed value is used instead,
     * giving "maxDistance=25.0&".
     */
    public UrlBuilder distance(Context context) {
        try {
            mBuilder.append("maxDistance=" + BasicConfig.getInstance(context).getMaxDistance()).append("&");
        } catch (HttpException e) {
            e.printStackTrace();
            mBuilder.append("maxDistance=" + 25.0).append("&");
        }
        return this;
    }

    public UrlBuilder onlyOpenStores(boolean value) {
        mBuilder.append(KEY_STORES_OPEN).append("=").append(Boolean.toString(value)).append("&");
        return this;
    }

    public UrlBuilder openingHoursStatus() {
        mBuilder.append(KEY_STORE_OPENING_HOURS).append("&");
        return this;
    }

    public UrlBuilder filter(String key, String filter) {
        mBuilder.append(key).append("=").append(filter).append("&");
        return this;
    }

    public UrlBuilder deviceId(String did) {
        mBuilder.append(DEVICE_ID).append("=").append(did).append("&");
        return this;
    }

    public UrlBuilder couponIds(String ids) {
        mBuilder.append(COUPON_IDS).append("=").append(ids).append("&");
        return this;
    }

    public UrlBuilder brochureClickId(int brochureClickId) {
        mBuilder.append(BROCHURE_CLICK_ID).append("=").append(brochureClickId).append("&");
        return this;
    }

    public UrlBuilder redeemType(String type) {
        mBuilder.append(REDEEM_TYPE).append("=").append(type).append("&");
        return this;
    }

    public UrlBuilder sectorFilter() {
        this.mAddSectorFilter = true;
        return this;
    }

    public UrlBuilder brochureFilter(int brochureId) {
        mBuilder.append(BROCHURE_FILTER).append(brochureId).append("&");
        return this;
    }

    public UrlBuilder mallFilter(int mallId) {
        mBuilder.append(MALL_FILTER).append(mallId).append("&");
        return this;
    }

    public UrlBuilder retailerFilter(int retailerId) {
        mBuilder.append(RETAILER_FILTER).append(retailerId).append("&");
        return this;
    }

    public UrlBuilder publisherFilter(int id) {
        mBuilder.append(PUBLISHER_FILTER).append(id).append("&");
        return this;
    }

    public UrlBuilder publisherFilter(String ids) {
        mBuilder.append(PUBLISHER_FILTER).append(ids).append("&");
        return this;
    }

    public UrlBuilder offerFilter() {
        mBuilder.append("hasOffer=1&");
        return this;
    }

    /**
     * Idempotent within one build: a second call before build appends nothing.
     */
    public UrlBuilder couponFilter() {
        if (!mCouponFilter) {
            mBuilder.append("onlyWithCoupons=true&");
            mCouponFilter = true;
        }
        return this;
    }

    /**
     * Unlike param(key, v), the value is always passed through WebHelper.encode.
     */
    public UrlBuilder query(String query) {
        mBuilder.append("query=");
        mBuilder.append(WebHelper.encode(query));
        mBuilder.append("&");
        return this;
    }

    public UrlBuilder limit(int limit) {
        mBuilder.append("limit=").append(limit).append("&");
        return this;
    }
	
	public UrlBuilder mergeLimit() {
		mBuilder.append("mergeLimit=true").append("&");
		return this;
	}

    public UrlBuilder slotId(String slotId) {
        mBuilder.append("slotId=" + slotId).append("&");
        return this;
    }
	
	/**
	 * Uses the non-tablet form of Settings.getDeviceType as the final parameter.
	 */
	public String buildUrl(Context context) throws HttpException {
        return buildUrl(context, Settings.getDeviceType(false));
	}

	/**
	 * The device parameter is appended last with no trailing "&". For example, new
	 * UrlBuilder("k").limit(10) builds as base + "?limit=10&" + deviceParam. An empty sector
	 * filter setting is skipped entirely.
	 */
	public String buildUrl(Context context, String deviceParam) throws HttpException {
		assertParams();

        // The domain lookup needs both values. With only one of them set, the plain key lookup is
        // used and the version is ignored here.
        if (this.mBusinessDomain != null && this.mVersionKey != null) {
            try {
                String url = BasicConfig.getInstance(context).getRealUrlForKey(this.mBusinessDomain.key(), this.mUrlKey, this.mVersionKey).replace("123", "");
                mBuilder.insert(0, url);
            } catch (NoSuchKeyException e) {
                throw new HttpException("No such Key: " + this.mUrlKey);
            }
        } else {
            try {
                String url = BasicConfig.getInstance(context).getRealUrlForKey(this.mUrlKey).replace("123", "");
                mBuilder.insert(0, url);
            } catch (NoSuchKeyException e) {
                throw new HttpException("No such Key: " + this.mUrlKey);
            }

        }

		if (this.mAddSectorFilter) {
			String userFilter = Settings.getInstance(context).getUserFilterSettings();
            if (userFilter.length() != 0) {
                mBuilder.append(SECTOR_FILTER).append(userFilter).append("&");
			}
		}

		if (this.mAddLocationParam) {
			mBuilder.append(LocationHelper.getInstance(context).getLocationParams()).append("&");
		}

		mBuilder.append(deviceParam);

		String res = mBuilder.toString();
		// reset() restores the buffer to its initial prefix and clears the location and coupon flags but keeps the key,
		// version, domain and sector flag, so the same builder can be built again; parameters
		// added before this call do not carry over.
		this.reset();
		return res;
    }

	/**
	 * Skips assertParams and appends no device parameter, so the URL ends with the last
	 * parameter's "&". A null key goes straight to the lookup. A set version selects
	 * getRealUrlForKeyAndVersion, and the domain is ignored.
	 */
	public String buildUrlWithKeyAndVersion(Context context) throws HttpException {
        if (this.mVersionKey != null) {
            try {
                String url = BasicConfig.getInstance(context).getRealUrlForKeyAndVersion(this.mUrlKey, this.mVersionKey).replace("123", "");
                mBuilder.insert(0, url);
            } catch (NoSuchKeyException e) {
                throw new HttpException("No such Key: " + this.mUrlKey + '|' + this.mVersionKey);
            }
        } else {
            try {
                String url = BasicConfig.getInstance(context).getRealUrlForKey(this.mUrlKey).replace("123", "");
                mBuilder.insert(0, url);
            } catch (NoSuchKeyException e) {
                throw new HttpException("No such Key: " + this.mUrlKey + '|' + this.mVersionKey);
            }

        }

		if (this.mAddSectorFilter) {
			String userFilter = Settings.getInstance(context).getUserFilterSettings();
            if (userFilter.length() != 0) {
				mBuilder.append(SECTOR_FILTER).append(userFilter).append("&");
			}
		}

		if (this.mAddLocationParam) {
			mBuilder.append(LocationHelper.getInstance(context).getLocationParams()).append("&");
		}

		String res = mBuilder.toString();
		this.reset();
		return res;
    }

    /**
     * This Method is used to build a RESTful Uri
     */
	public String buildRestUrl(Context context, String... params)
			throws HttpException {
		// The resolved URL is used without the replace applied in the other build methods.
		assertParams();
		
		try {
			String url = BasicConfig.getInstance(context).getRealUrlForKey(this.mUrlKey);
			mBuilder.insert(0, url);
		} catch (NoSuchKeyException e) {
			throw new HttpException("No such Key");
		}
		
		// Cuts from the first "$" to the end, removing the rest of the template together with any
		// "?" and query parameters added earlier. The resolved URL must contain "$"; otherwise
		// indexOf returns -1 and delete throws StringIndexOutOfBoundsException.
		mBuilder.delete(mBuilder.indexOf("$"), mBuilder.length());
		
		for (String param : params) {
			mBuilder.append(param);
			mBuilder.append("/");
		}
		
		mBuilder.append("?");
		
		// Add device type
		mBuilder.append(Settings.getDeviceType(false));
		
		String res = mBuilder.toString();
		this.reset();
		return res;
	}
	
	/**
	 * Returns the raw buffer. Before a build that is just the query part, such as "?limit=10&";
	 * right after one it is only the initial prefix.
	 */
	public String getUrl() {

        return mBuilder.toString();
    }

	/**
	 * Only buildUrl and buildRestUrl call this check.
	 */
	private void assertParams() {

        if (this.mUrlKey == null) {
            throw new IllegalStateException("URL not specified");
        }

    }

    /**
     * Each constant's key is passed as the first argument of the three-argument getRealUrlForKey
     * lookup in buildUrl.
     */
    public enum BusinessDomain {
        SHOPPING_LOCATION("shoppingLocation"),
        TRACKING("tracking");

        private BusinessDomain(String key) {
            this.key = key;
        }
        private String key() {
            return this.key;
        }

        private final String key;
    }
}
