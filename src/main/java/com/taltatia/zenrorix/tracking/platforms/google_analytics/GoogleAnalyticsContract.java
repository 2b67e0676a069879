/*
 * Holds the fixed names and numbers used when tracking to Google Analytics: a few int identifiers
 * at the top level, event category, action and label strings in one nested interface, and screen
 * names in another. It has no methods or state. Every field is an implicitly public static final
 * constant, and each nested interface is implicitly public and static, so callers read values as
 * GoogleAnalyticsContract.GoogleAnalyticsEventTracking.CATEGORY_COUPONS without creating anything.
 * Because these int and String fields are compile-time constants, Java copies their values into
 * the classes that read them, so a changed value takes effect there only after those classes are
 * recompiled.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics;

public interface GoogleAnalyticsContract {

    /**
     * CUSTOM_DIMENSION_USERID is 1 and the ID_ values run from 10 to 14 with no two equal, so a
     * switch over them compiles and tells each one apart; a new identifier needs a value not
     * already taken, because a duplicate case label is a compile error.
     */
    int CUSTOM_DIMENSION_USERID = 1;
    int ID_BROCHURE_VIEWER = 10;
    int ID_MULTI_PUSH_NOTIFICATION = 11;
    int ID_SEARCH_SCREEN = 12;
    int ID_PRODUCT_OVERLAY_WEB_VIEW_SCREEN = 13;
    int ID_SHOPPING_LIST_DETAIL_SCREEN = 14;

    /**
     * Blank lines group the constants, and names carry CATEGORY_, ACTION_ or LABEL_ prefixes, but
     * the prefix is only part of the name: nothing here ties an ACTION_ or LABEL_ constant to the
     * CATEGORY_ constant above it.
     */
    interface GoogleAnalyticsEventTracking {

        String ACTION_ACTION = "Action";
        String ACTION_OPTION = "Option";
        String CUSTOM_ITEM = "CustomItem";

        String CATEGORY_RETAILER_STOREDETAILS_CARD = "RetailerStoreDetailsCard";

        String ACTION_DRIVE_ME_THERE = "DriveMeThere";

        String CATEGORY_MALL_DETAILS_CARD = "MallDetailsCard";
        String ACTION_PHONECALL = "PhoneCall";
        String ACTION_LINK_OUT = "LinkOut";
        String ACTION_SELECTED_SECTOR = "SelectedSector";

        String CATEGORY_COUPONS = "Coupons";
        String ACTION_COUPON_ADDED = "CouponAdded";
        String LABEL_SHOPPING_LIST_SCREEN = "ShoppingListScreen";
        String ACTION_COUPON_REMOVED = "CouponRemoved";
        String ACTION_COUPON_ALL_CLIPPED = "CouponAllClipped";
        String ACTION_COUPON_EMAIL = "CouponEmail";
        String ACTION_COUPON_EDIT = "CouponEdit";
        String ACTION_COUPON_ZOOM = "CouponZoom";
        String ACTION_COUPON_DETAILS_CARD = "CouponDetailsCard";

        /**
         * CATEGORY_BROCHURE_VIEW has the same text as the Apptimize brochure view key,
         * "BrochureView", but the two are separate constants, so editing one leaves the other
         * unchanged.
         */
        String CATEGORY_BROCHURE_VIEW = "BrochureView";
        String ACTION_AGGREGATED_ITEM_PRESSED = "AggregatedItemPressed";
        String ACTION_PUBLISHER_NAME = "PublisherName";
        String ACTION_APPS_START = "AppStart";
        String ACTION_APPS_INSTALL = "AppInstall";

        /**
         * ACTION_APPS_START and LABEL_APPS_START hold the same text, "AppStart", so comparing
         * strings cannot tell which of the two constants produced a value.
         */
        String LABEL_APPS_START = "AppStart";

        String CATEGORY_CONNECTION = "Connection";

        String LABEL_RATE_POSITIVE_RATE_APP = "rate_positive_rateapp";
        String LABEL_RATE_POSITIVE_CLOSE_POPUP = "rate_positive_closepopup";
        String LABEL_RATE_NEGATIVE_CLOSE_POPUP = "rate_negative_closepopup";
        String LABEL_RATE_NEGATIVE_GIVE_FEEDBACK = "rate_negative_givefeedback";
        String LABEL_RATE_INITIAL_POSITIVE = "rate_initial_positive";
        String LABEL_RATE_INITIAL_NEGATIVE = "rate_initial_negative";

        String CATEGORY_PAGE_ORIENTATION = "PageOrientation";
        String ACTION_OPEN_PAGE = "OpenPage";

        String CATEGORY_LPD = "LastPageView";

        String ACTION_SET_TO_PORTRAIT = "SetToPortrait";
        String ACTION_SET_TO_LANDSCAPE = "SetToLandscape";

        String CATEGORY_AB_TEST = "ABTests";

        String CATEGORY_USER_LOCATION = "UserLocationMechanism";
        String CONFIGURATION_KEY = "orientation";

        String ACTION_POSITION_ON_SHELF = "PositionOnShelf";
        String ACTION_MALL_IDENTIFIER = "MallIdentifier";
        String ACTION_INTERACTIVE_ICON_PRESSED = "InteractiveItemPressed";
        String ACTION_TRACKING_ERROR = "AdditionalTrackingError";

        String CATEGORY_BROCHURE_VIEW_EXIT = "BrochureViewExit";
        String ACTION_SEARCH_ENTRY_POINT = "SearchEntryPoint";

        String CATEGORY_FEATURE_HINT = "FeatureHint";
        String LABEL_FILTER_FEATURE_HINT = "Filter";
        String LABEL_SEARCH_FEATURE_HINT = "Search";

        String ACTION_FEATURE_HINT_APPEARS = "FeatureHintAppears";
        String ACTION_FEATURE_HINT_HIGHLIGHTED_ZONE_PRESSED = "FeatureHintHighlightZonePressed";
        String ACTION_FEATURE_HINT_CLOSE_PRESSED = "FeatureHintClosePressed";

        String CATEGORY_MENU = "Menu";
        String LABEL_MENU_FAVORITE_HINT_1 = "BurgerMenuFavoriten1";
        String LABEL_MENU_FAVORITE_HINT_2 = "BurgerMenuFavoriten2";

        String ACTION_APP_WIDGET_ADD = "AppWidgetAdd";
        String ACTION_APP_WIDGET_REMOVE = "AppWidgetRemove";
        String LABEL_CLOSE = "Close";
        String LABEL_MAXIMIZE = "Maximize";

        String CATEGORY_SHOPPING_LIST = "ShoppingList";
        String ACTION_SHOPPING_LIST_ITEM_ADDED = "ShoppingListItemAdded";
        String ACTION_SHOPPING_LIST_ITEM_ADDED_NEW = "ItemAdded";
        String ACTION_SHOPPING_LIST_ITEM_REMOVED = "ShoppingListItemRemoved";
        String ACTION_SHOPPING_LIST_ITEM_REMOVED_NEW = "ItemRemoved";
        String ACTION_SHOPPING_LIST_ITEM_EDIT_SOURCE = "ShoppingListItemEditSource";
        String ACTION_SHOPPING_LIST_ITEM_EDIT_TEXT = "ShoppingListItemEditText";
        String ACTION_SHOPPING_LIST_ITEM_CHECKED = "Checked";
        String ACTION_SHOPPING_LIST_ITEM_UNCHECKED = "Uncheked";
        String ACTION_SHOPPING_LIST_CREATE = "Create";
        String ACTION_SHOPPING_LIST_CLICK = "Click";
        String ACTION_NEW_SHOPPING_LIST_ITEM_SOURCE = "NewShoppingListItemSource";
        String ACTION_SOURCE = "Source";
        String LABEL_SHOPPING_LIST_WELCOME = "Welcome";

        String ACTION_SOURCE_EVENT = "SourceEvent";
        String ACTION_SOURCE_BROCHURE_ID = "SourceBrochureID";
        String ACTION_SOURCE_PUBLISHER_NAME = "SourcePublisherName";

        String CATEGORY_TICKER = "Ticker";
        String LABEL_PRODUCT_TICKER = "ProductTicker";
        String LABEL_RETAILER_TICKER = "RetailerTicker";
        String LABEL_SECTOR_TICKER = "CategoryTicker";
        String LABEL_UNKNOWN_TICKER = "Unknown";
        String LABEL_MALL_TICKER = "MallTicker";
        String ACTION_TICKER_ADDED = "TickerAdded";
        String ACTION_TICKER_REMOVED = "TickerRemoved";
        String ACTION_TICKER_RETAILER_NAME = "FavoriteRetailerName";
        String ACTION_TICKER_RETAILER_COUNT = "FavoriteRetailerCount";

        String LABEL_OPEN = "Open";

        String CATEGORY_ERROR = "Error";

        String CATEGORY_ONBOARDING = "Onboarding";
        String ACTION_ONBOARDING_COMPLETED = "OnboardingCompleted";
        String ACTION_ONBOARDING_STARTED = "OnboardingStarted";
        String ACTION_ONBOARDING_DROPOFF = "OnboardingDropOff";

        /**
         * CATEGORY_FILTER_SETTINGS and LABEL_FILTER_FEATURE_HINT both hold "Filter", so the text
         * alone does not show whether it was used as a category or as a label.
         */
        String CATEGORY_FILTER_SETTINGS = "Filter";
        String ACTION_FILTER_SETTINGS_CHANGE = "FilterSettingsChange";
        String ACTION_TICKER_TYPE_ADDED = "TickerTypeAdded";
        String ACTION_TICKER_TYPE_REMOVED = "TickerTypeRemoved";

        String CATEGORY_RATE_APP_POPUP = "RateAppPopup";
        String ACTION_RATE_APP_BUTTON_TAPPED = "RateAppButtonTapped";

        String CATEGORY_HOME_VIEW = "HomeView";
        /**
         * These two hold the same text as ACTION_TICKER_REMOVED and ACTION_TICKER_ADDED,
         * "TickerRemoved" and "TickerAdded"; they are still distinct constants, so editing one
         * pair leaves the other pair unchanged.
         */
        String ACTION_VIEW_BV_TICKER_REMOVED = "TickerRemoved";
        String ACTION_VIEW_BV_TICKER_ADDED = "TickerAdded";
        String ACTION_VIEW_BV_STORE = "Stores";
        String ACTION_VIEW_BV_SHOPPINGLIST = "ShoppingList";
        String ACTION_VIEW_BV_PAGES = "Preview";
        String ACTION_VIEW_BV_MORE = "MoreBrochures";
        String ACTION_VIEW_BV_INTERACTIVE_TOAST = "InteractiveBrochureHint";
        String ACTION_VIEW_BV_INTERACTIVE_ICON = "InteractiveIconInBar";
        String ACTION_VIEW_BV_SHARE = "Share";
        String ACTION_VIEW_BV_INFOS = "BrochureInfos";
        String LABEL_BV_FAVORITEN = "FavoritenBrochureViewer";

        String CATEGORY_PRODUCT_OVERLAY = "ProductOverlay";
        /**
         * The product overlay labels are digit strings, not ints, so they must be compared with
         * equals on the string form; an expression such as "0" == 0 does not compile.
         */
        String LABEL_PRODUCT_OVERLAY = "0";
        String LABEL_PRODUCT_OVERLAY_LINKOUT = "1";
        String LABEL_PRODUCT_OVERLAY_VIDEO = "2";

        String CATEGORY_REQUEST_STORE = "RequestAStore";
        String ACTION_REQUEST_STORE_MESSAGE = "RequestStoreMessage";
        String ACTION_REQUEST_STORE_NAMES = "RequestStoreNames";
        String ACTION_REQUEST_STORE_CANCEL = "RequestStoreCancel";
        String ACTION_REQUEST_STORE_SEND = "RequestStoreSend";
        String ACTION_REQUEST_STORE_SHELF = "RequestStoreButtonShelf";

        String ACTION_PUBLISHER = "Publisher";

        String ACTION_FAVORITE_VIEW_EMPTY = "FavoriteViewIsEmpty";

        String ACTION_PAGE_NUMBER = "PageNumberOfTotal";

        String CATEGORY_SEARCH = "Search";

        String CATEGORY_ANDROID_APP_WIDGET = "AndroidAppWidget";

        /**
         * LABEL_BROCHURE_VIEWER has the same text as BROCHURE_VIEWER_SCREEN below, and
         * LABEL_SHOPPING_LIST_SCREEN matches SHOPPING_LIST_SCREEN; each pair is two separate
         * constants, so editing one does not change the other.
         */
        String LABEL_BROCHURE_VIEWER = "BrochureViewerScreen";
    }

    /**
     * Several values differ from their constant names: STORES_SCREEN holds "PublishersScreen",
     * MALLS_SCREEN holds "MallScreen", and RETAILER_GROUP_CARD_SCREEN holds
     * "RetailersStoreGroupCardScreen". A search for the text that is sent therefore has to use the
     * value, not the constant name.
     */
    interface GoogleAnalyticsScreenTrackingNames {
        String HOME_SCREEN = "HomeScreen";
        String COUPON_LIST_SCREEN = "CouponListScreen";
        String CATEGORY_SCREEN = "CategoryScreen";
        String BROCHURE_VIEWER_SCREEN = "BrochureViewerScreen";
        String PREFERENCES_SCREEN = "PreferencesScreen";
        String SHOPPING_LIST_SCREEN = "ShoppingListScreen";
        String MAP_SCREEN = "MapScreen";
        String RETAILER_STORES_MAP_SCREEN = "RetailerStoresMapScreen";
        String TICKER_SCREEN = "TickerScreen";
        String MULTI_PUSH_NOTIFICATION_SCREEN = "MultiPushNotificationScreen";
        String STORES_SCREEN = "PublishersScreen";
        String SEARCH_SCREEN = "SearchScreen";
        String RETAILER_GROUP_CARD_SCREEN = "RetailersStoreGroupCardScreen";
        String MALLS_SCREEN = "MallScreen";
        String PRODUCT_OVERLAY_WEB_VIEW_SCREEN = "ProductOverlayWebViewScreen";
        String SHOPPING_LIST_DETAIL_SCREEN = "ShoppingListDetailScreen";
    }
}
