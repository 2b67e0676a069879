/*
 * Holds the phone and tablet image sets of a banner. @Expose marks both fields for a Gson
 * configured to read only exposed fields.
 */
package com.taltatia.zenrorix.api.offer_banner.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Banner image variants per device class.
 */
public class Images {
    @SerializedName("phone")
    @Expose
    private Phone phone;

    @SerializedName("tablet")
    @Expose
    private Tablet tablet;

    public Phone getPhone() {
        return phone;
    }

    public Tablet getTablet() {
        return tablet;
    }
}
