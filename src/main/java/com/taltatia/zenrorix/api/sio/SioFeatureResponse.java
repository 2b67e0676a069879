/*
 * Gson-mapped body of the feature eligibility response, holding the feature name, the eligibility
 * flag and a control-group flag.
 */
package com.taltatia.zenrorix.api.sio;

import com.google.gson.annotations.SerializedName;

public class SioFeatureResponse {

    /**
     * Without SerializedName, default Gson maps this field from the JSON key "controlGroup". The
     * boxed Booleans stay null when their key is absent.
     */
    private Boolean controlGroup;

    @SerializedName("feature")
    private String feature;

    @SerializedName("eligible")
    private Boolean eligible;

    public Boolean getControlGroup() {
        return controlGroup;
    }

    public void setControlGroup(Boolean controlGroup) {
        this.controlGroup = controlGroup;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public Boolean getEligible() {
        return eligible;
    }

    public void setEligible(Boolean eligible) {
        this.eligible = eligible;
    }
}
