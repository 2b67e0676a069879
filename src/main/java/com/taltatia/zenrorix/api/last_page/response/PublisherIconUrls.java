/*
 * Gson model of a publisher's image URLs in several sizes, filled by reflection and read through
 * getters. Any field whose key is absent stays null.
 */
package com.taltatia.zenrorix.api.last_page.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PublisherIconUrls {
    @SerializedName("icon_128x128")
    @Expose
    private String icon128x128;
    @SerializedName("icon_64x64")
    @Expose
    private String icon64x64;
    @SerializedName("smallPublisherLogoUrl")
    @Expose
    private String smallPublisherLogoUrl;
    @SerializedName("largePublisherLogoUrl")
    @Expose
    private String largePublisherLogoUrl;
    @SerializedName("icon_224x157")
    @Expose
    private String icon224x157;
    @SerializedName("icon_448x314")
    @Expose
    private String icon448x314;

    public String getIcon128x128() {
        return icon128x128;
    }

    public String getIcon64x64() {
        return icon64x64;
    }

    public String getSmallPublisherLogoUrl() {
        return smallPublisherLogoUrl;
    }

    public String getLargePublisherLogoUrl() {
        return largePublisherLogoUrl;
    }

    public String getIcon224x157() {
        return icon224x157;
    }

    public String getIcon448x314() {
        return icon448x314;
    }
}
