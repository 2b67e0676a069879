/*
 * Holds one clipping: a rectangle on a brochure page given by its top-left and bottom-right
 * points. It also carries the brochure's publisher, logo URL, id and expiry date, a page number, a
 * side flag, an owning shopping-list item id and offer position and size fields. It can be built
 * empty and filled through setters, or built from a Brochure and a point pair, and it travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, because the Parcel carries values only, with no names.
 */
package com.taltatia.shoppinglist.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.taltatia.common.network.model.Brochure;

import java.util.Date;

public class Clipping implements Parcelable {

    private long mId;
    private String mPublisherName;
    private String mRetailerLogoUrl;
    private long mBrochureId;
    private float mTopLeftXPosition;
    private float mTopLeftYPosition;
    private float mBottomRightXPosition;
    private float mBottomRightYPosition;
    /**
     * Page number as passed to the Brochure constructor under the name oneBasedBrochurePage;
     * nothing here converts it to zero-based.
     */
    private int mOneBasedPageNr;
    private Date mBrochureExpireDate;
    private long mShoppingListItemId;
    private boolean mIsRightPage;

    private String offerId;
    private float offerXPos, offerYPos;
    private float offerWidth, offerHeight;

    /**
     * Leaves every field at its Java default, so offer positions start at 0 here rather than the
     * -1 used by the Brochure constructor, and the strings and date stay null.
     */
    public Clipping() {
    }

    /**
     * Pair.first is the top-left corner and Pair.second the bottom-right; mId and
     * mShoppingListItemId are not set here and stay 0 until their setters run.
     */
    public Clipping(Brochure brochure, int oneBasedBrochurePage, Pair<PointF, PointF> shoppingListTopBottomPair,
                    boolean isInRightPage) {
        mPublisherName = brochure.getPublisherName();
        mRetailerLogoUrl = brochure.getPublisherIconUrl();
        mBrochureId = brochure.getId();
        mTopLeftXPosition = shoppingListTopBottomPair.first.x;
        mTopLeftYPosition = shoppingListTopBottomPair.first.y;
        mBottomRightXPosition = shoppingListTopBottomPair.second.x;
        mBottomRightYPosition = shoppingListTopBottomPair.second.y;
        mOneBasedPageNr = oneBasedBrochurePage;
        mBrochureExpireDate = brochure.getValidUntilDate();
        mIsRightPage = isInRightPage;

        //default values:
        offerId = "";
        // The offer rectangle starts at position (-1, -1) with zero width and height until the
        // setters fill it in.
        offerXPos = -1;
        offerYPos = -1;
        offerWidth = 0;
        offerHeight = 0;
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

    public void setPublisherName(String publisherName) {
        mPublisherName = publisherName;
    }

    public String getRetailerLogoUrl() {
        return mRetailerLogoUrl;
    }

    public void setRetailerLogoUrl(String retailerLogoUrl) {
        mRetailerLogoUrl = retailerLogoUrl;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public void setBrochureId(long brochureId) {
        mBrochureId = brochureId;
    }

    public float getTopLeftXPosition() {
        return mTopLeftXPosition;
    }

    public void setTopLeftXPosition(float topLeftXPosition) {
        mTopLeftXPosition = topLeftXPosition;
    }

    public float getTopLeftYPosition() {
        return mTopLeftYPosition;
    }

    public void setTopLeftYPosition(float topLeftYPosition) {
        mTopLeftYPosition = topLeftYPosition;
    }

    public float getBottomRightXPosition() {
        return mBottomRightXPosition;
    }

    public void setBottomRightXPosition(float bottomRightXPosition) {
        mBottomRightXPosition = bottomRightXPosition;
    }

    public float getBottomRightYPosition() {
        return mBottomRightYPosition;
    }

    public void setBottomRightYPosition(float bottomRightYPosition) {
        mBottomRightYPosition = bottomRightYPosition;
    }

    /**
     * Returns a new PointF on each call, so changing the returned point does not move the
     * clipping.
     */
    public PointF getPositionTop() {
        return new PointF(mTopLeftXPosition, mTopLeftYPosition);
    }

    public PointF getPositionBottom() {
        return new PointF(mBottomRightXPosition, mBottomRightYPosition);
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public float getOfferXPos() {
        return offerXPos;
    }

    public void setOfferXPos(float offerXPos) {
        this.offerXPos = offerXPos;
    }

    public float getOfferYPos() {
        return offerYPos;
    }

    public void setOfferYPos(float offerYPos) {
        this.offerYPos = offerYPos;
    }

    public float getOfferWidth() {
        return offerWidth;
    }

    public void setOfferWidth(float offerWidth) {
        this.offerWidth = offerWidth;
    }

    public float getOfferHeight() {
        return offerHeight;
    }

    public void setOfferHeight(float offerHeight) {
        this.offerHeight = offerHeight;
    }

    public int getOneBasedPageNr() {
        return mOneBasedPageNr;
    }

    public void setOneBasedPageNr(int oneBasedPageNr) {
        mOneBasedPageNr = oneBasedPageNr;
    }

    public Date getBrochureExpireDate() {
        return mBrochureExpireDate;
    }

    public void setBrochureExpireDate(Date brochureExpireDate) {
        mBrochureExpireDate = brochureExpireDate;
    }

    public long getShoppingListItemId() {
        return mShoppingListItemId;
    }

    public void setShoppingListItemId(long shoppingListItemId) {
        mShoppingListItemId = shoppingListItemId;
    }

    public boolean isInRightPage() {
        return mIsRightPage;
    }

    public void setInRightPage(boolean isRightPage) {
        mIsRightPage = isRightPage;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mPublisherName);
        dest.writeString(this.mRetailerLogoUrl);
        dest.writeLong(this.mBrochureId);
        dest.writeFloat(this.mTopLeftXPosition);
        dest.writeFloat(this.mTopLeftYPosition);
        dest.writeFloat(this.mBottomRightXPosition);
        dest.writeFloat(this.mBottomRightYPosition);
        dest.writeInt(this.mOneBasedPageNr);
        // The date is stored as epoch milliseconds, with -1 written for null; the reader maps -1
        // back to null, so a date whose time is exactly -1 ms would also come back null.
        dest.writeLong(this.mBrochureExpireDate != null ? this.mBrochureExpireDate.getTime() : -1);
        dest.writeLong(this.mShoppingListItemId);
        // The flag goes in as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(mIsRightPage ? (byte) 1 : (byte) 0);
        dest.writeString(this.offerId);
        dest.writeFloat(this.offerXPos);
        dest.writeFloat(this.offerYPos);
        dest.writeFloat(this.offerWidth);
        dest.writeFloat(this.offerHeight);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side without the other shifts every later read.
     */
    protected Clipping(Parcel in) {
        this.mId = in.readLong();
        this.mPublisherName = in.readString();
        this.mRetailerLogoUrl = in.readString();
        this.mBrochureId = in.readLong();
        this.mTopLeftXPosition = in.readFloat();
        this.mTopLeftYPosition = in.readFloat();
        this.mBottomRightXPosition = in.readFloat();
        this.mBottomRightYPosition = in.readFloat();
        this.mOneBasedPageNr = in.readInt();
        long tmpMBrochureExpireDate = in.readLong();
        this.mBrochureExpireDate = tmpMBrochureExpireDate == -1 ? null : new Date(tmpMBrochureExpireDate);
        this.mShoppingListItemId = in.readLong();
        this.mIsRightPage = in.readByte() != 0;
        this.offerId = in.readString();
        this.offerXPos = in.readFloat();
        this.offerYPos = in.readFloat();
        this.offerWidth = in.readFloat();
        this.offerHeight = in.readFloat();
    }

    /**
     * Android uses CREATOR to rebuild Clippings from a Parcel, for example in
     * Parcel.readParcelable or when restoring Intent extras; newArray backs typed array reads.
     */
    public static final Creator<Clipping> CREATOR = new Creator<Clipping>() {
        public Clipping createFromParcel(Parcel source) {
            return new Clipping(source);
        }

        public Clipping[] newArray(int size) {
            return new Clipping[size];
        }
    };
}
