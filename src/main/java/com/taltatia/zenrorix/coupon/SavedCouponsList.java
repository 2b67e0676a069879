/*
 * An ArrayList of saved coupons that also carries a publisher's name, logo url and id, so one list
 * can stand for one publisher's group. The publisher fields are set separately from the elements,
 * and nothing here checks them against each coupon's own publisher fields.
 */
package com.taltatia.zenrorix.coupon;

import java.util.ArrayList;

public class SavedCouponsList extends ArrayList<SavedCoupon> {
    private String mPublisherName;
    private String mPublisherLogoUrl;
    /**
     * Stored as an int, while SavedCoupon keeps its publisher id as a long.
     */
    private int mPublisherId;

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String publisherName) {
        mPublisherName = publisherName;
    }

    public String getPublisherLogoUrl() {
        return mPublisherLogoUrl;
    }

    public void setPublisherLogoUrl(String publisherLogo) {
        mPublisherLogoUrl = publisherLogo;
    }

    public int getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(int publisherId) {
        mPublisherId = publisherId;
    }
}
