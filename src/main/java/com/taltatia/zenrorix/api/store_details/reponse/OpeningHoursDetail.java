/*
 * Three @Expose fields from an opening-hours object: display text, a status string, and
 * nextStatusChange, which reads 0 when absent.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpeningHoursDetail {
    @Expose
    @SerializedName("displayInfo")
    public String displayInfo;
    @Expose
    @SerializedName("nextStatusChange")
    public long nextStatusChange;
    @Expose
    @SerializedName("status")
    public String status;
}
