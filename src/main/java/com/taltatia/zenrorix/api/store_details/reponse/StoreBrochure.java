/*
 * Describes one brochure inside a store details response, as Gson reads it from the brochureList
 * array: ids, publisher and retailer data, validity strings, flags, preview and icon URL objects
 * and a sector. It shares its simple name with the smaller StoreBrochure in store_brochures, so
 * the import decides which type is meant.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreBrochure {
    @Expose
    @SerializedName("brochureDataUrl")
    public String brochureDataUrl;
    @Expose
    @SerializedName("directBrochureUrl")
    public String directBrochureUrl;
    /**
     * Primitive flags read as false, and the numeric ids below as 0, when their key is missing.
     */
    @Expose
    @SerializedName("hasCoupons")
    public boolean hasCoupons;
    @Expose
    @SerializedName("hasLinkOuts")
    public boolean hasLinkOuts;
    @Expose
    @SerializedName("hasProducts")
    public boolean hasProducts;
    @Expose
    @SerializedName("hideValidity")
    public boolean hideValidity;
    @Expose
    @SerializedName("id")
    public long id;
    /**
     * Typed as Object, as pages is, so Gson fills it with whatever JSON appears: a String, a
     * Double for any number, a Map for an object or a List for an array.
     */
    @Expose
    @SerializedName("mallId")
    public Object mallId;
    @Expose
    @SerializedName("pageCount")
    public int pageCount;
    @Expose
    @SerializedName("pages")
    public Object pages;
    @Expose
    @SerializedName("previewUrls")
    public PreviewUrls previewUrls;
    /**
     * Dates stay plain strings here and are not parsed.
     */
    @Expose
    @SerializedName("publishedFrom")
    public String publishedFrom;
    @Expose
    @SerializedName("publisherIconUrls")
    public PublisherIconUrls publisherIconUrls;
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
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("validFrom")
    public String validFrom;
    @Expose
    @SerializedName("validUntil")
    public String validUntil;
    /**
     * These lists start empty, and a missing key keeps them so, but a JSON null sets the field to
     * null, and the elements are untyped Objects.
     */
    @Expose
    @SerializedName("additionalSectors")
    public List<Object> additionalSectors = new ArrayList<>();
    @Expose
    @SerializedName("couponIds")
    public List<Object> couponIds = new ArrayList<>();
    @Expose
    @SerializedName("highlights")
    public List<Object> highlights = new ArrayList<>();

}
