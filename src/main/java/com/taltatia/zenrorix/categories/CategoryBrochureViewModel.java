package com.taltatia.zenrorix.categories;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.Collections;
import java.util.List;

/**
 * One brochure card in a category's row. The publisher is the favorite: a manufacturer by its
 * name, any other publisher by its id.
 */
public class CategoryBrochureViewModel implements BrochureCardBinder.BrochureCardModel,
        CardLocationInfoBinder.CardLocationInfoModel,
        Favorable {

    private final long id;
    private final int pageCount;
    private final long publisherId;
    private final String publisherName;
    private final String publisherType;
    private final String publishDate;
    private final boolean isDynamic;
    private final String validFrom;
    private final String validUntil;
    private final boolean hasCoupons;
    private final String locationInfo;
    private final String previewUrl;
    private final boolean hideValidityText;

    public CategoryBrochureViewModel(long id,
                                     int pageCount,
                                     long publisherId,
                                     String publisherName,
                                     String publisherType,
                                     String publishDate,
                                     boolean isDynamic,
                                     String validFrom,
                                     String validUntil,
                                     boolean hasCoupons,
                                     String locationInfo,
                                     String previewUrl,
                                     boolean hideValidityText) {
        this.id = id;
        this.pageCount = pageCount;
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.publisherType = publisherType;
        this.publishDate = publishDate;
        this.isDynamic = isDynamic;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.hasCoupons = hasCoupons;
        this.locationInfo = locationInfo;
        this.previewUrl = previewUrl;
        this.hideValidityText = hideValidityText;
    }

    @Override
    public long getId() {
        return id;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    @Override
    public long getPublisherId() {
        return publisherId;
    }

    @Override
    public String getPublisherName() {
        return publisherName;
    }

    @Override
    public String getPublisherType() {
        return publisherType;
    }

    @Override
    public String getPublishDate() {
        return publishDate;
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
    public List<Badge> getBadges() {
        return Collections.emptyList();
    }

    @Override
    public boolean hideValidityText() {
        return hideValidityText;
    }

    @Override
    public boolean hasCoupons() {
        return hasCoupons;
    }

    /** The API gives one preview size, chosen by the presenter, so every size gets that one. */
    @Override
    public String getBrochurePreviewImageUrl(BitmapUtils.ImageSize imageSize) {
        return previewUrl;
    }

    @Override
    public String getLocationInfo() {
        return locationInfo;
    }

    @Override
    public String getFavoriteType() {
        return publisherType;
    }

    @Override
    public String getFavoriteValue() {
        return "MANUFACTURER".equals(publisherType) ? publisherName : String.valueOf(publisherId);
    }
}
