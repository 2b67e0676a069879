/*
 * Gson model for the mall-details body that getMallDetails emits and caches: the mall's own fields
 * plus its brochures, special hours and stores. Each Store can in turn carry a nested Mall, so the
 * same mall data may appear at two levels. Fields missing from the JSON keep their Java defaults.
 */
package com.taltatia.zenrorix.api.mall_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MallDetailsResponse {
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
     * Typed double here, unlike Object in Mall, so a JSON object or a non-numeric string under
     * this key makes parsing fail.
     */
    @SerializedName("distance")
    @Expose
    public double distance;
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
     * Object, so Gson yields a Double, String or map depending on the JSON, while Store types the
     * same key as long.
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
    /**
     * The elements are untyped, so Gson turns each JSON object in this list into a map of its
     * keys.
     */
    @SerializedName("brochureList")
    @Expose
    public List<Object> brochureList = new ArrayList<Object>();
    @SerializedName("specialOpeningHours")
    @Expose
    public List<Object> specialOpeningHours = new ArrayList<Object>();
    /**
     * Starts empty, so a body without stores gives an empty list rather than null; an explicit
     * JSON null still gives null.
     */
    @SerializedName("stores")
    @Expose
    public List<Store> stores = new ArrayList<Store>();

}
