package com.taltatia.zenrorix.api.categories.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data model class which contains publisher icon url's which are received from the API.
 * This class is used by gson for parsing the response.
 */
public class PublisherIconUrlsApiResponse {
    @Expose
    @SerializedName("icon_64x64")
    private String icon64x64;
    /**
     * None of these fields has a default, so any getter can return null when the response leaves
     * that key out.
     */
    @Expose
    @SerializedName("largePublisherLogoUrl")
    private String largePublisherLogoUrl;
    @Expose
    @SerializedName("smallPublisherLogoUrl")
    private String smallPublisherLogoUrl;
    @Expose
    @SerializedName("icon_448x314")
    private String icon448x314;
    @Expose
    @SerializedName("icon_128x128")
    private String icon128x128;
    @Expose
    @SerializedName("icon_224x157")
    private String icon224x157;

    public String getIcon128x128() {
        return icon128x128;
    }

    public String getIcon224x157() {
        return icon224x157;
    }

    public String getIcon448x314() {
        return icon448x314;
    }

    public String getIcon64x64() {
        return icon64x64;
    }

    public String getLargePublisherLogoUrl() {
        return largePublisherLogoUrl;
    }

    public String getSmallPublisherLogoUrl() {
        return smallPublisherLogoUrl;
    }
}
