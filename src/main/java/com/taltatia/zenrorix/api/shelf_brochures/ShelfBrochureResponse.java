/*
 * Immutable value object for one brochure on the shelf, with nested Badge and BadgeImage types.
 * Every field is final and set once by the protected constructor, so instances come from this
 * package or from subclasses. Getters return the stored references directly, so the maps and lists
 * are exactly those the constructor received.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import java.util.List;
import java.util.Map;

public class ShelfBrochureResponse {
    /**
     * Numeric identifier of the brochure as delivered by the shelf endpoint.
     */
    private final long brochureId;
    private final String type;
    private final String title;
    private final int pageCount;
    private final long publisherId;
    private final String publisherName;
    private final String publisherType;
    /**
     * The validity and publication timestamps stay as raw strings; no parsing or ordering check
     * happens here.
     */
    private final String validFrom;
    private final String validUntil;
    private final String publishedFrom;
    /**
     * The constructor stores this map directly, so a caller that still holds it and changes it
     * also changes what getPreviewUrls returns.
     */
    private final Map<String, String> previewUrls;
    /**
     * A double received as-is; the class does not check its range.
     */
    private final double minDistance;
    private final boolean hasCoupons;
    /**
     * Stored directly like the maps, so changes made elsewhere to the passed list show through
     * getBadges.
     */
    private final List<Badge> badges;
    private final Map<String, String> publisherIconUrls;
    /**
     * A flag that travels with the brochure; this class only stores it and hands it back through
     * isHideValidityText.
     */
    private final boolean hideValidityText;

    /**
     * Protected, so instances are created from within this package or by subclasses; no argument
     * is null-checked or copied.
     */
    protected ShelfBrochureResponse(long brochureId,
                                    String type,
                                    String title,
                                    int pageCount,
                                    long publisherId,
                                    String publisherName,
                                    String publisherType,
                                    String validFrom,
                                    String validUntil,
                                    String publishedFrom,
                                    Map<String, String> previewUrls,
                                    double minDistance,
                                    boolean hasCoupons,
                                    List<Badge> badges,
                                    Map<String, String> publisherIconUrls,
                                    boolean hideValidityText) {
        this.brochureId = brochureId;
        this.type = type;
        this.title = title;
        this.pageCount = pageCount;
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.publisherType = publisherType;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.publishedFrom = publishedFrom;
        this.previewUrls = previewUrls;
        this.minDistance = minDistance;
        this.hasCoupons = hasCoupons;
        this.badges = badges;
        this.publisherIconUrls = publisherIconUrls;
        this.hideValidityText = hideValidityText;
    }

    public long getBrochureId() {
        return brochureId;
    }

    public String getTitle() {
        return title;
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherType() {
        return publisherType;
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

    public Map<String, String> getPreviewUrls() {
        return previewUrls;
    }

    public double getMinDistance() {
        return minDistance;
    }

    /**
     * Named without a get prefix, so bean-style or reflection lookups that expect getHasCoupons or
     * isHasCoupons will not find this accessor.
     */
    public boolean hasCoupons() {
        return hasCoupons;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public Map<String, String> getPublisherIconUrls() {
        return publisherIconUrls;
    }

    public boolean isHideValidityText() {
        return hideValidityText;
    }

    /**
     * A badge has a position string and the images that may be drawn for it; its fields are public
     * and final.
     */
    public static class Badge {
        public final String position;
        public final List<BadgeImage> badgeImages;

        /**
         * Package-private, so badges are built only inside this package; the list is stored
         * without copying.
         */
        Badge(String position, List<BadgeImage> badgeImage) {
            this.position = position;
            this.badgeImages = badgeImage;
        }
    }

    /**
     * One badge image given as a type string and a path, both stored unchanged.
     */
    public static class BadgeImage {
        public final String type;
        public final String path;

        BadgeImage(String type, String path) {
            this.type = type;
            this.path = path;
        }
    }

    /**
     * Returns the brochure's type string, which is separate from the type field in BadgeImage.
     */
    public String getType() {
        return type;
    }
}
