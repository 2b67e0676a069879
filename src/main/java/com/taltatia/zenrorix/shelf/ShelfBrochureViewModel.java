/*
 * Adapts one BrochurePreview plus a location text to the card-binding and favorites interfaces, so
 * card binders and favorites code read brochure data through a single object. Most getters forward
 * to the preview unchanged. The exceptions are the location string held alongside it and the
 * favorite type and value, which are remapped for manufacturer publishers. Equality and hashing
 * cover both fields.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinder;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;

import java.util.List;

public class ShelfBrochureViewModel implements
        BrochureCardBinder.BrochureCardModel,
        CardLocationInfoBinder.CardLocationInfoModel,
        MultiplePreviewsBrochureCardBinder.MultiplePreviewsBrochureCardModel,
        Favorable {

    /**
     * Source of every getter except getLocationInfo, so a null preview makes those getters throw
     * NullPointerException, while equals and hashCode tolerate it.
     */
    private final BrochurePreview brochurePreview;
    private final String locationInfo;

    public ShelfBrochureViewModel(BrochurePreview shelfBrochureResponse, String locationInfo) {
        this.brochurePreview = shelfBrochureResponse;
        this.locationInfo = locationInfo;
    }

    @Override
    public long getId() {
        return brochurePreview.brochureId();
    }

    @Override
    public String getPublisherName() {
        return brochurePreview.publisherName();
    }

    @Override
    public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize imageSize) {
        return brochurePreview.brochurePreviewUrl();
    }

    @Override
    public String getPublishDate() {
        return brochurePreview.publishedFrom();
    }

    @Override
    public String getValidFrom() {
        return brochurePreview.validFrom();
    }

    @Override
    public String getValidUntil() {
        return brochurePreview.validUntil();
    }

    @Override
    public boolean hasCoupons() {
        return brochurePreview.hasCoupons();
    }

    @Override
    public List<Badge> getBadges() {
        return brochurePreview.repositoryBrochurePreviewBadges();
    }

    @Override
    public String getPublisherType() {
        return brochurePreview.publisherType();
    }

    @Override
    public long getPublisherId() {
        return brochurePreview.publisherId();
    }

    @Override
    public String getPublisherIconUrl() {
        return brochurePreview.publisherIconUrl();
    }

    @Override
    public boolean hideValidityText() {
        return brochurePreview.hideValidityText();
    }

    @Override
    public String getFavoriteType() {
        // A publisherType of "MANUFACTURER" becomes "SEARCH"; any other type passes through
        // unchanged. equals is called on the type, so a null publisherType throws
        // NullPointerException.
        return brochurePreview.publisherType().equals("MANUFACTURER") ? "SEARCH" : brochurePreview.publisherType();
    }

    @Override
    public String getFavoriteValue() {
        // Pairs with getFavoriteType: for "MANUFACTURER" the value is the publisher name,
        // otherwise the id as a decimal string, so publisherId 42 yields "42".
        return brochurePreview.publisherType().equals("MANUFACTURER")
                ? brochurePreview.publisherName()
                : String.valueOf(brochurePreview.publisherId());
    }

    @Override
    public String getLocationInfo() {
        return locationInfo;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, matching the null handling in equals, and the 31 multiplier
        // mixes the location hash into the preview hash.
        int result = brochurePreview != null ? brochurePreview.hashCode() : 0;
        result = 31 * result + (locationInfo != null ? locationInfo.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a
        // ShelfBrochureViewModel.
        if (o == null || getClass() != o.getClass()) return false;

        ShelfBrochureViewModel that = (ShelfBrochureViewModel) o;

        if (brochurePreview != null ? !brochurePreview.equals(that.brochurePreview) : that.brochurePreview != null)
            return false;
        // The double negation yields true when both locations are null or both are equal.
        return !(locationInfo != null ? !locationInfo.equals(that.locationInfo) : that.locationInfo != null);

    }

    public int getPageCount() {
        return brochurePreview.pageCount();
    }

    /**
     * Returns the same publisherId as getPublisherId.
     */
    public long getMallId() {
        return brochurePreview.publisherId();
    }

    public boolean isDynamicBrochure() {
        return brochurePreview.type() == BrochurePreview.Type.DYNAMIC;
    }
}
