/*
 * Holds the display state of one favourite card as mutable fields with no validation. These cover
 * the image to show, the brochure and page it points to, a type string, a latitude/longitude pair,
 * and flags for hiding validity text, newness and read state.
 */
package com.taltatia.zenrorix.favorites;

public class FavouriteCardViewModel {

    private String mImageUrl;

    private long mBrochureId;

    private int mPageNumber;

    private String mType;

    private double mLat;

    private double mLng;

    private boolean mHideValidity;

    private boolean mIsNew;

    /**
     * FavouriteHorizontalListViewModel.getUnreadCount counts this flag: every card with it false
     * adds one.
     */
    private boolean mRead;

    private String mBrochureRetaileName;

    private String mValidityString;

    /**
     * All fields start at Java defaults: null strings, zero ids and coordinates, and false flags.
     * A new card therefore counts as unread until setRead(true) is called.
     */
    public FavouriteCardViewModel() {}

    public boolean getHideValidity(){
        return mHideValidity;
    }

    public void setHideValidity(boolean hideValidity){
        mHideValidity = hideValidity;
    }

    public void setIsNew(boolean isNew){
        mIsNew = isNew;
    }

    public String getImageUrl(){
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl){
        mImageUrl = imageUrl;
    }

    public String getBrochureRetaileName() {
        return mBrochureRetaileName;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setBrochureRetaileName(String brochureExpressionOnOurHost) {
        mBrochureRetaileName = brochureExpressionOnOurHost;
    }

    public String getValidityString() {
        return mValidityString;
    }

    public void setValidityString(String validityString) {
        mValidityString = validityString;
    }

    public boolean isNew(){
        return mIsNew;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public void setBrochureId(long brochureId) {
        mBrochureId = brochureId;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber){
        mPageNumber = pageNumber;
    }

    public String getType(){ return mType; }

    public void setType(String type){ mType = type; }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setRead(boolean read) {
        mRead = read;
    }
}
