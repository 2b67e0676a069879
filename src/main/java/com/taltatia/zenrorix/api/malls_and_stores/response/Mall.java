/*
 * Holds one mall entry of the malls-and-stores JSON reply as Gson reads it. Each field's
 * @SerializedName string is the JSON key, so renaming a Java field keeps the mapping but changing
 * the string breaks it. Gson fills the fields by reflection, and the class offers only getters, so
 * callers can read values but not change them. Nested objects are filled into OpeningHoursDetail
 * and Sector, and Store embeds a Mall under its "mall" key. Keys missing from the JSON leave Java
 * defaults: 0, 0.0, false or null.
 */
package com.taltatia.zenrorix.api.malls_and_stores.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Mall {

    @SerializedName("brochureCount")
    @Expose
    private int brochureCount;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * distance is copied as a plain double from the JSON. Nothing here computes it or fixes its
     * unit, and a missing key reads as 0.0.
     */
    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("icon_224x157")
    @Expose
    private String icon224x157;
    @SerializedName("icon_448x314")
    @Expose
    private String icon448x314;
    /**
     * A missing or null id reads as 0, since Gson leaves a primitive at its default when it finds
     * no value.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("iphoneHighResLogoUrl")
    @Expose
    private String iphoneHighResLogoUrl;
    @SerializedName("iphoneLogoUrl")
    @Expose
    private String iphoneLogoUrl;
    @SerializedName("largeLogoUrl")
    @Expose
    private String largeLogoUrl;
    /**
     * lat and lng are separate primitives, so a mall sent without coordinates reads as 0.0, 0.0.
     * That cannot be told apart from a real position at that point.
     */
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("mallDataUrl")
    @Expose
    private String mallDataUrl;
    /**
     * markerHeight and markerWidth are int, while the shadow sizes below are long. A JSON number
     * beyond the int range fails parsing for the int fields but fits the long ones.
     */
    @SerializedName("markerHeight")
    @Expose
    private int markerHeight;
    @SerializedName("markerHighResUrl")
    @Expose
    private String markerHighResUrl;
    @SerializedName("markerShadowHeight")
    @Expose
    private long markerShadowHeight;
    @SerializedName("markerShadowUrl")
    @Expose
    private String markerShadowUrl;
    @SerializedName("markerShadowWidth")
    @Expose
    private long markerShadowWidth;
    @SerializedName("markerUrl")
    @Expose
    private String markerUrl;
    @SerializedName("markerWidth")
    @Expose
    private int markerWidth;
    @SerializedName("openingHours")
    @Expose
    private String openingHours;
    /**
     * Stays null when the reply omits the key, so check it before reading status or displayInfo.
     */
    @SerializedName("openingHoursDetail")
    @Expose
    private OpeningHoursDetail openingHoursDetail;
    @SerializedName("publisherId")
    @Expose
    private long publisherId;
    @SerializedName("publisherName")
    @Expose
    private String publisherName;
    @SerializedName("publisherType")
    @Expose
    private String publisherType;
    /**
     * retailerId is typed Object, so Gson keeps whatever the JSON holds. With default settings a
     * number arrives as a Double (42 reads as 42.0), a string as a String, and null as null. Store
     * maps the same key to a long.
     */
    @SerializedName("retailerId")
    @Expose
    private Object retailerId;
    @SerializedName("retailerName")
    @Expose
    private String retailerName;
    /**
     * Parsed as its own Sector object; null when absent.
     */
    @SerializedName("sector")
    @Expose
    private Sector sector;
    /**
     * Read through shouldShowTitle(); a missing key gives false.
     */
    @SerializedName("showTitle")
    @Expose
    private boolean showTitle;
    @SerializedName("smallLogoUrl")
    @Expose
    private String smallLogoUrl;
    /**
     * Starts as an empty list, so an absent key yields an empty list rather than null, though an
     * explicit JSON null replaces it with null. The elements are untyped, so Gson turns JSON
     * objects into maps and numbers into Doubles.
     */
    @SerializedName("specialOpeningHours")
    @Expose
    private List<Object> specialOpeningHours = new ArrayList<Object>();
    @SerializedName("storeCount")
    @Expose
    private long storeCount;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * totalBrochureCount is long and brochureCount is int. Both are copied from the JSON, and
     * neither is derived from the other here.
     */
    @SerializedName("totalBrochureCount")
    @Expose
    private long totalBrochureCount;
    @SerializedName("zip")
    @Expose
    private String zip;

    /**
     * @return The brochureCount
     */
    public int getBrochureCount() {
        return brochureCount;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @return The distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * @return The icon224x157
     */
    public String getIcon224x157() {
        return icon224x157;
    }

    /**
     * @return The icon448x314
     */
    public String getIcon448x314() {
        return icon448x314;
    }

    /**
     * @return The id
     */
    public long getId() {
        return id;
    }

    /**
     * @return The iphoneHighResLogoUrl
     */
    public String getIphoneHighResLogoUrl() {
        return iphoneHighResLogoUrl;
    }

    /**
     * @return The iphoneLogoUrl
     */
    public String getIphoneLogoUrl() {
        return iphoneLogoUrl;
    }

    /**
     * @return The largeLogoUrl
     */
    public String getLargeLogoUrl() {
        return largeLogoUrl;
    }

    /**
     * @return The lat
     */
    public double getLat() {
        return lat;
    }

    /**
     * @return The lng
     */
    public double getLng() {
        return lng;
    }

    /**
     * @return The mallDataUrl
     */
    public String getMallDataUrl() {
        return mallDataUrl;
    }

    /**
     * @return The markerHeight
     */
    public int getMarkerHeight() {
        return markerHeight;
    }

    /**
     * @return The markerHighResUrl
     */
    public String getMarkerHighResUrl() {
        return markerHighResUrl;
    }

    /**
     * @return The markerShadowHeight
     */
    public long getMarkerShadowHeight() {
        return markerShadowHeight;
    }

    /**
     * @return The markerShadowUrl
     */
    public String getMarkerShadowUrl() {
        return markerShadowUrl;
    }

    /**
     * @return The markerShadowWidth
     */
    public long getMarkerShadowWidth() {
        return markerShadowWidth;
    }

    /**
     * @return The markerUrl
     */
    public String getMarkerUrl() {
        return markerUrl;
    }

    /**
     * @return The markerWidth
     */
    public int getMarkerWidth() {
        return markerWidth;
    }

    /**
     * @return The openingHours
     */
    public String getOpeningHours() {
        return openingHours;
    }

    /**
     * @return The openingHoursDetail
     */
    public OpeningHoursDetail getOpeningHoursDetail() {
        return openingHoursDetail;
    }

    /**
     * @return The publisherId
     */
    public long getPublisherId() {
        return publisherId;
    }

    /**
     * @return The publisherName
     */
    public String getPublisherName() {
        return publisherName;
    }

    /**
     * @return The publisherType
     */
    public String getPublisherType() {
        return publisherType;
    }

    /**
     * @return The retailerId
     */
    public Object getRetailerId() {
        return retailerId;
    }

    /**
     * @return The retailerName
     */
    public String getRetailerName() {
        return retailerName;
    }

    /**
     * @return The sector
     */
    public Sector getSector() {
        return sector;
    }

    /**
     * @return The showTitle
     */
    public boolean shouldShowTitle() {
        return showTitle;
    }

    /**
     * @return The smallLogoUrl
     */
    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    /**
     * @return The specialOpeningHours
     */
    public List<Object> getSpecialOpeningHours() {
        // Returns the live list, not a copy, so a caller's changes show up in this Mall.
        return specialOpeningHours;
    }

    /**
     * @return The storeCount
     */
    public long getStoreCount() {
        return storeCount;
    }

    /**
     * @return The street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The totalBrochureCount
     */
    public long getTotalBrochureCount() {
        return totalBrochureCount;
    }

    /**
     * @return The zip
     */
    public String getZip() {
        return zip;
    }

}
