/*
 * Holds publisher icon and logo URL strings, each @Expose-annotated so an Expose-only Gson reads
 * it.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublisherIconUrls {
    /**
     * SerializedName maps keys such as icon_128x128, which contain underscores, to camel-case
     * field names.
     */
    @Expose
    @SerializedName("icon_128x128")
    public String icon128x128;
    @Expose
    @SerializedName("icon_224x157")
    public String icon224x157;
    @Expose
    @SerializedName("icon_448x314")
    public String icon448x314;
    @Expose
    @SerializedName("icon_64x64")
    public String icon64x64;
    @Expose
    @SerializedName("largePublisherLogoUrl")
    public String largePublisherLogoUrl;
    @Expose
    @SerializedName("smallPublisherLogoUrl")
    public String smallPublisherLogoUrl;
}
