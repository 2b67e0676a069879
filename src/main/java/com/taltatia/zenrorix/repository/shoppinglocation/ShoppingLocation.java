/*
 * Immutable value object for one place shown on a map, either a store or a mall, with its marker
 * image size, address, publisher, opening hours and brochure count. Every field is final and set
 * once in the constructor without validation, so null strings and any numeric values pass straight
 * through to the getters. The repository fills fields a mall has no data for with empty strings
 * rather than null. Equality is by identity because equals and hashCode are not overridden.
 */
package com.taltatia.zenrorix.repository.shoppinglocation;

public class ShoppingLocation {

    /**
     * Tells the two sources apart: the repository uses MALL only for entries from the malls list
     * and STORE for entries from both store lists.
     */
    public enum Type {
        STORE,
        MALL
    }

    private final Type type;
    private final long id;
    private final double lat;
    private final double lng;
    private final String markerHighResUrl;
    private final String street;
    private final String city;
    private final String zip;
    /**
     * Marker dimensions are kept as given next to the marker URL; nothing here checks that they
     * are positive.
     */
    private final int markerWidth;
    private final int markerHeight;
    private final long publisherId;
    private final String publisherName;
    private final String openingHours;
    private final String telNumber;
    private final String title;
    private final String additionalInformation;
    private final int brochureCount;
    /**
     * Holds the opening status text; the repository replaces a null status with an empty string
     * and always passes an empty string for malls, so callers can test for emptiness instead of
     * null.
     */
    private final String openStatus;
    private final String largeLogoUrl;
    private final String publisherType;
    private final boolean showTitle;

    public ShoppingLocation(
            Type type,
            long id,
            double lat,
            double lng,
            String markerHighResUrl,
            String street,
            String city,
            String zip,
            int markerWidth,
            int markerHeight,
            long publisherId,
            String publisherName,
            String openingHours,
            String telNumber,
            String title,
            String additionalInformation,
            int brochureCount,
            String openStatus,
            String largeLogoUrl,
            String publisherType,
            boolean showTitle
    ) {
        this.type = type;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.markerHighResUrl = markerHighResUrl;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.markerWidth = markerWidth;
        this.markerHeight = markerHeight;
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.openingHours = openingHours;
        this.telNumber = telNumber;
        this.title = title;
        this.additionalInformation = additionalInformation;
        this.brochureCount = brochureCount;
        this.openStatus = openStatus;
        this.largeLogoUrl = largeLogoUrl;
        this.publisherType = publisherType;
        this.showTitle = showTitle;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public int getMarkerHeight() {
        return markerHeight;
    }

    public int getMarkerWidth() {
        return markerWidth;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getMarkerHighResUrl() {
        return markerHighResUrl;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Type getType() {
        return type;
    }

    public String getZip() {
        return zip;
    }

    public int getBrochureCount() {
        return brochureCount;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getLargeLogoUrl() {
        return largeLogoUrl;
    }

    /**
     * Returns the publisher type as given; unlike the other accessors its name has no get prefix.
     */
    public String publisherType() {
        return publisherType;
    }

    public boolean shouldShowTitle() {
        return showTitle;
    }
}
