/*
 * Tracking event holding one publisher name, set once in the constructor and exposed only through
 * getPublisherName; getType always returns 69.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User can see coupon view with details
 */

public class CouponDetailsCard implements TrackingEvent {

    private final String publisherName;

    public CouponDetailsCard(String publisherName) {
        this.publisherName = publisherName;
    }

    @Override
    public int getType() {
        return 69;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
