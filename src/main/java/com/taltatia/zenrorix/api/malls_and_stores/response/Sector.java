/*
 * Describes the sector object nested in Mall and Store: an id, a name and several icon URLs. Gson
 * reads each from its JSON key, and the class exposes them through getters only.
 */
package com.taltatia.zenrorix.api.malls_and_stores.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sector {

    /**
     * Each URL field is a plain String that stays null when its key is absent, so check it before
     * loading.
     */
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    /**
     * id is a primitive long, so a missing key reads as 0.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("mobileIconUrl")
    @Expose
    private String mobileIconUrl;
    @SerializedName("mobileOffersIconUrl")
    @Expose
    private String mobileOffersIconUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("smallIconUrl")
    @Expose
    private String smallIconUrl;

    /**
     * @return The iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * @return The id
     */
    public long getId() {
        return id;
    }

    /**
     * @return The mobileIconUrl
     */
    public String getMobileIconUrl() {
        return mobileIconUrl;
    }

    /**
     * @return The mobileOffersIconUrl
     */
    public String getMobileOffersIconUrl() {
        return mobileOffersIconUrl;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The smallIconUrl
     */
    public String getSmallIconUrl() {
        return smallIconUrl;
    }
}
