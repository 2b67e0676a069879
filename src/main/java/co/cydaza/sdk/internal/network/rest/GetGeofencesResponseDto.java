/*
 * Gson-mapped reply of the geofences endpoint: an id, a params object of type SdkUtils and a list
 * of GeofenceDto entries.
 */
package co.cydaza.sdk.internal.network.rest;

import co.cydaza.sdk.tools.time.SdkUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGeofencesResponseDto {
    @SerializedName("params")
    public SdkUtils params;
    @SerializedName("id")
    public String id;
    @SerializedName("list")
    public List<GeofenceDto> list;
}
