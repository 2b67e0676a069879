/*
 * Circular area of a geofence: a center point and a radius, read from JSON and also replaceable
 * after parsing through the two setters. Radius is a boxed Float, so it stays null when its key is
 * absent.
 */
package com.taltatia.zenrorix.api.geofences.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @Expose
    @SerializedName("center")
    private Center center;

    @Expose
    @SerializedName("radius")
    private Float radius;

    public Center getCenter() {
        return center;
    }

    public Float getRadius() {
        return radius;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public void setRadius(Float radius) {
        this.radius = radius;
    }
}
