/*
 * Holds a list of saved coupons together with the name, logo URL and id of the publisher they
 * share, set and read through plain accessors. These fields stay null or 0 until set, and the id
 * here is an int while SavedCoupon keeps a long.
 */
package de.zenrorix.android.models;

import java.util.ArrayList;

public class SavedCouponsList extends ArrayList<SavedCoupon> {

    private String mPublisherName;
    private String mPublisherLogoUrl;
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

    public void setPublisherId(int publisherId) {
        mPublisherId = publisherId;
    }

    public int getPublisherId() {
        return mPublisherId;
    }
}
