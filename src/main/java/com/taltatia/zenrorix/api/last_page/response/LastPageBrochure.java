/*
 * Gson data holder for one brochure entry in the last-page response, with getters only and no
 * setters. Every field carries @Expose, which matters because the brochure client's Gson skips
 * fields without it, and @SerializedName maps each field to its JSON key. Fields absent from the
 * JSON keep their Java defaults: 0 for ids and pageCount, false for the flags, and null for
 * strings and objects.
 */
package com.taltatia.zenrorix.api.last_page.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class LastPageBrochure {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("retailerId")
    @Expose
    private long retailerId;
    @SerializedName("retailerName")
    @Expose
    private String retailerName;
    @SerializedName("publisherId")
    @Expose
    private long publisherId;
    @SerializedName("publisherName")
    @Expose
    private String publisherName;
    @SerializedName("publisherType")
    @Expose
    private String publisherType;
    @SerializedName("publisherIconUrls")
    @Expose
    private PublisherIconUrls publisherIconUrls;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives (a string, a number
     * parsed as Double, a map, or null), and callers must check its type.
     */
    @SerializedName("mallId")
    @Expose
    private Object mallId;
    @SerializedName("brochureDataUrl")
    @Expose
    private String brochureDataUrl;
    @SerializedName("pageCount")
    @Expose
    private int pageCount;
    @SerializedName("hideValidity")
    @Expose
    private boolean hideValidity;
    /**
     * Validity and publish dates stay as raw strings; nothing here parses them or checks their
     * format.
     */
    @SerializedName("validFrom")
    @Expose
    private String validFrom;
    @SerializedName("validUntil")
    @Expose
    private String validUntil;
    @SerializedName("publishedFrom")
    @Expose
    private String publishedFrom;
    @SerializedName("hasProducts")
    @Expose
    private boolean hasProducts;
    @SerializedName("hasLinkOuts")
    @Expose
    private boolean hasLinkOuts;
    @SerializedName("sector")
    @Expose
    private Object sector;
    /**
     * Initialised empty, so a missing key yields an empty list, but an explicit JSON null replaces
     * it with null.
     */
    @SerializedName("additionalSectors")
    @Expose
    private List<Object> additionalSectors = new ArrayList<Object>();
    @SerializedName("hasCoupons")
    @Expose
    private boolean hasCoupons;
    @SerializedName("couponIds")
    @Expose
    private List<Object> couponIds = new ArrayList<Object>();
    /**
     * Has no initialiser, so unlike the lists this map is null whenever the key is absent.
     */
    @SerializedName("previewUrls")
    @Expose
    private Map<String, String> previewUrls;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getRetailerId() {
        return retailerId;
    }

    public String getRetailerName() {
        return retailerName;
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

    public PublisherIconUrls getPublisherIconUrls() {
        return publisherIconUrls;
    }

    public Object getMallId() {
        return mallId;
    }

    public String getBrochureDataUrl() {
        return brochureDataUrl;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isHideValidity() {
        return hideValidity;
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

    public boolean isHasProducts() {
        return hasProducts;
    }

    public boolean isHasLinkOuts() {
        return hasLinkOuts;
    }

    public Object getSector() {
        return sector;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list alter this object's state.
     */
    public List<Object> getAdditionalSectors() {
        return additionalSectors;
    }

    public boolean isHasCoupons() {
        return hasCoupons;
    }

    public List<Object> getCouponIds() {
        return couponIds;
    }

    public Map<String, String> getPreviewUrls() {
        return previewUrls;
    }
}
