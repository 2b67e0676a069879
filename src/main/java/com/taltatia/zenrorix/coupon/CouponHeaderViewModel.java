/*
 * Immutable header data for one publisher's coupon group that can be passed through Android
 * Parcels. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Equality and hashing use only publisherId, so headers differing in name, count or overflow flag
 * still compare equal.
 */
package com.taltatia.zenrorix.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponHeaderViewModel implements Parcelable {

    private final String publisherName;
    private final String publisherLogoUrl;
    private final long publisherId;
    /**
     * Presumably decides whether a "more" action applies; this class only carries the value.
     */
    private final boolean showOverflow;
    private final int couponsCount;

    public CouponHeaderViewModel(String publisherName, String publisherLogoUrl, long publisherId, boolean showOverflow, int couponsCount) {
        this.publisherName = publisherName;
        this.publisherLogoUrl = publisherLogoUrl;
        this.publisherId = publisherId;
        this.showOverflow = showOverflow;
        this.couponsCount = couponsCount;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherLogoUrl() {
        return publisherLogoUrl;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public boolean isShowOverflow() {
        return showOverflow;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.publisherName);
        dest.writeString(this.publisherLogoUrl);
        dest.writeLong(this.publisherId);
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as
        // nonzero means true.
        dest.writeByte(this.showOverflow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.couponsCount);
    }

    /**
     * Reads in the same order as writeToParcel: name, logo URL, id, flag byte, count. Reordering
     * either side would corrupt every field after the change.
     */
    protected CouponHeaderViewModel(Parcel in) {
        this.publisherName = in.readString();
        this.publisherLogoUrl = in.readString();
        this.publisherId = in.readLong();
        this.showOverflow = in.readByte() != 0;
        this.couponsCount = in.readInt();
    }

    /**
     * Lets Android recreate the object from a Parcel or allocate typed arrays of it.
     */
    public static final Parcelable.Creator<CouponHeaderViewModel> CREATOR = new Parcelable.Creator<CouponHeaderViewModel>() {
        @Override
        public CouponHeaderViewModel createFromParcel(Parcel source) {
            return new CouponHeaderViewModel(source);
        }

        @Override
        public CouponHeaderViewModel[] newArray(int size) {
            return new CouponHeaderViewModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CouponHeaderViewModel that = (CouponHeaderViewModel) o;

        // Only publisherId decides equality, so lists and sets treat any two headers of the same
        // publisher as one.
        return publisherId == that.publisherId;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, consistent with equals. For example,
        // publisherId 5 hashes to 5.
        return (int) (publisherId ^ (publisherId >>> 32));
    }
}
