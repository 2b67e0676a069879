/*
 * Holds one coordinate pair, serialized as lat and lng.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.payload;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {
    @SerializedName("lat")
    @Expose
    public Double lat;

    @SerializedName("lng")
    @Expose
    public Double lng;

    /**
     * Copies both values from the LatLng and boxes them into Doubles; a null LatLng throws
     * NullPointerException here.
     */
    public Geometry(LatLng latLng) {
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
    }
}
