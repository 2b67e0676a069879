/*
 * Holds one brochure hit of a favorite. The JSON supplies the brochure id, page and date, and
 * setters fill in retailer, publisher, validity and read state. From these it derives two display
 * facts: whether the brochure counts as new, and its validity text.
 */
package de.zenrorix.android.models;

import android.content.res.Resources;

import de.zenrorix.android.helper.Helper;

import java.util.Date;

import org.json.JSONObject;

public class FavoriteResult {
    private long mBrochureId;
    private String mBrochurePreviewImage;
    private String mRetailerName;
    private long mRetailerId;
    private long mPublisherId;
    private String mPublisherName;
    private int mPage;
    private long mDate;
    private boolean mIsRead;
    private boolean mHideValidity;
    private Date mValidFrom;
    private Date mValidUntil;
    private boolean mIsNew;
    private Date mPublishedDate;
    {
        mPublishedDate = new Date();
    }

    public FavoriteResult() {}
    public FavoriteResult(JSONObject favoriteResult) {
        // Missing keys yield 0 for id, page and date.
        this.setBrochureId(favoriteResult.optLong("id"));
        this.setPage(favoriteResult.optInt("page"));
        this.setDate(favoriteResult.optLong("date", 0));
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        this.mIsRead = isRead;
    }

    public boolean isNewBrochure() {
        // Recomputed on every call against the current clock; the answer is stored in mIsNew.
        mIsNew = isNewBrochure(mPublishedDate);
        return mIsNew;
    }

    public void setPublishedDate(Date publishedDate) {
        mPublishedDate = publishedDate;
    }

    public static boolean isNewBrochure(Date publishedDate) {
        // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days, which still fits in an int. The
        // comparison is strictly after, so a date exactly three days old is not new.
        Date days3BeforeNow = new Date(System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000);
        return publishedDate.after(days3BeforeNow);
    }

    public int getPage() {
        return mPage;
    }

    public long getDate() {
        return mDate;
    }

    public void setBrochureId(long brochureId) {
        this.mBrochureId = brochureId;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public void setDate(long date) {
        this.mDate = date;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(long publisherId) {
        this.mPublisherId = publisherId;
    }

    public long getRetailerId() {
        return mRetailerId;
    }

    public void setRetailerId(long retailerId) {
        this.mRetailerId = retailerId;
    }

    public String getRetailerName() {
        return mRetailerName;
    }

    public void setRetailerName(String retailerName) {
        this.mRetailerName = retailerName;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String publisherName) {
        this.mPublisherName = publisherName;
    }

    public String getBrochurePreviewImage() {
        return mBrochurePreviewImage;
    }

    public void setBrochurePreviewImage(String brochurePreviewImage) {
        this.mBrochurePreviewImage = brochurePreviewImage;
    }

    public boolean isHideValidity() {
        return mHideValidity;
    }

    public void setHideValidity(boolean hideValidity) {
        this.mHideValidity = hideValidity;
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

    public String getValidityText(Resources resources) {
        String validText;

        // Returns empty text when validity is hidden or either bound is missing, so Helper only
        // receives two real timestamps.
        if (mHideValidity || mValidFrom == null || mValidUntil == null) {
            validText = "";
        }
        else {
            validText = Helper.getDaysValid(getValidFrom().getTime(), getValidUntil().getTime(), resources);
        }

        return validText;
    }
}
