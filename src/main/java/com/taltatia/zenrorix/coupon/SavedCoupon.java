/*
 * Holds one saved coupon and can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, writing booleans as single bytes and
 * dates as serializable values. Parcel uses CREATOR to rebuild instances. Equality and hashing use
 * only the coupon id and the publisher id, so two objects with the same pair are equal whatever
 * their other fields hold.
 */
package com.taltatia.zenrorix.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SavedCoupon implements Parcelable {
    /**
     * Together with mPublisherId, this is the only state that equals and hashCode look at.
     */
    private long mId;
    private String mPublisherName;
    private String mPublisherLogoUrl;
    private String mTitle;
    private String mDescription;
    private boolean mHideValidity;
    private boolean mIsPrintable;
    private int mPageNumber;
    private int mBrochureId;
    private String mValidityString;
    private String mImagePreviewUrl;
    private String mSavingText;
    private long mPublisherId;
    private Date mValidFrom;
    private Date mValidUntil;
    private String mImageUrl;
    private boolean mIsRedeemed;
    private boolean mHasBarcode;
    private String mBarcodeUrl;

    public SavedCoupon() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field on one side only shifts every value after it.
     */
    public SavedCoupon(Parcel in) {
        mPublisherName = in.readString();
        mPublisherLogoUrl = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mValidityString = in.readString();
        mImagePreviewUrl = in.readString();
        mSavingText = in.readString();
        // The cast holds because writeToParcel stores a Date or null in this slot.
        mValidFrom = (Date) in.readSerializable();
        mValidUntil = (Date) in.readSerializable();
        // A byte of 1 means true, and any other byte gives false.
        mHideValidity = in.readByte() == 1;
        mIsPrintable = in.readByte() == 1;
        mIsRedeemed = in.readByte() == 1;
        mPageNumber = in.readInt();
        mBrochureId = in.readInt();
        mId = in.readLong();
        mPublisherId = in.readLong();
        mHasBarcode = in.readByte() == 1;
        mBarcodeUrl = in.readString();
        mImageUrl = in.readString();
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild single objects and
     * arrays.
     */
    public static final Creator<SavedCoupon> CREATOR = new Creator<SavedCoupon>() {
        @Override
        public final SavedCoupon createFromParcel(final Parcel parcel) {
            return new SavedCoupon(parcel);
        }

        @Override
        public final SavedCoupon[] newArray(final int size) {
            return new SavedCoupon[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPublisherName);
        dest.writeString(mPublisherLogoUrl);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mValidityString);
        dest.writeString(mImagePreviewUrl);
        dest.writeString(mSavingText);
        dest.writeSerializable(mValidFrom);
        dest.writeSerializable(mValidUntil);
        // true is written as 1 and false as 0, to match the readByte() == 1 checks in the Parcel
        // constructor.
        dest.writeByte((byte) (mHideValidity ? 1 : 0));
        dest.writeByte((byte) (mIsPrintable ? 1 : 0));
        dest.writeByte((byte) (mIsRedeemed ? 1 : 0));
        dest.writeInt(mPageNumber);
        dest.writeInt(mBrochureId);
        dest.writeLong(mId);
        dest.writeLong(mPublisherId);
        dest.writeByte((byte) (mHasBarcode ? 1 : 0));
        dest.writeString(mBarcodeUrl);
        dest.writeString(mImageUrl);
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits with XOR of its two halves. For example, mId 5 and
        // mPublisherId 2 give 5, then 31 * 5 + 2 = 157. Equal objects share both ids, so they
        // always get the same hash.
        int result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + (int) (mPublisherId ^ (mPublisherId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SavedCoupon that = (SavedCoupon) o;

        // Only the two ids decide equality; title, dates and the other fields are ignored.
        if (mId != that.mId) return false;
        if (mPublisherId != that.mPublisherId) return false;

        return true;
    }

    /**
     * True after setBarcodeUrl has received a non-empty url, or when the flag was restored from a
     * parcel.
     */
    public boolean hasBarcode() {
        return mHasBarcode;
    }

    public String getBarcodeUrl() {
        return mBarcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        mBarcodeUrl = barcodeUrl;
        // barcodeUrl must not be null, since equals is called on it. A non-empty url sets the
        // flag, and an empty one leaves mHasBarcode as it was.
        if (!barcodeUrl.equals("")) {
            mHasBarcode = true;
        }
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String retailerName) {
        mPublisherName = retailerName;
    }

    public String getPublisherLogoUrl() {
        return mPublisherLogoUrl;
    }

    public void setPublisherLogoUrl(String retailerLogoUrl) {
        mPublisherLogoUrl = retailerLogoUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public boolean isHideValidity() {
        return mHideValidity;
    }

    public void setHideValidity(boolean hideValidity) {
        mHideValidity = hideValidity;
    }

    public boolean isPrintable() {
        return mIsPrintable;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public int getBrochureId() {
        return mBrochureId;
    }

    public void setBrochureId(int brochureId) {
        mBrochureId = brochureId;
    }

    public String getValidityString() {
        return mValidityString;
    }

    public void setValidityString(String validity) {
        mValidityString = validity;
    }

    public String getImagePreviewUrl() {
        return mImagePreviewUrl;
    }

    /**
     * Sets the preview url that getImagePreviewUrl returns, not mImageUrl.
     */
    public void setImageUrlPreview(String imageUrl) {
        mImagePreviewUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getSavingText() {
        return mSavingText;
    }

    public void setSavingText(String savingText) {
        mSavingText = savingText;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(long publisherId) {
        mPublisherId = publisherId;
    }

    public Date getValidFrom() {
        return mValidFrom;
    }

    public void setmValidFrom(Date mValidFrom) {
        this.mValidFrom = mValidFrom;
    }

    public Date getValidUntil() {
        return mValidUntil;
    }

    public void setmValidUntil(Date mValidUntil) {
        this.mValidUntil = mValidUntil;
    }
}
