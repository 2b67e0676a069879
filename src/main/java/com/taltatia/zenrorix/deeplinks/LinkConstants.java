/*
 * Holds the string keys shared by the deep link code: intent action names, intent extra keys, deep
 * link action and page names, and path and parameter values for coupons and malls. These values
 * are what links and intents carry, so changing one changes what every sender must supply. Several
 * constants share the same text and are told apart only by where they are read.
 */
package com.taltatia.zenrorix.deeplinks;

public class LinkConstants {

    /* Intent Actions */
    public static final String ACTION_LOCALIZE_SEARCH = "com.taltatia.zenrorix.deeplinks.ACTION_LOCALIZE_SEARCH";
    public static final String ACTION_VIEW_LOCALIZED_SEARCH = "com.taltatia.zenrorix.deeplinks.ACTION_VIEW_LOCALIZED_SEARCH";
    /**
     * The three action names share the com.taltatia.zenrorix.deeplinks prefix, while EXTRA_ACTION
     * below uses a different prefix. A single prefix check therefore cannot match both groups.
     */
    public static final String ACTION_OPEN_DEEPLINK = "com.taltatia.zenrorix.deeplinks.ACTION_OPEN_DEEPLINK";

    /* Intent Extras */
    public static final String EXTRA_ACTION = "de.zenrorix.android.EXTRA_OTHER_ACTION";
    /**
     * This has the same text as DeviceBiddingCampaignResult.JSON_KEY_SLOT_ID, and
     * EXTRA_CAMPAIGN_CHANNEL below likewise matches that class's campaign channel key.
     */
    public static final String EXTRA_SLOT_ID = "slotId";
    public static final String EXTRA_CAMPAIGN_CHANNEL = "campaignChannel";
    public static final String EXTRA_PAGE_TYPE = "pageType";
    public static final String EXTRA_WEBVIEW_URL = "deeplinkWebviewUrl";
    public static final String EXTRA_WEBVIEW_TITLE = "deeplinkWebviewTitle";
    public static final String EXTRA_DEEPLINK_BUNDLE = "extraBundleForIntent";

    // Intent extra string to differentiate if a Intent is starting a DBC target
    public static final String EXTRA_DBC_LINK = "IsADbcLink";

    // Constants for the Search
    public static final String EXTRA_FIELD_QUERY = "fq";
    public static final String EXTRA_SIZE = "size";

    public static final String EXTRA_SERVICE_INTENT_PARCEL = "parcelledServiceIntent";

    public static final String OPENSEARCH_EXTRA_GROUP_TO_SHOW = "opensearch_extra_group_to_show";

    public static final String EXTRA_QUERY = "q";
    public static final String EXTRA_REFERRAL = "ref";
    /**
     * This has the same value as DEEPLINK_ACTION_POPUP. One is an extra key and the other an
     * action name, so each can change without touching the other.
     */
    public static final String EXTRA_PUSH_POPUP = "popup";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_LOYALTY_PROGRAM_ID = "programID";
    public static final String EXTRA_LOYALTY_CARD_NUMBER = "cardNumber";

    public static final String EXTRA_TITLE = "title";

    /* Deep link actions */
    public static final String DEEPLINK_ACTION_SEARCH = "deep_link_search";
    /**
     * The action values mix styles: some use underscores, refreshSectorFilter is camel case, and
     * the rest are run-together lower case. Any new name has to be copied exactly as links will
     * send it.
     */
    public static final String DEEPLINK_SIO_SEARCH = "offer_search";
    public static final String DEEPLINK_CONTACT_FORM = "contact_form";

    public static final String DEEPLINK_VIEW_NOTIFICATION_SETTINGS = "notificationsettings";
    public static final String DEEPLINK_VIEW_SHOPPING_LIST = "wishlist";
    public static final String DEEPLINK_VIEW_SEASONAL_SHELF = "seasonalshelf";

    public static final String DEEPLINK_VIEW_TICKER = "ticker";
    public static final String DEEPLINK_VIEW_DEBUG_INFO = "debuginfo";
    public static final String DEEPLINK_VIEW_USER_LOCATION_SCREEN = "locate";

    public static final String DEEPLINK_ACTION_TICKER_ADD_PRODUCT = "tickeraddproduct";
    public static final String DEEPLINK_ACTION_TICKER_ADD_RETAILER = "tickeraddretailer";

    public static final String DEEPLINK_ACTION_OPEN_STORE_DETAILS_CARD = "storedetailscard";

    public static final String DEEPLINK_ACTION_OPEN_WEB_DIALOG = "webdialog";

    public static final String STORE_DETAILS_CARD_EXPANDED = "expanded";
    public static final String STORE_DETAILS_CARD_COLLAPSED = "collapsed";

    public static final String DEEPLINK_ACTION_SLOT = "slot";
    public static final String DEEPLINK_ACTION_REFRESH_FILTER = "refreshSectorFilter";

    // Target for links that should not open anything.
    public static final String DEEPLINK_NOOP = "noop";

    public static final String DEEPLINK_ACTION_RATING_DIALOG = "rateappdialog";
    public static final String DEEPLINK_ACTION_FORCE_RATING = "forcerateapp";
    public static final String DEEPLINK_ACTION_POPUP = "popup";

    /* Deep link pages */
    public static final String DEEPLINK_BROCHURES = "brochures";
    public static final String DEEPLINK_VIEW_BROCHUREVIEWER = "brochureviewer";
    public static final String DEEPLINK_VIEW_CATEGORY = "categories";
    public static final String DEEPLINK_VIEW_SHELF = "shelf";
    public static final String DEEPLINK_VIEW_COUPON = "coupon";
    public static final String DEEPLINK_VIEW_COUPON_LANDING = "coupon_landing";
    public static final String DEEPLINK_VIEW_LOGIN = "login";
    public static final String DEEPLINK_VIEW_LOCALIZED_SEARCH = "localizedsearch";
    public static final String DEEPLINK_VIEW_MALLS = "malls";
    /**
     * This has the same value as MALLS_MAP at the end of the class.
     */
    public static final String DEEPLINK_VIEW_MAP = "map";
    public static final String DEEPLINK_VIEW_WEBVIEW = "webview";
    public static final String DEEPLINK_VIEW_RETAILERS = "retailers";
    /**
     * The singular retailer and the plural retailers differ only by the trailing s, as do
     * loyalty_card and loyalty_cards below, so a one-letter slip selects the other page.
     */
    public static final String DEEPLINK_VIEW_RETAILER_DETAILS = "retailer";
    public static final String DEEPLINK_VIEW_ALL_LOYALTY_CARDS = "loyalty_cards";
    public static final String DEEPLINK_VIEW_LOYALTY_CARD = "loyalty_card";

    /* Deep link parameter */

    /* Coupon paths and parameters. */
    public static final String COUPONS_PATH_DIGITAL = "digital";
    public static final String COUPONS_PATH_DIGITAL_CLIPPED = "clipped";
    public static final String COUPONS_COUPONID = "couponId";
    public static final String COUPONS_PUBLISHERID = "publisherId";

    public static final String DEEPLINK_VIEW_SEARCH_SCREEN = "opensearch";

    /**
     * MALLS_CARD and MALLS_MAP hold the values used for the malls page, and MALLS_MAP repeats the
     * text of DEEPLINK_VIEW_MAP.
     */
    public static final String MALLS_CARD = "card";
    public static final String MALLS_MAP = "map";
}
