/*
 * Latitude and longitude pair read from the JSON keys lat and lng. The fields are boxed Doubles,
 * so a missing key leaves null rather than 0.0.
 */
package com.taltatia.zenrorix.api.geofences.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Center {

    @Expose
    @SerializedName("lat")
    private Double lat;

    @Expose
    @SerializedName("lng")
    private Double lng;

    public Center(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The no-argument constructor leaves both coordinates null.
     */
    public Center() {}

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

}
