/*
 * Holds the display data for one favourite card: image, name, validity text, brochure id and page,
 * type, coordinates, and new and read flags. Each field is set through its own setter and read
 * back unchanged, with no validation or derived values. FavouriteHorizontalListViewModel counts a
 * card as unread whenever isRead returns false.
 */
package de.zenrorix.android.models;

public class FavouriteCardViewModel {

	/**
	 * Defaults to false until setHideValidity is called.
	 */
	private boolean mHideValidity;
	private String mImageUrl;
	private String mBrochureRetaileName;
	private String mValidityString;
	private boolean mIsNew;
	private int mBrochureId;
	private int mPageNumber;
	private String mType;
	private double mLat;
	private double mLng;
	/**
	 * Defaults to false, so a card never given setRead(true) counts as unread in the owning list's
	 * getUnreadCount.
	 */
	private boolean mRead;

	public void setHideValidity(boolean hide) {
		mHideValidity = hide;
	}
	
	public boolean getHideValidity() {
		return mHideValidity;
	}
	
	public void setImageUrl(String imageUrl) {
		mImageUrl = imageUrl;
	}

	public void setBrochureRetaileName(String brochureRetaileName) {
		mBrochureRetaileName = brochureRetaileName;
	}

	public void setValidityString(String validityString) {
		mValidityString = validityString;
	}

	public void setIsNew(boolean isNew) {
		mIsNew = isNew;
	}

	public void setBrochureId(int brochureId) {
		mBrochureId = brochureId;
	}

	public void setPageNumber(int pageNumber) {
		mPageNumber = pageNumber;
	}

	public void setType(String type) {
		mType = type;
	}

	public void setLat(double lat) {
		mLat = lat;
	}

	public void setLng(double lng) {
		mLng = lng;
	}

	public void setRead(boolean isRead) {
		mRead = isRead;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getBrochureRetaileName() {
		return mBrochureRetaileName;
	}

	public String getValidityString() {

		return mValidityString;
	}

	public boolean isNew() {
		return mIsNew;
	}

	public int getBrochureId() {
		return mBrochureId;
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	public String getType() {
		return mType;
	}

	public double getLat() {
		return mLat;
	}

	public double getLng() {
		return mLng;
	}

	public boolean isRead() {
		return mRead;
	}
}
