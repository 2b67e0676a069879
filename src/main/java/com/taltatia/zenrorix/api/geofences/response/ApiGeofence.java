/*
 * Gson-mapped response object for one geofence, holding its types, its location and an entity.
 * Fields marked with Expose are the ones Gson reads and writes when it is set to honor that
 * annotation.
 */
package com.taltatia.zenrorix.api.geofences.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiGeofence {

    @Expose
    @SerializedName("types")
    private List<Type> types;

    @Expose
    @SerializedName("location")
    private Location location;

    @Expose
    @SerializedName("entity")
    private Entity entity;

    public ApiGeofence() {
        // When Gson uses this constructor and the JSON has no types key, getTypes returns an empty
        // list instead of null.
        this.types = new ArrayList<>();
    }

    public List<Type> getTypes() {
        return types;
    }

    public Location getLocation() {
        return location;
    }

    public Entity getEntity() {
        return entity;
    }

}
