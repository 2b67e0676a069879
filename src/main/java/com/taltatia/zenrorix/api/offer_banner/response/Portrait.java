/*
 * Has the same shape as the landscape set: four density urls mapped by @SerializedName, each null
 * when its key is absent from the JSON. No method here picks a url for the current screen.
 */
package com.taltatia.zenrorix.api.offer_banner.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Banner image urls for the portrait orientation, one per screen density.
 */
public class Portrait {
    @SerializedName("mdpi")
    @Expose
    private String mdpi;

    @SerializedName("hdpi")
    @Expose
    private String hdpi;

    @SerializedName("xhdpi")
    @Expose
    private String xhdpi;

    @SerializedName("xxhdpi")
    @Expose
    private String xxhdpi;

    public String getMdpi() {
        return mdpi;
    }

    public String getHdpi() {
        return hdpi;
    }

    public String getXhdpi() {
        return xhdpi;
    }

    public String getXxhdpi() {
        return xxhdpi;
    }
}
