/*
 * Shared constants for brochure JSON field names, image size labels, publisher type names and
 * codes, traffic sources, and the screen names used as page types. BrochureParserImpl reads
 * brochure JSON with these keys.
 */
package com.taltatia.common.brochures;

public interface BrochureKeys {
    String BROCHURE_LIST_JSON_KEY = "brochures";

    /**
     * Array of badge objects; BrochureParserImpl hands each element to BadgeParser.
     */
    String BROCHURE_BADGES = "badges";

    String BROCHURE_ID = "id";
    String BROCHURE_SOURCE = "source";
    String BROCHURE_REFERRER = "referrer";

    String BROCHURE_OFFER_ID = "offerId";
    String BROCHURE_QUERY = "query";
    String BROCHURE_QUERY_LABEL = "brochureQueryLabel";
    String BROCHURE_QUERY_TYPE = "brochureQueryType";
    String SHELF_POSITION_QUERY = "shelfPosition";
    String BROCHURE_TITLE = "title";

    /**
     * pageCount is read with getInt, so a brochure without it fails to parse; pages holds per-page
     * objects keyed by page number as text, from "1" to pageCount.
     */
    String BROCHURE_PAGE_COUNT = "pageCount";
    String BROCHURE_PAGES = "pages";
    String BROCHURE_PAGE = "page";
    String BROCHURE_PREVIEW_URL = "previewUrl";

    /**
     * Must be present, since the parser reads it with getJSONObject and takes the preview size and
     * iphoneFullscreen entries from it.
     */
    String BROCHURE_PREVIEW_URLS = "previewUrls";
    /**
     * Read with optDouble, so an absent value yields NaN rather than an error.
     */
    String BROCHURE_DISTANCE = "minDistance";
    String PUBLISHER_ICON_URLS = "publisherIconUrls";
    String PUBLISHER_ICON_128 = "icon_128x128";

    /**
     * Size labels used as keys inside each page's imageUrls object; the two-argument parseBrochure
     * uses normal and zoom.
     */
    String IMAGE_ZOOM = "zoom";
    String IMAGE_ZOOM_LARGE = "zoomLarge";
    String IMAGE_NORMAL = "normal";
    String IMAGE_MEDIUM = "medium";
    String IMAGE_IPHONE_FULLSCREEN = "iphoneFullscreen";
    String IMAGE_IPAD_PREVIEW = "ipadPreview";
    String IMAGE_IPAD_FULLSCREEN = "ipadFullscreen";

    /**
     * Same text as IMAGE_IPAD_PREVIEW; the parser uses it as the fallback when a page lacks the
     * configured preview size.
     */
    String PAGE_IPAD_PREVIEW = "ipadPreview";
    String BROCHURE_DIRECT_BROCHURE_PAGE_URL = "directBrochurePageUrl";

    String BROCHURE_COUPONS_IDS = "couponIds";

    String HAS_PRODUCTS = "hasProducts";
    String HAS_COUPONS = "hasCoupons";
    String HAS_LINKOUTS = "hasLinkOuts";

    String BROCHURE_SECTOR = "sector";

    String PAGE_TYPE = "pageType";

    String BROCHURE_TYPE = "type";

    String BROCHURE_MALL_ID = "mallId";
    String BROCHURE_VALID_FROM = "validFrom";
    String BROCHURE_VALID_UNTIL = "validUntil";
    /**
     * The parser inverts hideValidity into the brochure's showValidity flag, so validity is shown
     * when the key is absent.
     */
    String BROCHURE_VALID_HIDE_VALIDITY = "hideValidity";

    /**
     * The parser maps MANUFACTURER to 1, MALL to 2, and every other value, including RETAILER and
     * an empty string, to 0.
     */
    String PUBLISHER_TYPE_RETAILER_NAME = "RETAILER";
    String PUBLISHER_TYPE_MANUFACTURER_NAME = "MANUFACTURER";
    String PUBLISHER_TYPE_MALL_NAME = "MALL";
    int PUBLISHER_TYPE_RETAILER = 0;
    int PUBLISHER_TYPE_MANUFACTURER = 1;
    int PUBLISHER_TYPE_MALL = 2;
    int PUBLISHER_TYPE_OTHER = -1;

    String BROCHURE_PUBLISHER_TYPE = "publisherType";
    String BROCHURE_PUBLISHER_NAME = "publisherName";
    String BROCHURE_RETAILER_ID = "retailerId";
    String BROCHURE_RETAILER_NAME = "retailerName";
    String BROCHURE_PUBLISHER_ID = "publisherId";

    String TRAFFIC_SOURCE_STOREFINDER = "StoreFinder";
    /**
     * Same text as PAGE_TYPE_BROCHURE_VIEWER_SCREEN below.
     */
    String TRAFFIC_SOURCE_BROCHURE_VIEWER = "BrochureViewer";

    // Page types
    String PAGE_TYPE_DEFAULT = "Offers";
    /**
     * Equal to PAGE_TYPE_DEFAULT, so the two cannot be told apart by value.
     */
    String PAGE_TYPE_OFFER = "Offers";
    String PAGE_TYPE_SIMILAR_BROCHURES = "SimilarBrochures";
    String PAGE_TYPE_CATEGORIES = "CategoryScreen";
    String PAGE_TYPE_RETAILERS = "PublishersScreen";
    String PAGE_TYPE_STORES = "Stores";
    String PAGE_TYPE_FAVORITES = "Ticker";
    String PAGE_TYPE_DEEPLINK = "External";
    String PAGE_TYPE_DEEPLINK_BANNER = "OffersBanner";
    String PAGE_TYPE_MULTINOTIFICATION = "MultiNotification";
    String PAGE_TYPE_COUPON_DETAILS = "CouponDetails";
    String PAGE_TYPE_COUPON_LANDING = "CouponLandingPage";
    String PAGE_TYPE_COUPON_EMPTY = "CouponEmptyView";
    String PAGE_TYPE_STORES_MAP = "MapScreen";
    String PAGE_TYPE_BROCHURE_VIEWER_SCREEN = "BrochureViewer";
    String PAGE_TYPE_LPD = "LastPageDisplay";
    String PAGE_TYPE_BV_NEXT = "BrochureViewerNext";
    String PAGE_TYPE_SEARCH = "Search";
    String PAGE_TYPE_SINGLENOTIFICATION = "SingleNotification";
    String PAGE_TYPE_GEOFENCING_MULTINOTIFICATION = "MultiGeofenceNotification";
    String PAGE_TYPE_GEOFENCING_SINGLENOTIFICATION = "SingleGeofenceNotification";
    String PAGE_TYPE_SIO_SEARCH = "SioSearchResultView";
    String PAGE_TYPE_SMARTLINK = "Smartlink";
    String PAGE_TYPE_ONBOARDING = "OnBoarding";
    String PAGE_TYPE_WIDGET = "HomeAndroidWidget";
    String PAGE_TYPE_SHOPPINGLIST_EMPTY = "ShoppingListEmptyView";
    String PAGE_TYPE_FAVOURITEN_EMPTY = "FavoritenEmptyView";
    String PAGE_TYPE_STORE_DETAILS_MAP = "MapScreen-StoreDetails";
    String PAGE_TYPE_STORE_DETAILS_STORES = "StoreScreen-StoreDetails";
    String PAGE_TYPE_STORE_DETAILS_SHELF = "HomeScreen-StoreDetails";
    String PAGE_TYPE_SHOPPING_LIST_CLIPPING = "ShoppingListDetailScreen";
    String PAGE_TYPE_RETAILERS_STORES_MAP = "RetailerStoresMapScreen";
    String PAGE_TYPE_REQUEST_RETAILER = "RequestRetailer";
    String PAGE_TYPE_SEASONAL_SHELF = "SeasonalShelfContract";

}
