/*
 * Holds one saved coupon: its title and texts, validity dates, publisher data, image and barcode
 * URLs, and page and brochure ids. Fields are read and written through plain accessors. Android
 * components can pass it as a Parcelable. A Parcel carries no field names, so writeToParcel and
 * the Parcel constructor must handle fields in exactly the same order and types. CREATOR uses that
 * constructor to rebuild instances.
 */
package de.zenrorix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SavedCoupon implements Parcelable {
    private long mId;
    private String mTitle;
    private String mDescription;
    private String mPublisherName;
    private String mPublisherLogoUrl;
    private long mPublisherId;
    private Date mValidFrom;
    private Date mValidUntil;
    private String mValidityString;
    private boolean mHideValidity;
    private boolean mIsPrintable;
    private String mSavingText;
    private boolean mIsRedeemed;
    private String mImagePreviewUrl;
    private String mImageUrl;
    private int mPageNumber;
    private int mBrochureId;
    private boolean mHasBarcode;
    private String mBarcodeUrl;

    public SavedCoupon() {
    }

    /**
     * Reads in the order writeToParcel writes: seven strings, two serialized dates, three flag
     * bytes, two ints, two longs, the barcode flag byte, then the barcode URL and the image URL. A
     * new field must go in at the same position in both methods, or every later field is read
     * wrong.
     */
    public SavedCoupon(Parcel in) {
        mPublisherName = in.readString();
        mPublisherLogoUrl = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mValidityString = in.readString();
        mImagePreviewUrl = in.readString();
        mSavingText = in.readString();
        // The dates go through Java serialization, so a null date written by writeToParcel comes
        // back as null.
        mValidFrom = (Date) in.readSerializable();
        mValidUntil = (Date) in.readSerializable();
        // Booleans travel as one byte, 1 for true and 0 for false. Any other byte reads as false.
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

    public boolean hasBarcode() {
        return mHasBarcode;
    }

    public String getBarcodeUrl() {
        return mBarcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.mBarcodeUrl = barcodeUrl;
        // barcodeUrl must not be null. This only ever turns the barcode flag on, so a later empty
        // URL leaves hasBarcode true.
        if (!barcodeUrl.equals("")) mHasBarcode = true;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String mRetailerName) {
        this.mPublisherName = mRetailerName;
    }

    public String getPublisherLogoUrl() {
        return mPublisherLogoUrl;
    }

    public void setPublisherLogoUrl(String mRetailerLogoUrl) {
        this.mPublisherLogoUrl = mRetailerLogoUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public Date getValidFrom() {
        return mValidFrom;
    }

    public void setValidFrom(Date mValidFrom) {
        this.mValidFrom = mValidFrom;
    }

    public Date getValidUntil() {
        return mValidUntil;
    }

    public void setValidUntil(Date mValidUntil) {
        this.mValidUntil = mValidUntil;
    }

    public boolean isHideValidity() {
        return mHideValidity;
    }

    public void setHideValidity(boolean mHideValidity) {
        this.mHideValidity = mHideValidity;
    }

    public boolean isPrintable() {
        return mIsPrintable;
    }

    public void setIsPrintable(boolean mIsPrintable) {
        this.mIsPrintable = mIsPrintable;
    }

    public boolean isRedeemed() {
        return mIsRedeemed;
    }

    public void setisRedeemed(boolean mISRedeemed) {
        this.mIsRedeemed = mISRedeemed;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public int getBrochureId() {
        return mBrochureId;
    }

    public void setBrochureId(int brochureId) {
        this.mBrochureId = brochureId;
    }

    public String getValidityString() {
        return mValidityString;
    }

    public void setValidityString(String validity) {
        this.mValidityString = validity;
    }

    /**
     * @return Url of the preview image
     */
    public String getImagePreviewUrl() {
        return mImagePreviewUrl;
    }

    /**
     * Sets the value returned by getImagePreviewUrl, which is separate from getImageUrl.
     */
    public void setImageUrlPreview(String imageUrl) {
        this.mImagePreviewUrl = imageUrl;
    }

    /**
     * @return Url of the image
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getSavingText() {
        return mSavingText;
    }

    public void setSavingText(String mSavingText) {
        this.mSavingText = mSavingText;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(long mPublisherId) {
        this.mPublisherId = mPublisherId;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public int hashCode() {
        // Defers to the identity hash of Object, so two coupons with identical fields hash
        // differently.
        return super.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mPublisherName);
        parcel.writeString(mPublisherLogoUrl);
        parcel.writeString(mTitle);
        parcel.writeString(mDescription);
        parcel.writeString(mValidityString);
        parcel.writeString(mImagePreviewUrl);
        parcel.writeString(mSavingText);
        parcel.writeSerializable(mValidFrom);
        parcel.writeSerializable(mValidUntil);
        parcel.writeByte((byte) (mHideValidity ? 1 : 0));
        parcel.writeByte((byte) (mIsPrintable ? 1 : 0));
        parcel.writeByte((byte) (mIsRedeemed ? 1 : 0));
        parcel.writeInt(mPageNumber);
        parcel.writeInt(mBrochureId);
        parcel.writeLong(mId);
        parcel.writeLong(mPublisherId);
        parcel.writeByte((byte) (mHasBarcode ? 1 : 0));
        parcel.writeString(mBarcodeUrl);
        parcel.writeString(mImageUrl);
    }

    /**
     * Android looks up this static field by name to rebuild coupons from a Parcel. newArray
     * supplies typed arrays.
     */
    public static final Parcelable.Creator<SavedCoupon> CREATOR
            = new Parcelable.Creator<SavedCoupon>() {
        public SavedCoupon createFromParcel(Parcel in) {
            return new SavedCoupon(in);
        }

        public SavedCoupon[] newArray(int size) {
            return new SavedCoupon[size];
        }
    };
}
