/*
 * Holds six preview image URL strings, each @Expose-annotated so an Expose-only Gson reads it.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewUrls {
    @Expose
    @SerializedName("ipadPreview")
    public String ipadPreview;
    @Expose
    @SerializedName("iphoneFullscreen")
    public String iphoneFullscreen;
    @Expose
    @SerializedName("iphonePreview")
    public String iphonePreview;
    @Expose
    @SerializedName("largePreview")
    public String largePreview;
    /**
     * SerializedName maps this key, which contains an underscore, to a camel-case field name.
     */
    @Expose
    @SerializedName("preview_260x270")
    public String preview260x270;
    @Expose
    @SerializedName("smallPreview")
    public String smallPreview;
}
