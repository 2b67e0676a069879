/*
 * Holds one sector of the categories response, filled by Gson by serialized name, together with
 * its brochures and several icon URL variants. Only the brochures list has a default and stays
 * empty when the key is absent. A missing id reads as 0 and missing URLs as null.
 */
package com.taltatia.zenrorix.api.categories.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model class which contains sector icons and brochures which are received from the API.
 * This class is used by gson for parsing the response.
 */
public class SectorApiResponse {
    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;
    @Expose
    @SerializedName("smallIconUrl")
    private String smallIconUrl;
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("brochures")
    private List<BrochureApiResponse> brochures = new ArrayList<>();
    @Expose
    @SerializedName("mobileIconUrl")
    private String mobileIconUrl;
    @Expose
    @SerializedName("mobileOffersIconUrl")
    private String mobileOffersIconUrl;

    /**
     * Returns the live list rather than a copy, so callers that modify it change this sector.
     */
    public List<BrochureApiResponse> getBrochures() {
        return brochures;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getMobileIconUrl() {
        return mobileIconUrl;
    }

    public String getMobileOffersIconUrl() {
        return mobileOffersIconUrl;
    }

    public String getName() {
        return name;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }
}
