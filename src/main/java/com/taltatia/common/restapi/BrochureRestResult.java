/*
 * Carries one brochure as parsed by BrochureResultConverter: id, title, page count, validity and
 * publication date strings, content flags, a REGULAR or DYNAMIC type and image URLs keyed by size.
 * The constructor is package-private, so code outside the package obtains instances through the
 * nested Builder. Values are stored as given, with no checks.
 */
package com.taltatia.common.restapi;

import java.util.Map;

/**
 * DTO class that holds response data
 */
public class BrochureRestResult {

	private final long id;
	private final String title;
	private final int pageCount;
	private final boolean hideValidityDate;
	private final String validFrom;
	private final String validUntil;
	private final String publishedFrom;
	private final boolean hasCoupons;
	private final boolean hasProducts;
	private final boolean hasLinkouts;
	/**
	 * Has no setter, so like the other fields it cannot change after construction.
	 */
	private Type type;
	private final Map<String, String> brochureImages;

	BrochureRestResult(long id, String title, int pageCount, boolean hideValidityDate, Type type, String validFrom,
						String validUntil, String publishedFrom, boolean hasCoupons,
						boolean hasProducts, boolean hasLinkouts, Map<String, String> brochureImages) {
		this.id = id;
		this.title = title;
		this.pageCount = pageCount;
		this.type = type;
		this.hideValidityDate = hideValidityDate;
		this.validFrom = validFrom;
		this.validUntil = validUntil;
		this.publishedFrom = publishedFrom;
		this.hasCoupons = hasCoupons;
		this.hasProducts = hasProducts;
		this.hasLinkouts = hasLinkouts;
		this.brochureImages = brochureImages;
	}

	public String getTitle() {
		return title;
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean isHideValidityDate() {
		return hideValidityDate;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidUntil() {
		return validUntil;
	}

	public String getPublishedFrom() {
		return publishedFrom;
	}

	public boolean hasCoupons() {
		return hasCoupons;
	}

	public boolean hasProducts() {
		return hasProducts;
	}

	public boolean hasLinkouts() {
		return hasLinkouts;
	}

	public Map<String, String> getBrochureImages() {
		return brochureImages;
	}

	/**
	 * Boxes the primitive id into a Long that is never null, which RestApiManager uses directly as
	 * its cache key.
	 */
	public Long getId() {
		return id;
	}

	public Type getType() {
		return type;
	}

	/**
	 * REGULAR also covers the API's BROCHURE value and any unknown type string, as decided by
	 * BrochureResultConverter.fromId.
	 */
	public enum Type{
		REGULAR,
		DYNAMIC
	}

	/**
	 * Mutable accumulator with one chained setter per field. Fields left unset reach the result as
	 * Java defaults: 0, false or null. Each build call creates a new instance from the current
	 * values, so one Builder can be reused, though results built from it share whatever image map
	 * was set.
	 */
	public static class Builder {
		private long mId;
		private String mTitle;
		private int mPageCount;
		private boolean mHideValidityDate;
		private Type mType;

		private String mValidFrom;
		private String mValidUntil;
		private String mPublishedFrom;
		private boolean mHasCoupons;
		private boolean mHasProducts;
		private boolean mHasLinkouts;

		private Map<String, String> mBrochureImages;

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setPageCount(int pageCount) {
			mPageCount = pageCount;
			return this;
		}

		public Builder setHideValidityDate(boolean hideValidityDate) {
			mHideValidityDate = hideValidityDate;
			return this;
		}

		public Builder setValidFrom(String validFrom) {
			mValidFrom = validFrom;
			return this;
		}

		public Builder setType(Type mType) {
			this.mType = mType;
			return this;
		}

		public Builder setValidUntil(String validUntil) {
			mValidUntil = validUntil;
			return this;
		}

		public Builder setPublishedFrom(String publishedFrom) {
			mPublishedFrom = publishedFrom;
			return this;
		}

		public Builder setHasCoupons(boolean hasCoupons) {
			mHasCoupons = hasCoupons;
			return this;
		}

		public Builder setHasProducts(boolean hasProducts) {
			mHasProducts = hasProducts;
			return this;
		}

		public Builder setHasLinkouts(boolean hasLinkouts) {
			mHasLinkouts = hasLinkouts;
			return this;
		}

		public Builder setBrochureImages(Map<String, String> brochureImages) {
			mBrochureImages = brochureImages;
			return this;
		}

		public Builder setId(long id) {
			mId = id;
			return this;
		}

		/**
		 * Arguments follow the constructor's parameter order, where type sits fifth, between
		 * hideValidityDate and validFrom. Swapping two String or two boolean arguments here would
		 * still compile.
		 */
		public BrochureRestResult build() {
			return new BrochureRestResult(mId, mTitle, mPageCount, mHideValidityDate, mType, mValidFrom,
					mValidUntil, mPublishedFrom, mHasCoupons, mHasProducts, mHasLinkouts, mBrochureImages);
		}
	}

}
