/*
 * Holds one favorite entry from a notification payload: the brochure and page to open, the names
 * it matches, an optional preview URL and optional coordinates. Its kind is not stored but worked
 * out from which names are non-empty.
 */
package com.taltatia.zenrorix.gcm;

import android.text.TextUtils;

public class NotificationFavorite {

    private long mBrochureId;
    private int mProductPage;
    /**
     * Not set by the constructor; NotificationBuilder fills it with the URL of the loaded image.
     */
    private String mPreviewUrl;

    private String mPublisherName;
    private String mProductName;
    private String mMallName;
    private String mSectorName;

    /**
     * Becomes true once either coordinate setter runs and never goes back to false.
     */
    private boolean mIsLocationSet;
    private double mLatitude;
    private double mLongitude;

    public NotificationFavorite(long brochureId, int productPage) {
        mBrochureId = brochureId;
        mProductPage = productPage;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String publisherName) {
        mPublisherName = publisherName;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getPreviewUrl() {
        return mPreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        mPreviewUrl = previewUrl;
    }

    public String getMallName() {
        return mMallName;
    }

    public void setMallName(String mallName) {
        mMallName = mallName;
    }

    public String getSectorName() {
        return mSectorName;
    }

    public void setSectorName(String sectorName) {
        mSectorName = sectorName;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public int getProductPage() {
        return mProductPage;
    }

    /**
     * Retailer is the fallback kind, true only when the product, sector and mall names are all
     * null or empty. A favorite with a product name is therefore never a retailer favorite,
     * whatever its publisher name.
     */
    public boolean isRetailerFavorite() {
        return !(isProductFavorite() || isSectorFavorite() || isMallFavorite());
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset name and a blank name behave the
     * same.
     */
    public boolean isProductFavorite() {
        return !TextUtils.isEmpty(mProductName);
    }

    public boolean isSectorFavorite() {
        return  !TextUtils.isEmpty(mSectorName);
    }

    public boolean isMallFavorite() {
        return !TextUtils.isEmpty(mMallName);
    }

    public double getLatitude() {
        return mLatitude;
    }

    /**
     * Either setter marks the location as set, so setting only the latitude reports a location
     * with longitude 0.0.
     */
    public void setLatitude(double lat) {
        mLatitude = lat;
        mIsLocationSet = true;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double lon) {
        mLongitude = lon;
        mIsLocationSet = true;
    }

    public boolean isLocationSet() {
        return mIsLocationSet;
    }
}
