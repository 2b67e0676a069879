/*
 * Combines one brochure search hit, its REST metadata and its group into a model for the card and
 * favorite views. Most values are copied in the constructor. Publisher name and type arrive later
 * through addPublisherInfo. Every method that reads publisherType (favorite type and value, and
 * the is...Brochure checks) throws NullPointerException until that call is made. Equality and
 * hashing use only the brochure id, so models for the same brochure from different groups or pages
 * compare equal.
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

/**
 * Brochure view model
 */
public class SearchBrochureViewModel implements BrochureCardBinder.BrochureCardModel, CardLocationInfoBinder.CardLocationInfoModel, Favorable {

    /**
     * These are the keys looked up in the metadata's images map; getBrochurePreviewImageUrl maps
     * each ImageSize onto one of them.
     */
    public static final String IMAGE_NORMAL = "120x150";
    public static final String IMAGE_BIGGER = "190x200";
    public static final String IMAGE_SMALL = "75x96";
    public static final String IMAGE_LARGE = "260x270";
    public static final String IMAGE_EXTRA_LARGE = "320x480";

    private final long id;
    private final int pageCount;
    private final String title;
    private final Map<String, String> images;
    private final String validFrom;
    private final String validUntil;
    private boolean isDynamicBrochure;
    private final boolean hideValidityText;
    private final String publishedFrom;
    private final String locationInfo;
    private final boolean hasCoupons;
    private final long publisherId;
    private final int mPageWithResult;

    private final String groupType;
    private final String groupLabel;
    private String publisherName;
    private String publisherType;

    public SearchBrochureViewModel(BrochureGroupSearchResult brochureGroup, BrochureRestResult restMetadata, BrochureSearchResult searchResult, LocationHelper locationHelper) {
        groupType = brochureGroup.getType();
        groupLabel = brochureGroup.getLabel();
        id = restMetadata.getId();
        pageCount = restMetadata.getPageCount();
        title = restMetadata.getTitle();
        images = restMetadata.getBrochureImages();
        validFrom = restMetadata.getValidFrom();
        validUntil = restMetadata.getValidUntil();
        // Only the DYNAMIC type sets this flag; every other type leaves it false.
        isDynamicBrochure = restMetadata.getType() == BrochureRestResult.Type.DYNAMIC;
        hideValidityText = restMetadata.isHideValidityDate();
        publishedFrom = restMetadata.getPublishedFrom();
        // A store location takes priority over a mall location. With neither present, the card
        // shows "-" instead of a distance.
        if (searchResult.getStoreLocation() != null) {
            locationInfo = locationHelper.getPrettyDistanceToLocation(searchResult.getStoreLocation().getLat(),
                    searchResult.getStoreLocation().getLon());
        } else if (searchResult.getMallLocation() != null) {
            locationInfo = locationHelper.getPrettyDistanceToLocation(searchResult.getMallLocation().getLat(),
                    searchResult.getMallLocation().getLon());
        } else {
            locationInfo = "-";
        }
        hasCoupons = restMetadata.hasCoupons();
        publisherId = searchResult.getPublisherId();
        // Stored one higher than the page in the search result, so a hit reported on page 0 is
        // kept as 1.
        mPageWithResult = searchResult.getPage() + 1;
    }

    @Override
    public long getId() {
        return id;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public String getPublisherName() {
        // Stays null until addPublisherInfo is called.
        return publisherName;
    }

    @Override
    public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize imageSize) {
        String brochureVmImageSize;

        // For example, NORMAL_2X selects "190x200". Any size not listed falls back to "120x150",
        // but a null imageSize throws NullPointerException at the switch.
        switch (imageSize) {
            case SMALL:
                brochureVmImageSize = SearchBrochureViewModel.IMAGE_SMALL;
                break;
            case NORMAL:
                brochureVmImageSize = SearchBrochureViewModel.IMAGE_NORMAL;
                break;
            case NORMAL_2X:
                brochureVmImageSize = SearchBrochureViewModel.IMAGE_BIGGER;
                break;
            case LARGE:
                brochureVmImageSize = SearchBrochureViewModel.IMAGE_LARGE;
                break;
            case EXTRA_LARGE:
                brochureVmImageSize = SearchBrochureViewModel.IMAGE_EXTRA_LARGE;
                break;
            default:
                brochureVmImageSize = SearchBrochureViewModel.IMAGE_NORMAL;
        }
        // Map.get returns null when the metadata has no image for that size, so callers may
        // receive null.
        return getImagePathForSize(brochureVmImageSize);
    }

    @Override
    public String getPublishDate() {
        return publishedFrom;
    }

    @Override
    public String getValidFrom() {
        return validFrom;
    }

    @Override
    public String getValidUntil() {
        return validUntil;
    }

    @Override
    public boolean hasCoupons() {
        return hasCoupons;
    }

    @Override
    public List<Badge> getBadges() {
        return Collections.emptyList(); // Search results don't have badges atm.
    }

    @Override
    public String getPublisherType() {
        return publisherType;
    }

    @Override
    public long getPublisherId() {
        return publisherId;
    }

    @Override
    public boolean hideValidityText() {
        return hideValidityText;
    }

    @Override
    public String getLocationInfo() {
        return locationInfo;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, which keeps it
        // consistent with equals. For example, id 0x100000001 gives 1 ^ 1 = 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Requires the exact same class, so an instance of a subclass never equals a
        // SearchBrochureViewModel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SearchBrochureViewModel brochureViewModel = (SearchBrochureViewModel) obj;

        return id == brochureViewModel.id;
    }

    @Override
    public String getFavoriteType() {
        // Manufacturer brochures are favored as a search term
        return publisherType.equals("MANUFACTURER") ?
                "SEARCH" :
                publisherType;
    }

    @Override
    public String getFavoriteValue() {
        return publisherType.equals("MANUFACTURER") ?
                publisherName :
                String.valueOf(publisherId);
    }

    public String getTitle() {
        return title;
    }

    public String getImagePathForSize(@ImageSize String imageSize) {
        return images.get(imageSize);
    }

    /**
     * Must be called before any of the publisher-dependent getters. Calling it again overwrites
     * both fields.
     */
    public void addPublisherInfo(PublisherRestResult publisherRestResult) {
        this.publisherName = publisherRestResult.getName();
        this.publisherType = publisherRestResult.getPublisherType();
    }

    public int getPageWithResult() {
        return mPageWithResult;
    }

    public boolean isRetailerBrochure() {
        return publisherType.equals("RETAILER");
    }

    public boolean isMallBrochure() {
        return publisherType.equals("MALL");
    }

    public boolean isManufacturerBrochure() {
        return publisherType.equals("MANUFACTURER");
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public boolean isDynamicBrochure() {
        return isDynamicBrochure;
    }

    /**
     * Declares no members. It only labels getImagePathForSize's parameter as one of the IMAGE_
     * size keys.
     */
    @interface ImageSize {
    }
}
