/*
 * String constants naming app screens and cards for the Google Analytics code. As interface fields
 * they are implicitly public static final, so any class can read them.
 */
package com.taltatia.common.tracking.platforms.google_analytics;

public interface GoogleAnalyticsSourceNames {
    String PAGE_TYPE_MULTINOTIFICATION = "MultiNotification";
    String PAGE_TYPE_SMARTLINK = "DBC-Smartlink";
    String PAGE_TYPE_SINGLENOTIFICATION = "SingleNotification";
    String PAGE_TYPE_FAVORITEN_EMPTY = "FavoritenEmptyScreen";
    String PAGE_TYPE_COUPON_EMPTY = "CouponEmptyScreen";
    String PAGE_TYPE_SHOPPING_LIST_EMPTY = "ShoppingListEmptyScreen";
    /**
     * The constant name and its value differ here: PAGE_TYPE_OFFER holds "HomeScreen".
     */
    String PAGE_TYPE_OFFER = "HomeScreen";
    String PAGE_TYPE_SIMILAR_BROCHURES = "SimilarBrochures";
    String PAGE_TYPE_BROCHURE_VIEWER_SCREEN = "BrochureViewerScreen";
    String PAGE_TYPE_LPD = "LastPageDisplay";
    String PAGE_TYPE_STORE_DETAILS = "StoreDetailsScreen";
    String PAGE_TYPE_SHOPPING_LIST = "ShoppingListDetailScreen";
    String PAGE_TYPE_COUPON_DETAILS = "CouponDetailsScreen";
    String PAGE_TYPE_SEARCH = "SearchScreen";
    String PAGE_TYPE_MALL_DETAILS_CARD = "MallDetailsCard";
    String PAGE_TYPE_ONBOARDING = "OnBoarding";
    /**
     * PAGE_TYPE_STORES and PAGE_TYPE_STORES_CARD hold "Publishers" names rather than store names.
     */
    String PAGE_TYPE_STORES = "PublishersScreen";
    String PAGE_TYPE_STORES_CARD = "PublishersBrochuresCard";
    String PAGE_TYPE_TICKER = "TickerListScreen";
}
