/*
 * Gson model of a mall as it appears nested inside a store, mapping JSON keys to public fields
 * through @SerializedName. It largely mirrors MallDetailsResponse, but types distance as Object
 * and has no brochure or store lists.
 */
package com.taltatia.zenrorix.api.mall_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Mall {
    @SerializedName("brochureCount")
    @Expose
    public long brochureCount;
    @SerializedName("icon_224x157")
    @Expose
    public String icon224x157;
    @SerializedName("iphoneHighResLogoUrl")
    @Expose
    public String iphoneHighResLogoUrl;
    @SerializedName("publisherName")
    @Expose
    public String publisherName;
    @SerializedName("totalBrochureCount")
    @Expose
    public long totalBrochureCount;
    @SerializedName("largeLogoUrl")
    @Expose
    public String largeLogoUrl;
    @SerializedName("city")
    @Expose
    public String city;
    /**
     * Typed Object, so Gson accepts any JSON value here: a number becomes a Double, a string a
     * String, and an object a map.
     */
    @SerializedName("distance")
    @Expose
    public Object distance;
    @SerializedName("markerHeight")
    @Expose
    public long markerHeight;
    @SerializedName("openingHoursDetail")
    @Expose
    public OpeningHoursDetail openingHoursDetail;
    @SerializedName("smallLogoUrl")
    @Expose
    public String smallLogoUrl;
    @SerializedName("zip")
    @Expose
    public String zip;
    /**
     * Primitive, so a missing key leaves 0.0, which cannot be told apart from a real zero; the
     * same holds for lat and the long counters.
     */
    @SerializedName("lng")
    @Expose
    public double lng;
    @SerializedName("markerWidth")
    @Expose
    public long markerWidth;
    @SerializedName("street")
    @Expose
    public String street;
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
     * Also Object, so its runtime type follows whatever JSON the server sends.
     */
    @SerializedName("retailerId")
    @Expose
    public Object retailerId;
    @SerializedName("mallDataUrl")
    @Expose
    public String mallDataUrl;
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
    @SerializedName("id")
    @Expose
    public long id;
    @SerializedName("markerShadowUrl")
    @Expose
    public String markerShadowUrl;
    @SerializedName("publisherType")
    @Expose
    public String publisherType;
    /**
     * The initializer keeps the list empty when the key is missing, but an explicit JSON null sets
     * the field to null.
     */
    @SerializedName("specialOpeningHours")
    @Expose
    public List<Object> specialOpeningHours = new ArrayList<Object>();
    /**
     * Sector declares no fields, so any JSON object here yields an empty Sector.
     */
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
    @SerializedName("storeCount")
    @Expose
    public long storeCount;

}
