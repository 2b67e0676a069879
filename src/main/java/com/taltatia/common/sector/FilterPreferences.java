package com.taltatia.common.sector;

/**
 * Preference key names for the sector and store filters. Saved values are looked up by these exact
 * strings, so renaming a key leaves choices saved under the old name unreachable.
 */
public class FilterPreferences {

    // ***** Sector and Sorting filter preferences *****

    /** Sector filtering choice. * */
    public static final String PREFS_KEY_SECTOR_FILTER =
            "sector_filter";

    /** Key to access the sorting order of the sector page. * */
    public static final String PREFS_KEY_SORTING_OPTION =
            "brochure_sort";

    // ***** Sector and Store filter preferences *****

    /** A flag if the user wants to see published offers only. * */
    public static final String PREFS_KEY_HAS_OFFER_FILTER =
            "has_offers_filter";

    /** A flag if the user wants to see published coupons only. * */
    public static final String PREFS_KEY_COUPONS_FILTER =
            "coupon_filter_setting";

    /** A flag if the user wants to see only those stores which are currently opened. * */
    public static final String PREFS_KEY_OPEN_FILTER =
            "open_filter";
}
