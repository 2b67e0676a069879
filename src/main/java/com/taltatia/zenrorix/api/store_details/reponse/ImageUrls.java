/*
 * Holds image URL strings under ten JSON keys; every field carries @Expose, which a Gson built
 * with excludeFieldsWithoutExposeAnnotation needs before it reads the field.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUrls {
    /**
     * A key missing from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("ipadFullscreen")
    public String ipadFullscreen;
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
    @Expose
    @SerializedName("medium")
    public String medium;
    @Expose
    @SerializedName("normal")
    public String normal;
    @Expose
    @SerializedName("smallPreview")
    public String smallPreview;
    @Expose
    @SerializedName("zoom")
    public String zoom;
    @Expose
    @SerializedName("zoomLarge")
    public String zoomLarge;
}
