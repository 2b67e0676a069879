/*
 * Holds one brochure entry of a favorite and converts it into a Brochure for display. The JSON
 * constructor fills only the brochure id and the page, and setters supply the remaining fields.
 * toBrochure copies every field except the page and the brochure type. A brochure type given as
 * free text goes through a switch that stores one of the two constants.
 */
package com.taltatia.zenrorix.favorites;

import android.support.annotation.StringDef;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.Brochure;

import java.util.Date;

import org.json.JSONObject;

public class FavoriteResult {
    /**
     * Set to the moment of construction by the no-argument constructor, which the JSON constructor
     * also calls, so it is non-null until setPublishedDate is given null.
     */
    private Date mPublishedDate;
    public static final String REGULAR = "BROCHURE";
    public static final String DYNAMIC = "DYNAMIC";

    @StringDef({REGULAR, DYNAMIC})
    public @interface BrochureType {
    }

    /**
     * No constructor sets this, so it stays null until setBrochureType or
     * setBrochureTypeFromString is called.
     */
    @BrochureType
    String mBrochureType;
    private int mPage;
    private boolean mHideValidity;
    private long mBrochureId, mPublisherId, mRetailerId;
    private Date mValidFrom, mValidUntil;
    private boolean mIsRead;
    private boolean mHasCoupons;
    private String mRetailerName, mPublisherName, mBrochurePreviewImage;
    private boolean mIsNew;

    public FavoriteResult() {
        mPublishedDate = new Date();
    }

    /**
     * optLong and optInt give 0 when a key is absent or not numeric, so {"page":3} yields brochure
     * id 0 and page 3. A null argument throws NullPointerException.
     */
    public FavoriteResult(JSONObject favoriteJSON) {
        this();
        setBrochureId(favoriteJSON.optLong("id"));
        setPage(favoriteJSON.optInt("page"));

    }

    public Brochure toBrochure() {
        Brochure brochure = new Brochure();
        brochure.setBrochureId(getBrochureId());
        brochure.setPublisherId(getPublisherId());
        brochure.setRetailerId((int) getRetailerId()); // todo retailerid is saved as long in db, but as int in Brochure object
        brochure.setPublishedDate(getPublishedDate());
        brochure.setRetailerName(getRetailerName());
        brochure.setPublisherName(getPublisherName());
        brochure.setPreviewImage(getBrochurePreviewImage());
        brochure.setValidFrom(getValidFrom());
        brochure.setValidUntil(getValidUntil());
        // Brochure stores the opposite flag, so a hidden validity becomes showValidity false.
        brochure.setShowValidity(!isHideValidity());
        brochure.setIsRead(isRead());
        brochure.setHasCoupons(hasCoupons());
        return brochure;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public void setBrochureId(long id) {
        mBrochureId = id;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        mIsRead = isRead;
    }

    public Date getPublishedDate() {
        return mPublishedDate;
    }

    public void setPublishedDate(Date mPublishedDate) {
        this.mPublishedDate = mPublishedDate;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(long mPublisherId) {
        this.mPublisherId = mPublisherId;
    }

    public long getRetailerId() {
        return mRetailerId;
    }

    public void setRetailerId(long mRetailerId) {
        this.mRetailerId = mRetailerId;
    }

    public String getRetailerName() {
        return mRetailerName;
    }

    public void setRetailerName(String mRetailerName) {
        this.mRetailerName = mRetailerName;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String mPublisherName) {
        this.mPublisherName = mPublisherName;
    }

    public String getBrochurePreviewImage() {
        return mBrochurePreviewImage;
    }

    public void setBrochurePreviewImage(String mBrochurePreviewImage) {
        this.mBrochurePreviewImage = mBrochurePreviewImage;
    }

    public boolean isHideValidity() {
        return mHideValidity;
    }

    public void setHideValidity(boolean mHideValidity) {
        this.mHideValidity = mHideValidity;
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

    public boolean hasCoupons() {
        return mHasCoupons;
    }

    public void setHasCoupons(boolean hasCoupons) {
        mHasCoupons = hasCoupons;
    }

    @BrochureType
    public String getBrochureType() {
        return mBrochureType;
    }

    public void setBrochureType(@BrochureType String brochureType) {
        mBrochureType = brochureType;
    }

    /**
     * A null argument throws NullPointerException, because a switch on a null String does so.
     */
    public void setBrochureTypeFromString(String brochueType) {
        mBrochureType = extractBrochureTypeFromString(brochueType);
    }

    @BrochureType
    private String extractBrochureTypeFromString(String brochureType) {
        // The matching constant is returned instead of the argument. Any other text, such as
        // "FOO", is logged as an error and stored as REGULAR, so the field only ever holds one of
        // the two constants or null.
        switch (brochureType) {
            case REGULAR:
                return REGULAR;
            case DYNAMIC:
                return DYNAMIC;
            default:
                Hipster.e("Invalid brochure type -> %s detected. Falling back to type REGULAR", brochureType);
                return REGULAR;
        }
    }
}
