/*
 * Defines the A/B test variables, each tied to a string key, a Java class and a default value,
 * plus the integer constants those variables can take. Variable receives the three through its
 * constructor and exposes them through getters. DynamicVariableDefaults supplies the integer
 * defaults, all 0, and DynamicVariableValues holds the other values, 1 or 2. Each default's
 * runtime class matches getType: an int constant passed as Object is boxed to Integer, and false
 * is boxed to Boolean.
 */
package com.taltatia.zenrorix.abtest;

public final class ApptimizeContract {

    /**
     * The private constructor keeps this class a holder of nested types only.
     */
    private ApptimizeContract() {
        // no instances
    }

    public enum Type {
        STRING,
        INTEGER,
        BOOLEAN
    }

    /**
     * getName returns the key string, which differs from the constant's own identifier:
     * SEASONAL_SHELF has the key "feature_seasonalShelf", and some keys contain an ampersand.
     */
    public enum Variable {
        AGGREGATED_ICON("aggregatedIcon", Integer.class, DynamicVariableDefaults.AGGREGATED_ICON),
        OFFER_OF_THE_WEEK_V3("offerOfTheWeekV3", Integer.class, DynamicVariableDefaults.OFFER_OF_THE_WEEK_V3),
        USER_FEED_LAYOUT_ITEM("userFeedLayoutItem", Integer.class, DynamicVariableDefaults.USER_FEED_LAYOUT_ITEM),
        POPULAR_SHELF_SORTING("popularShelfSorting", Boolean.class, false),
        SEASONAL_SHELF("feature_seasonalShelf", Boolean.class, false),
        COUPON_MENU_ITEM_AFTER_OFFER("couponMenuItemAfterOffer", Boolean.class, false),
        QUICK_FAVORITES("quickFavorites", Integer.class, DynamicVariableDefaults.QUICK_FAVORITES_HIDDEN),
        /**
         * Three brochure variables reach their default through two different constants, but both
         * constants are 0, so all three start from the same value.
         */
        BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE("ShowNextBrochureButton&ShowBrochureAfterOnboarding", Integer.class, DynamicVariableDefaults.BV_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_DISABLED),
        NEW_BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE("ShowNextBrochureButtonNewBV&ShowBrochureAfterOnboarding", Integer.class, DynamicVariableDefaults.BV_BOTTOM_BAR_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_DISABLED),
        BOTTOM_BAR_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE("ShowBottomBarNextBrochureButton&ShowBrochureAfterOnboarding", Integer.class, DynamicVariableDefaults.BV_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_DISABLED),
        HOME_VISIBLE_SEARCH("visibleSearchBar", Integer.class, DynamicVariableDefaults.HOME_VISIBLE_SEARCH_HIDDEN),
        NEXT_BROCHURE_BUTTON_NOTIFICATION_COUNT("nextButtonNotificationCount", Integer.class, DynamicVariableDefaults.NEXT_BROCHURE_BUTTON_DEFAULT_NOTIFICATION_COUNT),
        SUGGESTION_TILES("suggestionTiles", Integer.class, DynamicVariableDefaults.SUGGESTION_TILES),
        NEW_BROCHURE_VIEWER("useNewBrochureViewer", Integer.class, DynamicVariableDefaults.NEW_BROCHURE_VIEWER),
        ONBOARDING("onboarding", Integer.class, DynamicVariableDefaults.ONBOARDING),
        ;

        /**
         * This field is separate from the name kept by java.lang.Enum, so getName returns the key
         * while name() still returns the constant identifier, for example "ONBOARDING".
         */
        private String name;
        private Class clazz;
        private Object defaultValue;

        Variable(String name, Class clazz, Object defValue) {
            this.name = name;
            this.clazz = clazz;
            this.defaultValue = defValue;
        }

        public final String getName() {
            return name;
        }

        public final Class getType() {
            return clazz;
        }

        /**
         * The result is typed Object, so callers must cast it to the class from getType: (Integer)
         * for ONBOARDING gives 0, and (Boolean) for POPULAR_SHELF_SORTING gives false.
         */
        public final Object getDefault() { return defaultValue; }
    }

    /**
     * These constants are package-private, so only code in abtest reads them. OFFER_OF_THE_WEEK_V3
     * has two of them, A = 1 and B = 2, beside its default of 0, and several different constants
     * share the value 1.
     */
    static final class DynamicVariableValues {
        static final int NEW_BV_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_ENABLED = 1;
        static final int NEW_BV_HIDE_NEXT_BUTTON_ON_FIRST_PAGE_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_ENABLED = 2;
        static final int BV_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_ENABLED = 1;
        static final int BV_BOTTOM_BAR_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_ENABLED = 1;
        static final int BV_HIDE_NEXT_BUTTON_ON_FIRST_PAGE_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_ENABLED = 2;
        static final int BV_HIDE_BOTTOM_BAR_NEXT_BUTTON_ON_FIRST_PAGE_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING = 2;
        static final int HOME_VISIBLE_SEARCH_SHOWN = 1;
        static final int QUICK_FAVORITES_SHOWN = 1;
        static final int OFFER_OF_THE_WEEK_V3_A = 1;
        static final int OFFER_OF_THE_WEEK_V3_B = 2;
        static final int SUGGESTION_TILES_ENABLED = 1;
        static final int USER_FEED_LAYOUT_ITEM_A = 1;
        static final int NEW_BROCHURE_VIEWER_ENABLED = 1;
    }

    /**
     * The class is public but only AGGREGATED_ICON is; the other defaults are visible only inside
     * abtest, though any caller can still read them through Variable.getDefault.
     */
    public static final class DynamicVariableDefaults {
        public static final int AGGREGATED_ICON = 0;
        static final int HOME_VISIBLE_SEARCH_HIDDEN = 0;
        static final int NEXT_BROCHURE_BUTTON_DEFAULT_NOTIFICATION_COUNT = 0;
        static final int BV_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_DISABLED = 0;
        static final int BV_BOTTOM_BAR_NEXT_BUTTON_AND_DIRECT_TO_BROCHURE_AFTER_ONBOARDING_DISABLED = 0;
        static final int OFFER_OF_THE_WEEK_V3 = 0;
        static final int QUICK_FAVORITES_HIDDEN = 0;
        static final int SUGGESTION_TILES = 0;
        static final int USER_FEED_LAYOUT_ITEM = 0;
        static final int NEW_BROCHURE_VIEWER = 0;
        static final int ONBOARDING = 0;
    }
}
