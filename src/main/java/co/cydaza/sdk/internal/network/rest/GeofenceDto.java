package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * One geofence of a getGeofences response.
 */
public class GeofenceDto {
    @SerializedName("key")
    public String key;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lon")
    public double longitude;
    @SerializedName("r")
    public float radius;
}
