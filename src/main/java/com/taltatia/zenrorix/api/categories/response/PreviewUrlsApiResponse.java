/*
 * Holds the preview image URLs from one API response object. Gson fills each field from the JSON
 * key named in its @SerializedName, and the fields are read back only through getters, so a field
 * stays null when its key is absent.
 */
package com.taltatia.zenrorix.api.categories.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewUrlsApiResponse {
    @SerializedName("ipadPreview")
    @Expose
    private String ipadPreview;
    @SerializedName("iphoneFullscreen")
    @Expose
    private String iphoneFullscreen;
    @SerializedName("iphonePreview")
    @Expose
    private String iphonePreview;
    @SerializedName("largePreview")
    @Expose
    private String largePreview;
    /**
     * The JSON key has an underscore and digits, so it differs from the Java field name and needs
     * this explicit mapping.
     */
    @SerializedName("preview_260x270")
    @Expose
    private String preview260x270;
    @SerializedName("smallPreview")
    @Expose
    private String smallPreview;

    public String getIpadPreview() {
        return ipadPreview;
    }

    public String getIphoneFullscreen() {
        return iphoneFullscreen;
    }

    public String getIphonePreview() {
        return iphonePreview;
    }

    public String getLargePreview() {
        return largePreview;
    }

    public String getPreview260x270() {
        return preview260x270;
    }

    public String getSmallPreview() {
        return smallPreview;
    }
}
