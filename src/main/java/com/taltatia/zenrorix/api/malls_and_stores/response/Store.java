/*
 * Holds one store entry of the malls-and-stores reply as Gson reads it, with @SerializedName
 * giving each JSON key. Many keys match Mall's. A store may also carry its own nested Mall, plus
 * the shared Sector and OpeningHoursDetail types, each filled the same way. Apart from
 * setOpeningHours, which lets code replace the opening-hours text, every field is only read
 * through getters. Keys absent from the JSON leave 0, 0.0, false or null.
 */
package com.taltatia.zenrorix.api.malls_and_stores.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Store {

    /**
     * Stays null when the reply has no such key.
     */
    @SerializedName("additionalInformation")
    @Expose
    private String additionalInformation;
    @SerializedName("brochureCount")
    @Expose
    private int brochureCount;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * distance is copied as a plain double with no unit fixed here; a missing key gives 0.0.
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
     * lat and lng are primitives, so a store without coordinates reads as 0.0, 0.0 and cannot be
     * told apart from a real position there.
     */
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    /**
     * mall is null unless the JSON nests a mall object here. When present, it is a full Mall
     * parsed by the same rules, including its own specialOpeningHours list.
     */
    @SerializedName("mall")
    @Expose
    private Mall mall;
    @SerializedName("markerHeight")
    @Expose
    private int markerHeight;
    @SerializedName("markerHighResUrl")
    @Expose
    private String markerHighResUrl;
    /**
     * markerShadowHeight and markerShadowWidth are int here but long in Mall. A value beyond the
     * int range therefore parses for a mall yet fails parsing for a store.
     */
    @SerializedName("markerShadowHeight")
    @Expose
    private int markerShadowHeight;
    @SerializedName("markerShadowUrl")
    @Expose
    private String markerShadowUrl;
    @SerializedName("markerShadowWidth")
    @Expose
    private int markerShadowWidth;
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
     * Null when the key is absent, so check it before reading its fields.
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
     * Typed long here, unlike Mall's Object field for the same key. A JSON number reads as a whole
     * number, and a missing or null value reads as 0.
     */
    @SerializedName("retailerId")
    @Expose
    private long retailerId;
    @SerializedName("retailerName")
    @Expose
    private String retailerName;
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
     * Starts empty, so an absent key leaves an empty list rather than null. Its untyped elements
     * come out of Gson as maps, lists, strings or Doubles.
     */
    @SerializedName("specialOpeningHours")
    @Expose
    private List<Object> specialOpeningHours = new ArrayList<Object>();
    @SerializedName("storeDataUrl")
    @Expose
    private String storeDataUrl;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * Kept as a String, so any formatting in the JSON stays as sent; null when absent.
     */
    @SerializedName("telNumber")
    @Expose
    private String telNumber;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("zip")
    @Expose
    private String zip;

    /**
     * @return The additionalInformation
     */
    public String getAdditionalInformation() {
        return additionalInformation;
    }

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
     * @return The mall
     */
    public Mall getMall() {
        return mall;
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
    public int getMarkerShadowHeight() {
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
    public int getMarkerShadowWidth() {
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
     * @param openingHours The openingHours
     */
    public void setOpeningHours(String openingHours) {
        // This is the only setter in Store. It overwrites the text field but leaves
        // openingHoursDetail untouched, so the two can disagree after a call.
        this.openingHours = openingHours;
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
    public long getRetailerId() {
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
        // Returns the live list, not a copy, so a caller's changes show up in this Store.
        return specialOpeningHours;
    }

    /**
     * @return The storeDataUrl
     */
    public String getStoreDataUrl() {
        return storeDataUrl;
    }

    /**
     * @return The street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @return The telNumber
     */
    public String getTelNumber() {
        return telNumber;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The zip
     */
    public String getZip() {
        return zip;
    }
}
