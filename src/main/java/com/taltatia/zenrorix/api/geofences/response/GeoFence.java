/*
 * Gson-mapped record of one geofence from the API, pairing a retailer id with a location, an
 * entity and a list of type strings, all read through getters only.
 */
package com.taltatia.zenrorix.api.geofences.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeoFence {

    @SerializedName("retailerId")
    @Expose
    private Integer retailerId;
    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("entity")
    @Expose
    private Entity entity;

    /**
     * Starts as an empty list, so getTypes returns a list rather than null when the key is missing
     * from the JSON.
     */
    @SerializedName("types")
    @Expose
    private List<String> types = new ArrayList<>();

    public List<String> getTypes() {
        return types;
    }

    public Integer getRetailerId() {
        return retailerId;
    }

    public Location getLocation() {
        return location;
    }

    public Entity getEntity() {
        return entity;
    }
}
