/*
 * Top-level Gson response holding the geoFences array.
 */
package com.taltatia.zenrorix.api.geofences.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeofencesApiResponse {

    @Expose
    @SerializedName("geoFences")
    private List<ApiGeofence> geoFences = new ArrayList<>();

    public List<ApiGeofence> getGeoFences() {
        return geoFences;
    }
}
