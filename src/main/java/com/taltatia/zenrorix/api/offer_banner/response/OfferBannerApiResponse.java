/*
 * Gson-mapped model for one entry of the offer banner JSON array. Each field binds to the JSON key
 * of the same name.
 */
package com.taltatia.zenrorix.api.offer_banner.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferBannerApiResponse {

    @SerializedName("deepLink")
    @Expose
    private String deepLink;

    /**
     * Nested image data; it stays null when the JSON entry lacks an images object.
     */
    @SerializedName("images")
    @Expose
    private Images images;

    /**
     * The validity bounds are kept as raw JSON strings; no date parsing happens in this class, so
     * callers must parse and compare them.
     */
    @SerializedName("validFrom")
    @Expose
    private String validFrom;

    @SerializedName("validUntil")
    @Expose
    private String validUntil;

    /**
     * Both tracking URLs are carried through as plain strings and are never requested by this
     * class.
     */
    @SerializedName("clickTrackingURL")
    @Expose
    private String clickTrackingURL;

    @SerializedName("impressionTrackingURL")
    @Expose
    private String impressionTrackingURL;

    /**
     * This no-argument constructor is available for Gson, which then fills the fields by
     * reflection; any key missing from the JSON leaves its field null.
     */
    public OfferBannerApiResponse() {
    }

    /**
     * Sets all fields at once, for building instances outside JSON decoding.
     */
    public OfferBannerApiResponse(String deepLink,
                                  Images images,
                                  String validFrom,
                                  String validUntil,
                                  String clickTrackingURL,
                                  String impressionTrackingURL) {
        this.deepLink = deepLink;
        this.images = images;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.clickTrackingURL = clickTrackingURL;
        this.impressionTrackingURL = impressionTrackingURL;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public String getClickTrackingURL() {
        return clickTrackingURL;
    }

    public void setClickTrackingURL(String clickTrackingURL) {
        this.clickTrackingURL = clickTrackingURL;
    }

    public String getImpressionTrackingURL() {
        return impressionTrackingURL;
    }

    public void setImpressionTrackingURL(String impressionTrackingURL) {
        this.impressionTrackingURL = impressionTrackingURL;
    }
}
