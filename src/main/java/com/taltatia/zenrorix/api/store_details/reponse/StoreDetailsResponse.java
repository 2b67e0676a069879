/*
 * Top-level body that the portal client's Gson builds for one store: address and contact strings,
 * ids, coordinates, logo and map-marker URLs and sizes, opening hours, and the store's brochures.
 * Gson reads only the @Expose fields, so a field added without @Expose keeps its default.
 * StoreDetailApiImpl caches and re-emits this type, and all its fields are public and mutable.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsResponse {
    @Expose
    @SerializedName("additionalInformation")
    public String additionalInformation;
    @Expose
    @SerializedName("brochureCount")
    public long brochureCount;
    @Expose
    @SerializedName("city")
    public String city;
    /**
     * distance and the lat and lng below are primitive doubles, so an absent key reads as 0.0, not
     * as missing.
     */
    @Expose
    @SerializedName("distance")
    public double distance;
    @Expose
    @SerializedName("icon_224x157")
    public String icon224x157;
    @Expose
    @SerializedName("icon_448x314")
    public String icon448x314;
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("iphoneHighResLogoUrl")
    public String iphoneHighResLogoUrl;
    @Expose
    @SerializedName("iphoneLogoUrl")
    public String iphoneLogoUrl;
    @Expose
    @SerializedName("largeLogoUrl")
    public String largeLogoUrl;
    @Expose
    @SerializedName("lat")
    public double lat;
    @Expose
    @SerializedName("lng")
    public double lng;
    /**
     * Mall has no fields, so nothing from the JSON mall value is kept.
     */
    @Expose
    @SerializedName("mall")
    public Mall mall;
    @Expose
    @SerializedName("markerHeight")
    public long markerHeight;
    @Expose
    @SerializedName("markerHighResUrl")
    public String markerHighResUrl;
    @Expose
    @SerializedName("markerShadowHeight")
    public long markerShadowHeight;
    @Expose
    @SerializedName("markerShadowUrl")
    public String markerShadowUrl;
    @Expose
    @SerializedName("markerShadowWidth")
    public long markerShadowWidth;
    @Expose
    @SerializedName("markerUrl")
    public String markerUrl;
    @Expose
    @SerializedName("markerWidth")
    public long markerWidth;
    /**
     * openingHours is a plain string, while openingHoursDetail holds display text, status and the
     * next status change.
     */
    @Expose
    @SerializedName("openingHours")
    public String openingHours;
    @Expose
    @SerializedName("openingHoursDetail")
    public OpeningHoursDetail openingHoursDetail;
    @Expose
    @SerializedName("publisherId")
    public long publisherId;
    @Expose
    @SerializedName("publisherName")
    public String publisherName;
    @Expose
    @SerializedName("publisherType")
    public String publisherType;
    @Expose
    @SerializedName("retailerId")
    public long retailerId;
    @Expose
    @SerializedName("retailerName")
    public String retailerName;
    @Expose
    @SerializedName("sector")
    public Sector sector;
    @Expose
    @SerializedName("showTitle")
    public boolean showTitle;
    @Expose
    @SerializedName("smallLogoUrl")
    public String smallLogoUrl;
    @Expose
    @SerializedName("storeDataUrl")
    public String storeDataUrl;
    @Expose
    @SerializedName("street")
    public String street;
    @Expose
    @SerializedName("telNumber")
    public String telNumber;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("zip")
    public String zip;
    /**
     * Elements are the StoreBrochure from this package; the empty default stands when the key is
     * absent, while a JSON null sets the field to null.
     */
    @Expose
    @SerializedName("brochureList")
    public List<StoreBrochure> brochureList = new ArrayList<>();
    /**
     * Elements are untyped Objects, so Gson yields Maps, Strings or Doubles depending on the JSON.
     */
    @Expose
    @SerializedName("specialOpeningHours")
    public List<Object> specialOpeningHours = new ArrayList<>();
}
