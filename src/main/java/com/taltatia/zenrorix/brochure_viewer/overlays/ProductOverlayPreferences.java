package com.taltatia.zenrorix.brochure_viewer.overlays;

/**
 * Preference keys and limits for managing the aggregation hint and its usage count
 */
public class ProductOverlayPreferences {

    /**
     * These are stored preference keys, so renaming one orphans values saved under the old name.
     */
    public static final String PREF_AGGREGATION_HINT_COUNT = "productOverlayAggregationHintCount";
    public static final String PREF_AGGREGATION_HINT_CLICKED = "productOverlayAggregationHintClicked";
    public static final String PREF_LAST_OPEN_BROCHUREID = "productOverlayAggregationLastOpenBrochureIdV2";
    /**
     * Upper limit for the hint count.
     */
    public static final int PREF_MAX_AGGREGATION_HINT_COUNT = 10;
}
