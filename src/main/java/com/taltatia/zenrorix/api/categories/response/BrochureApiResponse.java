/*
 * Holds one brochure entry as Gson builds it from the categories response, nested under
 * SectorApiResponse's brochures list. Gson fills the private fields by their serialized names, and
 * the class exposes them only through getters, with no setters. Keys missing from the JSON leave
 * primitives at 0 or false, which cannot be told apart from real zeros. Missing objects stay null,
 * except the two lists, which start empty.
 */
package com.taltatia.zenrorix.api.categories.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data model class which contains brochure content which is received from the API.
 * This class is used by gson for parsing the response.
 */
public class BrochureApiResponse {
    /**
     * Fixed values to compare against getType() with equals. This class never checks type against
     * them, and type is null when the key is missing.
     */
    public static final String REGULAR = "BROCHURE";
    public static final String DYNAMIC = "DYNAMIC";
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("pageCount")
    private int pageCount;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Because the element type is Object, Gson takes each element's type from the JSON itself:
     * numbers arrive as Double and objects as maps.
     */
    @Expose
    @SerializedName("additionalSectors")
    private java.util.List<Object> additionalSectors = new ArrayList<>();
    @Expose
    @SerializedName("publisherId")
    private long publisherId;
    /**
     * Dates are kept as raw strings, and this class never parses them or checks validFrom against
     * validUntil.
     */
    @Expose
    @SerializedName("validFrom")
    private String validFrom;
    @Expose
    @SerializedName("retailerName")
    private String retailerName;
    @Expose
    @SerializedName("hasCoupons")
    private boolean hasCoupons;
    @Expose
    @SerializedName("publishedFrom")
    private String publishedFrom;
    @Expose
    @SerializedName("validUntil")
    private String validUntil;
    @Expose
    @SerializedName("hideValidity")
    private boolean hideValidity;
    @Expose
    @SerializedName("hasLinkOuts")
    private boolean hasLinkOuts;
    @Expose
    @SerializedName("hasProducts")
    private boolean hasProducts;
    @Expose
    @SerializedName("id")
    private long id;
    /**
     * Left untyped, so a JSON number such as 12 is read back as the Double 12.0, while a string
     * stays a String.
     */
    @Expose
    @SerializedName("mallId")
    private Object mallId;
    @Expose
    @SerializedName("retailerId")
    private long retailerId;
    @Expose
    @SerializedName("couponIds")
    private java.util.List<Object> couponIds = new ArrayList<>();
    @Expose
    @SerializedName("minDistance")
    private double minDistance;
    @Expose
    @SerializedName("publisherName")
    private String publisherName;
    @Expose
    @SerializedName("directBrochureUrl")
    private String directBrochureUrl;
    @Expose
    @SerializedName("publisherIconUrls")
    private PublisherIconUrlsApiResponse publisherIconUrls;
    /**
     * This field has no initializer, so unlike the lists it is null when the key is absent.
     */
    @Expose
    @SerializedName("previewUrls")
    private Map<String, String> previewUrls;
    @Expose
    @SerializedName("publisherType")
    private String publisherType;

    /**
     * Returns the field itself, so changes a caller makes to the list show up in this object.
     */
    public java.util.List<Object> getCouponIds() {
        return couponIds;
    }

    public String getDirectBrochureUrl() {
        return directBrochureUrl;
    }

    public boolean isHasCoupons() {
        return hasCoupons;
    }

    public boolean isHasLinkOuts() {
        return hasLinkOuts;
    }

    public boolean isHasProducts() {
        return hasProducts;
    }

    public boolean isHideValidity() {
        return hideValidity;
    }

    public long getId() {
        return id;
    }

    public Object getMallId() {
        return mallId;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Map<String, String> getPreviewUrls() {
        return previewUrls;
    }

    public String getPublishedFrom() {
        return publishedFrom;
    }

    public PublisherIconUrlsApiResponse getPublisherIconUrls() {
        return publisherIconUrls;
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

    public long getRetailerId() {
        return retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getTitle() {
        return title;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public String getType() {
        return type;
    }
}
