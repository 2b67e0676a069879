/*
 * Gson model for one store, read from the stores list of MallDetailsResponse. It repeats most mall
 * fields and adds store-only ones such as telephone number, additional information and a store
 * data URL. It links back to its mall through a nested Mall object. Numeric types differ from the
 * mall classes in places, so values cannot always be copied field for field.
 */
package com.taltatia.zenrorix.api.mall_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Store {
    @SerializedName("id")
    @Expose
    public long id;
    /**
     * An int here against long in Mall and MallDetailsResponse, so a count above Integer.MAX_VALUE
     * fails to parse.
     */
    @SerializedName("brochureCount")
    @Expose
    public int brochureCount;
    @SerializedName("icon_224x157")
    @Expose
    public String icon224x157;
    @SerializedName("iphoneHighResLogoUrl")
    @Expose
    public String iphoneHighResLogoUrl;
    @SerializedName("publisherName")
    @Expose
    public String publisherName;
    @SerializedName("largeLogoUrl")
    @Expose
    public String largeLogoUrl;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("markerHeight")
    @Expose
    public int markerHeight;
    @SerializedName("openingHoursDetail")
    @Expose
    public OpeningHoursDetail openingHoursDetail;
    @SerializedName("smallLogoUrl")
    @Expose
    public String smallLogoUrl;
    @SerializedName("zip")
    @Expose
    public String zip;
    @SerializedName("lng")
    @Expose
    public double lng;
    @SerializedName("markerWidth")
    @Expose
    public int markerWidth;
    @SerializedName("street")
    @Expose
    public String street;
    @SerializedName("additionalInformation")
    @Expose
    public String additionalInformation;
    @SerializedName("retailerName")
    @Expose
    public String retailerName;
    @SerializedName("markerShadowHeight")
    @Expose
    public long markerShadowHeight;
    @SerializedName("showTitle")
    @Expose
    public boolean showTitle;
    /**
     * A long here, so a JSON value that is not a number, such as an object, fails parsing, whereas
     * the mall classes accept anything as Object.
     */
    @SerializedName("retailerId")
    @Expose
    public long retailerId;
    @SerializedName("markerUrl")
    @Expose
    public String markerUrl;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("openingHours")
    @Expose
    public String openingHours;
    @SerializedName("markerHighResUrl")
    @Expose
    public String markerHighResUrl;
    @SerializedName("lat")
    @Expose
    public double lat;
    @SerializedName("iphoneLogoUrl")
    @Expose
    public String iphoneLogoUrl;
    @SerializedName("storeDataUrl")
    @Expose
    public String storeDataUrl;
    @SerializedName("markerShadowUrl")
    @Expose
    public String markerShadowUrl;
    @SerializedName("publisherType")
    @Expose
    public String publisherType;
    @SerializedName("sector")
    @Expose
    public Sector sector;
    @SerializedName("publisherId")
    @Expose
    public long publisherId;
    @SerializedName("markerShadowWidth")
    @Expose
    public long markerShadowWidth;
    @SerializedName("icon_448x314")
    @Expose
    public String icon448x314;
    @SerializedName("telNumber")
    @Expose
    public String telNumber;
    /**
     * Untyped elements become Gson maps, and the list starts empty when the key is absent.
     */
    @SerializedName("brochureList")
    @Expose
    public List<Object> brochureList = new ArrayList<Object>();
    @SerializedName("specialOpeningHours")
    @Expose
    public List<Object> specialOpeningHours = new ArrayList<Object>();
    @SerializedName("distance")
    @Expose
    public double distance;

    /**
     * The owning mall, parsed with the Mall class; it stays null if the key is missing.
     */
    @SerializedName("mall")
    @Expose
    public Mall mall;
}
