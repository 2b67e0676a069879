/*
 * Models one brochure as a mutable bean that is filled through setters and then read. Page-level
 * data lives in parallel arrays indexed by page number minus one: image URLs in three sizes, plus
 * per-page product, coupon and link-out flags. Separate brochure-wide booleans answer the same
 * questions for the whole brochure. Some values are derived when they are set: setDistance builds
 * the display string, and the published-date setters compute the cached new flag. Equality and
 * hashing rest only on the brochure id, while ordering uses the validity start date; the class
 * also carries shared string keys for JSON fields, image sizes and analytics page types.
 */
package de.zenrorix.android.models;

import android.content.Context;
import android.content.res.Resources;

import de.zenrorix.android.helper.Helper;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.utils.Settings;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serializable, so every non-transient field, including the Highlight list, must hold serializable
 * values for writing the object to succeed.
 */
public class Brochure implements Serializable, Comparable<Brochure>{
    private static final String TAG = "Brochure";

    public static final String BROCHURE_LIST_JSON_KEY = "brochures";
    public static final String BROCHURE_QUERY = "query";
    public static final String BROCHURE_ID = "id";
    public static final String BROCHURE_MALL_ID = "mallId";
    public static final String BROCHURE_RETAILER_ID = "retailerId";
    public static final String BROCHURE_RETAILER_NAME = "retailerName";
    public static final String BROCHURE_TITLE = "title";
    public static final String BROCHURE_PAGE_COUNT = "pageCount";
    public static final String BROCHURE_DISTANCE = "minDistance";
    public static final String BROCHURE_VALID_FROM = "validFrom";
    public static final String BROCHURE_VALID_UNTIL = "validUntil";
    public static final String BROCHURE_PREVIEW_URLS = "previewUrls";
    public static final String BROCHURE_PAGES = "pages";
    public static final String BROCHURE_COUPONS_IDS = "couponIds";
    public static final String BROCHURE_HIGHLIGHTS = "highlights";
    public static final String CURRENT_PAGE = "currentPage";
    public static final String BROCHURE_VALID_HIDE_VALIDITY = "hideValidity";
    public static final String BROCHURE_DIRECT_BROCHURE_URL = "directBrochureUrl";
    public static final String BROCHURE_DIRECT_BROCHURE_PAGE_URL = "directBrochurePageUrl";

    public static final String PAGE_IMAGE_URLS = "imageUrls";

    /**
     * Image size keys. The PAGE_ aliases below reuse these same strings, so PAGE_ZOOM and
     * IMAGE_ZOOM are both "zoom", and changing an IMAGE_ value changes its PAGE_ twin.
     */
    public static final String IMAGE_SMALL_PREVIEW = "smallPreview";
    public static final String IMAGE_LARGE_PREVIEW = "largePreview";
    public static final String IMAGE_IPAD_PREVIEW = "ipadPreview";
    public static final String IMAGE_IPAD_FULLSCREEN = "ipadFullscreen";
    public static final String IMAGE_IPHONE_FULLSCREEN = "iphoneFullscreen";
    public static final String IMAGE_NORMAL = "normal";
    public static final String IMAGE_ZOOM = "zoom";
    public static final String IMAGE_ZOOM_LARGE = "zoomLarge";
    public static final String IMAGE_MEDIUM = "medium";

    public static final String PAGE_SMALL_PREVIEW = IMAGE_SMALL_PREVIEW;
    public static final String PAGE_LARGE_PREVIEW = IMAGE_LARGE_PREVIEW;
    public static final String PAGE_IPAD_PREVIEW = IMAGE_IPAD_PREVIEW;
    public static final String PAGE_IPAD_FULLSCREEN = IMAGE_IPAD_FULLSCREEN;
    public static final String PAGE_IPHONE_FULLSCREEN = IMAGE_IPHONE_FULLSCREEN;
    public static final String PAGE_NORMAL = IMAGE_NORMAL;
    public static final String PAGE_ZOOM = IMAGE_ZOOM;
    /**
     * Unlike the aliases above, this key has no IMAGE_ counterpart.
     */
    public static final String PAGE_IPHONE_PREVIEW = "iphonePreview";

    public static final String HAS_PRODUCTS = "hasProducts";
    public static final String HAS_COUPONS = "hasCoupons";
    public static final String HAS_LINKOUTS = "hasLinkOuts";
    public static final String PUBLISHER_ICON_URLS = "publisherIconUrls";
    public static final String PUBLISHER_ICON_128 = "icon_128x128";
    public static final String PUBLISHER_ICON_SQUARE = "icon_448x314";

    public static final String PAGE_TYPE = "pageType";
    /**
     * The default page type is the same text as PAGE_TYPE_OFFER, "Offers".
     */
    public static final String PAGE_TYPE_DEFAULT = "Offers";
    public static final String PAGE_TYPE_OFFER = "Offers";
    public static final String PAGE_TYPE_MEMO = "Memo";
    public static final String PAGE_TYPE_STORES = "Stores";
    public static final String PAGE_TYPE_SEARCH = "Search";
    public static final String PAGE_TYPE_FAVOURITEN_EMPTY = "FavoritenEmptyView";
    public static final String PAGE_TYPE_COUPON_EMPTY = "CouponEmptyView";
    public static final String PAGE_TYPE_LPD = "LastPageDisplay";
    public static final String PAGE_TYPE_ONBOARDING = "OnBoarding";
    public static final String PAGE_TYPE_TICKER = "Ticker";
    public static final String PAGE_TYPE_MULTINOTIFICATION = "MultiNotification";
    public static final String PAGE_TYPE_SINGLENOTIFICATION = "SingleNotification";
    public static final String PAGE_TYPE_SHOPPINGLIST_EMPTY = "ShoppingListEmptyView";
    public static final String PAGE_TYPE_WIDGET = "HomeAndroidWidget";
    public static final String PAGE_TYPE_COUPON_DETAILS = "CouponDetails";
    public static final String PAGE_TYPE_BROCHURE_VIEWER_SCREEN = "BrochureViewer";
    public static final String PAGE_TYPE_SIMILAR_BROCHURES = "SimilarBrochures";
    public static final String PAGE_TYPE_SMARTLINK = "Smartlink";
    public static final String PAGE_TYPE_REQUEST_RETAILER = "RequestRetailer";
    public static final String PAGE_TYPE_STORE_DETAILS_SHELF = "HomeScreen-StoreDetails";
    public static final String PAGE_TYPE_STORE_DETAILS_STORES = "StoreScreen-StoreDetails";
    public static final String PAGE_TYPE_STORE_DETAILS_MAP = "MapScreen-StoreDetails";

    public static final String TRAFFIC_SOURCE_MAP_SEARCH = "StoreMapSearch";
    public static final String TRAFFIC_SOURCE_BROCHURE_VIEWER = "BrochureViewer";
    public static final String TRAFFIC_SOURCE_PRODUCT_SEARCH = "ProductSearch";

    public static final String SHELF_POSITION_QUERY = "shelfPosition";
    public static final String SHELF_TYPE = "shelfType";

    /**
     * Numeric publisher types compared by isRetailer and isMall. A new brochure has type 0 because
     * int fields start at zero, so it reports as a retailer until setPublisherType is called.
     */
    public static final int PUBLISHER_TYPE_OTHER = -1;
    public static final int PUBLISHER_TYPE_RETAILER = 0;
    public static final int PUBLISHER_TYPE_MANUFACTURER = 1;
    public static final int PUBLISHER_TYPE_MALL = 2;

    public static final String PUBLISHER_TYPE_RETAILER_NAME = "RETAILER";
    public static final String PUBLISHER_TYPE_MANUFACTURER_NAME = "MANUFACTURER";
    public static final String PUBLISHER_TYPE_MALL_NAME = "MALL";

    /**
     * 1000*60*60*24 is computed in int arithmetic as 86,400,000, which fits in an int, and is then
     * widened to long; DAYS_BEFORE_NEW is 259,200,000 ms.
     */
    public static final long DAY_IN_MS = 1000 * 60 * 60 * 24;
    public static final long DAYS_BEFORE_NEW = 3* DAY_IN_MS;

    /**
     * Defaults to construction time, so a brochure whose published date is never set counts as
     * new.
     */
    private Date mPublishedDate = new Date();

    /**
     * Boxed so that null can mean not yet computed; isNewBrochure() fills it lazily, and both date
     * setters recompute it.
     */
    private Boolean mIsNewBrochure;

    private int mBrochureId;
    private int mRetailerId;
    private String mRetailerName;
    private int mMallId;
    private int mPageCount;
    private String mCity;
    private String mLat;
    private String mLng;
    private Double mDistance;
    private Date mValidFrom;
    private Date mValidUntil;
    private String mTitle;
    private ArrayList<Highlight> mHighlights;
    private Set<HighlightStyle> mHighlightStyles;

    private int mPublisherId;
    private String mPublisherName;

    private String mBrochurePreviewImage;
    private String mBrochureWidgetPreviewImage;
    private String mPublisherIconUrl;
    private String mSquarePublisherIconUrl;

    private String mDirectBrochureUrl;
    private String[] mDirectBrochureUrls;

    private int mPublisherType;

    /**
     * Page arrays are indexed by page number minus one. mImageUrlsNormal also serves as the marker
     * for whether page URLs were loaded, as includesPages shows.
     */
    private String[] mImageUrlsZoom;
    private String[] mImageUrlsPreview;
    private String[] mImageUrlsNormal;

    private boolean[] mHasProducts;
    /**
     * Stays null until setCouponsIds runs; the getter returns the same list that was set, without
     * copying it.
     */
    private List<Long> mCouponsIds;
    private boolean[] mHasCoupons;
    private boolean[] mHasLinkouts;
    private boolean mIsRead;
    private boolean mHideValidity;
    private boolean mExpired;

    /**
     * Display form of mDistance, written only by setDistance.
     */
    private String mDistancePretty;

    /**
     * Brochure-wide flags, separate from the per-page arrays above. The boolean and boolean[]
     * overloads of setHasProducts, setHasCoupons and setHasLinkouts write different fields, and
     * nothing here keeps the two in step.
     */
    private boolean mProductsFlag;
    private boolean mLinkoutsFlag;
    private boolean mCouponsFlag;

    /**
     * Starts with empty highlight collections, so includesHighlights and getHighlightStyles do not
     * meet null unless a setter later passes null.
     */
    public Brochure(){
        mHighlights = new ArrayList<>();
        mHighlightStyles = new HashSet<>();
    }


    /**
     * Page URLs count as loaded only when the normal-size array is set; the zoom and preview
     * arrays are not checked.
     */
    public boolean includesPages(){
        return mImageUrlsNormal != null;
    }

    public boolean includesHighlights(){
        return mHighlights.size()>0;
    }

    public ArrayList<Highlight> getHighlights(){
        return mHighlights;
    }

    /**
     * Both overloads return the string stored by setDistance, and it is null until setDistance
     * runs. The arguments of this overload do not affect the result.
     */
    public String getPrettyDistance(String newBrochuresString, Context context) {
        return mDistancePretty;
    }

    public String getPrettyDistance() {
        return mDistancePretty;
    }

    /**
     * Pages are 1-based. When page URL arrays are present, the zoom or normal entry at page minus
     * one is returned, which needs mImageUrlsZoom set as well when loadZoom is true.
     */
    public String getPageImageUrl(int page, boolean loadZoom) {
        int index = page - 1;
        if(mImageUrlsNormal != null) {
            return loadZoom ? mImageUrlsZoom[index] : mImageUrlsNormal[index];
        } else { // no page urls loaded, derive the page url from the preview image url
            // For page 3 the index is 2, so "page_0" becomes "page_2" and "190x200" becomes
            // "normal". The URL text thus uses zero-based page numbers while callers pass
            // one-based ones, and the preview image must be set.
            return mBrochurePreviewImage.replace("190x200", "normal").replace("page_0", "page_" + index);
        }
    }

    /**
     * Pages past the preview array give null.
     */
    public String getPagePreviewImageUrl(int page) {
        // The preview array must be set. Page 0 or lower yields a negative index, so callers pass
        // values from 1 to the array length.
        int index = page - 1;
        return page > mImageUrlsPreview.length ? null : mImageUrlsPreview[index];
    }

    public boolean getHasProducts(int page) {
        // Page numbers past the array count as false. The array must already be set, unlike the
        // link-out check below.
        return page > mHasProducts.length ? false : mHasProducts[page - 1];
    }

    public boolean hasProducts() {
        return mProductsFlag;
    }

    public void setHasProducts(boolean hasProducts) {
        this.mProductsFlag = hasProducts;
    }

    public boolean getHasCoupons(int page) {
        // Same bounds rule as getHasProducts, applied to the coupon array.
        return page > mHasCoupons.length ? false : mHasCoupons[page - 1];
    }

    public boolean hasCoupons() {
        return mCouponsFlag;
    }

    public void setHasCoupons(boolean hasCoupons) {
        this.mCouponsFlag = hasCoupons;
    }

    public boolean getHasLinkouts(int page) {
        // Also tolerates a null array, giving false. For example, page 2 with a one-entry array,
        // or with no array at all, returns false.
        return mHasLinkouts != null && page <= mHasLinkouts.length ? mHasLinkouts[page - 1] : false;
    }

    public boolean hasLinkouts() {
        return mLinkoutsFlag;
    }

    public void setHasLinkouts(boolean hasLinkouts) {
        this.mLinkoutsFlag = hasLinkouts;
    }

    public List<Long> getCouponsIds() {
        return mCouponsIds;
    }

    public void setCouponsIds(List<Long> couponsIds) {
        this.mCouponsIds = couponsIds;
    }

    public int getId(){
        return mBrochureId;
    }

    public int getMallId(){
        return mMallId;
    }

    public int getRetailerId(){
        return mRetailerId;
    }

    public String getRetailerName(){
        return mRetailerName;
    }

    public int getPageCount(){
        return mPageCount;
    }

    public Double getDistance(){
        return mDistance;
    }

    /**
     * The date format index is chosen by the stored version id: 4 when it equals 500, 1 otherwise.
     * mValidFrom must be set.
     */
    public String getValidFrom(Context context) {
        if (Settings.getInstance(context).getVersionId() == 500) {
            return Helper.getNewDateFormat(4).format(mValidFrom);
        }else {
            return Helper.getNewDateFormat(1).format(mValidFrom);
        }
    }

    /**
     * Same format choice as getValidFrom, applied to mValidUntil.
     */
    public String getValidUntil(Context context){
        if (Settings.getInstance(context).getVersionId() == 500) {
            return Helper.getNewDateFormat(4).format(mValidUntil);
        }else {
            return Helper.getNewDateFormat(1).format(mValidUntil);
        }

    }

    public Date getValidFromDate(){
        return mValidFrom;
    }

    public Date getValidUntilDate(){
        return mValidUntil;
    }

    public String getTitle(){
        return mTitle;
    }


    /**
     * Parses with date format 2. On ParseException, the date and the new flag both keep their
     * previous values and no error reaches the caller.
     */
    public void setPublishedDateFromJson(String jsonFormatedDate){
        try{
            mPublishedDate = Helper.getNewDateFormat(2).parse(jsonFormatedDate);
            mIsNewBrochure = isNewBrochure(mPublishedDate);
        }catch(ParseException e){}
    }

    /**
     * Recomputes the cached new flag at once, so the flag reflects the given date as of this call.
     */
    public void setPublishedDate(Date publishedDate){
        this.mPublishedDate = publishedDate;
        this.mIsNewBrochure = isNewBrochure(mPublishedDate);
    }

    public Date getPublishedDate(){
        return mPublishedDate;
    }

    public String getBrochurePreviewImage() {
        return mBrochurePreviewImage;
    }

    public String getBrochureWidgetPreviewImage() {
        return mBrochureWidgetPreviewImage;
    }

    public void setBrochureWidgetPreviewImage(String brochureWidgetPreviewImage) {
        mBrochureWidgetPreviewImage = brochureWidgetPreviewImage;
    }

    /**
     * Setting this array switches getPageImageUrl from deriving URLs out of the preview image to
     * reading entries from the arrays.
     */
    public void setImageUrlsNormal(String[] imageUrlsNormal){
        mImageUrlsNormal = imageUrlsNormal;
    }
    public void setImageUrlsZoom(String[] imageUrlsZoom){
        mImageUrlsZoom = imageUrlsZoom;
    }
    public void setImageUrlsPreview(String[] imageUrlsPreview){
        mImageUrlsPreview = imageUrlsPreview;
    }

    public String[] getImageUrlsPreview() {
        return mImageUrlsPreview;
    }

    public void setHasProducts(boolean[] hasProducts){
        mHasProducts = hasProducts;
    }

    public void setHasCoupons(boolean[] hasCoupons){
        mHasCoupons = hasCoupons;
    }

    public void setHasLinkouts(boolean[] hasLinkouts){mHasLinkouts = hasLinkouts;}

    public String[] getDirectBrochureUrls() {
        return mDirectBrochureUrls;
    }

    public void setDirectBrochureUrls(String[] mDirectBrochureUrls) {
        this.mDirectBrochureUrls = mDirectBrochureUrls;
    }

    /**
     * The list must not be null for includesHighlights to work, since that method calls size() on
     * it.
     */
    public void setHighlights(ArrayList<Highlight> highlights){
        mHighlights = highlights;
    }

    public void setBrochureId(int brochureId){
        mBrochureId = brochureId;
    }

    public void setMallId(int mallId){
        mMallId = mallId;
    }

    public void setTitle(String title){
        mTitle = title;
    }

    public void setRetailerId(int retailerId){
        mRetailerId = retailerId;
    }

    public void setRetailerName(String retailerName){
        mRetailerName = retailerName;
    }

    public void setPageCount(int pageCount){
        mPageCount = pageCount;
    }

    public void setValidFrom(Date validFrom){
        mValidFrom = validFrom;
    }

    public void setValidUntil(Date validUntil){
        mValidUntil = validUntil;
    }

    /**
     * distance must not be null, because isNaN is called on it. NaN is displayed as "-"; any other
     * value is formatted by LocationHelper using the context.
     */
    public void setDistance(Context context, Double distance){
        if (distance.isNaN()) {
            mDistancePretty = "-";
        } else {
            mDistancePretty = LocationHelper.getPrettyDistance(distance, context);
        }
        mDistance = distance;
    }

    public void setPreviewImage(String previewImageUrl){
        mBrochurePreviewImage = previewImageUrl;
    }

    public void setCity(String city){
        mCity = city;
    }

    public String getCity(){
        return mCity;
    }

    public void setLat(String lat){
        mLat = lat;
    }

    public String getLat(){
        return mLat;
    }

    public void setLng(String lng){
        mLng =  lng;
    }

    public String getLng(){
        return mLng;
    }

    /**
     * Returns the cached flag if it is set; otherwise computes the flag once from mPublishedDate
     * and stores it. The result therefore does not change as time passes until a date setter runs
     * again.
     */
    public boolean isNewBrochure(){
        return mIsNewBrochure != null ? mIsNewBrochure : (mIsNewBrochure =  Brochure.isNewBrochure(mPublishedDate));
    }

    public static boolean isNewBrochure(Date publishedDate){
        // If the brochure was published two days ago, that is after the cutoff of now minus three
        // days, so it counts as new. At exactly the cutoff, after() is false, so it does not.
        Date threeDaysBeforeDate = new Date(new Date().getTime() - DAYS_BEFORE_NEW);
        return publishedDate.after(threeDaysBeforeDate);
    }

    public String getDirectBrochureUrl() {
        return mDirectBrochureUrl;
    }

    public void setDirectBrochureUrl(String directBrochureUrl) {
        mDirectBrochureUrl = directBrochureUrl;
    }

    public String getValidityText(Resources res) {
        // Hidden validity gives an empty string. Otherwise both validity dates must be set, and
        // their millisecond times are passed to Helper.getDaysValid.
        return mHideValidity ? "" : Helper.getDaysValid(mValidFrom.getTime(), mValidUntil.getTime(), res);
    }

    public int getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(int publisherId) {
        this.mPublisherId = publisherId;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String publisherName) {
        this.mPublisherName = publisherName;
    }

    public int getPublisherType() {
        return mPublisherType;
    }

    public void setPublisherType(int publisherType) {
        this.mPublisherType = publisherType;
    }

    public String getPublisherIconUrl() {
        return mPublisherIconUrl;
    }

    public void setPublisherIconUrl(String publisherIconUrl) {
        this.mPublisherIconUrl = publisherIconUrl;
    }

    public String getSquarePublisherIconUrl() {
        return mSquarePublisherIconUrl;
    }

    public void setSquarePublisherIconUrl(String publisherIconUrl) {
        this.mSquarePublisherIconUrl = publisherIconUrl;
    }

    public boolean isRetailer() {
        return mPublisherType == PUBLISHER_TYPE_RETAILER;
    }

    public boolean isMall() {
        return mPublisherType == PUBLISHER_TYPE_MALL;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        this.mIsRead = isRead;
    }

    public boolean shouldShowValidity() {
        return !mHideValidity;
    }

    /**
     * The parameter is stored as the hide flag. Passing true makes shouldShowValidity return false
     * and getValidityText return an empty string.
     */
    public void setShowValidity(boolean hideValidity) {
        mHideValidity = hideValidity;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public void setIsExpired(final boolean isExpired) {
        mExpired = isExpired;
    }

    @Override
    public int hashCode() {
        // Depends only on the id, matching equals: the hash is 31 plus the id, so id 100 hashes to
        // 131. Other fields can change without moving the object in hash-based collections.
        final int prime = 31;
        int result = prime;
        return result + mBrochureId;
    }

    @Override
    public boolean equals(Object obj) {
        // Two brochures with the same id are equal whatever their other fields hold; null and
        // objects of other types give false.
        if (obj instanceof Brochure) {
            Brochure otherBrochure = (Brochure)obj;
            return mBrochureId == otherBrochure.mBrochureId;
        }
        return false;
    }

    @Override
    public int compareTo(Brochure other) {
        // A null argument gives 1, and the same id gives 0. Otherwise the validFrom dates decide,
        // so an earlier start sorts first, while two different ids with equal start dates also
        // give 0. Both start dates must be set.
        return (other == null || other.getId() != this.getId() ? other == null ? 1 : this.
                getValidFromDate().compareTo(other.getValidFromDate()) : 0);
    }

    /**
     * Analytics screen names. Several differ from the class's PAGE_TYPE_ constants of the same
     * name: PAGE_TYPE_OFFER here is "HomeScreen" but "Offers" on the class. Interface fields are
     * implicitly public static final.
     */
    public interface GoogleAnalyticsSourceNames {
        String PAGE_TYPE_OFFER = "HomeScreen";
        String PAGE_TYPE_STORES = "PublishersScreen";
        String PAGE_TYPE_STORES_CARD = "PublishersBrochuresCard";
        String PAGE_TYPE_STORE_DETAILS = "StoreDetailsScreen";
        String PAGE_TYPE_MALL_DETAILS_CARD = "MallDetailsCard";
        String PAGE_TYPE_TICKER = "TickerListScreen";
        String PAGE_TYPE_SEARCH = "SearchScreen";
        String PAGE_TYPE_FAVORITEN_EMPTY = "FavoritenEmptyScreen";
        String PAGE_TYPE_COUPON_EMPTY = "CouponEmptyScreen";
        String PAGE_TYPE_SHOPPING_LIST = "ShoppingListScreen";
        String PAGE_TYPE_SHOPPING_LIST_EMPTY = "ShoppingListEmptyScreen";
        String PAGE_TYPE_LPD = "LastPageDisplay";
        String PAGE_TYPE_ONBOARDING = "OnBoarding";
        String PAGE_TYPE_MULTINOTIFICATION = "MultiNotification";
        String PAGE_TYPE_SINGLENOTIFICATION = "SingleNotification";
        String PAGE_TYPE_COUPON_DETAILS = "CouponDetailsScreen";
        String PAGE_TYPE_BROCHURE_VIEWER_SCREEN = "BrochureViewerScreen";
        String PAGE_TYPE_SIMILAR_BROCHURES = "SimilarBrochures";
        String PAGE_TYPE_SMARTLINK = "DBC-Smartlink";
    }

    /**
     * Values held in the highlight style set, which starts out empty.
     */
    public enum HighlightStyle {  NO_HIGHLIGHT, OBITUARY, RIBBON, CORNER, SPANISH_FLAG, CHRISTMAS}

    public Set<HighlightStyle> getHighlightStyles() {
        return mHighlightStyles;
    }

    public void setHighlightStyles(Set<HighlightStyle> highlightStyles) {
        mHighlightStyles = highlightStyles;
    }
}
