package com.taltatia.zenrorix.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * View model wrapping a single item of the coupon list.
 *
 * An item wraps either a coupon group header or a coupon, never both;
 * {@link CouponWrapperViewModel#isGroupHeader} tells which one it is.
 *
 * <b>NOTE:</b> Instances are created through the static factory methods.
 */
public class CouponWrapperViewModel implements Parcelable {

    /**
     * Exactly one of header and item is set by the factory methods; the other stays null.
     */
    public CouponHeaderViewModel header;
    public CouponViewModel item;
    public final boolean isGroupHeader;

    /**
     * Wraps either a header or a coupon.
     *
     * @param header The header to be wrapped.
     * @param item The coupon to be wrapped.
     */
    private CouponWrapperViewModel(CouponHeaderViewModel header, CouponViewModel item) {
        this.header = header;
        this.item = item;
        // The kind depends only on header being non-null; coupon(null) gives a coupon wrapper
        // whose item is null.
        isGroupHeader = header != null;
    }

    /**
     * Creates a {@link CouponWrapperViewModel} wrapping the given parameters for a header object.
     * @return An instance of {@link CouponWrapperViewModel} wrapping a {@link CouponHeaderViewModel}.
     */
    public static CouponWrapperViewModel header(String retailerName, String logoUrl, long id, boolean showOverflow, int numCoupons) {
        return new CouponWrapperViewModel(new CouponHeaderViewModel(retailerName, logoUrl, id, showOverflow, numCoupons), null);
    }

    /**
     * Constructs a {@link CouponWrapperViewModel} wrapping a coupon.
     * @param coupon The coupon to be wrapped.
     * @return A wrapped version of the coupon as an instance of {@link CouponWrapperViewModel}.
     */
    public static CouponWrapperViewModel coupon(CouponViewModel coupon) {
        return new CouponWrapperViewModel(null, coupon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order header, item, flag must match the read order in
        // CouponWrapperViewModel(Parcel).
        dest.writeParcelable(this.header, flags);
        dest.writeParcelable(this.item, flags);
        dest.writeByte(this.isGroupHeader ? (byte) 1 : (byte) 0);
    }

    protected CouponWrapperViewModel(Parcel in) {
        this.header = in.readParcelable(CouponHeaderViewModel.class.getClassLoader());
        this.item = in.readParcelable(CouponViewModel.class.getClassLoader());
        // The flag is read back as written instead of being recomputed from header.
        this.isGroupHeader = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CouponWrapperViewModel> CREATOR = new Parcelable.Creator<CouponWrapperViewModel>() {
        @Override
        public CouponWrapperViewModel createFromParcel(Parcel source) {
            return new CouponWrapperViewModel(source);
        }

        @Override
        public CouponWrapperViewModel[] newArray(int size) {
            return new CouponWrapperViewModel[size];
        }
    };

    @Override
    public int hashCode() {
        // The hash comes only from the wrapped object, so a coupon wrapper with a null item throws
        // here.
        return isGroupHeader
                ? header.hashCode()
                : item.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;

        if (object instanceof CouponWrapperViewModel) {
            CouponWrapperViewModel wrapper = (CouponWrapperViewModel) object;

            // The field compared is chosen by this wrapper's kind; the other wrapper's
            // isGroupHeader is not consulted.
            isEqual = isGroupHeader
                    ? header.equals(wrapper.header)
                    : item.equals(wrapper.item);
        }

        return isEqual;
    }
}
