/*
 * Holds the opening-state object nested under "openingHoursDetail" in both Mall and Store. Its
 * three JSON-mapped fields, unlike those of Mall and Sector, also have setters, so code can change
 * them after Gson has parsed them.
 */
package com.taltatia.zenrorix.api.malls_and_stores.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpeningHoursDetail {

    @SerializedName("displayInfo")
    @Expose
    private String displayInfo;
    /**
     * A missing nextStatusChange reads as 0. The code gives the number no unit.
     */
    @SerializedName("nextStatusChange")
    @Expose
    private long nextStatusChange;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * @return The displayInfo
     */
    public String getDisplayInfo() {
        return displayInfo;
    }

    /**
     * @param displayInfo The displayInfo
     */
    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    /**
     * @return The nextStatusChange
     */
    public long getNextStatusChange() {
        return nextStatusChange;
    }

    /**
     * @param nextStatusChange The nextStatusChange
     */
    public void setNextStatusChange(long nextStatusChange) {
        this.nextStatusChange = nextStatusChange;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        // Each setter only replaces its field and checks nothing, so null or any text is accepted.
        this.status = status;
    }
}
