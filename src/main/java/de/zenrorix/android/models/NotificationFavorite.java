/*
 * Describes what a favourite notification points to. The brochure id and product page are fixed at
 * construction, and the mall, product, sector, preview and publisher strings are set afterwards.
 * The kind of favourite is worked out from which of the name strings are non-empty.
 */
package de.zenrorix.android.models;

import android.text.TextUtils;

public class NotificationFavorite {

	private int mBrochureId;
	private int mProductPage;
	private String mMallName;
	private String mProductName;
	private String mSectorName;
	private String mPreviewUrl;
	private String mPublisherName;

	public NotificationFavorite(int brochureId, int productPage) {
		this.mBrochureId = brochureId;
		this.mProductPage = productPage;
	}

	public String getPublisherName() {
		return mPublisherName;
	}

	public void setPublisherName(String publisherName) {
		this.mPublisherName = publisherName;
	}
	
	public String getProductName() {
		return mProductName;
	}

	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	public String getPreviewUrl() {
		return mPreviewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.mPreviewUrl = previewUrl;
	}

	public String getMallName() {
		return mMallName;
	}

	public void setMallName(String mallId) {
		this.mMallName = mallId;
	}

	public String getSectorName() {
		return mSectorName;
	}

	public void setSectorName(String sectorId) {
		this.mSectorName = sectorId;
	}

	public int getBrochureId() {
		return mBrochureId;
	}

	public int getProductPage() {
		return mProductPage;
	}

	/**
	 * True only when the product, sector and mall names are all null or empty.
	 */
	public boolean isRetailerFavorite() {
		return !isProductFavorite() && !isSectorFavorite() && !isMallFavorite();
	}

	/**
	 * The kind checks do not exclude each other: with both a product name and a mall name set,
	 * this and isMallFavorite both return true.
	 */
	public boolean isProductFavorite() {
		return !TextUtils.isEmpty(mProductName);
	}

	public boolean isSectorFavorite() {
		return !TextUtils.isEmpty(mSectorName);
	}

	public boolean isMallFavorite() {
		return !TextUtils.isEmpty(mMallName);
	}
}
