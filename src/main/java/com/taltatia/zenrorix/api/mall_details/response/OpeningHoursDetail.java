/*
 * Gson model for a status block with a status text, a display string and a numeric next-change
 * value, used by malls, stores and the response.
 */
package com.taltatia.zenrorix.api.mall_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpeningHoursDetail {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("displayInfo")
    @Expose
    public String displayInfo;
    @SerializedName("nextStatusChange")
    @Expose
    public long nextStatusChange;

}
