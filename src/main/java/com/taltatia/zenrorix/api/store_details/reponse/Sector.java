/*
 * Describes a sector with its id, name and four icon URLs, all @Expose-annotated for an
 * Expose-only Gson.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sector {
    @Expose
    @SerializedName("iconUrl")
    public String iconUrl;
    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("mobileIconUrl")
    public String mobileIconUrl;
    @Expose
    @SerializedName("mobileOffersIconUrl")
    public String mobileOffersIconUrl;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("smallIconUrl")
    public String smallIconUrl;
}
