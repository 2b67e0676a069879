/*
 * Read-only view model for one brochure in a search result. The constructor merges a brochure
 * group's type and label, the brochure's REST data and the search hit's publisher, page and
 * location into final fields. Publisher name and type stay null until addPublisherInfo is called,
 * and the publisher-type checks and favorite getters dereference mPublisherType, so that call must
 * come first. It serves brochure cards, the location line on cards and favorite toggling, and
 * equality and hashing use only the brochure id.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.restapi.BrochureRestResult;
import com.taltatia.common.restapi.PublisherRestResult;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BrochureVM implements BrochureCardBinder.BrochureCardModel, CardLocationInfoBinder.CardLocationInfoModel, Favorable {

    /**
     * Keys into the brochure's image map, one per pixel size; getBrochurePreviewImageUrl picks one
     * from the requested ImageSize.
     */
    public final static String IMAGE_EXTRA_LARGE = "320x480";
    public final static String IMAGE_LARGE = "260x270";
    public final static String IMAGE_BIGGER = "190x200";
    public final static String IMAGE_NORMAL = "120x150";
    public final static String IMAGE_SMALL = "75x96";

    private final long mId;
    private final String mTitle;
    private final Map<String, String> mImages;
    private final String mValidFrom;
    private final String mValidUntil;
    private final String mPublishedFrom;
    private final String mLocationInfo;
    private final boolean mHasCoupons;

    private final long mPublisherId;
    private String mPublisherName;
    private String mPublisherType;

    /**
     * One greater than the search result's page, e.g. page 0 is stored as 1; handed to the
     * brochure screen when the card is opened.
     */
    private final int mPageWithResult;

    private final String mGroupType;
    private final String mGroupLabel;

    public BrochureVM(BrochureGroupSearchResult brochureGroupSearchResult,
                      BrochureRestResult brochureRestResult,
                      BrochureSearchResult brochureSearchResult,
                      LocationHelper locationHelper) {
        mGroupType = brochureGroupSearchResult.getType();
        mGroupLabel = brochureGroupSearchResult.getLabel();

        mId = brochureRestResult.getId();
        mTitle = brochureRestResult.getTitle();
        mImages = brochureRestResult.getBrochureImages();
        mValidFrom = brochureRestResult.getValidFrom();
        mValidUntil = brochureRestResult.getValidUntil();
        mPublishedFrom = brochureRestResult.getPublishedFrom();
        // A store location wins over a mall location; with neither, the location text is a dash
        // instead of a distance.
        if (brochureSearchResult.getStoreLocation() != null) {
            mLocationInfo = locationHelper.getPrettyDistanceToLocation(
                    brochureSearchResult.getStoreLocation().getLat(),
                    brochureSearchResult.getStoreLocation().getLon()
            );
        } else if (brochureSearchResult.getMallLocation() != null) {
            mLocationInfo = locationHelper.getPrettyDistanceToLocation(
                    brochureSearchResult.getMallLocation().getLat(),
                    brochureSearchResult.getMallLocation().getLon()
            );
        } else {
            mLocationInfo = "-";
        }
        mHasCoupons = brochureRestResult.hasCoupons();
        mPublisherId = brochureSearchResult.getPublisherId();
        mPageWithResult = brochureSearchResult.getPage() + 1;
    }

    @Override
    public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize size) {
        // NORMAL_2X maps to the 190x200 key, and any size not listed here falls back to the
        // 120x150 normal key.
        String brochureVmImageSize;
        switch (size) {
            case SMALL:
                brochureVmImageSize = BrochureVM.IMAGE_SMALL;
                break;
            case NORMAL:
                brochureVmImageSize = BrochureVM.IMAGE_NORMAL;
                break;
            case NORMAL_2X:
                brochureVmImageSize = BrochureVM.IMAGE_BIGGER;
                break;
            case LARGE:
                brochureVmImageSize = BrochureVM.IMAGE_LARGE;
                break;
            case EXTRA_LARGE:
                brochureVmImageSize = BrochureVM.IMAGE_EXTRA_LARGE;
                break;
            default:
                brochureVmImageSize = BrochureVM.IMAGE_NORMAL;
        }

        // Returns the map entry for the chosen key, which is null when the brochure carries no
        // image of that size.
        return getImagePathForSize(brochureVmImageSize);
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getPublishDate() {
        return mPublishedFrom;
    }

    /**
     * Search results carry no validity flag, so the validity text is always shown.
     */
    @Override
    public boolean hideValidityText() {
        return false;
    }

    @Override
    public boolean hasCoupons() {
        return mHasCoupons;
    }

    @Override
    public String getValidUntil() {
        return mValidUntil;
    }

    @Override
    public List<Badge> getBadges() {
        return Collections.emptyList();
    }

    @Override
    public String getValidFrom() {
        return mValidFrom;
    }

    @Override
    public String getLocationInfo() {
        return mLocationInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BrochureVM that = (BrochureVM) o;

        // Two view models are equal when their brochure ids match, whatever their titles, groups
        // or publisher data.
        return mId == that.mId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high and low halves; for example an id of
        // 4294967296 (2^32) hashes to 1, consistent with equals.
        return (int) (mId ^ (mId >>> 32));
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImagePathForSize(@ImageSize String imageSize) {
        return mImages.get(imageSize);
    }

    @Override
    public long getPublisherId() {
        return mPublisherId;
    }

    /**
     * Fills the publisher fields left unset by the constructor; the publisher-type checks and
     * favorite getters below need this to have run.
     */
    public void addPublisherInfo(PublisherRestResult publisherRestResult) {
        mPublisherName = publisherRestResult.getName();
        mPublisherType = publisherRestResult.getPublisherType();
    }

    @Override
    public String getPublisherName() {
        return mPublisherName;
    }

    @Override
    public String getPublisherType() {
        return mPublisherType;
    }

    public int getPageWithResult() {
        return mPageWithResult;
    }

    public boolean isRetailerBrochure() {
        return mPublisherType.equals("RETAILER");
    }

    public boolean isMallBrochure() {
        return mPublisherType.equals("MALL");
    }

    public boolean isManufacturerBrochure() {
        return mPublisherType.equals("MANUFACTURER");
    }

    public String getGroupType() {
        return mGroupType;
    }

    public String getGroupLabel() {
        return mGroupLabel;
    }

    @Override
    public String getFavoriteType() {
        // Manufacturers are stored as free-text SEARCH favorites keyed by publisher name, like the
        // default branch of SearchInteractorImpl.toggleFavorite; other publisher types use their
        // own type with the publisher id as value.
        return mPublisherType.equals("MANUFACTURER") ? "SEARCH" : mPublisherType;
    }

    @Override
    public String getFavoriteValue() {
        return mPublisherType.equals("MANUFACTURER") ? mPublisherName : String.valueOf(mPublisherId);
    }

    @interface ImageSize {}
}
