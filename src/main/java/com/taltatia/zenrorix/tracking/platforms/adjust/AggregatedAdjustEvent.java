/*
 * Holds an event name and a string attribute map, and AdjustTrackerImpl.tagEvent routes the event
 * by that name to a handler.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust;

import java.util.Map;

public class AggregatedAdjustEvent {

    public static final String DYNAMIC_BROCHURE_VIEW = "DynamicBrochureView";
    public static final String BROCHURE_VIEW = "BrochureView";
    public static final  String CARD_ADDED = "CardAdded";
    public static final String CLIPPED_COUPON = "ClippedCoupon";
    /**
     * Package-private, so code outside this package cannot reference this constant.
     */
    static final String APP_START = "AppStart";

    public final String name;
    public final Map<String, String> attributes;

    public AggregatedAdjustEvent(String name, Map<String, String> attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
